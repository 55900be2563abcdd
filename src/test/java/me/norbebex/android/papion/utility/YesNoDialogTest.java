/*
 * Runs YesNoDialog under Robolectric on a real Activity, then reads the shown Dialog back through
 * ShadowDialog.getLatestDialog to check its message, button text, listener wiring, closing and the
 * hidden negative button. Both tests get the dialog from a static factory (create or newInstance)
 * and configure it before calling show().
 */
package me.norbebex.android.papion.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.norbebex.android.papion.R;

/** The confirmation dialog that the screens ask before they archive, delete or leave. */
@RunWith(RobolectricTestRunner.class)
public class YesNoDialogTest {

    @Test
    public void buttonsCallTheirOwnListeners() {
        // setup() takes the Activity through create, start and resume, so the dialog has a live
        // window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        YesNoDialog dialog = YesNoDialog.create(activity);
        dialog.setTitle(R.string.cancel);
        dialog.setMessage("Delete this task?");
        dialog.setPositiveButton(R.string.ok, v -> clicks.add("yes"));
        dialog.setNegativeListener(v -> clicks.add("no"));
        dialog.show();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Delete this task?", ((TextView) shown.findViewById(R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.ok), ((TextView) shown.findViewById(R.id.btn_positive)).getText().toString());
        shown.findViewById(R.id.btn_negative).performClick();
        shown.findViewById(R.id.btn_positive).performClick();
        // The list keeps click order, so clicking negative then positive must give no before yes;
        // swapped listeners would fail here.
        assertEquals("[no, yes]", clicks.toString());

        dialog.close();
        // close() must dismiss the same Dialog that getLatestDialog returned.
        assertFalse(shown.isShowing());
    }

    @Test
    public void anOkOnlyDialogHidesTheNegativeButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YesNoDialog dialog = YesNoDialog.newInstance(activity);
        dialog.hideNegativeButton();
        dialog.show();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(View.GONE, shown.findViewById(R.id.btn_negative).getVisibility());
    }
}
