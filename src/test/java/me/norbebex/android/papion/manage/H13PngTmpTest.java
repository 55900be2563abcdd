package me.norbebex.android.papion.manage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.manage.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H13PngTmpTest {
    static void png(View v, String name) throws Exception {
        StandIn.waitFor(() -> false ? true : false);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new java.io.File("/tmp/h13png").mkdirs();
        try (FileOutputStream out = new FileOutputStream("/tmp/h13png/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    static void settle() { for (int i = 0; i < 20; i++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); try { Thread.sleep(50);} catch (Exception e) {} } }

    @Test public void shots() throws Exception {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "admin_arta");
        ManageUsersActivity u = Robolectric.buildActivity(ManageUsersActivity.class).setup().get();
        settle(); png(u.getWindow().getDecorView(), "users");
        RecyclerView l = (RecyclerView) u.findViewById(R.id.mArchiveRecyclerView);
        l.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_delete_user).performClick();
        settle(); png(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "users_delete");
        ShadowDialog.getLatestDialog().dismiss();
        l.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_deactive_user).performClick();
        settle(); png(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "users_toggle");
        l.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_edit_user).performClick();
        Intent e = shadowOf(u).getNextStartedActivity();
        EditUserActivity eu = Robolectric.buildActivity(EditUserActivity.class, e).setup().get();
        settle(); png(eu.getWindow().getDecorView(), "user_edit");
        EditUserActivity cu = Robolectric.buildActivity(EditUserActivity.class).setup().get();
        settle(); png(cu.getWindow().getDecorView(), "user_create");
        ManageDepartmentsActivity d = Robolectric.buildActivity(ManageDepartmentsActivity.class).setup().get();
        settle(); png(d.getWindow().getDecorView(), "departments");
        RecyclerView dl = (RecyclerView) d.findViewById(R.id.mArchiveRecyclerView);
        dl.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_edit_dep).performClick();
        EditDepartmentActivity ed = Robolectric.buildActivity(EditDepartmentActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        settle(); png(ed.getWindow().getDecorView(), "department_edit");
        EditDepartmentActivity cd = Robolectric.buildActivity(EditDepartmentActivity.class).setup().get();
        settle(); png(cd.getWindow().getDecorView(), "department_create");
    }
}
