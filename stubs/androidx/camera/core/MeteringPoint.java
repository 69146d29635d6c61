// Stand-in for the camera library's metering point (androidx.camera.core.MeteringPoint): a point on the
// preview, 0..1 on each axis.
package androidx.camera.core;

public class MeteringPoint {
    public final float x;
    public final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
