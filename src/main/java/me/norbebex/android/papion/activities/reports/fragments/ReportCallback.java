/*
 * Declares a public interface with no methods in the report fragments package.
 */
package me.norbebex.android.papion.activities.reports.fragments;

public interface ReportCallback {
}
