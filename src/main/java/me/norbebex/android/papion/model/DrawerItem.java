/*
 * Mutable record whose values are set and read only through plain accessors with no checks, so an
 * unset label is null and the unset numbers are 0.
 */
package me.norbebex.android.papion.model;

/**
 * Drawer row with an id, a label and an icon.
 */
public class DrawerItem
{
    private int icon;
    private String label;
    int itemId;

    public int getIcon()
    {
        return icon;
    }

    public void setIcon(int icon)
    {
        this.icon = icon;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public int getItemId()
    {
        return itemId;
    }

    public void setItemId(int itemId)
    {
        this.itemId = itemId;
    }

}
