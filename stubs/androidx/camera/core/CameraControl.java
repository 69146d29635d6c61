// Stand-in for the camera library's camera control (androidx.camera.core.CameraControl): zoom, torch, and
// focus and metering.
package androidx.camera.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class CameraControl {
    final CameraInfo info;
    public boolean torchOn;
    /** Where the last successful focus action focused, or null. */
    public MeteringPoint focusPoint;

    CameraControl(CameraInfo info) {
        this.info = info;
    }

    /** Sets the zoom ratio, clamped to the camera's range. */
    public void setZoomRatio(float ratio) {
        setLinearZoom((ratio - info.minZoom) / (info.maxZoom - info.minZoom));
    }

    /** Sets the zoom from a linear value, 0 the widest and 1 the closest. */
    public void setLinearZoom(float linear) {
        float clamped = Math.max(0f, Math.min(1f, linear));
        info.zoomState.setValue(new ZoomState(info.minZoom + clamped * (info.maxZoom - info.minZoom), clamped));
    }

    public void enableTorch(boolean on) {
        torchOn = on;
    }

    /** Focuses at the action's point; a point off the preview fails. */
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        MeteringPoint point = action.point;
        boolean onPreview = point.x >= 0f && point.x <= 1f && point.y >= 0f && point.y <= 1f;
        if (onPreview) {
            focusPoint = point;
        }
        return Futures.immediateFuture(new FocusMeteringResult(onPreview));
    }
}
