/*
 * Reads one checklist item from JSON and gives it value equality: both constructors read the same
 * four keys, and equals and hashCode compare the same four fields, leaving listId out.
 */
package me.norbebex.android.papion.model;

import org.json.JSONObject;

public class CheckListItems
{
    int checklistId;
    String content;
    boolean checked;
    String createdDate;
    public CheckListItems(JSONObject cItem) throws Exception
    {
        this.checklistId = cItem.getInt("checklist_id");
        // getBoolean throws if checked is missing or not boolean-like, and a missing checklist_id,
        // content or c_date also makes construction fail.
        this.checked = cItem.getBoolean("checked");
        this.content = cItem.getString("content");
        this.createdDate = cItem.getString("c_date");
    }

    public CheckListItems(JSONObject jsonObject, Member member) throws Exception
    {
        this.checklistId = jsonObject.getInt("checklist_id");
        this.checked = jsonObject.getBoolean("checked");
        this.content = jsonObject.getString("content");
        this.createdDate = jsonObject.getString("c_date");
    }

    public int getChecklistId()
    {
        return this.checklistId;
    }
    public String getContent()
    {
        return this.content;
    }
    public boolean isChecked()
    {
        return this.checked;
    }
    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    @Override
    public String toString()
    {
        return "CheckListItems{" +
                "id=" + checklistId +
                ", content='" + content + '\'' +
                ", isChecked=" + checked +
                ", date='" + createdDate + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)return true;
        if(o == null || getClass() != o.getClass())return false;

        CheckListItems items = (CheckListItems) o;

        if(checklistId != items.checklistId)return false;
        if(checked != items.checked)return false;
        // Two null contents count as equal, while a null on only one side does not.
        if(content != null ? !content.equals(items.content) : items.content != null)return false;
        return !(createdDate != null ? !createdDate.equals(items.createdDate) : items.createdDate != null);

    }

    @Override
    public int hashCode()
    {
        // Built from the same fields as equals, so equal items hash alike; because checked takes
        // part, an item used as a HashSet element or HashMap key must be removed before setChecked
        // and added back afterwards, or it sits in the wrong bucket.
        int result = checklistId;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
        return result;
    }

    public int getListId() {
        return listId;
    }
    int listId;
}
