/*
 * Exercises the user list and edit screens as the admin against the backend StandIn serves,
 * checking both the shown rows and the stored records. Every check after a click or launch waits
 * with StandIn.waitFor, because the screens load and save asynchronously. It also defines listOf,
 * spinner and fill, which DepartmentsTest imports. Spinner positions map to stored ids, and the
 * create and edit tests pin that mapping. One test points the base URL at an unused local port so
 * that a request fails.
 */
package me.norbebex.android.papion.manage;

import static me.norbebex.android.papion.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.manage.EditUserActivity;
import me.norbebex.android.papion.activities.manage.ManageUsersActivity;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;

/** The users screens against the stand-in backend, as the admin. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    @Before
    public void setUp() {
        // Logging in before each test gives every request the admin's session.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "admin_arta");
    }

    @Test
    public void listsTheUsers() {
        RecyclerView list = listOf(Robolectric.buildActivity(ManageUsersActivity.class).setup().get());

        assertEquals(5, list.getAdapter().getItemCount()); // four users (no admin) and the trailing row
        assertEquals("Ben Kola", text(StandIn.rowAt(list, 0), R.id.txt_name));
        // Each row shows the user's department name and role name, not their ids.
        assertEquals("Management", text(StandIn.rowAt(list, 0), R.id.txt_department));
        assertEquals("Manager", text(StandIn.rowAt(list, 0), R.id.txt_role));
        assertEquals("Development", text(StandIn.rowAt(list, 1), R.id.txt_department));
        assertEquals("User", text(StandIn.rowAt(list, 1), R.id.txt_role));
    }

    @Test
    public void opensTheProfileFromTheAvatar() {
        ManageUsersActivity a = Robolectric.buildActivity(ManageUsersActivity.class).setup().get();
        // Row 1's avatar opens the profile of that row's user, whose id is 3.
        StandIn.rowAt(listOf(a), 1).findViewById(R.id.user_image).performClick();

        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileUserActivtiy.class.getName(), profile.getComponent().getClassName());
        // The default of -1 separates a missing extra from a real user id.
        assertEquals(3, profile.getIntExtra("user_id_to_view", -1));
    }

    @Test
    public void createsAUserOnceTheEmailIsValid() throws Exception {
        EditUserActivity a = Robolectric.buildActivity(EditUserActivity.class).setup().get();
        spinner(a, R.id.spinner_departments).setSelection(2); // Development
        spinner(a, R.id.spinner_roles).setSelection(0);       // Manager
        fill(a, R.id.edt_name, "Eda");
        fill(a, R.id.edt_surname, "Gjoka");
        // This email fails the screen's check. Save then shows the email_incorrect snackbar and no
        // user is created.
        fill(a, R.id.edt_email, "eda@studio");
        fill(a, R.id.edt_profession, "Analyst");
        fill(a, R.id.edt_username, "user_eda");
        fill(a, R.id.edt_password, "secret9");
        a.findViewById(R.id.btn_save).performClick();
        StandIn.snackbarShows(a, R.string.email_incorrect);
        // No record with this username exists after the rejected save.
        assertNull(StandIn.row("users", "username", "user_eda"));

        fill(a, R.id.edt_email, "eda@studio.example");
        a.findViewById(R.id.btn_save).performClick();
        assertTrue(StandIn.waitFor(() -> StandIn.row("users", "username", "user_eda") != null));
        JSONObject u = StandIn.row("users", "username", "user_eda");
        assertEquals("Gjoka", u.getString("surname"));
        assertEquals("secret9", u.getString("password"));
        assertEquals("eda@studio.example", u.getString("email"));
        // Positions are not stored values: roles position 0 (Manager) is saved as role 3, and
        // departments position 2 (Development) as department id 2.
        assertEquals(3, u.getInt("role"));
        assertEquals(2, u.getInt("department"));
        // The form clears after a successful create, so an empty username field shows the screen
        // handled the response.
        assertTrue(StandIn.waitFor(() -> "".equals(text(a, R.id.edt_username))));
    }

    @Test
    public void changesOnlyTheDepartmentAndTheListShowsIt() throws Exception {
        // The controller is kept so the list can be stopped and later restarted, as when returning
        // from the edit screen.
        ActivityController<ManageUsersActivity> c = Robolectric.buildActivity(ManageUsersActivity.class).setup();
        StandIn.rowAt(listOf(c.get()), 1).findViewById(R.id.img_edit_user).performClick(); // Cara
        // The recorded intent carries row 1's user, id 3, into the edit screen.
        Intent edit = shadowOf(c.get()).getNextStartedActivity();
        // Stopping the list here lets the restart at the end run its restart and resume path.
        c.pause().stop();
        ActivityController<EditUserActivity> e = Robolectric.buildActivity(EditUserActivity.class, edit).create();
        e.get().findViewById(R.id.btn_save).performClick(); // before the choices have come: nothing happens
        // Finishing the lifecycle lets the department and role choices load; only after that does
        // save act.
        EditUserActivity a = e.start().postCreate(null).resume().visible().get();

        // The spinners are pre-selected from the user's stored department and role.
        assertEquals("Development", spinner(a, R.id.spinner_departments).getSelectedItem());
        assertEquals("User", spinner(a, R.id.spinner_roles).getSelectedItem());
        spinner(a, R.id.spinner_departments).setSelection(1); // Management
        a.findViewById(R.id.btn_save).performClick();
        // Department position 1 is stored as id 1. The role stays 2 ("User", where Manager was 3),
        // showing only the department changed.
        assertTrue(StandIn.waitFor(() -> StandIn.row("users", "id", 3).optInt("department") == 1));
        assertEquals(2, StandIn.row("users", "id", 3).getInt("role"));

        // Restarting the list reloads it, and row 1 must now show the new department.
        c.restart().resume();
        assertTrue(StandIn.waitFor(() -> "Management".equals(text(StandIn.rowAt(listOf(c.get()), 1), R.id.txt_department))));
    }

    @Test
    public void deactivatesAUserBehindTheConfirm() throws Exception {
        ManageUsersActivity a = Robolectric.buildActivity(ManageUsersActivity.class).setup().get();
        // Row 1's deactivate icon opens a confirm dialog, not an immediate request.
        StandIn.rowAt(listOf(a), 1).findViewById(R.id.img_deactive_user).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.deactive_user), text(confirm, R.id.title));
        confirm.findViewById(R.id.btn_positive).performClick();

        // After confirming, user 3's active value becomes 2 in the store.
        assertTrue(StandIn.waitFor(() -> StandIn.row("users", "id", 3).optInt("active") == 2));
        // Waits until a new dialog replaces the confirm; that dialog carries the user_is_deactive
        // message.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != confirm));
        assertEquals(a.getString(R.string.user_is_deactive), text(ShadowDialog.getLatestDialog(), R.id.message));
        // User 4 still has active 0, so only the chosen user changed.
        assertEquals(0, StandIn.row("users", "id", 4).getInt("active"));
    }

    @Test
    public void deletesAUserWithTheAdminsPasswordOnly() throws Exception {
        ManageUsersActivity a = Robolectric.buildActivity(ManageUsersActivity.class).setup().get();
        RecyclerView list = listOf(a);
        StandIn.rowAt(list, 1).findViewById(R.id.img_delete_user).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.edt_input)).setText("secret3"); // Cara's, not the admin's
        input.findViewById(R.id.btn_positive).performClick();
        assertTrue(StandIn.waitFor(() -> a.getString(R.string.error_password).equals(text(input, R.id.txt_error))));

        ((TextView) input.findViewById(R.id.edt_input)).setText("secret1");
        input.findViewById(R.id.btn_positive).performClick();
        // A successful delete shrinks the list from 5 rows to 4 and removes user 3 from the store.
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 4));
        assertNull(StandIn.row("users", "id", 3));
        // The next user moves up into row 1.
        assertEquals("Dino Marku", text(StandIn.rowAt(list, 1), R.id.txt_name));
    }

    @Test
    public void aFailedDeleteOffersTheDeleteDialogAgain() {
        ManageUsersActivity a = Robolectric.buildActivity(ManageUsersActivity.class).setup().get();
        // The row is taken while the list still comes from the working backend.
        View cara = StandIn.rowAt(listOf(a), 1);
        // The base URL changes only after the list loaded, so just the delete request goes to port
        // 1 on loopback, where it is expected to fail.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("base_url_tag", "http://127.0.0.1:1/api/v1").commit();
        cara.findViewById(R.id.img_delete_user).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.edt_input)).setText("secret1");
        input.findViewById(R.id.btn_positive).performClick();

        // The failure shows a snackbar with an action; the wait ends when that action view exists.
        assertTrue(StandIn.waitFor(() -> a.findViewById(R.id.snackbar_action) != null));
        a.findViewById(R.id.snackbar_action).performClick();
        // The snackbar action reopens the delete dialog, recognised by its delete_user title.
        assertEquals(a.getString(R.string.delete_user), text(ShadowDialog.getLatestDialog(), R.id.title));
    }

    /**
     * Finds the screen's RecyclerView by the id both list screens use and waits until its adapter
     * is set. The test fails if data never arrives.
     */
    static RecyclerView listOf(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mArchiveRecyclerView);
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null));
        return list;
    }

    /**
     * Spinner options come from the backend, so this waits for the adapter before callers select
     * or read positions.
     */
    static Spinner spinner(Activity a, int id) {
        Spinner s = (Spinner) a.findViewById(id);
        assertTrue(StandIn.waitFor(() -> s.getAdapter() != null));
        return s;
    }

    /**
     * Sets text directly on the field. Callers then click save, which reads the fields as they are
     * at that moment.
     */
    static void fill(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }
}
