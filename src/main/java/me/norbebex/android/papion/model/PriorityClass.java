/*
 * Empty class with no fields or methods; it holds no state.
 */
package me.norbebex.android.papion.model;

public class PriorityClass {
}
