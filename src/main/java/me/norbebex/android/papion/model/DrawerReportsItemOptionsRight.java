/*
 * Describes one selectable report option with a label, an integer value, a position and a selected
 * flag that starts false. setLabel and setValue return the object so they can be chained, while
 * setPosition and setSelected return nothing.
 */
package me.norbebex.android.papion.model;

public class DrawerReportsItemOptionsRight
{
    private String label;
    private int value;
    int position;
    boolean selected = false;

    public String getLabel()
    {
        return label;
    }

    public DrawerReportsItemOptionsRight setLabel(String label)
    {
        this.label = label;
        return this;
    }

    public DrawerReportsItemOptionsRight setValue(int value) {
        this.value = value;
        return this;
    }
    public int getValue() {
        return value;
    }
    public int getPosition(){return this.position;}
    public void setPosition(int position){this.position = position;}

    public boolean isSelected(){return this.selected;}
    public void setSelected(boolean selected){this.selected = selected;}
}
