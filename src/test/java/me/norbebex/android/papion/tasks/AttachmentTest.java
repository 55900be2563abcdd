package me.norbebex.android.papion.tasks;

import static me.norbebex.android.papion.StandIn.text;
import static me.norbebex.android.papion.tasks.ViewTaskTest.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import java.io.FileNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.tasks.AttachmentActivity;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.Task;
import net.gotev.uploadservice.UploadService;

/** The attachments screen (AttachmentActivity) of a task (100), a project (200) and all documents (300). */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {

    @Before
    public void setUp() {
        // Dino uploaded draft.png to task 1
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_dino");
    }

    /** Opened as ViewTaskActivity (100) and AboutProjectActivity (200) open it; waits for the list. */
    static AttachmentActivity open(int type, int rows) throws Exception {
        // The same task and project extras go with every type. The 100 view then lists the task's
        // file draft.png, while the 200 view lists nothing for project 1.
        Task t = new Task("Sketch the home page", 1, 4, 1, 1);
        Project p = new Project();
        p.setProjectId(1);
        p.setTitle("Shop website");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AttachmentActivity.class).putExtra("extr_view_type", type)
                .putExtra("view_task_parcable_extra", t).putExtra("view_project_parcable_extra", p);
        AttachmentActivity a = Robolectric.buildActivity(AttachmentActivity.class, i).setup().get();
        // rows of 0 means the list is expected to be empty, so the wait is for the
        // upload_first_attachemnt prompt instead of a count.
        assertTrue(StandIn.waitFor(() -> rows > 0 ? list(a).getAdapter().getItemCount() == rows
                : a.findViewById(R.id.upload_first_attachemnt).getVisibility() == View.VISIBLE));
        return a;
    }

    static RecyclerView list(AttachmentActivity a) {
        return (RecyclerView) a.findViewById(R.id.mRecyclerAttachments);
    }

    /** Picks a file for the last startActivityForResult, as the system picker answers. */
    static void pick(AttachmentActivity a, Uri file) {
        // The picker launch is taken from the shadow's record of startActivityForResult.
        // receiveResult then delivers RESULT_OK with the chosen Uri as data, as a system picker
        // would.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file));
    }

    /** What a document picker hands back: a content:// address of a file, with its name and size. */
    public static class PickedFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The Uri's path is the file's path on disk. The single row gives the file's name and
         * current length under the OpenableColumns keys that a picked document is read by.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            File file = new File(uri.getPath());
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file at that same path, read-only.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Every Uri reports the PDF type, whatever the file holds.
         */
        @Override public String getType(Uri uri) { return "application/pdf"; }
        /**
         * Writes store nothing and return null or 0.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static void refresh(AttachmentActivity a) {
        // Calls the layout's refresh listener directly, read from its private mListener field, as
        // a pull from the top would, without simulating the gesture.
        SwipyRefreshLayout swipy = (SwipyRefreshLayout) a.findViewById(R.id.swipyrefreshlayout);
        ((SwipyRefreshLayout.OnRefreshListener) field(swipy, "mListener")).onRefresh(SwipyRefreshLayoutDirection.TOP);
    }

    @Test
    public void listsTheTasksAndAllDocuments() throws Exception {
        AttachmentActivity a = open(100, 1);
        assertEquals("draft.png", text(StandIn.rowAt(list(a), 0), R.id.txt_attach_name));
        assertEquals("Dino Marku", text(StandIn.rowAt(list(a), 0), R.id.txt_attach_user));
        // The all-documents view also lists Dino's one file; the project view has none and so
        // shows the upload prompt.
        open(300, 1);
        AttachmentActivity project = open(200, 0);
        assertEquals(View.VISIBLE, project.findViewById(R.id.upload_first_attachemnt).getVisibility());
        // a task that is gone: the refused list says so, with a retry
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), AttachmentActivity.class).putExtra("extr_view_type", 100)
                .putExtra("view_task_parcable_extra", new Task("Gone", 99, 4, 1, 1));
        // Task 99 does not exist, so the list request is refused and the screen shows a snackbar
        // with the default error.
        StandIn.snackbarShows(Robolectric.buildActivity(AttachmentActivity.class, gone).setup().get(), R.string.something_went_wrong_default);
    }

    @Test
    public void uploadsALocalFileAndListsItAfterARefresh() throws Exception {
        AttachmentActivity a = open(100, 1);
        // A real temporary file, so PickedFiles can report its name and length and stream its
        // bytes.
        File pdf = File.createTempFile("plan", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 plan".getBytes("UTF-8"));
        a.findViewById(R.id.attach_open_pdf).performClick();
        // The provider is registered under the picked.files authority. The content Uri below is
        // that authority followed by the file's absolute path, which PickedFiles reads back
        // through uri.getPath().
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        pick(a, Uri.parse("content://picked.files" + pdf.getPath()));
        // the upload service that the app started does the upload
        Intent upload = shadowOf(a.getApplication()).getNextStartedService();
        // Robolectric does not run started services by itself, so UploadService is built from the
        // captured intent and given one start command, which performs the upload.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        // The upload finishes later; its row then appears with task 1 and is_local 1.
        assertTrue(StandIn.waitFor(() -> StandIn.row("attachments", "filename", pdf.getName()) != null));
        JSONObject row = StandIn.row("attachments", "filename", pdf.getName());
        assertEquals(1, row.optInt("task"));
        assertEquals(1, row.optInt("is_local"));
        // After the refresh the list holds the new file beside draft.png, 2 rows in all.
        refresh(a);
        assertTrue(StandIn.waitFor(() -> list(a).getAdapter().getItemCount() == 2));
        // stored and served back
        try (InputStream in = new URL("http://127.0.0.1:" + StandIn.PORT + "/storage/data/images/1/" + row.optString("url")).openStream()) {
            assertArrayEquals(Files.readAllBytes(pdf.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void addsFromDropboxAndFromDrive() throws Exception {
        AttachmentActivity a = open(200, 0);
        a.findViewById(R.id.attach_dropbox).performClick();
        // A Dropbox pick is a plain https link. It is stored with that link as url and task 0,
        // because it was added from the project view.
        pick(a, Uri.parse("https://dl.example/s/plan.pdf"));
        assertTrue(StandIn.waitFor(() -> list(a).getAdapter().getItemCount() == 1));
        JSONObject row = StandIn.row("attachments", "filename", "plan.pdf");
        assertEquals("https://dl.example/s/plan.pdf", row.optString("url"));
        assertEquals(0, row.optInt("task"));

        // signed in to Drive, its picker opens; the file's name, size and address are sent (214)
        a.findViewById(R.id.attach_drive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File brief = File.createTempFile("brief", ".pdf");
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        pick(a, Uri.parse("content://picked.files" + brief.getPath()));
        assertTrue(StandIn.waitFor(() -> list(a).getAdapter().getItemCount() == 2));
        // The newest attachment is listed first, so the Drive file is row 0. Its content Uri
        // itself becomes the stored url.
        assertEquals(brief.getName(), text(StandIn.rowAt(list(a), 0), R.id.txt_attach_name));
        assertEquals("content://picked.files" + brief.getPath(), StandIn.row("attachments", "filename", brief.getName()).optString("url"));
    }

    @Test
    public void deletesAnOwnFileAfterTheUndoWindow() throws Exception {
        AttachmentActivity a = open(100, 1);
        // The left swipe removes the row from the adapter at once, and the snackbar's action puts
        // it back.
        StandIn.swipe(list(a), 0, ItemTouchHelper.LEFT);
        assertEquals(0, list(a).getAdapter().getItemCount());
        StandIn.waitFor(() -> a.findViewById(android.support.design.R.id.snackbar_action) != null);
        a.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(1, list(a).getAdapter().getItemCount());
        StandIn.swipe(list(a), 0, ItemTouchHelper.LEFT);
        // Advancing the main looper's clock by 6 seconds passes the undo window. After that the
        // delete goes through and row id 1, draft.png, disappears from storage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(StandIn.waitFor(() -> StandIn.row("attachments", "id", 1) == null));
    }

    @Test
    public void downloadsAFileToOpenIt() throws Exception {
        AttachmentActivity a = open(100, 1);
        View download = StandIn.rowAt(list(a), 0).findViewById(R.id.attach_download);
        // The tap is sent as raw touch events, a down and then an up 50 ms later at (5, 5), so any
        // touch listener on the button sees it, not only a click listener.
        long now = SystemClock.uptimeMillis();
        download.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        download.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The download ends with a snackbar whose action opens the file: the started ACTION_VIEW
        // intent must point at a non-empty file on disk.
        assertTrue(StandIn.waitFor(() -> a.findViewById(android.support.design.R.id.snackbar_action) != null));
        a.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(new File(view.getData().getPath()).length() > 0);
    }

    @Test
    public void sharesAFileFromTheRowsLongPressMenu() throws Exception {
        AttachmentActivity a = open(100, 1);
        StandIn.rowAt(list(a), 0).performLongClick();
        // The long press shows a list dialog whose first item is Share. Choosing it leads to a
        // snackbar whose action starts ACTION_SEND with a non-empty file as EXTRA_STREAM.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.share), menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        assertTrue(StandIn.waitFor(() -> a.findViewById(android.support.design.R.id.snackbar_action) != null));
        a.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void retriesWhenTheNetworkIsBack() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline start.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AttachmentActivity.class).putExtra("extr_view_type", 300);
        AttachmentActivity a = Robolectric.buildActivity(AttachmentActivity.class, i).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_no_internet).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);
        // The retry hides the no-internet layout at once and then loads the all-documents list,
        // which has one row.
        a.findViewById(R.id.btn_no_internet_event).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.layout_no_internet).getVisibility());
        assertTrue(StandIn.waitFor(() -> list(a).getAdapter().getItemCount() == 1));
    }

    @Test
    public void dimsTheScreenWhileTheMenuIsOpen() throws Exception {
        AttachmentActivity a = open(100, 1);
        com.getbase.floatingactionbutton.FloatingActionsMenu menu = (com.getbase.floatingactionbutton.FloatingActionsMenu) a.findViewById(R.id.attach_menu_btn);
        // Expanding the floating actions menu shows the fade_screen overlay, and collapsing it
        // sets the overlay to GONE.
        menu.expand();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fade_screen).getVisibility());
        menu.collapse();
        assertEquals(View.GONE, a.findViewById(R.id.fade_screen).getVisibility());
    }
}
