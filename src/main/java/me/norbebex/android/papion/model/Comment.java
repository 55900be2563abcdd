/*
 * Represents a task comment that can hold a nested list of replies, and builds the form maps sent
 * to save it, reply to another comment or delete it. Comments come from JSON, from a
 * field-by-field constructor or from setters; the reply list is created on first use by
 * getReplies, addReply or removeReply. The three build methods combine the comment's own fields
 * with the task passed in and session values read from SettingsManager through the given Context.
 */
package me.norbebex.android.papion.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment
{
    int commentId, depth;
    String content;
    String date;
    String attachment;
    User member;
    /**
     * kind is 1 after either data constructor and 0 after the empty one; parentId stays 0 until
     * setParentId is called.
     */
    int kind, parentId = 0;
    boolean hasAttachment, expanded = false, visible = true, editable = false;
    ArrayList<Comment> replies;
    Task task;
    /**
     * Leaves every field at its default, so kind is 0 and replies null until set.
     */
    public Comment(){}
    public boolean hasAttachment()
    {
        return this.hasAttachment;
    }
    public Comment(int commentId, String content, String date, User member, String attach)
    {
        this.commentId = commentId;
        this.content = content;
        this.date = date;
        this.member = member;
        this.kind = 1;
        this.attachment = attach;
        // The flag follows only this constructor's argument; setAttachment leaves it unchanged,
        // and it is the value buildSaveParams sends as tcomment_has_attach.
        this.hasAttachment = attach != null;
    }
    public Comment(JSONObject jsonObject) throws JSONException
    {
        this.commentId = jsonObject.getInt("comment_id");
        this.content = jsonObject.getString("comment");
        this.date = jsonObject.getString("created_date");
        // The author is a User with only image, name and id set; a missing comment_id, comment,
        // created_date, image, cuser or id_user throws JSONException, and no attachment is read,
        // so attachment stays null.
        this.member = new User().setImage(jsonObject.getString("image")).setName(jsonObject.getString("cuser")).setUserId(jsonObject.getInt("id_user"));
        this.kind = 1;
        this.hasAttachment = false;
    }
    public int getCommentId()
    {
        return this.commentId;
    }
    public Comment setCommentId(int commentId)
    {
        this.commentId = commentId;
        return this;
    }
    public String getContent()
    {
        return this.content;
    }
    public void setContent(String content)
    {
        this.content = content;
    }
    public String getDate()
    {
        return this.date;
    }
    public void setDate(String date)
    {
        this.date = date;
    }
    public User getMember()
    {
        return this.member;
    }
    public void setMember(User member)
    {
        this.member = member;
    }
    public String getAttachment()
    {
        return attachment;
    }
    public void setAttachment(String attachment)
    {
        this.attachment = attachment;
    }

    public int getKind()
    {
        return kind;
    }

    public Comment setKind(int kind){this.kind = kind;return this;}

    public int getParentId(){return this.parentId;}

    public Comment setParentId(int parentId){this.parentId = parentId;return this;}

    public Task getTask()
    {
        return task;
    }

    public void setTask(Task task)
    {
        this.task = task;
    }

    public boolean isExpanded(){return this.editable;}

    public void setExpanded(boolean flag){this.editable = flag;}

    @Override
    public String toString()
    {
        return "Comment{" +
                "id=" + commentId +
                ", content='" + content + '\'' +
                ", date='" + date + '\'' +
                ", member=" + member +
                ", attachemnt='" + attachment + '\'' +
                ", hasAttachemnt="+hasAttachment+
                '}';
    }

    /**
     * Creates and stores an empty list on the first call, so callers never get null and can add to
     * the returned list directly.
     */
    public ArrayList<Comment> getReplies()
    {
        if(this.replies==null)this.replies = new ArrayList<>();
        return this.replies;
    }
    /**
     * A null passed here is replaced by a fresh list on the next getReplies, addReply or
     * removeReply call.
     */
    public void setReplies(ArrayList<Comment> replies){this.replies = replies;}
    public void addReply(Comment reply)
    {
        if(this.replies==null)this.replies = new ArrayList<>();
        this.replies.add(reply);
    }

    /**
     * Sends action code 303 with the ids of the task passed in rather than the task field.
     * String.valueOf turns a null content or date into the text "null", while the attachment goes
     * through Utils.nullToEmpty first. Token, sender id, role and company id are read from
     * SettingsManager at call time.
     */
    public Map<String, String> buildSaveParams(Context context, Task task)
    {
        Map<String, String> m = new HashMap<>();
        m.put("twhat", String.valueOf(303));
        m.put("tproject", String.valueOf(task.getProjectId()));
        m.put("ttask_id", String.valueOf(task.getTaskId()));
        m.put("tcomment_content", String.valueOf(content));
        m.put("tcomment_date", String.valueOf(date));
        m.put("tcomment_has_attach", String.valueOf(hasAttachment));
        m.put("tcomment_attach", String.valueOf(Utils.nullToEmpty(attachment)));
        m.put("token_", SettingsManager.getToken(context));
        m.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("SAVECOMMENT", m.toString());
        return m;
    }
    /**
     * Same map and action code as buildSaveParams plus tparent_id, which comes from the argument,
     * not from this comment's parentId field, so callers pass the parent's id themselves.
     */
    public Map<String, String> buildReplyParams(Context context, Task task, int parentId)
    {
        Map<String, String> m = new HashMap<>();
        m.put("twhat", String.valueOf(303));
        m.put("tproject", String.valueOf(task.getProjectId()));
        m.put("ttask_id", String.valueOf(task.getTaskId()));
        m.put("tparent_id", String.valueOf(parentId));
        m.put("tcomment_content", String.valueOf(content));
        m.put("tcomment_date", String.valueOf(date));
        m.put("tcomment_has_attach", String.valueOf(hasAttachment));
        m.put("tcomment_attach", String.valueOf(Utils.nullToEmpty(attachment)));
        m.put("token_", SettingsManager.getToken(context));
        m.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("SAVECOMMENT", m.toString());
        return m;
    }
    /**
     * Uses action code 304 and identifies the comment only by commentId together with the task
     * ids; unlike the save maps it sends no content and no urol role.
     */
    public Map<String, String> buildDeleteParams(Context context, Task task)
    {
        Map<String, String> m = new HashMap<>();
        m.put("twhat", String.valueOf(304));
        m.put("tproject", String.valueOf(task.getProjectId()));
        m.put("ttask_id", String.valueOf(task.getTaskId()));
        m.put("tcomment_id", String.valueOf(commentId));
        m.put("token_", SettingsManager.getToken(context));
        m.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("SAVECOMMENT", m.toString());
        return m;

    }

    /**
     * Removes only the first direct reply whose id matches and then stops; nested replies are not
     * searched and an unknown id changes nothing. Example: replies with ids 5, 9, 5 and id 5 leave
     * 9, 5.
     */
    public void removeReply(int id)
    {
        if(this.replies == null)this.replies = new ArrayList<>();
        for(int i = 0; i<this.replies.size();i++)
        {
            Comment temp = this.replies.get(i);
            if(temp.getCommentId() == id)
            {
                this.replies.remove(i);
                break;
            }
        }
    }

    public boolean isVisible(){return this.visible;}
    public void setVisible(boolean visible){this.visible = visible;}

    public int getDepth()
    {
        return depth;
    }
    public void setDepth(int depth)
    {
        this.depth = depth;
    }
}
