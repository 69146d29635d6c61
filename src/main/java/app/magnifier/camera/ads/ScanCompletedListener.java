package app.magnifier.camera.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.pelderex.faizan.magnilite.cameraActivity;

/**
 * Media-scan callback for an image saved by the camera screen; it logs where the image went.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final cameraActivity activity;

    public ScanCompletedListener(cameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
