/*
 * Declares a board-list touch helper that adds nothing to RecyclerViewTouchHelperBase and uses its
 * behavior as is.
 */
package me.norbebex.android.papion.model;

public class BoardListTouchHelper extends RecyclerViewTouchHelperBase
{
}
