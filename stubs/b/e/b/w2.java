// Stand-in for the camera library's metering point (b.e.b.w2): a point on the preview, 0..1 on each axis.
package b.e.b;

public class w2 {
    public final float x;
    public final float y;

    w2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
