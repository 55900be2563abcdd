/*
 * Represents a person in member lists, built from JSON, from a name and id, or empty and filled by
 * chained setters. parseMembers turns a response's t_members array into members of type 101 and,
 * depending on its flag, either marks each one subscribed or marks the one matching a given user
 * as selected.
 */
package me.norbebex.android.papion.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Member
{
    String name, image, title;
    int id, type;
    boolean selected;
    private boolean subscribed;

    /**
     * A missing mname, id or image key throws JSONException; type is set to 1 here, while the
     * other constructors leave it 0.
     */
    public Member(JSONObject jsonObject) throws JSONException
    {
        this.name = jsonObject.getString("mname");
        this.id = jsonObject.getInt("id");
        this.image = jsonObject.getString("image");
        this.type = 1;
    }

    public Member(String name, int id)
    {
        this.name = name;
        this.id = id;
    }

    public Member()
    {
    }

    public String getName()
    {
        return this.name;
    }

    public Member setName(String name)
    {
        this.name = name;
        return this;
    }

    public int getId()
    {
        return this.id;
    }

    public Member setId(int id)
    {
        this.id = id;
        return this;
    }

    public String getImage()
    {
        return this.image;
    }

    public Member setImage(String image)
    {
        this.image = image;
        return this;
    }

    public int getType()
    {
        return this.type;
    }

    public Member setType(int type)
    {
        this.type = type;
        return this;
    }

    public boolean isSelected()
    {
        return this.selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    /**
     * Each loop pass adds exactly one member, so temp.get(i) is the one just built. With
     * subscribed true, a missing or JSON-null subscribe key or any value other than 1 leaves a
     * member unsubscribed and selection stays false; with it false, only a member whose id equals
     * the user's id is selected, and a null user selects none. Example: members 4 and 7 with user
     * 7 give selected false, true.
     */
    public static ArrayList<Member> parseMembers(JSONObject response, User user, boolean subscribed) throws JSONException
    {
        JSONArray jsonArray = response.getJSONArray("t_members");
        ArrayList<Member> temp = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++)
        {
            temp.add(new Member(jsonArray.getJSONObject(i)));
            temp.get(i).setType(101);
            if (subscribed)
            {
                temp.get(i).setSubscribed(!jsonArray.getJSONObject(i).isNull("subscribe") && jsonArray.getJSONObject(i).getInt("subscribe") == 1);
            } else
            {
                temp.get(i).setSelected(false);
                if (user != null && user.getUserId() == temp.get(i).getId())
                {
                    temp.get(i).setSelected(true);
                }
            }
        }
        return temp;
    }

    public String getTitle()
    {
        return title;
    }

    public Member setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public void setSubscribed(boolean subscribed)
    {
        this.subscribed = subscribed;
    }

    public boolean isSubscribed()
    {
        return this.subscribed;
    }
}
