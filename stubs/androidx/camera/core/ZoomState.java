// Stand-in for the camera library's zoom state (androidx.camera.core.ZoomState): the zoom ratio and the
// linear zoom (0..1).
package androidx.camera.core;

public class ZoomState {
    final float ratio;
    final float linear;

    ZoomState(float ratio, float linear) {
        this.ratio = ratio;
        this.linear = linear;
    }

    public float getZoomRatio() {
        return ratio;
    }

    public float getLinearZoom() {
        return linear;
    }
}
