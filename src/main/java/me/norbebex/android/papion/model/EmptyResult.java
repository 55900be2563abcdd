/*
 * Holds a single message string that starts empty instead of null.
 */
package me.norbebex.android.papion.model;

public class EmptyResult
{
    String message = "";
}
