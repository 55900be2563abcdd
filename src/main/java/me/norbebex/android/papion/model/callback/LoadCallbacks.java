/*
 * Pair of hooks marking the start and the end of a load.
 */
package me.norbebex.android.papion.model.callback;

public interface LoadCallbacks {

    public void start();

    public void stop();
}
