// Stand-in for the camera library's camera selector (b.e.b.w1): b picks the front camera, c the back one.
package b.e.b;

public class w1 {
    public static final w1 b = new w1(true);
    public static final w1 c = new w1(false);

    public final boolean front;

    w1(boolean front) {
        this.front = front;
    }
}
