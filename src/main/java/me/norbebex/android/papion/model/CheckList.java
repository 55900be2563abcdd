/*
 * Holds one checklist with its items, author, progress and sort order; setting progress also
 * updates the done flag, and toString reads the member's name.
 */
package me.norbebex.android.papion.model;

import java.util.ArrayList;

public class CheckList
{
    int id;
    String title;
    int state;
    ArrayList<CheckListItems> items;
    String date;
    Member member;
    float progress;
    boolean done;
    int sortOrder;
    public int getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public float getProgress(){return this.progress;}
    /**
     * done becomes true only when progress is exactly 1, e.g. 0.99 leaves it false, and any later
     * value below 1 clears it again.
     */
    public void setProgress(float progress){this.setDone(progress == 1); this.progress = progress;}

    public void setState(int state){this.state = state;}

    public boolean isDone(){return this.done;}

    public void setDone(boolean done){this.done = done;}

    public void setSortOrder(int order){this.sortOrder = order;}

    @Override
    public String toString()
    {
        // member must be set before this is called, because its name is read directly.
        return "CheckList{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", items=" + items +
                ", date='" + date + '\'' +
                ", member=" + member.getName()+
                '}';
    }
}
