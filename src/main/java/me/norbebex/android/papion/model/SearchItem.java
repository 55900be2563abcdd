package me.norbebex.android.papion.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

/**
 * Search suggestion: text is the title, count holds the server id (the int that SearchHelper gives
 * the (String, int) constructor) and position the result type (1 project, 2 task, 3 user).
 */
public class SearchItem implements SearchSuggestion{

    public static final Parcelable.Creator<SearchItem> CREATOR = new SearchItemCreator();
    private boolean dismissed = false;
    String text;
    int position;
    int count; // Id

    /**
     * The read order text, dismissed, count must match writeToParcel. The position field is not
     * parcelled and comes back as 0.
     */
    public SearchItem(Parcel in) {
        text = in.readString();
        dismissed = in.readInt() != 0;
        count = in.readInt();
    }

    public SearchItem(String body, int type) {
        this.text = body;
        this.count = type;
    }

    public String getText(){
        return this.text;
    }

    public int getPosition(){
        return this.position;
    }

    public SearchItem setPosition(int position){
        this.position = position;
        return this;
    }

    public int getCount(){
        return count;
    }

    @Override
    public String getBody() {
        return this.text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // Boolean written as an int, and any non-zero value reads back as true.
        dest.writeInt(dismissed ? 1 : 0);
        dest.writeInt(count);
    }
}
