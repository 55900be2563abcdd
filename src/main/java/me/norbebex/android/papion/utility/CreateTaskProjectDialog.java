/*
 * Wraps a title-less Dialog for creating a task or a project, with an error line, a loading
 * indicator and a project field with autocomplete. create builds the dialog and returns the
 * wrapper. The show, hide and set methods then change views found by id in the inflated layout,
 * and most return this, so calls can be chained before show. The dialog closes only through
 * dismiss, because create turns off cancelling by both back press and outside touch.
 */
package me.norbebex.android.papion.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import me.norbebex.android.papion.R;

public class CreateTaskProjectDialog {

    /**
     * The wrapped dialog. Every view lookup below goes through it, so create must set it before
     * any other method runs.
     */
    private Dialog dialog;
    private Button negativeButton;

    /**
     * Private, so instances come only from create, which fills in dialog and negativeButton.
     */
    private CreateTaskProjectDialog() {
    }

    public static CreateTaskProjectDialog create(Context context) {
        CreateTaskProjectDialog createTaskProjectDialog = new CreateTaskProjectDialog();
        createTaskProjectDialog.dialog = new Dialog(context);
        createTaskProjectDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = Utils.inflateInDialog(context, createTaskProjectDialog.dialog, R.layout.dialog_custom_createtaskproject);

        createTaskProjectDialog.dialog.setContentView(v);
        createTaskProjectDialog.dialog.setCanceledOnTouchOutside(false);
        // With both turned off, the dialog stays open until dismiss is called.
        createTaskProjectDialog.dialog.setCancelable(false);

        // Cached once here. The other views are looked up by id again on every call.
        createTaskProjectDialog.negativeButton = (Button) createTaskProjectDialog.dialog.findViewById(R.id.btn_negative);

        return createTaskProjectDialog;
    }

    public CreateTaskProjectDialog showCreateProjectLabel() {
        TextView txtCreateProject = (TextView) dialog.findViewById(R.id.txt_create_project);
        txtCreateProject.setVisibility(View.VISIBLE);
        return this;
    }

    public CreateTaskProjectDialog hideLoading() {
        AVLoadingIndicatorView mLoadingDetails = (AVLoadingIndicatorView) dialog.findViewById(R.id.mLoadingDetails);

        mLoadingDetails.setVisibility(View.GONE);
        return this;
    }

    public CreateTaskProjectDialog showCreateButton() {
        Button createBtn = ((Button) dialog.findViewById(R.id.btn_create));

        createBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public CreateTaskProjectDialog showTaskNameInput() {
        View viewTaskName = dialog.findViewById(R.id.view_task_name_input);
        // edt_input is the same field that getInputText reads, so the task name typed here is what
        // it returns.
        EditText edtTaskName = (EditText) dialog.findViewById(R.id.edt_input);

        viewTaskName.setVisibility(View.VISIBLE);
        edtTaskName.requestFocus();
        return this;
    }

    public AutoCompleteTextView setupProjectAutocomplete(Context context) {
        AutoCompleteTextView input = ((AutoCompleteTextView) dialog.findViewById(R.id.autocomplateprojects));

        // Suggestions appear only after at least two characters are typed.
        input.setThreshold(2);
        String[] sample = {};
        // The adapter starts with no entries. The view is returned so the caller can supply
        // suggestions.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.select_autocomplate_item, sample);
        input.setAdapter(adapter);

        return input;
    }

    public CreateTaskProjectDialog hideCreateProjectLabel() {
        ((TextView) dialog.findViewById(R.id.txt_create_project)).setVisibility(View.GONE);
        return this;
    }

    public CreateTaskProjectDialog setCreateTaskTextColor(int color) {
        TextView txtCreateTaskButton = ((TextView) dialog.findViewById(R.id.txt_create_task));
        txtCreateTaskButton.setTextColor(color);

        return this;
    }

    public CreateTaskProjectDialog setCreateProjectClickListener(View.OnClickListener onClick) {
        TextView txtCreateProject = (TextView) dialog.findViewById(R.id.txt_create_project);
        txtCreateProject.setOnClickListener(onClick);

        return this;
    }

    public CreateTaskProjectDialog setCreateButtonClickListener(View.OnClickListener onClick) {
        Button createBtn = ((Button) dialog.findViewById(R.id.btn_create));
        createBtn.setOnClickListener(onClick);

        return this;
    }

    public CreateTaskProjectDialog setCreateTaskClickListener(View.OnClickListener onClick) {
        TextView txtCreateTaskButton = ((TextView) dialog.findViewById(R.id.txt_create_task));
        txtCreateTaskButton.setOnClickListener(onClick);

        return this;
    }

    public String getInputText() {
        EditText edtInput = ((EditText) dialog.findViewById(R.id.edt_input));
        return edtInput.getText().toString();
    }

    public String getProjectText() {
        AutoCompleteTextView input = ((AutoCompleteTextView) dialog.findViewById(R.id.autocomplateprojects));
        return input.getText().toString();
    }

    public CreateTaskProjectDialog setNegativeClickListener(View.OnClickListener onClick) {
        negativeButton.setOnClickListener(onClick);
        return this;
    }

    /**
     * Takes a string resource id. It returns nothing, so it has to be the last call in a chain.
     */
    public void setNegativeText(int negativeText) {
        negativeButton.setText(negativeText);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Shows the string resource as the error text, then leaves the view to CreateTaskErrorHider.
     */
    public CreateTaskProjectDialog showError(int errorMessage) {
        TextView txtError = (TextView) dialog.findViewById(R.id.txt_error);
        txtError.setText(errorMessage);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        // CreateTaskErrorHider receives this wrapper and the error view and runs after 3000 ms.
        // Each call posts its own, so repeated errors schedule repeated runs.
        handler.postDelayed(new CreateTaskErrorHider(this, txtError), 3000L);

        return this;
    }
}
