/*
 * Records which adapter row was long-pressed so that context menu handlers can read its position
 * and item id. showContextMenuForChild stores a RecyclerContextMenuInfo before asking the
 * framework to show the menu, and getContextMenuInfo returns that stored object.
 */
package me.norbebex.android.papion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

public class ContextMenuRecyclerView extends RecyclerView {
    /**
     * Save current context menu info.
     */
    private RecyclerContextMenuInfo contextMenuInfo;

    public ContextMenuRecyclerView(Context context) {
        super(context);
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        final int longPressPosition = getChildAdapterPosition(originalView);

        // getChildAdapterPosition is negative (NO_POSITION) when the view has no adapter position;
        // then nothing is stored and false is returned without showing a menu.
        if (longPressPosition >= 0) {
            final long longPressId = getAdapter().getItemId(longPressPosition);
            contextMenuInfo = new RecyclerContextMenuInfo(longPressPosition, longPressId);
            return super.showContextMenuForChild(originalView);
        }

        return false;
    }
}
