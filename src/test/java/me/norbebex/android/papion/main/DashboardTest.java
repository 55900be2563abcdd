/*
 * Robolectric tests of DashboardActivity, opened after StandIn logs in as manager_ben, that check
 * which screen each control starts and with which extras. Each test drives one widget (a drawer
 * row, the search bar's menu, a search suggestion, a header shortcut or the create dialog) and
 * reads the started Intent from StandIn.nextStarted. Some tests go on to build the started screen
 * or read StandIn's stored rows to check the side effect. Loads that finish later are awaited with
 * StandIn.waitFor rather than with one idle of the main looper.
 */
package me.norbebex.android.papion.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.DashboardActivity;
import me.norbebex.android.papion.activities.LoginActivity;
import me.norbebex.android.papion.activities.archive.ArchiveActivity;
import me.norbebex.android.papion.activities.calendar.TaskCalendarActivity;
import me.norbebex.android.papion.activities.chat.ChatListActivity;
import me.norbebex.android.papion.activities.contacts.ManageContactsActivity;
import me.norbebex.android.papion.activities.main.DashboardMainActivity;
import me.norbebex.android.papion.activities.manage.ManageDepartmentsActivity;
import me.norbebex.android.papion.activities.manage.ManageUsersActivity;
import me.norbebex.android.papion.activities.notification.NotificationActivity;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.activities.projects.activityies.CreateProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.ProjectsListActivity;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.radio.RadioOne;
import me.norbebex.android.papion.activities.reports.ReportsMainActivity;
import me.norbebex.android.papion.activities.support.SupportMeActivity;
import me.norbebex.android.papion.activities.tasks.AttachmentActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.adapter.NavDrawerAdapter;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.settings.SettingsActivityV2;

/** The dashboard hub after login: drawer, search bar and its menu, shortcuts, the create dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {

    /**
     * Built fresh for each test by setUp, after the login.
     */
    private DashboardActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Login comes first so the dashboard is created with manager_ben's session; prefs is the
        // default store where the logout check looks for the token.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "manager_ben");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * Compares class names because the started intent's component holds only the name of the
     * target class.
     */
    private void opens(Class<? extends Activity> screen) {
        assertEquals(screen.getName(), StandIn.nextStarted(activity).getComponent().getClassName());
    }

    /** A tap on a row of the drawer, scrolled into view first. */
    private static void tap(RecyclerView list, int position) {
        // A row outside the visible window has no view holder. Scrolling and then idling the main
        // looper lets the RecyclerView lay the row out, so findViewHolderForAdapterPosition
        // returns it instead of null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLogoutEndsTheSession() {
        // Keyed by drawer item id, not by position, so the test holds whatever order the adapter
        // uses. Each match is removed, so the later isEmpty check proves that every listed id was
        // present and tapped.
        Map<Integer, Class<?>> screens = new HashMap<>();
        screens.put(2, SupportMeActivity.class);
        screens.put(6, ArchiveActivity.class);
        screens.put(10, ViewProjectActivity.class);
        screens.put(11, TaskCalendarActivity.class);
        screens.put(12, ManageContactsActivity.class);
        screens.put(13, AttachmentActivity.class);
        screens.put(14, ManageDepartmentsActivity.class);
        screens.put(15, ManageUsersActivity.class);
        screens.put(16, ChatListActivity.class);
        screens.put(17, RadioOne.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.nav_drawer_list);
        NavDrawerAdapter drawer = (NavDrawerAdapter) list.getAdapter();
        // Position of the item with id 3, the logout row, found during the loop so logout can be
        // tapped last.
        int logout = -1;
        for (int i = 0; i < drawer.getItemCount(); i++) {
            int id = drawer.getDrawerItems().get(i).getItemId();
            if (screens.containsKey(id)) {
                tap(list, i);
                Intent intent = StandIn.nextStarted(activity);
                assertEquals(screens.remove(id).getName(), intent.getComponent().getClassName());
                // Item 10 must send view_type_of_dashboard 100, and item 13 must send
                // extr_view_type 300, the all-documents view of the attachments screen; the 0
                // default makes a missing extra fail.
                if (id == 10) assertEquals(100, intent.getIntExtra("view_type_of_dashboard", 0));
                if (id == 13) assertEquals(300, intent.getIntExtra("extr_view_type", 0));
            } else if (id == 3) {
                logout = i;
            }
        }
        assertTrue(screens.isEmpty());

        // Tapped only after the loop because logout finishes the dashboard.
        tap(list, logout);
        opens(LoginActivity.class);
        assertFalse(SettingsManager.isKeepMeLogged(activity));
        assertEquals("", prefs.getString("token_app_papion", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSearchBarsMenuOpensSettingsWhoseTogglesChangeTheSettingsAndNotifications() {
        // The search view keeps its menu listener in a private field. Reading it by reflection
        // lets the test call the listener with fake menu items without inflating the action menu.
        FloatingSearchView.OnMenuItemClickListener menu = ReflectionHelpers.getField(
                activity.findViewById(R.id.floating_search_view), "mActionMenuItemListener");
        menu.onActionMenuItemSelected(new RoboMenuItem(R.id.action_notif));
        opens(NotificationActivity.class);
        menu.onActionMenuItemSelected(new RoboMenuItem(R.id.action_settings));
        // The intent is kept and used below to build the settings screen exactly as it was
        // started.
        Intent intent = StandIn.nextStarted(activity);
        assertEquals(SettingsActivityV2.class.getName(), intent.getComponent().getClassName());

        SettingsActivityV2 settings = Robolectric.buildActivity(SettingsActivityV2.class, intent).setup().get();
        SwitchCompat notifications = (SwitchCompat) settings.findViewById(R.id.switch_notifications);
        // Notifications start switched on for this user, so one click must turn the stored flag
        // off through the switch's listener.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertFalse(SettingsManager.isTakeNotifications(settings));
        Spinner language = (Spinner) settings.findViewById(R.id.spinner_language);
        String[] codes = settings.getResources().getStringArray(R.array.language_codes);
        // Picks a position whose code differs from the stored one: 1 when the stored language is
        // the first code, 0 otherwise. SettingsActivityV2.setLanguage ignores the language that is
        // already stored, so choosing it would change nothing.
        int other = codes[0].equals(SettingsManager.getLanguage(settings)) ? 1 : 0;
        language.setSelection(other);
        // AdapterView reports a selection through a posted callback, so the looper is idled before
        // the stored language is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(codes[other], SettingsManager.getLanguage(settings));
        // the screen is made again in the new language
        assertTrue(settings.isDestroyed());
    }

    @Test
    public void globalSearchShowsProjectsTasksAndUsersAndOpensThePickedOne() {
        FloatingSearchView search = (FloatingSearchView) activity.findViewById(R.id.floating_search_view);
        // The bar is focused, as a tap would do, and pending main-thread work is run before the
        // query text is entered.
        search.setSearchFocused(true);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) search.findViewById(R.id.search_bar_text)).setText("ta");
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.search_results_list);
        // The results list and the suggestion rows both fill once the answer for "ta" arrives, so
        // both counts are polled until they reach three matches.
        assertTrue(StandIn.waitFor(() -> results.getAdapter().getItemCount() == 3));

        RecyclerView suggestions = (RecyclerView) search.findViewById(R.id.suggestions_list);
        assertTrue(StandIn.waitFor(() -> suggestions.getChildCount() == 3));
        // Rows are matched by their body text because the order of the suggestions is not
        // asserted.
        View arta = null;
        for (int i = 0; i < suggestions.getChildCount(); i++) {
            View row = suggestions.getChildAt(i);
            if ("Arta Hoxha".equals(((TextView) row.findViewById(R.id.body)).getText().toString())) arta = row;
        }
        arta.performClick();
        Intent intent = StandIn.nextStarted(activity);
        assertEquals(ProfileUserActivtiy.class.getName(), intent.getComponent().getClassName());
        // user_id_to_view carries the id of the picked user, 1 for Arta Hoxha.
        assertEquals(1, intent.getIntExtra("user_id_to_view", 0));
    }

    @Test
    public void theHeaderShowsTheUserWithTheAvatarFromTheStandInAndItsShortcutsOpenTheirScreens() {
        // The header shows the logged-in account's name, Ben Kola for manager_ben.
        assertEquals("Ben Kola", ((TextView) activity.findViewById(R.id.header_user_name)).getText().toString());
        ImageView avatar = (ImageView) activity.findViewById(R.id.header_user_img);
        // u2.png of the seed is one solid blue; Picasso hands its results on after a delay of its clock.
        assertTrue(StandIn.waitFor(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(24, 24) == 0xff2471a3));

        activity.findViewById(R.id.shortcut_profile).performClick();
        Intent intent = StandIn.nextStarted(activity);
        assertEquals(ProfileUserActivtiy.class.getName(), intent.getComponent().getClassName());
        // The own-profile shortcut sends no user id, unlike the search pick above.
        assertFalse(intent.hasExtra("user_id_to_view"));
        activity.findViewById(R.id.shortcut_projects).performClick();
        intent = StandIn.nextStarted(activity);
        assertEquals(ProjectsListActivity.class.getName(), intent.getComponent().getClassName());
        // extra_data is 1 from the projects shortcut and 0 from the dashboard shortcut further
        // down; the -1 default keeps a missing extra from matching 0.
        assertEquals(1, intent.getIntExtra("extra_data", -1));
        activity.findViewById(R.id.shortcut_reports).performClick();
        opens(ReportsMainActivity.class);
        activity.findViewById(R.id.shortcut_dashboard).performClick();
        intent = StandIn.nextStarted(activity);
        assertEquals(DashboardMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("extra_data", -1));
    }

    @Test
    public void theCreateDialogOpensTheProjectForm() {
        activity.findViewById(R.id.fab_create).performClick();
        // The floating button shows one dialog that offers both the project form and the task
        // form.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_create_project).performClick();
        opens(CreateProjectActivity.class);
        // Choosing an entry also dismisses the create dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theCreateDialogCreatesATaskInAChosenProjectAndOpensIt() throws Exception {
        activity.findViewById(R.id.fab_create).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_create_task).performClick();
        AutoCompleteTextView project = (AutoCompleteTextView) dialog.findViewById(R.id.autocomplateprojects);
        // The project field's suggestions load after the dialog opens, two projects for this user;
        // the wait makes sure they are in place before a name is typed.
        assertTrue(StandIn.waitFor(() -> project.getAdapter() != null && project.getAdapter().getCount() == 2));

        project.setText("Catalogue");
        // A project without a task name must keep the dialog open and show task_empty_error.
        dialog.findViewById(R.id.btn_create).performClick();
        TextView error = (TextView) dialog.findViewById(R.id.txt_error);
        assertEquals(activity.getString(R.string.task_empty_error), error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());

        ((TextView) dialog.findViewById(R.id.edt_input)).setText("Print proofs");
        dialog.findViewById(R.id.btn_create).performClick();
        Intent intent = StandIn.nextStarted(activity);
        assertEquals(ViewTaskActivity.class.getName(), intent.getComponent().getClassName());
        // The stored task is looked up by name to get its id. The test then checks that it went
        // into project 2, the one named Catalogue, and that the opened task screen received that
        // id.
        JSONObject task = StandIn.row("tasks", "name", "Print proofs");
        assertEquals(2, task.getInt("project"));
        assertEquals(task.getInt("id"), intent.getIntExtra("id_task_parcable_extra", 0));
        assertFalse(dialog.isShowing());
    }
}
