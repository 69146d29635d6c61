// Stand-in for the camera library's camera provider (androidx.camera.lifecycle.ProcessCameraProvider):
// binds the preview and capture use cases to a stand-in camera.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class ProcessCameraProvider {
    Camera bound;

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider());
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Preview preview, ImageCapture capture) {
        bound = new Camera(selector, preview, capture);
        return bound;
    }

    /** Unbinds all use cases: a later capture fails. */
    public void unbindAll() {
        if (bound != null) {
            bound.unbind();
            bound = null;
        }
    }
}
