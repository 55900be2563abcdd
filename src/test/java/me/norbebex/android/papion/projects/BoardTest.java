package me.norbebex.android.papion.projects;

import static me.norbebex.android.papion.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.activities.projects.activityies.AboutProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.ProjectsListActivity;
import me.norbebex.android.papion.activities.projects.activityies.ViewProjectActivity;
import me.norbebex.android.papion.activities.projects.activityies.adapters.TaskStatusRecyclerViewHolder;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.model.MyDragListenerCustom;
import me.norbebex.android.papion.model.Task;
import stub.backend.Backend;
import stub.backend.Store;

/** The project board (ViewProjectActivity) against the stand-in backend; wide enough for its three columns. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h800dp")
public class BoardTest {

    /**
     * Runs before every test; two tests call loginAs again with another account before they open
     * the board.
     */
    @Before
    public void setUp() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "manager_ben");
    }

    @Test
    public void showsTheColumnsOfTheProjectOpenedFromTheList() {
        ViewProjectActivity a = openFromList();

        // The title comes from the project tapped in the list, which is the first row.
        assertEquals("Shop website", a.getSupportActionBar().getTitle());
        // Each of the three columns starts with exactly one of the project's seed tasks.
        assertEquals(Arrays.asList("Sketch the home page"), column(a, 0));
        assertEquals(Arrays.asList("Product database"), column(a, 1));
        assertEquals(Arrays.asList("Domain and hosting"), column(a, 2));
    }

    @Test
    public void createsATaskInToDo() throws Exception {
        ViewProjectActivity a = openFromList();
        // create_task opens an input dialog; the name goes into its edt_input before
        // StandIn.confirm presses the confirming button.
        a.findViewById(R.id.create_task).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_input)).setText("Write the texts");
        StandIn.confirm();

        // The new card is appended after the existing one, so the column grows from one title to
        // two and the new title is at index 1.
        assertTrue(StandIn.waitFor(() -> column(a, 0).size() == 2));
        assertEquals("Write the texts", column(a, 0).get(1));
        // The store row ties the task to project 1, the project that the list's first row opens.
        JSONObject t = StandIn.row("tasks", "name", "Write the texts");
        assertEquals(1, t.getInt("project"));
        // the timeline shows it first, as the creator's profile (ProfileClickListener) reads it
        ProfileUserActivtiy profile = Robolectric.buildActivity(ProfileUserActivtiy.class, new Intent(a, ProfileUserActivtiy.class)).setup().get();
        // The profile is started with no extras, so it shows the logged-in user's own timeline.
        RecyclerView timeline = (RecyclerView) profile.findViewById(R.id.mRecyclerActivity);
        assertTrue(StandIn.waitFor(() -> timeline.getAdapter() != null));
        assertEquals("Ben Kola created the task Write the texts", text(StandIn.rowAt(timeline, 1), R.id.dashboard_content));
    }

    @Test
    public void refusesAnEmptyTaskName() throws Exception {
        ViewProjectActivity a = openFromList();
        a.findViewById(R.id.create_task).performClick();
        // Confirming with the input left empty.
        StandIn.confirm();

        // The dialog stays up with its error shown, and the store still holds its four seed tasks,
        // so nothing was created.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.txt_error).getVisibility());
        assertEquals(4, StandIn.store().getJSONArray("tasks").length());
    }

    @Test
    public void aTaskDraggedToDoneStaysThere() throws Exception {
        ViewProjectActivity a = openFromList();
        // The first card of column 0 is task 1; a long click on it starts the drag.
        View card = holder(a, 0).tasksRecycler.getChildAt(0);
        card.performLongClick();
        // The drop target's listener is kept in the holder's private dragListener field, so it is
        // read by reflection.
        MyDragListenerCustom done = ReflectionHelpers.getField(holder(a, 2), "dragListener");
        // DragEvent.obtain is not public API, so a blank event is got by reflection and its
        // mAction is set to each action in turn.
        DragEvent drop = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
        ReflectionHelpers.setField(drop, "mAction", DragEvent.ACTION_DROP);
        // ACTION_DROP and then ACTION_DRAG_ENDED, the order in which a drop target receives them.
        done.onDrag(holder(a, 2).tasksRecycler, drop);
        ReflectionHelpers.setField(drop, "mAction", DragEvent.ACTION_DRAG_ENDED);
        done.onDrag(holder(a, 2).tasksRecycler, drop);

        // The move is saved as status 3 on task 1 in the store.
        assertTrue(StandIn.waitFor(() -> StandIn.row("tasks", "id", 1).optInt("status") == 3));
        // The dropped card goes before the card already in that column.
        assertEquals(Arrays.asList("Sketch the home page", "Domain and hosting"), column(a, 2));
        // The card in Done shows its title like the others there.
        assertEquals("Sketch the home page", title(holder(a, 2).tasksRecycler.getChildAt(0)));
        // A second board opened from the list loads again from the store, so column 0 is empty
        // there and the move has persisted.
        ViewProjectActivity again = openFromList();
        assertEquals(new ArrayList<String>(), column(again, 0));
        assertEquals(Arrays.asList("Sketch the home page", "Domain and hosting"), column(again, 2));
    }

    @Test
    public void searchFiltersTheColumnsAndClearingBringsThemBack() {
        ViewProjectActivity a = openFromList();
        // The search action view is live only after the item is expanded, so it is expanded before
        // getActionView is read.
        MenuItem search = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        SearchView view = (SearchView) search.getActionView();

        // submit is false: filtering follows the query text and needs no submit. "home" matches
        // only the title in column 0.
        view.setQuery("home", false);
        assertTrue(StandIn.waitFor(() -> column(a, 1).isEmpty()));
        assertEquals(Arrays.asList("Sketch the home page"), column(a, 0));
        assertEquals(new ArrayList<String>(), column(a, 2));
        // "stock" is not in the title "Product database" yet keeps that card, so the filter
        // matches more than the shown title.
        view.setQuery("stock", false);
        assertTrue(StandIn.waitFor(() -> column(a, 0).isEmpty()));
        assertEquals(Arrays.asList("Product database"), column(a, 1));
        // Collapsing the search brings back all three columns with their full contents.
        search.collapseActionView();
        assertTrue(StandIn.waitFor(() -> column(a, 0).size() == 1 && column(a, 2).size() == 1));
        assertEquals(Arrays.asList("Product database"), column(a, 1));
    }

    @Test
    public void aTapOpensTheTask() {
        ViewProjectActivity a = openFromList();
        StandIn.tap(holder(a, 1).tasksRecycler.getChildAt(0));

        // The tap starts ViewTaskActivity with the tapped Task as a parcelable extra.
        Intent task = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("Product database", ((Task) task.getParcelableExtra("view_task_parcable_extra")).getName());
    }

    @Test
    public void backFromAboutTheBoardLoadsAgain() {
        // Opened straight from an intent with the project's name and id, without going through the
        // list.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewProjectActivity.class)
                .putExtra("extra_project_name", "Shop website").putExtra("extra_project_id", 1);
        ActivityController<ViewProjectActivity> board = Robolectric.buildActivity(ViewProjectActivity.class, i).setup();
        // project is a field of the board that is set once the project has loaded.
        assertTrue(StandIn.waitFor(() -> board.get().project != null && column(board.get(), 1).size() == 1));
        // The lifecycle calls follow the order Android uses when About opens over the board and
        // Back returns: the board is paused and stopped, About is paused, the board restarts and
        // resumes, then About is stopped and destroyed.
        shadowOf(board.get()).clickMenuItem(R.id.action_about);
        ActivityController<AboutProjectActivity> about = Robolectric.buildActivity(AboutProjectActivity.class,
                shadowOf(board.get()).getNextStartedActivity()).setup();
        board.pause().stop();
        about.pause();
        board.restart().start().resume();
        about.stop().destroy();

        View loading = board.get().findViewById(R.id.loadingTasks);
        // After the return the loading indicator must go away again, so the load started on resume
        // has to finish.
        assertTrue(StandIn.waitFor(() -> loading.getVisibility() != View.VISIBLE));
    }

    @Test
    public void opensFromANotificationWithTheDetailsAndMarksItRead() throws Exception {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_dino");
        // Notification extras: the type is put as the String "2", and the id as an int.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewProjectActivity.class)
                .putExtra("extra_project_name", "Shop website").putExtra("extra_project_id", 1)
                .putExtra("id_task_type_extra", "2").putExtra("id_task_type_id_extra", 1);
        ViewProjectActivity a = Robolectric.buildActivity(ViewProjectActivity.class, i).setup().get();

        assertTrue(StandIn.waitFor(() -> a.project != null && column(a, 1).size() == 1));
        // The project's code and its four members are loaded as well as its tasks.
        assertEquals("SHOP", a.project.getProjectCode());
        assertEquals(4, a.project.getMembers().size());
        assertEquals(Arrays.asList("Sketch the home page"), column(a, 0));
        // Opening from the notification sets status 1 on notification 1 in the store.
        assertTrue(StandIn.waitFor(() -> StandIn.row("notifications", "id", 1).optInt("status") == 1));
    }

    @Test
    public void myTasksShowOnlyTheUsersTasks() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_cara");
        // Only view_type_of_dashboard 100 is set and no project extras, so the board shows the
        // logged-in user's tasks.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewProjectActivity.class)
                .putExtra("view_type_of_dashboard", 100);
        ViewProjectActivity a = Robolectric.buildActivity(ViewProjectActivity.class, i).setup().get();

        assertTrue(StandIn.waitFor(() -> column(a, 1).size() == 1));
        assertEquals(a.getString(R.string.my_tasks), a.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Product database"), column(a, 1));
        assertEquals(new ArrayList<String>(), column(a, 0));
        // The project menu button is hidden in this mode.
        assertEquals(View.GONE, a.findViewById(R.id.project_menu_btn).getVisibility());

        // a search opened and closed keeps the project's items hidden
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        // Expanding and then collapsing the search item must not bring back the project's menu
        // items.
        menu.findItem(R.id.action_search).expandActionView();
        menu.findItem(R.id.action_search).collapseActionView();
        assertFalse(menu.findItem(R.id.action_about).isVisible());
        assertFalse(menu.findItem(R.id.action_activity).isVisible());
    }

    @Test
    public void theDrawerListsTheActivityAndRestoresAnArchivedTask() throws Exception {
        // A stand-in of its own whose store holds an archived task of the project.
        Store store = new Store(Backend.seedFile());
        Store.put(store.get("tasks", 3), "archived", 1);
        Backend own = new Backend(store, "board");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("base_url_tag", "http://127.0.0.1:" + own.start("127.0.0.1", 0) + "/api/v1").commit();
        // finally stops the private backend even when an assertion fails.
        try {
            ViewProjectActivity a = openFromList();
            // Task 3 is archived, so the Done column, which otherwise shows a card, is empty.
            assertEquals(new ArrayList<String>(), column(a, 2));
            shadowOf(a).clickMenuItem(R.id.action_activity);
            // The drawer slides in as it is drawn.
            Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888));
            // Thirty rounds of 50 ms on the main looper, each followed by a draw into a canvas
            // backed by a 1080 by 800 bitmap, for 1.5 s in all.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                a.getWindow().getDecorView().draw(canvas);
            }
            RecyclerView activity = (RecyclerView) a.fragment.getView().findViewById(R.id.mRecycler);
            // The activity list has six entries; the one at position 5 is the task's creation.
            assertTrue(StandIn.waitFor(() -> activity.getAdapter().getItemCount() == 6));
            View first = StandIn.rowAt(activity, 5);
            assertEquals("Ben Kola created Sketch the home page", text(first, R.id.title));
            assertEquals("2026-11-03 09:00:00", text(first, R.id.date));

            ((ViewPager) a.findViewById(R.id.container)).setCurrentItem(1);
            ViewPager pager = (ViewPager) a.findViewById(R.id.container);
            // The archived list is read from the pager's second child view once page 1 is
            // selected.
            RecyclerView archived = (RecyclerView) pager.getChildAt(1).findViewById(R.id.mRecycler);
            // Waits for exactly one row, and for that row to carry its unarchive button.
            assertTrue(StandIn.waitFor(() -> archived.getChildCount() == 1 && archived.getChildAt(0).findViewById(R.id.unarchive) != null));
            assertEquals("Domain and hosting", text(archived.getChildAt(0), R.id.title));
            archived.getChildAt(0).findViewById(R.id.unarchive).performClick();

            // Unarchiving sets archived to 0 in the private store and puts the card back in the
            // Done column.
            assertTrue(StandIn.waitFor(() -> store.get("tasks", 3).optInt("archived") == 0 && column(a, 2).size() == 1));
            assertEquals(Arrays.asList("Domain and hosting"), column(a, 2));
        } finally {
            own.stop();
        }
    }

    /** The board as the projects list opens it: a tap on the first project. */
    public static ViewProjectActivity openFromList() {
        // ProjectsListActivity is started with extra_data 1, as every test in this document starts
        // it.
        Intent extra = new Intent().putExtra("extra_data", 1);
        ProjectsListActivity list = Robolectric.buildActivity(ProjectsListActivity.class, extra).setup().get();
        RecyclerView projects = (RecyclerView) list.findViewById(R.id.mProjectsRecyclerView);
        // Waits for at least one project row before tapping the first one.
        assertTrue(StandIn.waitFor(() -> projects.getChildCount() > 0));
        StandIn.tap(projects.getChildAt(0));
        // StandIn.nextStarted gives the intent the list started, so the board gets exactly the
        // extras the tap put there.
        ViewProjectActivity a = Robolectric.buildActivity(ViewProjectActivity.class, StandIn.nextStarted(list)).setup().get();
        // Returns only after some column shows a card, so callers start from a loaded board.
        assertTrue(StandIn.waitFor(() -> column(a, 0).size() + column(a, 1).size() + column(a, 2).size() > 0));
        return a;
    }

    /**
     * The adapter position is the column index; findViewHolderForAdapterPosition returns null for
     * a column that is not laid out.
     */
    public static TaskStatusRecyclerViewHolder holder(ViewProjectActivity a, int column) {
        return (TaskStatusRecyclerViewHolder) a.taskStatusRecyclerView.findViewHolderForAdapterPosition(column);
    }

    /** The titles the column shows. */
    static List<String> column(ViewProjectActivity a, int column) {
        // Only the cards currently attached as child views are read, so an empty column gives an
        // empty list.
        RecyclerView tasks = holder(a, column).tasksRecycler;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tasks.getChildCount(); i++) {
            out.add(title(tasks.getChildAt(i)));
        }
        return out;
    }

    static String title(View card) {
        // The title is read from each card's task_title view.
        return ((TextView) card.findViewById(R.id.task_title)).getText().toString();
    }
}
