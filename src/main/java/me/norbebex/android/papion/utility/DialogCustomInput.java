/*
 * Wraps a title-less Dialog with a title, an optional message, one text input, an error line, and
 * positive and negative buttons. create inflates the layout, turns off cancelling and caches both
 * buttons. The setters then change those views, most of them returning this for chaining, and
 * getInputText reads what the user typed.
 */
package me.norbebex.android.papion.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import me.norbebex.android.papion.R;

public class DialogCustomInput {

    private Button negativeButton;
    private Button positiveButton;

    private Dialog dialog;

    private DialogCustomInput() {

    }

    public static DialogCustomInput create(Context context) {
        DialogCustomInput dialog = new DialogCustomInput();
        dialog.dialog = new Dialog(context);
        dialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = Utils.inflateInDialog(context, dialog.dialog, R.layout.dialog_custom_withinput);

        dialog.dialog.setContentView(v);
        dialog.dialog.setCanceledOnTouchOutside(false);
        // Both stay off unless setCancelable turns back-press and outside-touch cancelling on
        // again together.
        dialog.dialog.setCancelable(false);

        // Cached here so the button setters need no lookup. Both ids must exist in the inflated
        // layout.
        dialog.positiveButton = (Button) dialog.dialog.findViewById(R.id.btn_positive);
        dialog.negativeButton = (Button) dialog.dialog.findViewById(R.id.btn_negative);

        return dialog;
    }

    public DialogCustomInput setTitleText(int title) {
        TextView titleText = (TextView) dialog.findViewById(R.id.title);
        titleText.setText(title);

        return this;
    }

    public DialogCustomInput setMessageText(int message) {
        TextView messageText = (TextView) dialog.findViewById(R.id.message);
        messageText.setText(message);
        // Sets the text and makes the message view visible in the same step.
        messageText.setVisibility(View.VISIBLE);

        return this;
    }

    public DialogCustomInput setInputHint(int hint) {
        EditText edtInput = ((EditText) dialog.findViewById(R.id.edt_input));
        edtInput.setHint(hint);

        return this;
    }

    /**
     * Returns the current text, an empty string when nothing has been typed.
     */
    public String getInputText() {
        EditText edtInput = ((EditText) dialog.findViewById(R.id.edt_input));
        return edtInput.getText().toString();
    }

    /**
     * Has the same effect as setInputHint: both set the hint on edt_input.
     */
    public DialogCustomInput setInputHintAlt(int inputHint) {
        EditText edtInput = ((EditText) dialog.findViewById(R.id.edt_input));
        edtInput.setHint(inputHint);
        return this;
    }

    public DialogCustomInput setPositiveClickListener(View.OnClickListener onClick) {
        positiveButton.setOnClickListener(onClick);
        return this;
    }

    public DialogCustomInput setNegativeClickListener(View.OnClickListener onClick) {
        negativeButton.setOnClickListener(onClick);
        return this;
    }

    public DialogCustomInput setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void setPositiveText(int positiveText) {
        positiveButton.setText(positiveText);
    }

    /**
     * Sets the label and the listener in one call. Unlike the chainable setters, it returns
     * nothing.
     */
    public void setPositiveButton(int positiveText, View.OnClickListener onClick) {
        setPositiveText(positiveText);
        setPositiveClickListener(onClick);
    }

    public void setNegativeButton(int negativeText, View.OnClickListener onClick) {
        setNegativeText(negativeText);
        setNegativeClickListener(onClick);
    }

    public void setNegativeText(int negativeText) {
        negativeButton.setText(negativeText);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public DialogCustomInput showError(int errorMessageResource) {
        TextView txtError = (TextView) dialog.findViewById(R.id.txt_error);
        txtError.setText(errorMessageResource);

        // The Handler binds to the calling thread's Looper, so call this on a thread that has one.
        Handler handler = new Handler();
        // DialogInputErrorHider receives this wrapper and the error view and runs after 3000 ms.
        handler.postDelayed(new DialogInputErrorHider(this, txtError), 3000L);

        return this;
    }
}
