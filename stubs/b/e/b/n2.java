// Stand-in for the camera library's image capture error (b.e.b.n2).
package b.e.b;

public class n2 extends Exception {
    n2(String message, Throwable cause) {
        super(message, cause);
    }
}
