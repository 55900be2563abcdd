package me.norbebex.android.papion.utility;

import android.widget.TextView;

/**
 * Clears the error text that CreateTaskProjectDialog.showError set, once its time is up.
 */
class CreateTaskErrorHider implements Runnable {
    final CreateTaskProjectDialog dialog;
    final TextView txtError;

    CreateTaskErrorHider(CreateTaskProjectDialog dialog, TextView txtError) {
        this.dialog = dialog;
        this.txtError = txtError;
    }

    @Override
    public void run() {
        // Only the text is cleared; the view's visibility is left as it was.
        txtError.setText("");
    }
}
