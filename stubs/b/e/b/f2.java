// Stand-in for the camera library's focus and metering result (b.e.b.f2): a says whether focus succeeded.
package b.e.b;

public class f2 {
    public final boolean a;

    f2(boolean focused) {
        this.a = focused;
    }
}
