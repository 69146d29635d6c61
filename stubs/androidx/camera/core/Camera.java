// Stand-in for a camera bound by the camera library (androidx.camera.core.Camera): it makes plain frames,
// solid bitmaps of the preview's size (the front camera warm, the back one cool), for the preview and the
// capture.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Camera {
    public static final int FRONT_COLOUR = Color.rgb(0xC0, 0x8A, 0x6A);
    public static final int BACK_COLOUR = Color.rgb(0x4A, 0x6A, 0x8A);

    final CameraInfo info;
    final CameraControl control;
    final ImageCapture capture;
    final int colour;
    /** The latest frame, which a capture writes. */
    Bitmap frame;

    public Camera(CameraSelector selector, Preview preview, ImageCapture capture) {
        info = new CameraInfo(selector.front ? 4f : 8f);
        control = new CameraControl(info);
        colour = selector.front ? FRONT_COLOUR : BACK_COLOUR;
        frame(640, 480);
        this.capture = capture;
        capture.camera = this;
        if (preview.surfaceProvider != null) {
            preview.surfaceProvider.onCameraBound(this);
        }
    }

    /** Makes the next frame at the given size; a surface not laid out yet gets 640 x 480. */
    public Bitmap frame(int width, int height) {
        boolean sized = width > 0 && height > 0;
        frame = Bitmap.createBitmap(sized ? width : 640, sized ? height : 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(colour);
        return frame;
    }

    /** Detaches the capture use case, so a later capture fails. */
    public void unbind() {
        if (capture.camera == this) {
            capture.camera = null;
        }
    }

    public CameraControl getCameraControl() {
        return control;
    }

    public CameraInfo getCameraInfo() {
        return info;
    }
}
