/*
 * Shows one user's profile. onStart posts one POST for the header details under REQUEST_TAG, and
 * onStop cancels it. The activity is the RequestTracker: its onResponse and onError pass the
 * answer to ProfileInfoCallback and then start the activity tab's timeline. That timeline loads
 * once per activity; loadTimeline waits in 100 ms steps through ProfileTimelineStarter until the
 * tab's view exists. When the details arrive, the account tab gets them too.
 */
package me.norbebex.android.papion.activities.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.profile.fragments.ProfileAccountFragment;
import me.norbebex.android.papion.activities.profile.fragments.ProfileAccountSecurityFragment;
import me.norbebex.android.papion.activities.profile.fragments.ProfileActivityFragment;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.callback.RequestTracker;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

/**
 * A user's profile: the header with the counts, and the activity, account and privacy tabs. The
 * extra user_id_to_view names the user; without it the signed-in user's own profile shows.
 */
public class ProfileUserActivtiy extends AppCompatActivity implements RequestTracker {

    /**
     * Tag on the header request, so onStop can cancel it without touching other requests in the
     * shared queue.
     */
    private static final String REQUEST_TAG = "profile_user_request_tag";

    public CoordinatorLayout mCoordinatorLayout;
    public TextView txtName;
    public TextView txtProfession;
    /**
     * The details of the user shown, null until the header request answered.
     */
    public JSONObject user;

    /**
     * Id of the profile shown: the intent extra if present, otherwise the signed-in user's id.
     */
    private int userId;
    private ProfileUserBottomSheet header;
    private ProfileInfoCallback infoCallback;
    private ProfileActivityFragment activityFragment;
    private ProfileAccountFragment accountFragment;
    /**
     * Set once the timeline load has actually been started, so later answers or delayed retries do
     * not start it twice.
     */
    private boolean timelineLoaded = false;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_profile_user);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.profile);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Without the extra, the default is the signed-in user's id, so the comparison below adds
        // the account and privacy tabs.
        userId = getIntent().getIntExtra("user_id_to_view", SettingsManager.getUserId(getApplicationContext()));
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.mCoordinatorLayout);
        header = new ProfileUserBottomSheet(this, userId);
        txtName = header.txtName;
        txtProfession = header.txtProfession;
        // The header views must be found before this callback is built, because it is handed the
        // header that it fills.
        infoCallback = new ProfileInfoCallback(header);

        activityFragment = ProfileActivityFragment.newInstance(userId);
        accountFragment = ProfileAccountFragment.newInstance();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(activityFragment);
        // The account and privacy tabs edit the signed-in user's own account, so another user's
        // profile shows the activity tab alone.
        if (userId == SettingsManager.getUserId(getApplicationContext())) {
            fragments.add(accountFragment);
            fragments.add(ProfileAccountSecurityFragment.newInstance());
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(new ProfilePagerAdapter(this, getSupportFragmentManager(), fragments));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The queue is taken here rather than in onCreate, and loadUser relies on it already being
        // set.
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // onStop cancels an unanswered request, so user stays null and the next start asks again;
        // after an answer the header is not fetched again.
        if (user == null) {
            loadUser();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (requestQueue != null) {
            requestQueue.cancelAll(REQUEST_TAG);
        }
    }

    private void loadUser() {
        CustomStringRequest request = new CustomStringRequest(Request.Method.POST,
                Utils.getUserUrl(getApplicationContext()), null,
                new ProfileUserResponseListener(header, this), new ProfileErrorForwarder(this, this),
                getParams(getApplicationContext()));
        // The tag ties this request to the cancelAll in onStop.
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }

    /**
     * The header fills itself; the account tab gets the same details, and the activity tab,
     * which nothing else starts, loads its first page.
     */
    @Override
    public void onResponse(String response) {
        infoCallback.onResponse(response);
        // The details are read back from the header after ProfileInfoCallback has parsed the
        // answer; if parsing gave nothing, user stays null and the account tab is not filled.
        user = header.user;
        if (user != null) {
            try {
                accountFragment.fillFields(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The timeline is started after the header answer, not in onCreate, so both requests do
        // not run at the same moment.
        loadTimeline();
    }

    @Override
    public void onError(VolleyError error) {
        // After an error the timeline is still started, so the tab does not stay empty when only
        // the header failed.
        infoCallback.onError(error);
        loadTimeline();
    }

    @Override
    public Map<String, String> getParams(Context context) {
        // The parameters come from the header's callback, so the request's listeners and this
        // tracker use the same set.
        return infoCallback.getParams(context);
    }

    /**
     * The activity tab's view exists only after the pager's first layout; an answer that came
     * earlier tries again a little later.
     */
    void loadTimeline() {
        // Both answers and every delayed retry end up here, and the flag keeps the load to a
        // single run.
        if (timelineLoaded) {
            return;
        }
        if (activityFragment.getView() != null) {
            // The flag is set before the call, so a retry already posted returns at once.
            timelineLoaded = true;
            activityFragment.loadTimeline(106);
        } else {
            // The retry is posted on the pager's view, so it runs on the main thread about 100 ms
            // later; each run that still finds no view posts another.
            findViewById(R.id.container).postDelayed(new ProfileTimelineStarter(this), 100);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
