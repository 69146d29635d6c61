// Stand-in for the camera library's camera control (b.e.b.r1): zoom, torch, and focus and metering.
package b.e.b;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class r1 {
    final v1 info;
    public boolean torchOn;
    /** Where the last successful focus action focused, or null. */
    public w2 focusPoint;

    r1(v1 info) {
        this.info = info;
    }

    /** Sets the zoom ratio, clamped to the camera's range. */
    public void g(float ratio) {
        d((ratio - info.minZoom) / (info.maxZoom - info.minZoom));
    }

    /** Sets the zoom from a linear value, 0 the widest and 1 the closest. */
    public void d(float linear) {
        float clamped = Math.max(0f, Math.min(1f, linear));
        info.zoomState.setValue(new k3(info.minZoom + clamped * (info.maxZoom - info.minZoom), clamped));
    }

    public void l(boolean on) {
        torchOn = on;
    }

    /** Focuses at the action's point; a point off the preview fails. */
    public ListenableFuture<f2> j(e2 action) {
        w2 point = action.point;
        boolean onPreview = point.x >= 0f && point.x <= 1f && point.y >= 0f && point.y <= 1f;
        if (onPreview) {
            focusPoint = point;
        }
        return Futures.immediateFuture(new f2(onPreview));
    }
}
