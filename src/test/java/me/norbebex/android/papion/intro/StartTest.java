/*
 * Checks which screen the launcher's splash opens, decided by two flags in the default shared
 * preferences: the first-start flag and the keep-me-logged flag. Each test stores the flags it
 * needs, then calls afterSplash, which runs the splash until it finishes and returns the class it
 * started. The first test also follows the intro's get-started button to the login screen.
 */
package me.norbebex.android.papion.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.DashboardActivity;
import me.norbebex.android.papion.activities.LoginActivity;
import me.norbebex.android.papion.intro.splash.SplashScreenActivity;

/** The start: the launcher's splash picks the intro, the login or the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The app's default preferences, where the splash reads its flags.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the launcher's splash to its end and answers the screen it opens. */
    private String afterSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advances the paused main looper five seconds, so anything the splash posted with a delay
        // of up to that long runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity returns null if the splash started nothing, and then this line
        // throws.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aFirstStartShowsTheIntroWhoseGetStartedOpensLogin() {
        assertEquals(IntroActivity.class.getName(), afterSplash());
        // Reading with a default of true means this passes only if the splash itself stored false.
        assertFalse(prefs.getBoolean("first_time_in_app", true));

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(4, ((ViewPager) intro.findViewById(R.id.intro_pager)).getAdapter().getCount());
        intro.findViewById(R.id.get_started).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void aLaterStartGoesToLogin() {
        // commit writes at once, so the splash built next already sees the flag.
        prefs.edit().putBoolean("first_time_in_app", false).commit();
        assertEquals(LoginActivity.class.getName(), afterSplash());
    }

    @Test
    public void aStartWithKeepMeLoggedGoesToTheDashboard() {
        prefs.edit().putBoolean("first_time_in_app", false).putBoolean("keep_me_logged_q", true).commit();
        assertEquals(DashboardActivity.class.getName(), afterSplash());
    }
}
