// Stand-in for the camera library's focus and metering result (androidx.camera.core.FocusMeteringResult).
package androidx.camera.core;

public class FocusMeteringResult {
    final boolean focused;

    FocusMeteringResult(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocusSuccessful() {
        return focused;
    }
}
