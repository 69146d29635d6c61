// Stand-in for the camera library's focus and metering action (androidx.camera.core.FocusMeteringAction)
// and its builder.
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public class FocusMeteringAction {
    public static final int FLAG_AF = 1;

    public final MeteringPoint point;

    FocusMeteringAction(Builder builder) {
        this.point = builder.point;
    }

    public static class Builder {
        final MeteringPoint point;

        public Builder(MeteringPoint point, int meteringMode) {
            this.point = point;
        }

        /** The stand-in camera holds focus until the next action, so the auto-cancel time is not kept. */
        public Builder setAutoCancelDuration(long duration, TimeUnit unit) {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
