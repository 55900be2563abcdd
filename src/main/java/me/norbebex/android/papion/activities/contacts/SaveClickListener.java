/*
 * Save button of EditContactActivity: with no contact loaded it validates the form and creates
 * one, otherwise it updates the loaded contact.
 */
package me.norbebex.android.papion.activities.contacts;

import android.view.View;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.EmailValidator;
import me.norbebex.android.papion.utility.Utils;

class SaveClickListener implements View.OnClickListener {
    final EditContactActivity activity;

    SaveClickListener(EditContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.contact == null) {
            // Name, phone, nipt and email must all be filled before the email format is checked;
            // any empty one stops here with a single snackbar.
            if (activity.isEmpty(activity.edtName) || activity.isEmpty(activity.edtPhone) || activity.isEmpty(activity.edtNipt) || activity.isEmpty(activity.edtEmail)) {
                Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.empty_fileds));
            } else {
                if (!new EmailValidator().isValid(activity.edtEmail.getText().toString())) {
                    Utils.showSimpleSnackbar(activity.mCoordinatorLayout, activity.getString(R.string.email_incorrect));
                    // Focus moves to the email field so it can be corrected.
                    activity.edtEmail.requestFocus();
                } else {
                    activity.createContact();
                }
            }
        } else {
            // Editing skips both checks and sends the update as is.
            activity.updateContact();
        }


    }
}
