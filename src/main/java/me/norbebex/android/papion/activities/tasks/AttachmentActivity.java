/*
 * Screen that lists, opens, deletes and adds attachments, in one of three modes chosen by
 * extr_view_type. Every server call goes through sendRequest with a RequestReporter. The reporter
 * supplies the POST parameters and gets the reply back through AttachmentLoadListener or
 * AttachmentErrorCallback. All requests share one tag, so onStop cancels any that are still
 * pending. Files from the device go by multipart upload instead. Dropbox and Drive picks come back
 * through onActivityResult and are then sent as ordinary requests. A delete is split in two:
 * hideAttachment offers the undo snackbar, and the request itself goes out only through
 * handleAttachment.
 */
package me.norbebex.android.papion.activities.tasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dropbox.chooser.android.DbxChooser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.Metadata;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.gotev.uploadservice.MultipartUploadRequest;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.adapter.AttachmentRecyclerAdapter;
import me.norbebex.android.papion.adapter.RecyclerContextMenuInfo;
import me.norbebex.android.papion.design.floatingbutton.FloatingActionButton;
import me.norbebex.android.papion.design.floatingbutton.FloatingActionsMenu;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Attach;
import me.norbebex.android.papion.model.Project;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.network.volley.InputStreamVolleyRequestDownload;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

/**
 * The attachments of a task (extr_view_type 100, view_task_parcable_extra), of a project (200,
 * view_project_parcable_extra) or all documents of the company (300). Lists them with pull to
 * refresh, downloads one to open or share it, deletes an own upload after a 5 s undo window, and
 * adds a file from the device (uploaded), from Dropbox or from Google Drive (sent as a link). A
 * row's long press opens its context menu, whose item shares the file.
 */
public class AttachmentActivity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Values of the extr_view_type extra; a missing extra means ALL_DOCUMENTS.
     */
    static final int TASK_ATTACHMENTS = 100;
    static final int PROJECT_ATTACHMENTS = 200;
    static final int ALL_DOCUMENTS = 300;
    /**
     * Request codes that onActivityResult uses to tell the three pickers apart.
     */
    private static final int PICK_FILE_REQUEST = 1000;
    private static final int DROPBOX_REQUEST = 1001;
    private static final int DRIVE_REQUEST = 1002;
    /**
     * All requests of this screen carry this tag, and onStop cancels them by it.
     */
    private static final String requestTag = "request_tag_attachments";

    FloatingActionsMenu mMenu;
    FloatingActionButton openDOC;
    FloatingActionButton openPDF;
    FloatingActionButton openIMG;
    FloatingActionButton openDrive;
    FloatingActionButton openDropbox;
    CoordinatorLayout mCoordinatorLayout;
    View uploadFirstAttachemnt;
    AVLoadingIndicatorView mLoadingAttachments;
    View fadeScreen;
    View layoutNoInternet;
    TextView txtNo_internet;
    ImageView btnNoInternetEvent;
    SwipyRefreshLayout mSwipyRefreshLayout;

    /** One adapter; the delete listener knows it as adapter. */
    AttachmentRecyclerAdapter attachmentAdapter;
    AttachmentRecyclerAdapter adapter;
    RecyclerView attachmentsRecycler;
    AttachmentActivity owner;
    /**
     * Read from the intent extras. Each is null when its extra is missing, so only the one
     * matching viewType is relied on.
     */
    Task taskHandler;
    Project projectHandler;
    /**
     * Drive file picks use this client: onConnected opens the picker, and the picked file's
     * metadata is read through it.
     */
    GoogleApiClient driveClient;
    /** The picked Drive file whose details are being read; null when none is waiting. */
    DriveFile pendingDrive;
    DbxChooser dropboxChooser;
    private int viewType;
    private RequestQueue requestQueue;
    /**
     * Registered in onResume and unregistered in onPause, so it only gets events while the screen
     * is in front.
     */
    private AttachmentUploadReceiver uploadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_attachment);
        ButterKnife.bind(this);
        owner = this;
        // A missing extra falls back to ALL_DOCUMENTS.
        viewType = getIntent().getIntExtra("extr_view_type", ALL_DOCUMENTS);
        taskHandler = getIntent().getParcelableExtra("view_task_parcable_extra");
        projectHandler = getIntent().getParcelableExtra("view_project_parcable_extra");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title follows the mode: the task's name, the project's title, or the documents
        // label.
        getSupportActionBar().setTitle(isTaskAttachment() ? taskHandler.getName()
                : isProjectAttachment() ? projectHandler.getTitle() : getString(R.string.documents));

        Typeface regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.ttf");
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
        attachmentsRecycler = (RecyclerView) findViewById(R.id.mRecyclerAttachments);
        attachmentsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter starts empty, and the first loadAttachments at the end of onCreate fills it.
        attachmentAdapter = new AttachmentRecyclerAdapter(getApplicationContext(), new ArrayList<Attach>(), boldTypeface, regularTypeface, this);
        adapter = attachmentAdapter;
        attachmentsRecycler.setAdapter(attachmentAdapter);
        // The list is a ContextMenuRecyclerView: the menu's info holds the long-pressed row.
        registerForContextMenu(attachmentsRecycler);
        // Only left swipes, and only on the user's own uploads (see AttachmentSwipeCallback).
        new ItemTouchHelper(new AttachmentSwipeCallback(this, 0, ItemTouchHelper.LEFT)).attachToRecyclerView(attachmentsRecycler);
        attachmentsRecycler.addItemDecoration(new AttachmentSwipeDecoration(this));

        mSwipyRefreshLayout.setOnRefreshListener(new AttachmentRefreshListener(this));
        mMenu.setOnFloatingActionsMenuUpdateListener(new AttachmentFabListener(this));
        openDOC.setOnClickListener(new AttachmentTypeClickListener(this));
        openPDF.setOnClickListener(new PdfPickClickListener(this));
        openIMG.setOnClickListener(new ImagePickClickListener(this));
        openDrive.setOnClickListener(new DriveConnectClickListener(this));
        openDropbox.setOnClickListener(new DropboxChooserClickListener(this));
        // The list of all documents belongs to no task or project, so nothing can be added there.
        if (isDocumentAttachment()) {
            mMenu.setVisibility(View.GONE);
        }
        dropboxChooser = new DbxChooser(getString(R.string.dropbox_app_key));
        uploadReceiver = new AttachmentUploadReceiver(this);
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // The first load uses the same list callback as a pull to refresh.
        loadAttachments(new AttachmentListCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        uploadReceiver.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        uploadReceiver.unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending list, upload-link, delete and download requests are dropped once the screen
        // stops.
        requestQueue.cancelAll(requestTag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts as back, so an expanded add menu collapses first.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // This is the only menu item, so onContextItemSelected does not check which item was
        // chosen.
        menu.add(R.string.share);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info gives the long-pressed row's index in the adapter, and true makes the
        // download end in a share.
        openAttachment(attachmentAdapter.getAttachments().get(((RecyclerContextMenuInfo) item.getMenuInfo()).position), true);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mMenu.isExpanded()) {
            closeAttachMenu();
        } else {
            super.onBackPressed();
        }
    }

    boolean isTaskAttachment() {
        return viewType == TASK_ATTACHMENTS;
    }

    boolean isProjectAttachment() {
        return viewType == PROJECT_ATTACHMENTS;
    }

    boolean isDocumentAttachment() {
        return viewType == ALL_DOCUMENTS;
    }

    /** Task attachments live on the task path, project ones and the documents on the projects path. */
    private String getAttachmentsUrl() {
        // The project and document modes both use the projects path.
        return isTaskAttachment() ? Utils.getTaskUrl(getApplicationContext()) : Utils.getProjectsUrl(getApplicationContext());
    }

    /**
     * The request for all documents of the company: code 216 on the projects path, whose reply
     * holds the projects' and the tasks' files.
     */
    Map<String, String> getParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("pwhat", String.valueOf(216));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return params;
    }

    /** Deleting from the documents list: a project's file (kind 2) or a task's file (kind 1). */
    Map<String, String> getParams(Context context, Attach attach) {
        // Here the attachment's position is the kind tag set by parseAttachments, not a list
        // index: 2 is a project file and anything else a task file. The empty Project or Task is
        // only used to build the parameters.
        return attach.getPosition() == 2 ? new Project().buildAttachmentParams(context, attach)
                : new Task().buildRemoveAttachParams(context, attach);
    }

    /**
     * For example, three JSON entries parsed with kind 2 give three Attach objects, each with
     * position 2.
     */
    ArrayList<Attach> parseAttachments(JSONArray attachments, int kind) throws Exception {
        ArrayList<Attach> list = new ArrayList<>();
        for (int i = 0; i < attachments.length(); i++) {
            list.add(new Attach(attachments.getJSONObject(i)).setPosition(kind));
        }
        return list;
    }

    void addAttachmentsToAdapter(ArrayList<Attach> attachments) {
        attachmentAdapter.updateAttachments(attachments);
        // The upload-first view shows only when the new list is empty.
        updateEmptyState(attachments.isEmpty());
    }

    void updateEmptyState(boolean empty) {
        uploadFirstAttachemnt.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    void loadAttachments(RequestReporter reporter) {
        // Offline, nothing is sent. The retry button keeps the same reporter, so the retry repeats
        // the same request.
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            showNoInternet(new AttachmentRefreshCallback(this, reporter));
            return;
        }
        sendRequest(getAttachmentsUrl(), reporter);
    }

    void refreshAttachments() {
        loadAttachments(new AttachmentListCallback(this));
    }

    private void showNoInternet(me.norbebex.android.papion.model.callback.RefreshAction retryAction) {
        layoutNoInternet.setVisibility(View.VISIBLE);
        // Each offline call replaces the retry listener, so the button retries only the latest
        // failed action.
        btnNoInternetEvent.setOnClickListener(new RetryNetworkListener(this, retryAction));
    }

    private void sendRequest(String url, RequestReporter reporter) {
        // The indicator is shown for every request made through here: lists, deletes and picked
        // links.
        mLoadingAttachments.setVisibility(View.VISIBLE);
        // One reporter gives the parameters and gets the outcome, whether success or failure.
        CustomStringRequest request = new CustomStringRequest(Request.Method.POST, url, null,
                new AttachmentLoadListener(this, reporter),
                new AttachmentErrorCallback(this, reporter),
                reporter.getParams(getApplicationContext()));
        request.setTag(requestTag);
        // Volley's DefaultRetryPolicy arguments are the timeout in milliseconds, the retry count
        // and the backoff multiplier: one retry, no backoff growth.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(request);
    }

    void closeAttachMenu() {
        mMenu.collapse();
    }

    void launchPicker(String mime) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mime);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_FILE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that was cancelled, or that returned no data, is ignored whichever request code
        // it had.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_FILE_REQUEST && data.getData() != null) {
            uploadAttachment(data.getData());
        } else if (requestCode == DROPBOX_REQUEST) {
            // The Dropbox choice is wrapped as a DbxChooser.Result and sent to this mode's
            // attachments path.
            sendRequest(getAttachmentsUrl(), new DropboxAttachmentCallback(this, new DbxChooser.Result(data)));
        } else if (requestCode == DRIVE_REQUEST) {
            // The picked file is kept in pendingDrive while its metadata is read asynchronously
            // with driveClient.
            pendingDrive = Drive.DriveApi.getFile(data);
            pendingDrive.getMetadata(driveClient).setResultCallback(new DriveResultCallback(this));
        }
    }

    /**
     * Sends a file from the device as a multipart upload, beside the usual sender fields: code 312
     * on the task path (beside 313 remove) or 212 on the projects path (beside 211 list and 213
     * remove).
     */
    private void uploadAttachment(Uri file) {
        Map<String, String> params;
        // Every mode other than task takes the project branch; the documents list hides the add
        // menu, so it does not start uploads.
        if (isTaskAttachment()) {
            params = taskHandler.buildGetTaskParams(getApplicationContext());
            params.put("twhat", String.valueOf(312));
        } else {
            params = projectHandler.buildAttachmentsParams(getApplicationContext());
            params.put("pwhat", String.valueOf(212));
        }
        try {
            MultipartUploadRequest upload = new MultipartUploadRequest(getApplicationContext(), getAttachmentsUrl())
                    .addFileToUpload(file.toString(), "attachment");
            for (Map.Entry<String, String> param : params.entrySet()) {
                upload.addParameter(param.getKey(), param.getValue());
            }
            upload.startUpload();
        } catch (Exception e) {
            // Failures while building or starting the upload end in this snackbar.
            Utils.showSimpleSnackbar(mCoordinatorLayout, getString(R.string.error_attachment));
        }
    }

    public void openAttachment(Attach attach, boolean share) {
        // Offline, the retry button repeats this same open or share.
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            showNoInternet(new AttachmentAcceptCallback(this, attach, share));
            return;
        }
        showAttachment(attach, share);
    }

    /** Downloads the file into Downloads; AttachmentDownloadListener then offers Open or Share. */
    void showAttachment(Attach attach, boolean share) {
        mLoadingAttachments.setVisibility(View.VISIBLE);
        // Links from Dropbox or Drive are whole URLs; uploaded files are named under the images path.
        String url = attach.getUrl().startsWith("http") ? attach.getUrl()
                : Utils.getImageBaseUrl(getApplicationContext()) + attach.getUrl();
        InputStreamVolleyRequestDownload request = new InputStreamVolleyRequestDownload(Request.Method.GET, url,
                new AttachmentDownloadListener(this, attach, share), new AttachmentErrorListener(this), null);
        // No retry policy is set here, so downloads use the queue's default and are still
        // cancelled by the shared tag.
        request.setTag(requestTag);
        requestQueue.add(request);
    }

    /** The row is gone from the list; the snackbar's undo puts it back within the 5 s window. */
    public void hideAttachment(Attach attach, int position) {
        // The adapter already lacks the swiped row, so a count of 0 means the empty-state view
        // shows.
        updateEmptyState(attachmentAdapter.getItemCount() == 0);
        // The undo listener gets the attachment and its old position so it can put the row back at
        // the same index.
        Utils.showSnackbar(mCoordinatorLayout, getString(R.string.undodelete),
                new AttachmentDeleteClickListener(this, attach, position), getString(R.string.undo), 5000);
    }

    /** Runs when the undo window of a swiped attachment has passed. */
    public void handleAttachment(Attach attach, int position) {
        // The undo window has passed without undo, so the delete request goes out now.
        deleteAttachment(attach, position);
    }

    void deleteAttachment(Attach attach, int position) {
        // Task mode, and task files (any kind but 2) in the documents list, go to the task path.
        // Project mode and project files (kind 2) go to the projects path.
        String url = isTaskAttachment() || (isDocumentAttachment() && attach.getPosition() != 2)
                ? Utils.getTaskUrl(getApplicationContext()) : Utils.getProjectsUrl(getApplicationContext());
        sendRequest(url, new AttachmentDeleteListener(this, attach, position));
    }

    void attachDriveFile(Metadata metadata) {
        // The Drive file is sent as a link to this mode's attachments path, just like a Dropbox
        // pick.
        sendRequest(getAttachmentsUrl(), new DriveAttachmentCallback(this, metadata));
    }

    /** Signed in to Drive: its file picker opens; the picked file comes back to onActivityResult. */
    @Override
    public void onConnected(Bundle connectionHint) {
        startActivityForResult(Drive.DriveApi.newOpenFileIntent(), DRIVE_REQUEST);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Utils.doNothing("AttachmentActivity", cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failed Drive connection only shows a toast, and the picker does not open.
        Toast.makeText(getApplicationContext(), getString(R.string.error_attachment), Toast.LENGTH_SHORT).show();
    }
}
