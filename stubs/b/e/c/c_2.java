// Stand-in for the camera library's camera provider (b.e.c.c_2): binds the preview and capture use
// cases to a stand-in camera.
package b.e.c;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import b.e.b.h2;
import b.e.b.p1;
import b.e.b.w1;
import b.e.b.y2;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class c_2 {
    p1 bound;

    public static ListenableFuture<c_2> b(Context context) {
        return Futures.immediateFuture(new c_2());
    }

    public p1 a(LifecycleOwner owner, w1 selector, y2 preview, h2 capture) {
        bound = new p1(selector, preview, capture);
        return bound;
    }

    /** Unbinds all use cases: a later capture fails. */
    public void d() {
        if (bound != null) {
            bound.unbind();
            bound = null;
        }
    }
}
