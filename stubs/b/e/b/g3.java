// Stand-in for the camera library's metering point factory (b.e.b.g3): maps a point on a view of the
// given size to a metering point.
package b.e.b;

public class g3 {
    public final float width;
    public final float height;

    public g3(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public w2 b(float x, float y) {
        return new w2(x / width, y / height);
    }
}
