// Stand-in for the camera library's image capture use case (b.e.b.h2), its builder (h2.e_2), output
// options (h2.n), saved callback (h2.m) and results (h2.o): a capture writes the bound camera's
// current frame as a JPEG.
package b.e.b;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public class h2 {
    public final int captureMode;
    public final int targetRotation;
    public final int flashMode;
    /** The camera this use case is bound to, or null. */
    p1 camera;

    h2(e_2 builder) {
        captureMode = builder.captureMode;
        targetRotation = builder.targetRotation;
        flashMode = builder.flashMode;
    }

    public void Z(n options, Executor executor, m callback) {
        try {
            if (camera == null) {
                throw new IOException("No camera is bound");
            }
            try (FileOutputStream out = new FileOutputStream(options.file)) {
                if (!camera.frame.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("The frame could not be encoded");
                }
            }
            executor.execute(() -> callback.a(new o(Uri.fromFile(options.file))));
        } catch (IOException e) {
            executor.execute(() -> callback.b(new n2(e.getMessage(), e)));
        }
    }

    public static class e_2 {
        int captureMode;
        int targetRotation;
        int flashMode;

        public e_2 e(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public e_2 g(int targetRotation) {
            this.targetRotation = targetRotation;
            return this;
        }

        public e_2 f(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public h2 c() {
            return new h2(this);
        }
    }

    public static class n {
        final File file;

        public n(File file, ContentResolver resolver, Uri collection, ContentValues values,
                OutputStream stream, Object metadata) {
            this.file = file;
        }
    }

    public interface m {
        void a(o outputFileResults);

        void b(n2 exception);
    }

    public static class o {
        public final Uri savedUri;

        o(Uri savedUri) {
            this.savedUri = savedUri;
        }
    }
}
