/*
 * Loads the user's tasks from the server, shows them on an agenda calendar and can copy them into
 * the device calendar. onStart sends a POST through loadTasks unless a load already succeeded. The
 * reply passes through TasksResponseListener and CalendarTasksCallback to ParseTasksTask, which
 * calls buildCalendarEvents off the main thread and then re-initialises the agenda view. The
 * shared tasks list is filled by addEvents in the same order it numbers events, which lets
 * onEventSelected map an event id back to a task and lets syncToCalendar write each loaded task.
 * Pending requests carry requestTag and are cancelled in onStop.
 */
package me.norbebex.android.papion.activities.calendar;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.github.tibolte.agendacalendarview.AgendaCalendarView;
import com.github.tibolte.agendacalendarview.CalendarPickerController;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Utils;
import me.norbebex.android.papion.utility.YesNoDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskCalendarActivity extends AppCompatActivity implements CalendarPickerController {
    @BindView(R.id.btn_no_internet_event)
    ImageView btnNoInternetEvent;
    @BindView(R.id.txt_no_internet)
    TextView txtNo_internet;
    @BindView(R.id.layout_no_internet)
    View layoutNoInternet;
    /**
     * Shared Volley queue, set in onCreate and null-checked in onStop.
     */
    private RequestQueue requestQueue;
    /**
     * Tag put on every task request so onStop can cancel them as a group.
     */
    private static String requestTag = "request_tag_task_calendar";
    AgendaCalendarView agendaCalendarView;
    public static final String[] calendarFields = {"calendar_id", "title", "description", "dtstart", "dtend",
            "eventLocation"};

    /**
     * Filled by addEvents in event-id order: index i holds the task behind the event whose id is
     * i.
     */
    ArrayList<Task> tasks = new ArrayList<>();
    /**
     * Set only when the server answers with the success code; while it is false, each onStart
     * fetches again.
     */
    boolean tasksLoaded = false;

    @BindView(R.id.mLoadingTasks)
    AVLoadingIndicatorView mLoadingTasks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_calendar);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initCalendarView();
        initRequestQueue();


    }

    private void initRequestQueue() {
        this.requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A load cancelled in onStop leaves this false, so returning to the screen retries it.
        if (!tasksLoaded)
            fetchTasks();
    }

    /**
     * Sends the task request when the network is up and shows the loading indicator until
     * TasksResponseListener or TasksErrorListener hides it. Otherwise it shows the no-internet
     * layout with a retry that calls this method again with the same reporter. The reporter
     * supplies the POST parameters and receives the outcome.
     */
    void loadTasks(RequestReporter callback) {
        if (Utils.isNetworkAvailable(getApplicationContext())) {
            mLoadingTasks.setVisibility(View.VISIBLE);
            // Request a string response from the provided URL.
            CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.POST, Utils.getTaskUrl(getApplicationContext()),
                    null, new TasksResponseListener(this, callback), new TasksErrorListener(this, callback),
                    callback.getParams(getApplicationContext()));

            Utils.doNothing("TasksCalendar", "started");
            stringRequest.setTag(requestTag);
            // The Volley arguments are the initial timeout in ms, the maximum number of retries
            // and the backoff multiplier: here 0, 1 and 1.0.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));

            // Add the request to the RequestQueue.
            requestQueue.add(stringRequest);
        } else
            showNoInternet(new RetryLoadListener(this, callback));
    }

    private void showNoInternet(RefreshAction retryLoadListener) {
        layoutNoInternet.setVisibility(View.VISIBLE);
        // Replaces any earlier listener on the button, so only the latest retry action runs.
        btnNoInternetEvent.setOnClickListener(new NoInternetClickListener(this, retryLoadListener));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null)
            requestQueue.cancelAll(requestTag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_sync) {
            // Sync asks first: OK leads to the permission check and sync, Cancel only closes the
            // dialog.
            final YesNoDialog dialog = YesNoDialog.newInstance(this);
            dialog.setPositiveButton(R.string.ok, new SyncConfirmListener(this, dialog));
            dialog.setNegativeButton(R.string.cancel, new SyncCancelListener(this,dialog));
            dialog.setCancelable(true);
            dialog.setTitle(R.string.sync_google);
            dialog.setMessage(R.string.sync_google_message);
            dialog.show();
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Inserts one device calendar event per loaded task into calendar id 1. Each event runs from
     * the task's creation time to its deadline, both parsed with the pattern yyyy-MM-dd HH:mm:ss
     * in the default time zone. A string that does not match throws ParseException and ends the
     * loop, so earlier tasks stay inserted and no toast appears. With no tasks loaded, only the
     * success toast is shown.
     */
    private void syncToCalendar() throws ParseException {
        for (Task task : tasks) {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, 1);
            values.put(CalendarContract.Events.TITLE, task.getName());
            values.put(CalendarContract.Events.DESCRIPTION, task.getDescription());
            // Color key by priority: 3 gives 10, 2 gives 5, and any other value gives 11.
            values.put(CalendarContract.Events.EVENT_COLOR_KEY, (task.getPriority() == 3 ? 10 : (task.getPriority() == 2 ? 5 : 11)));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(task.getCreatedAt());
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(date);

            Date date2 = sdf.parse(task.getDeadline());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(date2);

            values.put(CalendarContract.Events.DTSTART, startCalendar.getTimeInMillis());
            values.put(CalendarContract.Events.DTEND, endCalendar.getTimeInMillis());
            values.put(CalendarContract.Events.ALL_DAY, 1);   // 0 for false, 1 for true
            values.put(CalendarContract.Events.HAS_ALARM, 1); // 0 for false, 1 for true
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            Uri eventsUri;

            // if android version is 2.2 or higher
            if (Build.VERSION.SDK_INT >= 8) {
                eventsUri = Uri.parse("content://com.android.calendar/events");
            } else {
                eventsUri = Uri.parse("content://calendar/events");
            }

            // The insert needs WRITE_CALENDAR, which requestCalendarPermissions checks before this
            // method is reached.
            getApplicationContext().getContentResolver().insert(eventsUri, values);
        }
        Toast.makeText(getApplicationContext(), getString(R.string.synced_successfully), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.task_calendar_menu, menu);
        return true;
    }

    /**
     * Shows an empty agenda with the fixed date range at startup, before any task has loaded.
     */
    private void initCalendarView() {
        agendaCalendarView = (AgendaCalendarView) findViewById(R.id.agenda_calendar_view);

        // Month index 1 is February, so the range runs from 1 Feb 2016 to three years from
        // today. ParseTasksTask repeats this range and must be kept the same.
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        minDate.set(Calendar.MONTH, 1);
        minDate.set(Calendar.DATE, 1);
        minDate.set(Calendar.YEAR, 2016);

        maxDate.add(Calendar.YEAR, 3);

        List<CalendarEvent> listCalendarEvents = new ArrayList<>();

        // This activity is the picker controller, so day, event and scroll callbacks come back to
        // it.
        agendaCalendarView.init(listCalendarEvents, minDate, maxDate, Locale.getDefault(), this);
    }

    // region Creating events
    public ArrayList<Task> parseTasks(JSONArray jArray, int filter) throws JSONException {
        // Builds one Task per array element, in array order; an empty array gives an empty list,
        // and an element that is not an object throws JSONException.
        ArrayList<Task> tasks = new ArrayList<>();
        Task mTask;
        for (int i = 0; i < jArray.length(); i++) {
            mTask = new Task(jArray.getJSONObject(i), -1);
            tasks.add(mTask);
        }
        return tasks;
    }

    /**
     * Runs on the ParseTasksTask background thread. It reads the "data" array from the reply and
     * turns it into tasks and then into events, appending each task to tasks along the way. A
     * missing "data" key throws JSONException.
     */
    public List<CalendarEvent> buildCalendarEvents(JSONObject response) throws JSONException, ParseException {
        // Build events
        List<CalendarEvent> events = new ArrayList<>();
        ArrayList<Task> taskList = parseTasks(response.getJSONArray("data"), 2);
        addEvents(events, taskList);
        return events;
    }

    private void fetchTasks() {
        // Cleared before each load so the indexes appended by addEvents start at 0 and match the
        // new event ids.
        tasks = new ArrayList<>();
        loadTasks(new CalendarTasksCallback(this));
    }

    /**
     * Empty body: after a failed or rejected load, the agenda keeps its current events and
     * tasksLoaded is left as it was.
     */
    final void onTasksFailed() {
    }

    /**
     * POST parameters for the task request, read from SettingsManager with numbers turned into
     * strings; CalendarTasksCallback.getParams returns this map to loadTasks.
     */
    final Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap();
        params.put("twhat", String.valueOf(330));
        params.put("token_", SettingsManager.getToken(getApplicationContext()));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(getApplicationContext())));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(getApplicationContext())));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(getApplicationContext())));

        Utils.doNothing("TasksCalendar", params.toString());
        return params;
    }

    /**
     * Builds one all-day agenda event per task, from creation time to deadline, sets the event id
     * to the task's list index, and appends the task to tasks at the same position. Priority 1
     * uses priority_high, 3 uses priority_low and any other value uses priority_medium. For three
     * tasks the ids are 0, 1 and 2, and tasks.get(1) is the second task. If a date fails to parse,
     * the tasks before it are already appended, while ParseTasksTask shows an empty list.
     */
    private void addEvents(List<CalendarEvent> events, ArrayList<Task> tasks) throws ParseException {
        Calendar startTime;
        Calendar endTime;
        Task tempTask;
        for (int i = 0; i < tasks.size(); i++) {
            tempTask = tasks.get(i);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(tempTask.getCreatedAt());
            startTime = Calendar.getInstance();
            startTime.setTime(date);

            Date date2 = sdf.parse(tempTask.getDeadline());
            endTime = Calendar.getInstance();
            endTime.setTime(date2);
            final me.norbebex.android.papion.activities.calendar.TaskCalendarEvent event = new TaskCalendarEvent(tempTask.getName(), tempTask.getDescription(), "", ContextCompat.getColor(this, tempTask.getPriority() == 1 ? R.color.priority_high : (tempTask.getPriority() == 3 ? R.color.priority_low : R.color.priority_medium)), startTime, endTime, true);
            event.setTask(tempTask);
            event.setId(i);
            events.add(event);
            this.tasks.add(tempTask);
        }
    }

    /**
     * No action on day taps or scrolling; only event taps are handled.
     */
    @Override
    public void onDaySelected(DayItem dayItem) {

    }

    /**
     * Opens ViewTaskActivity with the matched task's id under the "id_task_parcable_extra" key.
     * For example, an event with id 2 opens a task only when tasks holds at least three entries.
     */
    @Override
    public void onEventSelected(CalendarEvent event) {
        Utils.doNothing("TasksCalendar", "onEventSelected()->" + event.getId());
        // Only an index inside the list whose task name matches the event title opens the task.
        if ((int) event.getId() >= 0 && tasks.size() > (int) event.getId() && tasks.get((int) event.getId()).getName().equals(event.getTitle())) {
            Intent mIntent = new Intent(getApplicationContext(), ViewTaskActivity.class);
            mIntent.putExtra("id_task_parcable_extra", tasks.get((int) event.getId()).getTaskId());
            startActivity(mIntent);
        }
    }

    @Override
    public void onScrollToDate(Calendar day) {

    }

    /**
     * Requests whichever of WRITE_CALENDAR and READ_CALENDAR is not yet granted, under request
     * code 100, and syncs at once when both already are; otherwise the sync continues in
     * onRequestPermissionsResult.
     */
    public void requestCalendarPermissions() throws ParseException {
        int permissionCheckWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
        int permissionCheckRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);
        ArrayList<String> permissionsRequired = new ArrayList();
        if (permissionCheckWrite != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this
                    , Manifest.permission.WRITE_CALENDAR))
                permissionsRequired.add(Manifest.permission.WRITE_CALENDAR);
            else {
                permissionsRequired.add(Manifest.permission.WRITE_CALENDAR);
            }
        }
        if (permissionCheckRead != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this
                    , Manifest.permission.READ_CALENDAR))
                permissionsRequired.add(Manifest.permission.READ_CALENDAR);
            else {
                permissionsRequired.add(Manifest.permission.READ_CALENDAR);
            }
        }
        if (permissionsRequired.size() > 0) {

            // Copies the list into the String[] that requestPermissions takes.
            String[] permissions = new String[permissionsRequired.size()];
            for (int i = 0; i < permissionsRequired.size(); i++)
                permissions[i] = permissionsRequired.get(i);
            ActivityCompat.requestPermissions(this, permissions, 100);
        } else {
            syncToCalendar();
        }
    }

    /**
     * Only the first result is checked: for a request of WRITE and READ answered with granted and
     * then denied, the sync still runs. A denied first result or an empty results array does
     * nothing. Exceptions from the sync are printed and dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        syncToCalendar();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

        }
    }
}
