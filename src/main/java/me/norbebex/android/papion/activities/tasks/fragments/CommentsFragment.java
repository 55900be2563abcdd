/*
 * Holds the comment list for a task and sends comment post and delete requests on the Volley queue
 * taken in onStart; onStop cancels them. Comments arrive through setComments, which builds a fresh
 * adapter. They come either from the host ViewTaskActivity's task in onCreateView or from later
 * calls. Swiping one of the user's own comments schedules a delete in the adapter, and the undo
 * snackbar can cancel it. Most methods cast the host to ViewTaskActivity, so the fragment only
 * works inside that activity.
 */
package me.norbebex.android.papion.activities.tasks.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.activities.tasks.adapter.CommentRecyclerAdapter;
import me.norbebex.android.papion.model.Comment;
import me.norbebex.android.papion.model.Task;
import me.norbebex.android.papion.model.User;
import me.norbebex.android.papion.model.callback.LoadCallbacks;
import me.norbebex.android.papion.model.callback.RequestReporter;
import me.norbebex.android.papion.network.volley.CustomStringRequest;
import me.norbebex.android.papion.network.volley.CustomVolleyRequestQueue;
import me.norbebex.android.papion.utility.Lang;
import me.norbebex.android.papion.utility.Utils;

/**
 * Shows a task's comments. Posting and deleting both go through loadComments with a
 * RequestReporter that supplies the request parameters and handles the result.
 */
public class CommentsFragment extends Fragment {

    private View rootView;
    private RequestQueue requestQueue;


    /**
     * onStop cancels both this tag and the string tag that loadComments sets.
     */
    private static final Object latestRequestTag = "timeline_request_tag_latest";
    private LinearLayoutManager layoutManager;
    /**
     * Set in onCreateView before setComments runs, so the adapter and SwipeDeleteCallback get a
     * non-null fragment.
     */
    CommentsFragment thisFragment;
    public int currentPage = 0;
    private int pageNumber = 0;

    private View emptyView;


    private Priority requestPriority = Priority.NORMAL;

    private ArrayList<Comment> comments;

    /**
     * The arguments bundle stays empty; the task is read from the host activity instead.
     */
    public static CommentsFragment newInstance() {

        // get params from arguments
        CommentsFragment fragment = new CommentsFragment();

        // set arguments into the fragment
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    RecyclerView recyclerView;
    private String filterText = "";
    AVLoadingIndicatorView loadingIndicator;
    public CommentRecyclerAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Lang.applyLanguage(getActivity());
        rootView = inflater.inflate(R.layout.fragment_for_tasks_viewpager, container, false);
        Utils.doNothing("CommentsTimeline", "onCreateView");
        // initViews must run first, because setComments below needs recyclerView and
        // updateEmptyView needs emptyView.
        initViews(rootView);
        thisFragment = this;
        // The task's comments may have come before this view was made; they are shown now.
        Task task = ((ViewTaskActivity) getActivity()).task;
        if (task != null && task.getComments() != null) {
            setComments(task.getComments());
        }
        return rootView;
    }


    /**
     * The adapter stays null until setComments runs, so updateEmptyView must not be called before
     * that.
     */
    private void initViews(View rootView) {


        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecycler);

        emptyView = rootView.findViewById(R.id.empty_comments_results);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecycler);
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading);

        setupSwipeToDelete();

        setupScrollListener();

        comments = new ArrayList<>();


    }


    /**
     * Ignored while detached; onCreateView then takes the task's comments. Each call builds a
     * new adapter, so any reference kept to the previous adapter no longer reflects the list
     * shown. An empty list shows the empty view.
     */
    public void setComments(ArrayList<Comment> comments) {
        if (getActivity() != null) {
            this.comments = comments;
            Utils.doNothing("comments", comments.size());
            adapter = new CommentRecyclerAdapter(this.comments, getActivity(), thisFragment);
            recyclerView.setAdapter(adapter);
            updateEmptyView();
            Utils.doNothing("CommentsTimeline", "setCommentsToAdapter");
        }

    }


    /**
     * Builds a placeholder comment with id -1, the typed text, the current time and the current
     * user. It then clears the input and starts the listener before sending. The parent's id
     * becomes firstIndexForReply, and this method's firstIndexForReply becomes positionToPostReply
     * in the request.
     */
    public void postComment(Comment comment, int firstIndexForReply, final EditText commentInputText, LoadCallbacks listener) {
        Comment customComment = new Comment(-1, commentInputText.getText().toString(), Utils.currentDateTimeString(), User.currentUser(getActivity()), null);
        commentInputText.setText("");
        listener.start();

        postCommentRequest(customComment, commentInputText, comment.getCommentId(), firstIndexForReply, listener);

    }

    /**
     * Also called by RetryClickListener to resend the same comment; each call makes a new
     * CommentPostCallback.
     */
    final void postCommentRequest(final Comment comment, final EditText commentInputText, final int firstIndexForReply, final int positionToPostReply, final LoadCallbacks listener) {

        RequestReporter reporter = new CommentPostCallback(this, comment, firstIndexForReply, positionToPostReply, listener, commentInputText);

        loadComments(reporter);


    }

    public void setupSwipeToDelete() {
        // No drag directions are allowed. Swipe direction 4 is ItemTouchHelper.LEFT, which matches
        // the background SwipeDeleteCallback paints from the right edge.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new SwipeDeleteCallback(this, 0, 4);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * The undo action stays on screen for 5000 ms and passes the comment and its index to the
     * adapter's cancelPendingDelete.
     */
    public void showUndoDelete(Comment comment, int firstIndex) {
        Utils.showSnackbar(((ViewTaskActivity) getActivity()).mCoordinatorLayout, getResources().getString(R.string.undodelete),
                new UndoClickListener(this, comment, firstIndex), getResources().getString(R.string.undo), 5000);
    }

    /**
     * Adds only SwipeBackgroundDecoration to the list.
     */
    public void setupScrollListener() {
        recyclerView.addItemDecoration(new SwipeBackgroundDecoration(this));
    }


    /**
     * CommentDeleteCallback supplies the delete parameters and handles the reply.
     */
    public void deleteComment(Comment comment, int index) {
        RequestReporter onDelete = new CommentDeleteCallback(this, comment, index);
        loadComments(onDelete);

    }

    /**
     * Requires a non-null adapter, which exists only after setComments.
     */
    public void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPriority = Priority.IMMEDIATE;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    private void onViewReady() {

    }

    /**
     * Cancelling here stops Volley from delivering responses to a stopped fragment. requestQueue
     * is null if onStart never ran.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (requestQueue != null) {
            requestQueue.cancelAll("timeline_request_tag");
            requestQueue.cancelAll(latestRequestTag);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Taken on each start; loadComments adds its requests to it.
        requestQueue = CustomVolleyRequestQueue.getInstance(getActivity()).getRequestQueue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Does nothing, and calls no reporter method, when the fragment is detached or offline.
     * Otherwise it shows the loading indicator and POSTs the reporter's parameters, built at this
     * moment, to the task URL. The success and error listeners both receive the reporter. Must run
     * after onStart has set requestQueue.
     */
    private void loadComments(RequestReporter reporter) {
        if (getActivity() != null) {

            if (!Utils.isNetworkAvailable(getActivity())) {
                return;
            }

            loadingIndicator.setVisibility(View.VISIBLE);

            String url = Utils.getTaskUrl(getActivity());

            CustomStringRequest empty = new CustomStringRequest(Request.Method.POST, url, null, new CommentsSuccessListener(this, reporter),
                    new CommentsErrorListener(this, reporter), reporter.getParams(getActivity()));

            Utils.doNothing("CommentsTimeline", "started");
            // This tag is what onStop cancels.
            empty.setTag("timeline_request_tag");

            // Initial timeout 0 ms, one retry, backoff multiplier 1.0.
            RetryPolicy retryPolicy = new DefaultRetryPolicy(
                    0,
                    1,
                    1.0F);
            empty.setRetryPolicy(retryPolicy);


            requestQueue.add(empty);
        }
    }

    /**
     * Passes state straight to the activity's add-comment visibility.
     */
    public void setLoadingState(boolean state) {
        ((ViewTaskActivity) getActivity()).setAddCommentVisible(state);
    }

    /**
     * Treats the argument as 1-based: 5 scrolls to adapter position 4.
     */
    public void scrollToPosition(int comment) {
        recyclerView.scrollToPosition(comment - 1);
    }

}
