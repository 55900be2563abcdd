/*
 * Empty interface; it is the type of TimelineFragment's listener field, which is cleared on
 * detach.
 */
package me.norbebex.android.papion.activities.main.fragments;

public interface TimelineListener {
}
