/*
 * Shows one thread. onStart fetches the queue, cancels the notification for that user and calls
 * refresh, which posts getParams through ChatRequestListener. onResponse replaces the adapter's
 * rows with the messages and scrolls to the newest. SendClickListener posts a new message through
 * send with a ChatSendCallback as its observer, which clears the field and refreshes on success.
 * onStop cancels by ChatListActivity.REQUEST_TAG, the tag that every chat request carries.
 */
package me.norbebex.android.papion.activities.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.chat.adapter.ChatThreadAdapter;
import me.norbebex.android.papion.activities.chat.model.ChatMessage;
import me.norbebex.android.papion.background_services.NjoftimeClass;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestObserver;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

/**
 * One conversation, with the user named by the extras qsender (id) and s_name: the messages,
 * oldest first, and a field to write a new one.
 */
public class ChatRoomActivity extends AppCompatActivity implements RequestObserver, RefreshAction {

    /**
     * Holds -1 when the qsender extra is missing; it is still sent as qreceiver in that case.
     */
    int otherUserId;
    ChatThreadAdapter adapter;
    EditText messageInput;
    /**
     * Kept as a field because ChatSendCallback shows its errors in this layout.
     */
    CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private View loading;
    private View noInternetLayout;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_chat_room);

        otherUserId = getIntent().getIntExtra("qsender", -1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("s_name"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mCoordinatorLayout);
        loading = findViewById(R.id.loading);
        noInternetLayout = findViewById(R.id.layout_no_internet);
        findViewById(R.id.btn_no_internet_event).setOnClickListener(new ChatRetryClickListener(noInternetLayout, this));
        messageInput = (EditText) findViewById(R.id.edt_message);
        findViewById(R.id.btn_send).setOnClickListener(new SendClickListener(this));

        adapter = new ChatThreadAdapter(this, new ArrayList<ChatMessage>());
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short thread at the bottom, next to the input field.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // a single-message notification of this sender carries the sender's id as its id
        NjoftimeClass.cancelNotification(getApplicationContext(), otherUserId);
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (requestQueue != null) {
            requestQueue.cancelAll(ChatListActivity.REQUEST_TAG);
        }
    }

    @Override
    public void refresh() {
        send(this);
    }

    /**
     * Any observer can be passed in, so sending a message reuses the chat request path, the
     * spinner and the no-internet handling.
     */
    void send(RequestObserver observer) {
        ChatRequestListener.send(getApplicationContext(), requestQueue, loading, noInternetLayout, observer);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            if (result.getInt("response") != 1000) {
                onError(new VolleyError("response " + result.get("response")));
                return;
            }
            // The signed-in user's id decides which side each message is drawn on.
            int me = SettingsManager.getUserId(getApplicationContext());
            // The reply has a single image, which is set on every row.
            String image = result.getString("image");
            JSONArray messages = result.getJSONArray("messages");
            ArrayList<ChatMessage> rows = adapter.getMessages();
            // Cleared first, so each load, including the one after a send, replaces the whole
            // thread.
            rows.clear();
            for (int i = 0; i < messages.length(); i++) {
                ChatMessage holder = new ChatMessage();
                // Each entry is read through a holder's loadFromJson and taken back with
                // getLastMessage, the same loader the chat list uses for a conversation's last
                // message.
                holder.loadFromJson(messages.getJSONObject(i));
                ChatMessage message = holder.getLastMessage();
                // 1 is a message of the signed-in user, 2 one of the other user
                message.setViewType(message.getSenderId() == me ? 1 : 2);
                message.setImgUrl(image);
                rows.add(message);
            }
            adapter.notifyDataSetChanged();
            if (!rows.isEmpty()) {
                // Jumps to the newest message; this is skipped for an empty thread, where size
                // minus one would be -1.
                recyclerView.scrollToPosition(rows.size() - 1);
            }
        } catch (Exception e) {
            // Parse errors end up in the same snackbar as network errors.
            onError(new VolleyError(e.getMessage()));
        }
    }

    @Override
    public void onError(VolleyError error) {
        error.printStackTrace();
        Utils.showSimpleSnackbar(coordinatorLayout, getString(R.string.something_went_wrong_default));
    }

    /**
     * The thread with the other user is code cwhat 801 on the chat path.
     */
    @Override
    public Map<String, String> getParams(Context context) {
        Map<String, String> params = new HashMap<>();
        // onResponse expects back a response code, an image and a messages array.
        params.put("cwhat", String.valueOf(801));
        params.put("token_", SettingsManager.getToken(context));
        params.put("qsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("qreceiver", String.valueOf(otherUserId));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return params;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
