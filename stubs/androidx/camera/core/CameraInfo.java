// Stand-in for the camera library's camera info (androidx.camera.core.CameraInfo): the zoom range and the
// zoom state.
package androidx.camera.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CameraInfo {
    public final float minZoom = 1f;
    public final float maxZoom;
    final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>();

    CameraInfo(float maxZoom) {
        this.maxZoom = maxZoom;
        zoomState.setValue(new ZoomState(minZoom, 0f));
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }
}
