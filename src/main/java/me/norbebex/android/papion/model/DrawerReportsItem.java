/*
 * Exposes a title through a getter only; the class itself offers no way to assign it.
 */
package me.norbebex.android.papion.model;

public class DrawerReportsItem
{
    private String title;

    public String getTitle()
    {
        return title;
    }
}
