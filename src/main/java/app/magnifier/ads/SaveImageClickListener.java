/*
 * Click handler that keeps one bitmap from construction and passes it, with the MagnifierMain
 * instance, to MagnifierMain.saveBitmap on each click, so repeated clicks save the same bitmap
 * again.
 */
package app.magnifier.ads;

import android.graphics.Bitmap;
import android.view.View;

import com.pelderex.faizan.magnilite.MagnifierMain;

public class SaveImageClickListener implements View.OnClickListener {
    public final MagnifierMain magnifier;
    public final Bitmap bitmap;

    public SaveImageClickListener(MagnifierMain magnifier, Bitmap bitmap) {
        this.magnifier = magnifier;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View view) {
        MagnifierMain.saveBitmap(magnifier, bitmap);
    }
}
