/*
 * Runs once after the splash delay. It reads the state the splash activity decided, opens the
 * intro, dashboard or login screen to match, and finishes the splash so it is not left on the back
 * stack.
 */
package me.norbebex.android.papion.intro.splash;

import android.content.Intent;

import me.norbebex.android.papion.activities.DashboardActivity;
import me.norbebex.android.papion.activities.LoginActivity;
import me.norbebex.android.papion.intro.IntroActivity;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Utils;

class SplashNextScreenTask implements Runnable {

    final SplashScreenActivity activity;

    SplashNextScreenTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {

		Intent intent = null;

        switch (activity.state) {
            case FIRST_TIME: {
                // The first-time flag is cleared before the intro opens, so the next launch skips
                // the intro and goes on to the keep-me-logged check.
                SettingsManager.setFirstTimeInApp(activity.getApplicationContext(), false);
                intent = new Intent (activity, IntroActivity.class);
                break;
            }
            case IS_LOGGED: {
                intent = new Intent (activity, DashboardActivity.class);
                break;
            }
            case SHOULD_LOGIN: {
                intent = new Intent (activity, LoginActivity.class);
                break;
            }
            // Any other state is handled the same way as SHOULD_LOGIN.
            default: {
                intent = new Intent (activity, LoginActivity.class);
                break;
            }

        }
		Utils.doNothing("introActivtiy", activity.state);


		activity.startActivity(intent);
		// Finishing here means pressing back from the next screen does not return to the splash.
		activity.finish();
	}

}
