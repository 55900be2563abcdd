/*
 * Shows the splash layout and slides the splash image in with a translate animation. This activity
 * listens for that animation's end. When it ends, the activity picks the next screen from stored
 * settings, fades in the title text in bold and posts a SplashNextScreenTask to run after one
 * second. The state starts as SHOULD_LOGIN in onCreate and is only refined in onAnimationEnd, so
 * the task always reads a state that was decided after the animation finished. The bold typeface
 * is loaded in onCreate, before the end callback can run.
 */
package me.norbebex.android.papion.intro.splash;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Lang;

public class SplashScreenActivity extends AppCompatActivity implements Animation.AnimationListener {
	
	private RequestQueue requestQueue;
	private Typeface boldTypeface;

	public SplashState state;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Lang.applyLanguage(this.getApplicationContext());

		// Translucent status bar
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		setContentView(R.layout.intro_splashscreen);
		// Fallback value; it is replaced by decideNextState once the slide animation ends.
		state = SplashState.SHOULD_LOGIN;
		startSplashAnimation();
		boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
	}

    /**
     * The order of checks matters: a first launch goes to the intro even if keep-me-logged is set.
     * The login screen is chosen only when neither flag holds.
     */
    private void decideNextState () {

        if(SettingsManager.isFirstTimeInApp(this.getApplicationContext())) {
            state = SplashState.FIRST_TIME;
        }
        else if(SettingsManager.isKeepMeLogged(this.getApplicationContext())) {
            state = SplashState.IS_LOGGED;
        }
        else {
            state = SplashState.SHOULD_LOGIN;
        }

    }


    
	private void startSplashAnimation () {
		Animation animTranSplash = AnimationUtils.loadAnimation(this, R.anim.translate_splash);
		animTranSplash.reset();
		ImageView imageView =(ImageView) findViewById(R.id.splash);
		imageView.clearAnimation();
		imageView.startAnimation(animTranSplash);
		animTranSplash.setAnimationListener(this);

		Animation animTran = AnimationUtils.loadAnimation(this, R.anim.translate_splash);
		animTran.reset();
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {		
        // The state is decided before the task is posted, because the task reads it when it runs.
        decideNextState();
        Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
		animAlpha.reset();

        TextView tvSplashPapion = (TextView) findViewById(R.id.splash_papion);
        tvSplashPapion.setVisibility(View.VISIBLE);
        tvSplashPapion.setTypeface(boldTypeface);
        tvSplashPapion.clearAnimation();
        tvSplashPapion.startAnimation(animAlpha);
        // This Handler is created on the UI thread inside the animation callback, so the task runs
        // there too. The 1000 ms delay gives the fade-in animation time to show before the screen
        // changes.
        new Handler().postDelayed(new SplashNextScreenTask (this), 1000);
	}

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	// Requests tagged with the string "SplashScreenActivity" are cancelled only when a queue
    	// exists.
    	if(requestQueue!=null)
    		requestQueue.cancelAll("SplashScreenActivity");

    }

    @Override
    protected void onStart () {
        super.onStart();
    }
    

}
