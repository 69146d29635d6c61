// Stand-in for the camera library's preview use case (b.e.b.y2), its builder (y2.b_2) and the surface
// provider (y2.d_2) that takes frames from the bound camera.
package b.e.b;

public class y2 {
    d_2 surfaceProvider;

    public void z(d_2 surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static class b_2 {
        public y2 c() {
            return new y2();
        }
    }

    public interface d_2 {
        /** The camera is bound: its frames are to be had from camera.frame(width, height). */
        void onCameraBound(p1 camera);
    }
}
