// Stand-in for the camera library's image capture error (androidx.camera.core.ImageCaptureException).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
