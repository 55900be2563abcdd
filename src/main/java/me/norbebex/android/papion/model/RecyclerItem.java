/*
 * Generic list row holding an int view type, an untyped data payload, an optional title and
 * subtitle, and a selection flag. The type is fixed at construction, and data stays null with the
 * one-argument constructor. setTitle and setSubtitle return this for chaining.
 */
package me.norbebex.android.papion.model;

public class RecyclerItem {
    int type;
    Object data;
    boolean selected = false;
    String title;
    String subtitle;

    public RecyclerItem(int type){
        this.type = type;
    }
    public RecyclerItem(int type, Object data){
        this.type = type;
        this.data = data;
    }
    public int getType(){
        return this.type;
    }
    public Object getData(){
        return this.data;
    }

    public RecyclerItem setTitle(String title){
        this.title = title;
        return this;
    }
    public String getTitle(){
        return this.title;
    }

    public RecyclerItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }
    public String getSubtitle() { return this.subtitle; }

    //Selection State
    public boolean isSelected() {
        return this.selected;
    }
    public void setSelected(boolean b){
        this.selected = b;
    }


}
