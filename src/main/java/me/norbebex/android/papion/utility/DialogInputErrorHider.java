package me.norbebex.android.papion.utility;

import android.widget.TextView;

/**
 * Clears the error text that DialogCustomInput.showError set, once its time is up.
 */
class DialogInputErrorHider implements Runnable {
    final DialogCustomInput dialog;
    final TextView txtError;

    DialogInputErrorHider(DialogCustomInput dialog, TextView txtError) {
        this.dialog = dialog;
        this.txtError = txtError;
    }

    @Override
    public void run() {
        // Only the text is cleared; the view's visibility is left as it was.
        txtError.setText("");
    }
}
