/*
 * Loads the chat list on every start through ChatRequestListener, which posts getParams to the
 * chat path and passes the reply to onResponse or onError. onResponse splits the conversations by
 * whether they have a last message. It then rebuilds the adapter's own row list, putting a header
 * row before each non-empty group. The no-internet retry and onStart both go through refresh, and
 * onStop cancels the pending request by REQUEST_TAG.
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

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.chat.adapter.ChatListAdapter;
import me.norbebex.android.papion.activities.chat.model.ChatMessage;
import me.norbebex.android.papion.adapter.OnClickListenerRecyclerView;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.model.callback.RefreshAction;
import me.norbebex.android.papion.model.callback.RequestObserver;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

/**
 * The conversations with the other users of the company: those with messages first, under one
 * header, the users not written to yet under another. A row opens its thread.
 */
public class ChatListActivity extends AppCompatActivity implements RequestObserver, RefreshAction {

    /**
     * Every request that ChatRequestListener sends carries this tag, so ChatRoomActivity cancels
     * by it too.
     */
    static final String REQUEST_TAG = "request_tag_chat";

    ChatListAdapter adapter;
    private View loading;
    private View noInternetLayout;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lang.applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_chat_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.chat);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        loading = findViewById(R.id.loading);
        noInternetLayout = findViewById(R.id.layout_no_internet);
        findViewById(R.id.btn_no_internet_event).setOnClickListener(new ChatRetryClickListener(noInternetLayout, this));

        // The adapter owns the row list; onResponse edits that list in place instead of creating a
        // new adapter.
        adapter = new ChatListAdapter(this, new ArrayList<ChatMessage>());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnClickListenerRecyclerView(this, new ChatItemClickListener(this)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        requestQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        // Reloading in onStart refreshes the list each time the screen comes back, for example
        // after leaving a thread.
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (requestQueue != null) {
            requestQueue.cancelAll(REQUEST_TAG);
        }
    }

    @Override
    public void refresh() {
        // With no network this only shows the no-internet view and sends nothing.
        ChatRequestListener.send(getApplicationContext(), requestQueue, loading, noInternetLayout, this);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            // Any code other than 1000 counts as a failure and goes to onError, with the code in
            // the message.
            if (result.getInt("response") != 1000) {
                onError(new VolleyError("response " + result.get("response")));
                return;
            }
            JSONArray chats = result.getJSONArray("chats");
            ArrayList<ChatMessage> withMessages = new ArrayList<>();
            ArrayList<ChatMessage> withoutMessages = new ArrayList<>();
            for (int i = 0; i < chats.length(); i++) {
                JSONObject chat = chats.getJSONObject(i);
                ChatMessage conversation = new ChatMessage();
                conversation.setViewType(1);
                conversation.setSenderId(chat.getInt("id_login"));
                conversation.setSenderName(chat.getString("name"));
                conversation.setImgUrl(chat.getString("image"));
                // isNull is true both for a missing key and for a JSON null, so either case puts
                // the user in the group without messages.
                if (chat.isNull("last")) {
                    withoutMessages.add(conversation);
                } else {
                    conversation.loadFromJson(chat.getJSONObject("last"));
                    withMessages.add(conversation);
                }
            }
            ArrayList<ChatMessage> rows = adapter.getMessages();
            // The rows are rebuilt from scratch, so a refresh replaces the list instead of
            // appending to it; a parse failure inside the loop above happens before this clear,
            // which leaves the old list on screen.
            rows.clear();
            // Example: three chats, two with a last message, give five rows: the messages header,
            // those two, the users header, then the third.
            addSection(rows, R.string.messages, withMessages);
            addSection(rows, R.string.users, withoutMessages);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A missing key or malformed JSON ends up in the same snackbar as a network error.
            onError(new VolleyError(e.getMessage()));
        }
    }

    private void addSection(ArrayList<ChatMessage> rows, int title, ArrayList<ChatMessage> section) {
        // An empty group adds neither its header nor any rows.
        if (section.isEmpty()) {
            return;
        }
        ChatMessage header = new ChatMessage();
        // Type 2 marks a header row, and ChatItemClickListener ignores taps on it.
        header.setViewType(2);
        header.setHeaderText(getString(title));
        rows.add(header);
        rows.addAll(section);
    }

    @Override
    public void onError(VolleyError error) {
        error.printStackTrace();
        Utils.showSimpleSnackbar((CoordinatorLayout) findViewById(R.id.mCoordinatorLayout),
                getString(R.string.something_went_wrong_default));
    }

    /**
     * The conversations are code cwhat 800 on the chat path.
     */
    @Override
    public Map<String, String> getParams(Context context) {
        Map<String, String> params = new HashMap<>();
        // onResponse expects back a response code and a chats array whose entries have id_login,
        // name, image and last.
        params.put("cwhat", String.valueOf(800));
        params.put("token_", SettingsManager.getToken(context));
        params.put("qsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return params;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
