// Stand-in for the camera library's camera selector (androidx.camera.core.CameraSelector).
package androidx.camera.core;

public class CameraSelector {
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(true);
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(false);

    public final boolean front;

    CameraSelector(boolean front) {
        this.front = front;
    }
}
