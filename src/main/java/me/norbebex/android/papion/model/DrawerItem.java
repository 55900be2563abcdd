package me.norbebex.android.papion.model;

/**
 * Drawer row with an id, a label and a badge count.
 */
public class DrawerItem
{
    private int itemId;
    private String label;
    int badgeCount;

    public int getItemId()
    {
        return itemId;
    }

    public void setItemId(int itemId)
    {
        this.itemId = itemId;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public int getBadgeCount()
    {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount)
    {
        this.badgeCount = badgeCount;
    }

}
