/*
 * Tests the tabbed dashboard screen on its first two tabs: the counters and task lists, then the
 * paged timeline. open builds the screen on a chosen tab, stores it in the activity field that
 * later StandIn.nextStarted calls read, and finds the requested fragment. The tests poll the
 * asynchronously filled lists, fire the swipe-refresh listener directly, and tap links inside
 * timeline rows with synthesized touches. The empty-timeline test first creates and logs in a new
 * company through raw POSTs, then writes the session to preferences itself.
 */
package me.norbebex.android.papion.main;

import static me.norbebex.android.papion.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.main.DashboardMainActivity;
import me.norbebex.android.papion.activities.main.fragments.DashboardFragment;
import me.norbebex.android.papion.activities.main.fragments.TimelineFragment;
import me.norbebex.android.papion.activities.manage.EditUserActivity;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;

/** The tabbed dashboard: the counters and task lists (uwhat 110) and the timeline (uwhat 103, 104). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardMainTest {

    private Context context;
    /**
     * Set by open and read when checking the screens started from it, so open must run first.
     */
    private DashboardMainActivity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Every test runs as the manager unless it overwrites the session, as the empty-timeline
        // test does.
        StandIn.loginAs(context, "manager_ben");
    }

    private <T extends Fragment> T open(int tab, Class<T> type) {
        // The extra_data extra selects the starting tab; the next line checks that the pager
        // honoured it.
        activity = Robolectric.buildActivity(DashboardMainActivity.class,
                new Intent(context, DashboardMainActivity.class).putExtra("extra_data", tab)).setup().get();
        assertEquals(tab, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
        // Returns the first fragment of the requested class the manager holds. If there is none,
        // the test fails with that class's name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theDashboardTabShowsTheCountersAndTasksAndOpensATask() {
        View tab = open(0, DashboardFragment.class).getView();
        RecyclerView important = (RecyclerView) tab.findViewById(R.id.mRecyclerImportant);
        RecyclerView latest = (RecyclerView) tab.findViewById(R.id.mRecyclerLatest);
        // Polls until both lists have laid out their rows: four latest tasks and one important
        // task.
        assertTrue(StandIn.waitFor(() -> latest.getChildCount() == 4 && important.getChildCount() == 1));
        // Then runs two more seconds of main-looper time, so any delayed update of the counters
        // has run before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2", text(tab, R.id.card_txt_projects));
        assertEquals("4", text(tab, R.id.card_txt_tasks));
        assertEquals("5", text(tab, R.id.card_txt_users));
        assertEquals("25", text(tab, R.id.card_txt_eficens));
        assertEquals("Sketch the home page", text(important.getChildAt(0), R.id.task_title));
        assertEquals("Choose the paper", text(latest.getChildAt(0), R.id.task_title));

        latest.getChildAt(0).performClick();
        Intent intent = StandIn.nextStarted(activity);
        assertEquals(ViewTaskActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the first latest task starts the task screen with task id 4 as its extra.
        assertEquals(4, intent.getIntExtra("id_task_parcable_extra", 0));
    }

    @Test
    public void withoutNetworkTheDashboardTabOffersARetryThatLoadsIt() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The connected network info is kept before it is cleared, so it can be restored for the
        // retry.
        NetworkInfo connected = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        View tab = open(0, DashboardFragment.class).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_no_internet).getVisibility());

        network.setActiveNetworkInfo(connected);
        // With the network back, the retry button hides the no-internet layout at once, and the
        // list then loads.
        tab.findViewById(R.id.btn_no_internet_event).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.layout_no_internet).getVisibility());
        RecyclerView latest = (RecyclerView) tab.findViewById(R.id.mRecyclerLatest);
        assertTrue(StandIn.waitFor(() -> latest.getChildCount() == 4));
    }

    /** A finger's tap on the link of a timeline row. */
    private static void tapLink(TextView row) {
        Spanned text = (Spanned) row.getText();
        // The tap point is one character past the start of the first URLSpan, so it lands inside
        // the link rather than on its edge. A row with no link throws on the [0] index.
        int at = text.getSpanStart(text.getSpans(0, text.length(), URLSpan.class)[0]) + 1;
        Layout layout = row.getLayout();
        int line = layout.getLineForOffset(at);
        // The class's native graphics mode gives the layout real text measurements. Layout
        // positions are relative to the text area, so the total left and top padding are added. x
        // is nudged one pixel right, and y is the middle of the line.
        float x = row.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at) + 1;
        float y = row.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap the row's link handling can
        // act on.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static TextView content(RecyclerView list, int position) {
        return (TextView) StandIn.rowAt(list, position).findViewById(R.id.dashboard_content);
    }

    private void types(RecyclerView list, int from, int... types) {
        for (int i = 0; i < types.length; i++) assertEquals(types[i], list.getAdapter().getItemViewType(from + i));
    }

    @Test
    public void theTimelineTabPagesWithDayHeadersAndItsLinksOpenTheirScreens() {
        TimelineFragment timeline = open(1, TimelineFragment.class);
        RecyclerView list = (RecyclerView) timeline.getView().findViewById(R.id.mRecycler);
        // The newest page: ten entries of five days, each day under its header.
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15));
        types(list, 0, 3, 2, 2, 1, 2, 2, 1);
        // The older page (bottom swipe) goes on with two more days.
        SwipyRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(
                timeline.getView().findViewById(R.id.swipyrefreshlayout), "mListener");
        refresh.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // The older page adds four rows, from 15 to 19, for its two more days.
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 19));
        types(list, 14, 2, 1, 2, 1, 2);

        // Rows 1, 4 and 18 link to a task, a user and a project. Each tap must start the matching
        // screen with that id.
        tapLink(content(list, 1));
        Intent intent = StandIn.nextStarted(activity);
        assertEquals(ViewTaskActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id_task_parcable_extra", 0));
        tapLink(content(list, 4));
        intent = StandIn.nextStarted(activity);
        assertEquals(ProfileUserActivtiy.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("user_id_to_view", 0));
        tapLink(content(list, 18));
        intent = StandIn.nextStarted(activity);
        assertEquals(ViewProjectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("extra_project_id", 0));
    }

    private static JSONObject post(String path, String form) throws Exception {
        // The base URL comes from the session preferences. Without it the URL is only the path,
        // and the URL constructor throws.
        HttpURLConnection c = (HttpURLConnection) new URL(PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getString("base_url_tag", "") + "/android/" + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST, with the form as its body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // The \A delimiter makes next() return the whole response as one token; an empty body
        // would make it throw.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next());
        }
    }

    @Test
    public void anEmptyTimelineShowsTheWelcomeRowAndStillAsksForNewerEntries() throws Exception {
        // A new company, signed up and logged in as the app does, has no timeline yet.
        post("manage", "mwhat=606&mname=Nova&musername=nova_admin&mpassword=secret99");
        // The company and its admin were created just above; this logs in with those same
        // credentials.
        JSONObject login = post("login", "uname=nova_admin&upass=secret99");
        // The session keys are written by hand from the login reply: uid, the company id, and the
        // token taken from data.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("user_id_q", login.getJSONObject("details").getInt("uid"))
                .putInt("company_id_q", login.getJSONObject("details").getInt("id_company"))
                .putString("user_name_q", "Nova").putInt("user_role", 1)
                .putString("token_app_papion", login.getString("data")).commit();

        TimelineFragment timeline = open(1, TimelineFragment.class);
        RecyclerView list = (RecyclerView) timeline.getView().findViewById(R.id.mRecycler);
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1));
        // The only row has view type 5 and greets the stored user name, Nova.
        assertEquals(5, list.getAdapter().getItemViewType(0));
        assertEquals(context.getString(R.string.welcome, "Nova"), text(list.getChildAt(0), R.id.welcome_title));

        SwipyRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(
                timeline.getView().findViewById(R.id.swipyrefreshlayout), "mListener");
        refresh.onRefresh(SwipyRefreshLayoutDirection.TOP);
        // Polling loadCount up to 2 confirms the top refresh ran a second load, after which the
        // list still holds only the welcome row.
        assertTrue(StandIn.waitFor(() -> ReflectionHelpers.<Integer>getField(timeline, "loadCount") == 2));
        assertEquals(1, list.getAdapter().getItemCount());

        // The welcome row's create-user button opens the user editor.
        list.getChildAt(0).findViewById(R.id.welcome_create_user).performClick();
        assertEquals(EditUserActivity.class.getName(), StandIn.nextStarted(activity).getComponent().getClassName());
    }
}
