/*
 * Builds the dialog in create by inflating the yes/no layout and caching both buttons; each setter
 * then changes one view and returns this, so calls chain until show. The aliases only forward to
 * one real setter. The buttons do not close the dialog by themselves, and back presses and outside
 * touches stay off until setCancelable(true), so a handler must call dismiss or close.
 */
package me.norbebex.android.papion.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import me.norbebex.android.papion.R;

/**
 * Builder-style wrapper around a title-less confirmation dialog with a title, a message, a
 * positive and a negative button; the same pattern as DialogCustomInput without the input.
 */
public class YesNoDialog {

    private Button negativeButton;
    private Button positiveButton;

    private Dialog dialog;

    /**
     * Private, so every instance comes from create, which fills the dialog and both buttons.
     */
    private YesNoDialog() {

    }

    public static YesNoDialog create(Context context) {
        YesNoDialog dialog = new YesNoDialog();
        dialog.dialog = new Dialog(context);
        // Must come before setContentView below, as window features can't be requested once
        // content is set.
        dialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = Utils.inflateInDialog(context, dialog.dialog, R.layout.dialog_custom_yesno);

        dialog.dialog.setContentView(v);
        // Together these force an answer by a button; setCancelable can lift both.
        dialog.dialog.setCanceledOnTouchOutside(false);
        dialog.dialog.setCancelable(false);

        dialog.positiveButton = (Button) dialog.dialog.findViewById(R.id.btn_positive);
        dialog.negativeButton = (Button) dialog.dialog.findViewById(R.id.btn_negative);

        return dialog;
    }

    public static YesNoDialog newInstance(Context context) {
        return create(context);
    }

    public YesNoDialog setTitle(int title) {
        // setText(int) looks the id up in resources; an unknown id throws
        // Resources.NotFoundException.
        TextView titleText = (TextView) dialog.findViewById(R.id.title);
        titleText.setText(title);
        return this;
    }

    public YesNoDialog setTitleResource(int title) {
        return setTitle(title);
    }

    public YesNoDialog setTitleText(int title) {
        return setTitle(title);
    }

    public YesNoDialog setMessage(int message) {
        // Resolves the id to text and reuses the String overload, so both paths also show the
        // message view.
        return setMessage(dialog.getContext().getString(message));
    }

    public YesNoDialog setMessage(String message) {
        TextView messageText = (TextView) dialog.findViewById(R.id.message);
        messageText.setText(message);
        // Shown on every call, so the message appears whatever visibility the layout gave it.
        messageText.setVisibility(View.VISIBLE);
        return this;
    }

    public YesNoDialog setMessageResource(int message) {
        return setMessage(message);
    }

    public YesNoDialog setMessageText(String message) {
        return setMessage(message);
    }

    public YesNoDialog setPositiveClickListener(View.OnClickListener onClick) {
        // Replaces any earlier listener; the handler must dismiss the dialog itself if pressing
        // should close it.
        positiveButton.setOnClickListener(onClick);
        return this;
    }

    public YesNoDialog setPositiveListener(View.OnClickListener onClick) {
        return setPositiveClickListener(onClick);
    }

    public YesNoDialog setNegativeClickListener(View.OnClickListener onClick) {
        negativeButton.setOnClickListener(onClick);
        return this;
    }

    public YesNoDialog setNegativeListener(View.OnClickListener onClick) {
        return setNegativeClickListener(onClick);
    }

    public YesNoDialog setPositiveText(int positiveText) {
        positiveButton.setText(positiveText);
        return this;
    }

    public YesNoDialog setPositiveTextResource(int positiveText) {
        return setPositiveText(positiveText);
    }

    public YesNoDialog setNegativeText(int negativeText) {
        negativeButton.setText(negativeText);
        return this;
    }

    public YesNoDialog setNegativeTextResource(int negativeText) {
        return setNegativeText(negativeText);
    }

    public YesNoDialog setPositiveButton(int positiveText, View.OnClickListener onClick) {
        setPositiveText(positiveText);
        return setPositiveClickListener(onClick);
    }

    public YesNoDialog setNegativeButton(int negativeText, View.OnClickListener onClick) {
        setNegativeText(negativeText);
        return setNegativeClickListener(onClick);
    }

    /**
     * For a message that only needs acknowledging (OK only).
     */
    public YesNoDialog hideNegativeButton() {
        // GONE rather than INVISIBLE, so the missing button leaves no gap.
        negativeButton.setVisibility(View.GONE);
        return this;
    }

    public YesNoDialog setCancelable(boolean cancelable) {
        // One value drives both back-press and outside-touch cancelling.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void close() {
        dismiss();
    }
}
