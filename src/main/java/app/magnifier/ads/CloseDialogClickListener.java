/*
 * Click handler tied to one dialog and a camera activity; each click dismisses that dialog and
 * does nothing else with the activity.
 */
package app.magnifier.ads;

import android.app.Dialog;
import android.view.View;

import com.pelderex.faizan.magnilite.cameraActivity;

/**
 * Dismisses the dialog when clicked.
 */
public class CloseDialogClickListener implements View.OnClickListener {
    public final cameraActivity activity;
    public final Dialog dialog;

    public CloseDialogClickListener(cameraActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
