/*
 * Fragment that shows the notification history list and wires up its scrolling, clicking and
 * swiping. The activity pushes pages in through showItems and appendItems, LoadMoreListener asks
 * for more when the end is reached, and swipes go back to the activity through requestPage.
 * loadingMore and hasMorePages are the state shared with LoadMoreListener: together they keep only
 * one page load running and stop loading after a short page.
 */
package me.norbebex.android.papion.activities.notification.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.notification.NotificationActivity;
import me.norbebex.android.papion.activities.notification.adapter.NotificationRecyclerAdapter;
import me.norbebex.android.papion.adapter.OnClickListenerRecyclerView;
import me.norbebex.android.papion.model.RecyclerItem;
import me.norbebex.android.papion.model.callback.LoadCallbacks;

public class NotificationHistoryFragment extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    NotificationRecyclerAdapter adapter;
    private ArrayList<RecyclerItem> pendingItems;
    private Typeface mediumTypeface, boldTypeface;
    AVLoadingIndicatorView loadingIndicator;

    /**
     * Type codes accepted by requestPage, which maps them to the activity's request codes.
     */
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;

    private int pageIndex = 0;
    private int retryCount = 0;
    private int scrollCount = 0;
    private int loadCount = 0;
    boolean loadingMore = false;
    /**
     * Starts true and becomes false when a page shown by showItems has fewer than 20 items.
     */
    boolean hasMorePages = true;

    public NotificationHistoryFragment() {
    }

    public static NotificationHistoryFragment newInstance() {
        return new NotificationHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinding on return refreshes status markers whose flags the click handler changed while
        // another activity was open.
        if (adapter.getItemCount() > 0)
            adapter.notifyDataSetChanged();
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.loading);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new LoadMoreListener(this, layoutManager));
        // A pool size of 0 for view type 1 keeps RecyclerView from caching holders of that type.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(typeOne, 0);

        recyclerView.addOnItemTouchListener(new OnClickListenerRecyclerView(getActivity(), new NotificationItemClickListener(this)));

        mediumTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.ttf");
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Bold.ttf");

        // The adapter starts empty; showItems or the pending list fills it.
        adapter = new NotificationRecyclerAdapter(new ArrayList<RecyclerItem>(), getActivity(),
                (NotificationActivity) getActivity(), mediumTypeface, boldTypeface);
        recyclerView.setAdapter(adapter);
        if (pendingItems != null) {
            showItems(pendingItems);
        }

        attachSwipe();
        attachTouchListener();
    }

    public void showItems(ArrayList<RecyclerItem> items) {
        // Items that come before the view exists are kept until initViews shows them.
        if (adapter == null) {
            pendingItems = items;
            return;
        }
        adapter.setItems(items);
        // A page of fewer than 20 items is taken as the last one: 20 items keep loading on, 19
        // stop it. appendItems leaves this flag unchanged.
        hasMorePages = items.size() >= 20;
    }

    public void appendItems(ArrayList<RecyclerItem> items) {
        // Called when a further page arrives. It hides the spinner LoadMoreListener showed and
        // clears loadingMore, so the next end of the list can load again. The views must already
        // exist.
        loadingIndicator.setVisibility(View.INVISIBLE);
        adapter.appendItems(items);
        loadingMore = false;
    }

    private void attachSwipe() {
        // No drag directions, and swipe direction 4 (ItemTouchHelper.LEFT);
        // SwipeActionCallback.getSwipeDirs narrows this for each row.
        SwipeActionCallback callback = new SwipeActionCallback(this, 0, 4);

        android.support.v7.widget.helper.ItemTouchHelper itemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void attachTouchListener() {
        recyclerView.addOnItemTouchListener(new HistoryTouchListener(this));
    }

    /**
     * Types 1, 2 and 3 go to the activity as codes 702, 703 and 704; any other type sends nothing.
     * The cast requires the fragment to sit in NotificationActivity.
     */
    final void requestPage(int type, int pageIndex, boolean isExpanded, LoadCallbacks callback) {
        NotificationActivity activity = (NotificationActivity) getActivity();
        if (typeOne == type) {
            activity.loadPage(pageIndex, 702, isExpanded, callback);
        } else if (typeTwo == type) {
            activity.loadPage(pageIndex, 703, isExpanded, callback);
        } else if (typeThree == type) {
            activity.loadPage(pageIndex, 704, isExpanded, callback);
        }
    }
}
