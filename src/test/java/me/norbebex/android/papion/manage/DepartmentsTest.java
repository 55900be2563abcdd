/*
 * Exercises the department list and edit screens as the admin against the backend StandIn serves.
 * Each test checks what the screens show and, through StandIn.row, what the backend stored.
 * Screens load and save asynchronously, so every check after a click or launch waits with
 * StandIn.waitFor. The listOf, spinner and fill helpers come from UsersTest. The seeded data has
 * two departments and one user offered as a manager.
 */
package me.norbebex.android.papion.manage;

import static me.norbebex.android.papion.StandIn.text;
import static me.norbebex.android.papion.manage.UsersTest.fill;
import static me.norbebex.android.papion.manage.UsersTest.listOf;
import static me.norbebex.android.papion.manage.UsersTest.spinner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.manage.EditDepartmentActivity;
import me.norbebex.android.papion.activities.manage.ManageDepartmentsActivity;

/** The departments screens against the stand-in backend, as the admin. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentsTest {

    @Before
    public void setUp() {
        // Logging in before each test makes every screen's requests carry the admin's session.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "admin_arta");
    }

    @Test
    public void listsTheDepartments() {
        // listOf waits until the adapter is set, which happens only after the departments response
        // arrives.
        RecyclerView list = listOf(Robolectric.buildActivity(ManageDepartmentsActivity.class).setup().get());

        assertEquals(3, list.getAdapter().getItemCount()); // two departments and the trailing row
        // Row 0 shows the first seeded department; its manager line is prefixed with "Manager: ".
        assertEquals("Management", text(StandIn.rowAt(list, 0), R.id.txt_name));
        assertEquals("Runs the studio", text(StandIn.rowAt(list, 0), R.id.txt_department));
        assertEquals("Manager: Ben Kola", text(StandIn.rowAt(list, 0), R.id.txt_manager));
        assertEquals("Development", text(StandIn.rowAt(list, 1), R.id.txt_name));
    }

    @Test
    public void addsADepartmentWithAManager() throws Exception {
        EditDepartmentActivity a = Robolectric.buildActivity(EditDepartmentActivity.class).setup().get();
        assertEquals(2, spinner(a, R.id.spinner_managers).getAdapter().getCount()); // Choose, Ben Kola
        // Position 0 is the prompt entry, so position 1 picks the only manager offered.
        spinner(a, R.id.spinner_managers).setSelection(1);
        fill(a, R.id.edt_name, "Sales");
        fill(a, R.id.edt_desc, "Sells the products");
        a.findViewById(R.id.btn_save).performClick();

        // Waits for the insert to reach the store before reading the row back.
        assertTrue(StandIn.waitFor(() -> StandIn.row("departments", "name", "Sales") != null));
        JSONObject d = StandIn.row("departments", "name", "Sales");
        assertEquals("Sells the products", d.getString("description"));
        // The chosen manager is stored by user id, 2 here, not by display name.
        assertEquals(2, d.getInt("manager"));
        // The form clears after a successful save, so an empty name field shows the screen handled
        // the response.
        assertTrue(StandIn.waitFor(() -> "".equals(text(a, R.id.edt_name))));
    }

    @Test
    public void editsADepartmentOpenedFromTheList() throws Exception {
        ManageDepartmentsActivity list = Robolectric.buildActivity(ManageDepartmentsActivity.class).setup().get();
        // Row 1 is the second department; its edit icon starts EditDepartmentActivity, and the
        // shadow records that intent.
        StandIn.rowAt(listOf(list), 1).findViewById(R.id.img_edit_dep).performClick();
        // Building the edit screen from the recorded intent passes the department's extras, so it
        // opens pre-filled.
        EditDepartmentActivity a = Robolectric.buildActivity(EditDepartmentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        assertEquals("Development", text(a, R.id.edt_name));
        assertEquals("Ben Kola", spinner(a, R.id.spinner_managers).getSelectedItem());
        spinner(a, R.id.spinner_managers).setSelection(0); // no manager
        fill(a, R.id.edt_desc, "Builds the apps");
        a.findViewById(R.id.btn_save).performClick();

        // optString keeps the wait from throwing while the description is still the old value.
        assertTrue(StandIn.waitFor(() -> "Builds the apps".equals(StandIn.row("departments", "id", 2).optString("description"))));
        // Choosing the prompt entry stores manager 0. The unchanged name shows the loaded value
        // was sent back as it was.
        assertEquals(0, StandIn.row("departments", "id", 2).getInt("manager"));
        assertEquals("Development", StandIn.row("departments", "id", 2).getString("name"));
    }

    @Test
    public void deletesADepartmentWithTheAdminsPasswordOnly() throws Exception {
        ManageDepartmentsActivity a = Robolectric.buildActivity(ManageDepartmentsActivity.class).setup().get();
        RecyclerView list = listOf(a);
        StandIn.rowAt(list, 1).findViewById(R.id.img_delete_dep).performClick();
        // getLatestDialog returns the password dialog the delete icon just opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.edt_input)).setText("wrong");
        input.findViewById(R.id.btn_positive).performClick();
        // With a wrong password the backend refuses, and the dialog stays open showing
        // error_password so the user can retry.
        assertTrue(StandIn.waitFor(() -> a.getString(R.string.error_password).equals(text(input, R.id.txt_error))));

        ((TextView) input.findViewById(R.id.edt_input)).setText("secret1");
        // With the admin's password the delete goes through. The list shrinks to one department
        // plus the trailing row, and id 2 is gone from the store.
        input.findViewById(R.id.btn_positive).performClick();
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertNull(StandIn.row("departments", "id", 2));
        assertEquals("Management", text(StandIn.rowAt(list, 0), R.id.txt_name));
    }
}
