/*
 * Replaces the inherited freeze dialog with a full-screen, untitled one that shows the current
 * preview frame and offers save and resume buttons.
 */
package com.pelderex.faizan.magnilite;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.magnifier.ads.DismissDialogClickListener;
import app.magnifier.ads.SaveImageClickListener;

import com.pelderex.faizan.hassan.magnifier.R;

/**
 * The launcher: the magnifier screen, whose freeze dialog saves the shown frame at once.
 */
public class MagnifierMain extends cameraActivity {

    @Override
    public void showFreezeDialog(View view) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.freeze_magni);
        // The frame is taken once, so the shown image and the save button both use this same
        // Bitmap while the live preview keeps running behind the dialog.
        Bitmap bitmap = viewFinder.getBitmap();
        ((ImageView) dialog.findViewById(R.id.image)).setImageBitmap(bitmap);
        dialog.findViewById(R.id.save).setOnClickListener(new SaveImageClickListener(this, bitmap));
        dialog.findViewById(R.id.resume).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }
}
