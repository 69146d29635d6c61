// Stand-in for the camera library's PreviewView (androidx.camera.view.PreviewView): shows the frames
// of the stand-in camera bound to its surface provider, at its own size.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.camera.core.Camera;
import androidx.camera.core.Preview;

public class PreviewView extends ImageView implements Preview.SurfaceProvider {
    Camera camera;
    Bitmap frame;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return this;
    }

    /** The current frame, or null before a camera is bound. */
    public Bitmap getBitmap() {
        return frame;
    }

    @Override
    public void onCameraBound(Camera camera) {
        this.camera = camera;
        showFrame();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (camera != null) {
            showFrame();
        }
    }

    void showFrame() {
        frame = camera.frame(getWidth(), getHeight());
        setImageBitmap(frame);
    }
}
