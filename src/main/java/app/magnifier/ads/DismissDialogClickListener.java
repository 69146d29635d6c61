/*
 * Click handler tied to one dialog and a MagnifierMain instance; each click dismisses that dialog
 * and does nothing else with the magnifier.
 */
package app.magnifier.ads;

import android.app.Dialog;
import android.view.View;

import com.pelderex.faizan.magnilite.MagnifierMain;

/**
 * Dismisses the dialog when clicked.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final MagnifierMain magnifier;
    public final Dialog dialog;

    public DismissDialogClickListener(MagnifierMain magnifier, Dialog dialog) {
        this.magnifier = magnifier;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
