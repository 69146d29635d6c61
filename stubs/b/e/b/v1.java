// Stand-in for the camera library's camera info (b.e.b.v1): the zoom range and the zoom state.
package b.e.b;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class v1 {
    public final float minZoom = 1f;
    public final float maxZoom;
    final MutableLiveData<k3> zoomState = new MutableLiveData<>();

    v1(float maxZoom) {
        this.maxZoom = maxZoom;
        zoomState.setValue(new k3(minZoom, 0f));
    }

    public LiveData<k3> h() {
        return zoomState;
    }
}
