/*
 * Drives ProfileUserActivtiy under Robolectric against StandIn's data. open logs in, starts the
 * screen for the user's own profile or for another user's, and waits until the user and the
 * timeline adapter are loaded. Tests read the header, page the timeline and follow its links. tab
 * switches the ViewPager and returns the account view (index 1) or the password view (index 2),
 * and type writes into its fields before a button click. Outcomes are checked through snackbars,
 * field errors, started intents and the users and companies rows StandIn holds.
 */
package me.norbebex.android.papion.profile;

import static me.norbebex.android.papion.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.manage.EditUserActivity;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.activities.projects.activityies.CreateProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.UrlMovementMethod;

/** The profile screen (header, activity, account and password tabs) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The profile as ProfileClickListener (own, no extra) or a user list (user_id_to_view) opens it. */
    static ProfileUserActivtiy open(String username, Integer userToView) {
        // Login comes before the intent and the build, so the activity's setup already runs under
        // the chosen account.
        StandIn.loginAs(RuntimeEnvironment.getApplication(), username);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProfileUserActivtiy.class);
        if (userToView != null) {
            // The cast unboxes the Integer, so the extra is stored as an int rather than as a
            // Serializable Integer.
            i.putExtra("user_id_to_view", (int) userToView);
        }
        // setup() takes the activity through create, start and resume, so its views exist before
        // the wait.
        ProfileUserActivtiy a = Robolectric.buildActivity(ProfileUserActivtiy.class, i).setup().get();
        // Loading is asynchronous. waitFor polls until both the user and the timeline adapter are
        // set; if it gives up, the assert fails.
        assertTrue(StandIn.waitFor(() -> a.user != null && timeline(a).getAdapter() != null));
        return a;
    }

    static RecyclerView timeline(ProfileUserActivtiy a) {
        return (RecyclerView) a.findViewById(R.id.mRecyclerActivity);
    }

    static View tab(ProfileUserActivtiy a, int index) {
        ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(index);
        // Fragments exist only once the pager has reached them, so this waits for more than index
        // fragments. The result is not asserted; a missing fragment surfaces below as an
        // AssertionError.
        StandIn.waitFor(() -> a.getSupportFragmentManager().getFragments().size() > index);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Index 1 selects the account fragment and every other index the security fragment, so
            // index 2 gives the password tab.
            if (f.getClass().getSimpleName().equals(index == 1 ? "ProfileAccountFragment" : "ProfileAccountSecurityFragment")) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /**
     * type sets the text directly on the view with the given id inside the tab, without any key
     * events.
     */
    static void type(View tab, int id, String s) {
        ((TextView) tab.findViewById(id)).setText(s);
    }

    @Test
    public void ownProfileShowsHeaderAndPagesTheTimeline() {
        ProfileUserActivtiy a = open("manager_ben", null);
        assertEquals("Ben Kola", text(a, R.id.txtName));
        assertEquals("Project manager", text(a, R.id.txtProfession));
        // The header figures are TextView text, so they are compared as strings. Progress has a
        // space before the percent sign.
        assertEquals("2", text(a, R.id.txtInfoProject));
        assertEquals("1", text(a, R.id.txtInfoTasks));
        assertEquals("100 %", text(a, R.id.txtInfoProgress));
        // The own profile has three tabs. Viewing another user gives one, as the next test checks.
        assertEquals(3, ((TabLayout) a.findViewById(R.id.tabs)).getTabCount());
        // The account tab's name field holds only the first part of the full name the header
        // shows.
        assertEquals("Ben", ((TextView) tab(a, 1).findViewById(R.id.edt_name)).getText().toString());

        // first page: 10 entries on 5 days, each day under its own header
        RecyclerView list = timeline(a);
        // Ten entries plus five day headers make 15 adapter items.
        assertEquals(15, list.getAdapter().getItemCount());
        a.findViewById(R.id.viewmore).performClick();
        // viewmore loads the next page asynchronously, and the count is polled until it grows from
        // 15 to 17.
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 17));
    }

    @Test
    public void timelineLinksOpenUserTaskAndProject() {
        ProfileUserActivtiy a = open("user_cara", 2);
        // Another user's profile shows a single tab.
        assertEquals(1, ((TabLayout) a.findViewById(R.id.tabs)).getTabCount());
        RecyclerView list = timeline(a);
        // Robolectric creates no child rows until the list is measured and laid out. The
        // 4000-pixel height leaves room for enough rows to be bound for the three links to be
        // found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // expected[n] and screens[n] pair with the n-th keyword searched below: USER, then TASK,
        // then PROJECT.
        String[] expected = {"user_id_to_view", "id_task_parcable_extra", "extra_project_id"};
        Class<?>[] screens = {ProfileUserActivtiy.class, ViewTaskActivity.class, ViewProjectActivity.class};
        for (int n = 0; n < 3; n++) {
            TextView content = null;
            String url = null;
            // The scan stops after the first row that holds a matching link. Rows without
            // dashboard_content yield an empty span array.
            for (int i = 0; url == null && i < list.getChildCount(); i++) {
                TextView t = (TextView) list.getChildAt(i).findViewById(R.id.dashboard_content);
                for (URLSpan s : t == null ? new URLSpan[0] : ((Spanned) t.getText()).getSpans(0, t.length(), URLSpan.class)) {
                    // Every span in a row is checked, so if a row has several matching links the
                    // last one wins.
                    if (s.getURL().contains(new String[]{"USER", "TASK", "PROJECT"}[n])) {
                        content = t;
                        url = s.getURL();
                    }
                }
            }
            assertNotNull(url);
            ((UrlMovementMethod) content.getMovementMethod()).onUrlClicked(url);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[n].getName(), next.getComponent().getClassName());
            // The link's id query parameter must arrive as an int under the extra the target
            // screen expects. The -1 default makes a missing extra fail.
            assertEquals(Integer.parseInt(Uri.parse(url).getQueryParameter("id")), next.getIntExtra(expected[n], -1));
        }
    }

    @Test
    public void emptyOwnTimelineOffersToCreateAUserOrAProject() {
        // This account's own timeline is empty, so the first row is the welcome row with its two
        // create buttons.
        ProfileUserActivtiy a = open("user_cara", null);
        RecyclerView list = timeline(a);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.welcome_create_user).performClick();
        // Each click queues a started activity, and getNextStartedActivity takes them in order.
        assertEquals(EditUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(0).findViewById(R.id.welcome_create_project).performClick();
        assertEquals(CreateProjectActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountTabSavesTheDetails() {
        ProfileUserActivtiy a = open("user_cara", null);
        View account = tab(a, 1);
        // An address of the wrong form is refused with the email_incorrect snackbar, and the row
        // is not read here.
        type(account, R.id.edt_email, "not-an-email");
        account.findViewById(R.id.btn_update).performClick();
        StandIn.snackbarShows(a, R.string.email_incorrect);

        type(account, R.id.edt_email, "cara@new.example");
        type(account, R.id.edt_profession, "Architect");
        account.findViewById(R.id.btn_update).performClick();
        StandIn.snackbarShows(a, R.string.success_update_user_details);
        // User row 3 holds the new profession and email, and the header profession updates as
        // well.
        assertEquals("Architect", StandIn.row("users", "id", 3).optString("profession"));
        assertEquals("cara@new.example", StandIn.row("users", "id", 3).optString("email"));
        assertEquals("Architect", text(a, R.id.txtProfession));

        // A username another account already has is refused with username_exist.
        type(account, R.id.edt_username, "manager_ben");
        account.findViewById(R.id.btn_update).performClick();
        StandIn.snackbarShows(a, R.string.username_exist);
    }

    @Test
    public void accountTabOfAnAdminEditsTheCompanyAndRefusesAForeignSender() {
        ProfileUserActivtiy a = open("admin_arta", null);
        View account = tab(a, 1);
        // For the admin account the surname view is hidden. The name field edits the company, so
        // the save changes companies row 1 and the header name.
        assertEquals(View.GONE, account.findViewWithTag("view_surname").getVisibility());
        type(account, R.id.edt_cmpname, "Studio Nord");
        account.findViewById(R.id.btn_update).performClick();
        StandIn.snackbarShows(a, R.string.success_update_user_details);
        assertEquals("Studio Nord", StandIn.row("companies", "id", 1).optString("name"));
        assertEquals("Studio Nord", text(a, R.id.txtName));

        // Another user id is written under user_id_q in the default preferences, and the save that
        // follows is refused with the error_password snackbar.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putInt("user_id_q", 2).commit();
        type(account, R.id.edt_cmpname, "Other");
        account.findViewById(R.id.btn_update).performClick();
        StandIn.snackbarShows(a, R.string.error_password);
    }

    @Test
    public void passwordTabChecksThenChangesThePassword() {
        ProfileUserActivtiy a = open("user_cara", null);
        View privacy = tab(a, 2);
        // New and confirm passwords that differ produce an error on til_confirm_password, not a
        // snackbar.
        type(privacy, R.id.edt_old, "secret3");
        type(privacy, R.id.edt_new_password, "longer1");
        type(privacy, R.id.edt_confirm_password, "longer2");
        privacy.findViewById(R.id.btn_save).performClick();
        assertEquals(a.getString(R.string.passwords_not_match),
                ((TextInputLayout) privacy.findViewById(R.id.til_confirm_password)).getError().toString());

        // With the old password empty and the new passwords matching, the empty_fileds snackbar
        // shows.
        type(privacy, R.id.edt_old, "");
        type(privacy, R.id.edt_confirm_password, "longer1");
        privacy.findViewById(R.id.btn_save).performClick();
        StandIn.snackbarShows(a, R.string.empty_fileds);

        // A wrong old password gives the error_password snackbar.
        type(privacy, R.id.edt_old, "wrong");
        privacy.findViewById(R.id.btn_save).performClick();
        StandIn.snackbarShows(a, R.string.error_password);

        type(privacy, R.id.edt_old, "secret3");
        privacy.findViewById(R.id.btn_save).performClick();
        // The save is asynchronous, so both the changed password in row 3 and the cleared
        // new-password field are polled.
        assertTrue(StandIn.waitFor(() -> "longer1".equals(StandIn.row("users", "id", 3).optString("password"))));
        assertTrue(StandIn.waitFor(() -> ((TextView) privacy.findViewById(R.id.edt_new_password)).length() == 0));
    }
}
