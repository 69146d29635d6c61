// Stand-in for the camera library's metering point factory
// (androidx.camera.core.SurfaceOrientedMeteringPointFactory): maps a point on a view of the given size
// to a metering point.
package androidx.camera.core;

public class SurfaceOrientedMeteringPointFactory {
    public final float width;
    public final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height);
    }
}
