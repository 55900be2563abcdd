/*
 * Models one dashboard timeline row: either an event parsed from JSON with content, id, formatted
 * date and icon code, or a bare row carrying only a date and a type. getIconResource maps the icon
 * code to a drawable resource and falls back to a default icon for codes without their own.
 */
package me.norbebex.android.papion.model;

import android.content.Context;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONObject;

public class Dashboard
{
    private final String timelineIdKey = "id_timeline";
    private final String idKey = "id";
    private final String iconKey = "icon";
    private final String usernameKey = "username";
    private final String nameKey = "name";
    private final String surnameKey = "surname";
    private final String uidKey = "uid";
    private final String contentKey = "content";
    private final String smsKey = "sms";

    /**
     * type is 2 for rows parsed from JSON and whatever the caller passes otherwise; icon stays 0
     * on non-parsed rows, which getIconResource shows with the default icon.
     */
    int timelineId, icon, type;
    String content, label, date;

    public Dashboard()
    {
    }

    public Dashboard(String date, int type)
    {
        this.date = date;
        this.type = type;
    }

    public Dashboard(JSONObject timelineObject, Context c) throws Exception
    {
        this.content = timelineObject.getString(contentKey);
        this.timelineId = timelineObject.getInt(timelineIdKey);
        // The raw time string goes through Utils.formatDateTime with a null second argument, so
        // date holds formatted text rather than the server's value; a missing content,
        // id_timeline, time or icon key throws.
        this.date = Utils.formatDateTime(timelineObject.getString("time"), null);
        this.type = 2;
        this.icon = timelineObject.getInt(iconKey);
    }

    public int getTimelineId()
    {
        return this.timelineId;
    }

    public String getContent()
    {
        return this.content;
    }

    /**
     * Starts with ic_dashboard_1 and replaces it only for codes 2, 3, 5, 10, 11 and 13 to 17;
     * codes 1, 4, 6 to 9 and 12, and any code not listed, keep the default. Example: icon 14 gives
     * ic_trash, icon 20 gives ic_dashboard_1.
     */
    public int getIconResource()
    {
        int i = R.mipmap.ic_dashboard_1;
        switch (icon)
        {
            case 1:
                break;
            case 2:
                i = R.mipmap.ic_dashboard_2;
                break;
            case 3:
                i = R.mipmap.ic_dashboard_3;
                break;
            case 4:
                break;
            case 5:
                i = R.mipmap.ic_dashboard_5;
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                i = R.mipmap.ic_subscribe;
                break;
            case 11:
                i = R.mipmap.ic_spam;
                break;
            case 12:
                break;
            case 13:
                i = R.mipmap.ic_user_remove;
                break;
            case 14:
                i = R.mipmap.ic_trash;
                break;
            case 15:
                i = R.mipmap.ic_archive;
                break;
            case 16:
                i = R.mipmap.ic_tick;
                break;
            case 17:
                i = R.mipmap.ic_reply;
                break;

        }
        return i;
    }

    public int getType(){return this.type;}
    public Dashboard setType(int type){this.type = type; return this;}
    public String getDate(){return this.date;}
    public String getLabel(){return this.label;}
}
