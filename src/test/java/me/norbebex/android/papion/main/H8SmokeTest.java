package me.norbebex.android.papion.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.DashboardActivity;
import me.norbebex.android.papion.activities.LoginActivity;
import me.norbebex.android.papion.activities.chat.ChatListActivity;
import me.norbebex.android.papion.activities.chat.ChatRoomActivity;
import me.norbebex.android.papion.activities.main.DashboardMainActivity;
import me.norbebex.android.papion.activities.notification.NotificationActivity;
import me.norbebex.android.papion.activities.profile.ProfileUserActivtiy;
import me.norbebex.android.papion.intro.IntroActivity;
import me.norbebex.android.papion.intro.splash.SplashScreenActivity;
import me.norbebex.android.papion.settings.SettingsActivityV2;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H8SmokeTest {
    private void open(Class<? extends Activity> c, Intent i, String name) throws Exception {
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        for (int k = 0; k < 30; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100); }
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/h8smoke/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("H8 " + name + " ok, next=" + (next == null ? null : next.getComponent()));
    }

    @Test public void screens() throws Exception {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "user_cara");
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        String[] names = {"splash", "intro", "login", "dashboard", "main", "notif", "profile", "profile_other", "chatlist", "chatroom", "settings"};
        Object[][] list = {
            {SplashScreenActivity.class, null}, {IntroActivity.class, null}, {LoginActivity.class, null},
            {DashboardActivity.class, null}, {DashboardMainActivity.class, null}, {NotificationActivity.class, null},
            {ProfileUserActivtiy.class, null}, {ProfileUserActivtiy.class, 2}, {ChatListActivity.class, null},
            {ChatRoomActivity.class, 2}, {SettingsActivityV2.class, null}};
        for (int n = 0; n < list.length; n++) {
            Class<? extends Activity> c = (Class<? extends Activity>) list[n][0];
            Intent i = new Intent(ctx, c);
            if (list[n][1] != null) { i.putExtra("user_id_to_view", (Integer) list[n][1]); i.putExtra("qsender", (Integer) list[n][1]); i.putExtra("s_name", "Someone"); }
            try { open(c, i, names[n]); } catch (Throwable t) { System.out.println("H8 " + names[n] + " FAILED " + t); t.printStackTrace(System.out); }
        }
    }
}
