package me.norbebex.android.papion.activities.profile;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;

/**
 * The profile header: avatar over its blurred copy, name, profession and the project, task and
 * progress counts of the user shown. ProfileInfoCallback fills it from the server's answer.
 */
public class ProfileUserBottomSheet {

    final String tag = "ProfileUserBottomSheet";
    final Context context;
    final int userId;
    ImageView mImage;
    ImageView blurImage;
    TextView txtInfoProject;
    TextView txtInfoTasks;
    TextView txtInfoProgress;
    TextView txtName;
    TextView txtProfession;
    /**
     * The user's details from the last answer, null until one arrived.
     */
    JSONObject user;

    ProfileUserBottomSheet(ProfileUserActivtiy activity, int userId) {
        // The activity is kept as the context that buildParams reads the signed-in user's settings
        // from.
        this.context = activity;
        this.userId = userId;
        // The views are looked up in the activity's layout, so this must be built after
        // setContentView.
        mImage = (ImageView) activity.findViewById(R.id.mImage);
        blurImage = (ImageView) activity.findViewById(R.id.blurImage);
        txtInfoProject = (TextView) activity.findViewById(R.id.txtInfoProject);
        txtInfoTasks = (TextView) activity.findViewById(R.id.txtInfoTasks);
        txtInfoProgress = (TextView) activity.findViewById(R.id.txtInfoProgress);
        txtName = (TextView) activity.findViewById(R.id.txtName);
        txtProfession = (TextView) activity.findViewById(R.id.txtProfession);
    }

    /**
     * The header is user code uwhat 503 on the user path: the counts and the details of quser.
     */
    Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uwhat", String.valueOf(503));
        // quser is the user shown. psender is always the signed-in user, and the two differ when
        // viewing someone else.
        params.put("quser", String.valueOf(userId));
        params.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        return params;
    }
}
