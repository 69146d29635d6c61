// Stand-in for the camera library's image capture use case (androidx.camera.core.ImageCapture), its
// builder, output options, saved callback and results: a capture writes the bound camera's current frame
// as a JPEG.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class ImageCapture {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_OFF = 2;

    /** The camera this use case is bound to, or null. */
    Camera camera;

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        try {
            if (camera == null) {
                throw new IOException("No camera is bound");
            }
            try (FileOutputStream out = new FileOutputStream(options.file)) {
                if (!camera.frame.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("The frame could not be encoded");
                }
            }
            executor.execute(() -> callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file))));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(e.getMessage(), e)));
        }
    }

    /** The stand-in camera writes its frame as it is, so the capture options are not kept. */
    public static class Builder {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetRotation(int targetRotation) {
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public static class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static class Builder {
            final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static class OutputFileResults {
        public final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }
    }
}
