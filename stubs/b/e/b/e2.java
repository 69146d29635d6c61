// Stand-in for the camera library's focus and metering action (b.e.b.e2) and its builder (e2.a_2).
package b.e.b;

import java.util.concurrent.TimeUnit;

public class e2 {
    public final w2 point;

    public e2(a_2 builder) {
        this.point = builder.point;
    }

    public static class a_2 {
        final w2 point;

        public a_2(w2 point, int meteringMode) {
            this.point = point;
        }

        /** The stand-in camera holds focus until the next action, so the auto-cancel time is not kept. */
        public a_2 a(long duration, TimeUnit unit) {
            return this;
        }
    }
}
