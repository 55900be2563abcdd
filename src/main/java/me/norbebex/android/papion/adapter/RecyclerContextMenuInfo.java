/*
 * Context menu payload holding the adapter position and item id of the long-pressed row.
 */
package me.norbebex.android.papion.adapter;

import android.view.ContextMenu;

public class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo{
    public final int position;
    public final long id;

    public RecyclerContextMenuInfo(int postition, long id){
        this.position = postition;
        this.id = id;
    }
}
