/*
 * Observer for one outgoing message, handed to ChatRoomActivity.send with the text taken from the
 * field. On code 1000 it clears the field and reloads the thread. Any other code, a parse error or
 * a network error shows the error snackbar and leaves the text in the field for another try.
 */
package me.norbebex.android.papion.activities.chat;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.callback.RequestObserver;
import me.norbebex.android.papion.utility.Utils;

/**
 * Sends one message (code cwhat 802 on the chat path); once stored, the field is cleared and the
 * thread reloaded.
 */
class ChatSendCallback implements RequestObserver {
    final ChatRoomActivity activity;
    /**
     * Already trimmed and non-empty, because SendClickListener checks before creating this
     * callback.
     */
    final String content;

    ChatSendCallback(ChatRoomActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (new JSONObject(response).getInt("response") == 1000) {
                activity.messageInput.setText("");
                // The reload shows the stored message from the server instead of adding it to the
                // list locally.
                activity.refresh();
            } else {
                // The whole reply text becomes the error message.
                onError(new VolleyError(response));
            }
        } catch (Exception e) {
            onError(new VolleyError(e.getMessage()));
        }
    }

    @Override
    public void onError(VolleyError error) {
        Utils.showSimpleSnackbar(activity.coordinatorLayout,
                activity.getString(R.string.something_went_wrong_default));
    }

    @Override
    public Map<String, String> getParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("cwhat", String.valueOf(802));
        params.put("token_", SettingsManager.getToken(context));
        params.put("qsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("qreceiver", String.valueOf(activity.otherUserId));
        params.put("ccontent", content);
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return params;
    }
}
