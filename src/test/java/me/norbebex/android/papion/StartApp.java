package me.norbebex.android.papion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the stand-in backend and launches the manifest's launcher activity under
 * Robolectric, lets the app go its own way, prints each activity it reaches with the texts it shows,
 * and saves a PNG of the screen it ends on (target/start-screen.png). Where a screen waits for the
 * user's "get started" (the intro on a first start), it taps it, as a user would.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandIn.reset();
        StandIn.pointApp(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // Follows at most eight hand-offs, so two screens that start each other cannot keep the
        // run going forever. The loop also ends as soon as a screen starts nothing.
        for (int screens = 0; intent != null && screens < 8; screens++) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            intent = null;
            // Polls up to 50 times. Each pass gives 100 ms of looper time and 20 ms of real time,
            // about 5 s of screen timers in all, so a delayed or off-thread start is still caught.
            for (int i = 0; i < 50 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("== " + activity.getClass().getName());
            for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<String>())) {
                System.out.println("   " + text);
            }
            View getStarted = activity.findViewById(R.id.get_started);
            // Taps only when the screen started nothing on its own and the button is on screen. A
            // screen that forwards by itself is never clicked.
            if (intent == null && getStarted != null && getStarted.isShown()) {
                System.out.println("   (tapping get started)");
                getStarted.performClick();
                // Runs the work the click posted without moving the clock on.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        // Needs a launcher activity in the manifest; without one no screen was built and activity
        // is still null here.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        // Creates target first, so the save also works in a fresh checkout.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screen saved to " + out.getAbsolutePath());
    }

    /**
     * Collects visible, non-empty texts depth-first in child order, so the printout follows the
     * view tree from the top. Adds to the list it is given and returns that same list.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
