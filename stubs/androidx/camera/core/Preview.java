// Stand-in for the camera library's preview use case (androidx.camera.core.Preview), its builder and the
// surface provider that takes frames from the bound camera.
package androidx.camera.core;

public class Preview {
    SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }

    public interface SurfaceProvider {
        /** The camera is bound: its frames are to be had from camera.frame(width, height). */
        void onCameraBound(Camera camera);
    }
}
