/*
 * Holds one project task and builds the string parameter maps for operations on it. Each map
 * carries an operation code plus the session values (token, role, user id and often company id)
 * that SettingsManager keeps for the context. A Task is filled from one of two JSON shapes, from a
 * name and ids, or from a Parcel, and the builders read its projectId and taskId. Parsers turn
 * server arrays into flat lists: comments followed by their replies, checklist header, item and
 * empty rows wrapped in RecyclerItem, and attachments. Status maps to a label string and a colour
 * resource, and only some fields travel through the Parcel.
 */
package me.norbebex.android.papion.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Utils;

import com.dropbox.chooser.android.DbxChooser;
import com.google.android.gms.drive.Metadata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Task implements Parcelable {
    /**
     * Server id of the task; the task-scoped builders send it as ttask_id, and an unset value goes
     * out as "0".
     */
    int taskId;

    String name;

    String description;

    String notes;

    /**
     * Null until setMembers is called; removeMember needs it set.
     */
    ArrayList<Member> members;

    String deadline;

    ArrayList<Comment> comments;

    ArrayList<Attach> attachments;

    /**
     * Set by the name-and-ids constructor, by setMemberId and by the Parcel constructor, which
     * fills it from the slot writeToParcel writes with the assigned user's id. The JSON
     * constructors leave it 0. parseComments compares it with the current user id.
     */
    int memberId;

    int priority;

    /**
     * Stays 0 after the (JSONObject, int) constructor, which reads no project id, unless
     * setProjectId is called; the builders then send tproject as "0".
     */
    int projectId;

    int status;

    /**
     * The row layout (1 compact, 2 full), which the task adapters take as the view type; a row
     * binds in the mode of its layout, so the view mode is the same value. It defaults to 1 only
     * for the no-argument and Parcel paths. The other constructors overwrite it with the caller's
     * value.
     */
    int layoutType = 1;

    /**
     * Read from JSON only when status is 2 and the value is not null; in every other case it is 0.
     */
    int commentsCount;

    /**
     * Same rule as commentsCount, from checklist in one JSON shape and checklists in the other.
     */
    int checklistsCount;

    /**
     * The last list returned by parseCheckListItems, kept as the same instance the caller
     * received.
     */
    ArrayList<RecyclerItem> checkListItems;

    int creatorId;

    /**
     * Filled only through setProject; no constructor or parser sets it.
     */
    Project project;

    /**
     * Held for callers through getPosition and setPosition; nothing in this class reads it.
     */
    int position;

    /**
     * One of the conditions parseComments checks before adding a kind-5 row.
     */
    boolean selected = false;

    boolean subscribed = false;

    /**
     * Null after the (int, JSONObject) constructor and the no-argument one; the (JSONObject, int)
     * constructor fills it with created_at or the zero timestamp.
     */
    String createdAt;

    /**
     * Null when id_assigned is missing or null in the first JSON shape; writeToParcel then writes
     * 0 in its place.
     */
    User assigned;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getChecklistsCount() {
        return checklistsCount;
    }
    public int getCommentsCount() {
        return commentsCount;
    }

    /**
     * Returns the default only when the key is absent; a present key goes through getString, so it
     * is returned as stored.
     */
    private String readStringOrDefault(JSONObject json, String key, String defaultValue) throws JSONException {
        return json.has(key) ? json.getString(key) : defaultValue;
    }

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * Returns this so calls can chain, as setTaskId, setName and setStatus also do.
     */
    public Task setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        return this;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Task(String name, int taskId, int memberId, int layoutType, int projectId) throws JSONException {
        this.name = name;
        this.description = "";
        this.priority = 3;
        this.taskId = taskId;
        this.memberId = memberId;
        this.layoutType = layoutType;
        this.status = 1;
        this.deadline = "0000-00-00 00:00:00";
        this.projectId = projectId;
    }

    /**
     * Reads the first server shape: a flat id_assigned with image128, checklist (singular),
     * deadline and id_creator. A missing name, description, priority, task_id or id_creator throws
     * JSONException, while status, deadline and created_at fall back to defaults. A non-numeric
     * status string makes Integer.parseInt throw NumberFormatException. projectId and memberId
     * stay 0. Putting the JSON argument first is what picks this shape over the other constructor.
     */
    public Task(JSONObject json, int layoutType) throws JSONException {
        this.name = json.getString("name");
        this.description = json.getString("description");
        this.priority = json.getInt("priority");
        this.taskId = json.getInt("task_id");
        // isNull is true for a missing key as well as for JSON null, so either leaves no assignee;
        // otherwise image128 must be present or getString throws.
        if(json.isNull("id_assigned")){
            this.assigned = null;
        } else {
            this.assigned = new User().setImage(json.getString("image128")).setUserId(json.getInt("id_assigned"));
        }
        this.layoutType = layoutType;
        this.status = Integer.parseInt(readStringOrDefault(json,"status","1"));
        // Example: status "2" with comments 5 gives 5, while status "3" gives 0 whatever the JSON
        // holds.
        this.commentsCount = this.status == 2 && json.isNull("comments") == false ? json.getInt("comments"): 0;
        this.checklistsCount = this.status == 2 && json.isNull("checklist") == false ? json.getInt("checklist"): 0;
        this.deadline = readStringOrDefault(json, "deadline", "0000-00-00 00:00:00");
        // Both branches give the same result: created_at when the key is present, else the zero
        // timestamp.
        if(json.has("created_at")){
            this.createdAt = readStringOrDefault(json, "created_at", "0000-00-00 00:00:00");
        }else {
            this.createdAt = "0000-00-00 00:00:00";
        }
        this.creatorId = json.getInt("id_creator");
    }

    /**
     * Reads the second server shape: a nested assigned object with image and id_login, checklists
     * (plural), due as the deadline, id_project and creator. The assigned object is required here,
     * so a task without one throws JSONException instead of leaving assigned null. createdAt and
     * memberId are not set.
     */
    public Task(int layoutType, JSONObject json) throws JSONException {
        this.name = json.getString("name");
        this.description = json.getString("description");
        this.priority = json.getInt("priority");
        this.taskId = json.getInt("task_id");
        this.assigned = new User().setImage(json.getJSONObject("assigned").getString("image"))
                .setUserId(json.getJSONObject("assigned").getInt("id_login"));
        this.layoutType = layoutType;
        this.status = Integer.parseInt(readStringOrDefault(json,"status","1"));
        this.commentsCount = this.status == 2 && json.isNull("comments") == false ? json.getInt("comments"): 0;
        this.checklistsCount = this.status == 2 && !json.isNull("checklists")? json.getInt("checklists"): 0;
        this.deadline = readStringOrDefault(json, "due", "0000-00-00 00:00:00");
        this.projectId = json.getInt("id_project");
        this.creatorId = json.getInt("creator");
    }

    /**
     * Keeps every field at its default: layoutType 1, selected and subscribed false, numbers 0,
     * strings and lists null.
     */
    public Task(){

    }

    /**
     * Reads the values back in exactly the order writeToParcel writes them, so a change to one
     * side needs the same change to the other. The second int, written from the assignee's id,
     * lands in memberId. Members, comments, attachments, assigned, project, counts, createdAt,
     * selected and subscribed are not carried and keep their defaults.
     */
    protected Task(Parcel in) {
        layoutType = in.readInt();
        memberId = in.readInt();
        taskId = in.readInt();
        priority = in.readInt();
        status = in.readInt();
        name = in.readString();
        description = in.readString();
        notes = in.readString();
        deadline = in.readString();
        projectId = in.readInt();
        creatorId = in.readInt();
    }

    public int getTaskId() {
        return taskId;
    }

    public Task setTaskId(int taskId) {
        this.taskId = taskId;
        return this;
    }

    public String getName() {
        return name;
    }

    public Task setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public int getMemberId() {
        return memberId;
    }


    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getStatus() {
        return status;
    }

    public Task setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public ArrayList<Attach> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attach> attachments) {
        this.attachments = attachments;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * Static because it needs only a project id and the new name; unlike the instance builders it
     * sends no ttask_id. The session values are read from SettingsManager at call time, so they
     * reflect the current stored login.
     */
    public static Map<String, String> buildRenameTaskParams(Context context, int projectId, String name){
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(301));
        params.put("tproject", String.valueOf(projectId));
        params.put("tnewname", String.valueOf(name));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        return params;
    }

    /**
     * Identifies the task by its own projectId and taskId fields.
     */
    public Map<String, String> buildGetTaskParams(Context context) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(302));
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("token_", SettingsManager.getToken(context));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());

        return params;
    }

    /**
     * Uses the taskId argument rather than the field and sends no project id.
     */
    public Map<String, String> buildTaskIdParams(Context context, int taskId){
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(323));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("token_", SettingsManager.getToken(context));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());

        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the assignee's id, or 0 when there is none, in the slot the Parcel constructor reads
     * into memberId. The write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(layoutType);
        parcel.writeInt(assigned == null ? 0: assigned.getUserId());
        parcel.writeInt(taskId);
        parcel.writeInt(priority);
        parcel.writeInt(status);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(notes);
        parcel.writeString(deadline);
        parcel.writeInt(projectId);
        parcel.writeInt(creatorId);
    }

    /**
     * Flattens a comment tree into one list: each top-level comment, then its replies from the
     * childs array, then possibly a marker row. Example: two top-level comments with 2 and 0
     * replies and the marker condition true give 1+2+1 plus 1+0+1, so 6 rows. Each element must
     * have a childs array, or getJSONArray throws JSONException.
     */
    public ArrayList<Comment> parseComments(JSONArray result, Context context) throws JSONException {
        ArrayList<Comment> comments = new ArrayList<>();
        // The role is read once before the loop; the marker test below reuses it for every
        // comment.
        int role = SettingsManager.getUserRole(context);
        for(int i = 0; i < result.length(); i++) {
            Comment comment = new Comment(result.getJSONObject(i));
            JSONArray replys = result.getJSONObject(i).getJSONArray("childs");
            ArrayList<Comment> replyComments = new ArrayList<>();

            for (int j = 0; j < replys.length(); j++) {
                // Each reply gets kind 3 and its parent's id, and one with an attachment is
                // switched to kind 6. The same reply objects sit both in the parent's replies and
                // in the flat list.
                Comment reply = new Comment(replys.getJSONObject(j)).setKind(3).setParentId(comment.getCommentId());
                if (reply.hasAttachment()) {
                    reply.setKind(6);
                }
                replyComments.add(reply);
            }

            comment.setReplies(replyComments);

            comments.add(comment);
            comments.addAll(replyComments);

            // The marker row holds only the parent's comment id and kind 5. It is added when the
            // stored role is 1 or 3, when this task's memberId equals the current user id, or when
            // the task is selected. The test does not depend on the comment, so either every
            // comment gets a marker or none does.
            if (role == 1 || role == 3 || (getMemberId() == SettingsManager.getUserId(context)) || getSelected()) {
                comments.add(new Comment().setCommentId(comment.getCommentId()).setKind(5));
            }
        }
        return comments;
    }

    public Map<String, String> buildCommentsParams(Context context) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(305));
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Unlike the other builders it sends pwhat and psender instead of twhat and tsender, while
     * keeping tproject and ttask_id.
     */
    public Map<String, String> buildProjectTaskParams(Context context) {
        Map<String, String> params = new HashMap<>();

        params.put("pwhat", String.valueOf(210));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("tproject", String.valueOf(projectId));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * ttask_subscribe_param is 100 when isSubscribed is true and 200 otherwise. ttask_user_id is
     * the member's id, or the stored user id when member is null, so passing null acts on the
     * current user.
     */
    public Map<String,String> buildSubscribeParams(Context context, boolean isSubscribed, Member member) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(321));
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("ttask_subscribe_param", String.valueOf(isSubscribed ? 100: 200));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("ttask_user_id", member != null ? String.valueOf(member.getId()): String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Needs only the task's ids and the session values.
     */
    public Map<String, String> buildArchiveParams(Context context) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(306));
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * done true sends code 327 and false sends 307; the other keys match buildArchiveParams.
     */
    public Map<String, String> buildToggleParams(Context context, boolean done) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", done ? String.valueOf(327) : String.valueOf(307) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * id is sent as tmember_id_assigned; the task's own assigned field is not changed here.
     */
    public Map<String, String> buildAssignParams(Context context, int id) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(308) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("tmember_id_assigned", String.valueOf(id));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * The member ids go as one string built by joinMemberIds, so its selection rule decides who is
     * listed.
     */
    public Map<String, String> buildAssignAllParams(Context context, ArrayList<Member> memberList) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(324) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("tallmembers_id_assigned", String.valueOf(joinMemberIds(memberList)));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Joins the ids of members whose isSelected() is false, each followed by a comma. Example: ids
     * 4 (not selected), 7 (selected) and 9 (not selected) give "4,9,". An empty list, or one where
     * every member is selected, gives an empty string, and a null list throws
     * NullPointerException.
     */
    private String joinMemberIds(ArrayList<Member> memberList){
        String memberIds = "";
        for(Member member : memberList) {
            if(!member.isSelected()) {
                memberIds = memberIds + member.getId() + ",";
            }
        }
        return memberIds;
    }

    /**
     * Removes at most one entry, the first whose id equals the member's id, compared by value
     * rather than by reference. members must be non-null, and an id that is not present leaves the
     * list unchanged.
     */
    public void removeMember(Member member) {
        for(int i = 0; i < members.size(); i++) {
            if(members.get(i).getId() == member.getId()) {
                members.remove(i);
                break;
            }
        }
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    /**
     * The rows of the task's checklists: for each checklist {checklist_id, content, c_date,
     * items[]} a header (100), then its items (200), or one empty row (201) when it has none.
     */
    public ArrayList<RecyclerItem> parseChecklists(JSONArray result) throws Exception {
        // Each element must hold checklist_id, content, c_date and an items array, or
        // JSONException is thrown.
        ArrayList<RecyclerItem> rows = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject json = result.getJSONObject(i);
            CheckList checkList = new CheckList();
            checkList.id = json.getInt("checklist_id");
            checkList.title = json.getString("content");
            checkList.date = json.getString("c_date");
            checkList.items = new ArrayList<>();
            JSONArray items = json.getJSONArray("items");
            int done = 0;
            for (int j = 0; j < items.length(); j++) {
                // Each item gets the parent checklist's id as listId, which
                // buildCreateChecklistItemParams later sends as ttask_checklist_id.
                CheckListItems item = new CheckListItems(items.getJSONObject(j));
                item.listId = checkList.id;
                checkList.items.add(item);
                if (item.isChecked()) done++;
            }
            // The sort order is set to the item count and progress to the checked fraction: 4
            // items with 3 checked give 0.75. With no items the guard returns 0 rather than
            // dividing 0 by 0, which as a float would be NaN.
            checkList.setSortOrder(items.length());
            checkList.setProgress(items.length() == 0 ? 0 : (float) done / items.length());
            // The header goes in before its items, so every item row follows the header of its own
            // checklist.
            rows.add(new RecyclerItem(100, checkList));
            for (CheckListItems item : checkList.items) {
                rows.add(new RecyclerItem(200, item));
            }
            // An empty checklist still gets one 201 row after its header, so each header is
            // followed by at least one row.
            if (checkList.items.isEmpty()) {
                rows.add(new RecyclerItem(201, new EmptyResult()));
            }
        }
        return rows;
    }

    /**
     * Wraps each object as a 200 row with no header and no listId set, and stores the same list in
     * checkListItems as well as returning it; a later call replaces the stored list.
     */
    public ArrayList<RecyclerItem> parseCheckListItems(JSONArray result) throws Exception {
        ArrayList<RecyclerItem> items = new ArrayList<> ();
        for(int i = 0; i < result.length(); i++){
            JSONObject item = result.getJSONObject(i);
            CheckListItems checkListItem = new CheckListItems(item);
            items.add(new RecyclerItem(200, checkListItem));
        }

        this.checkListItems = items;

        return items;
    }

    /**
     * field and value are sent as strings: String.valueOf turns an Integer 3 into "3" and a null
     * value into "null".
     */
    public Map<String, String> buildUpdateFieldParams(int field, Object value, Context context) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(309) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        params.put("tupdate_field", String.valueOf(field));
        params.put("tupdate_field_value", String.valueOf(value));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Sends only the status argument; this.status is left as it was, so callers change it through
     * setStatus if the object should match.
     */
    public Map<String, String> buildStatusChangeParams(Context context, int status) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(310) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("ttask_status", String.valueOf(status));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    // Builds parameters for updating a task field value together with its description.
    public Map<String, String> buildUpdateFieldValueParams(Context context, String value, String description) {
        // Shares code 309 with buildUpdateFieldParams, but fixes tupdate_field to 202 and adds
        // tupdate_field_value_desc.
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(309) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        params.put("tupdate_field", String.valueOf(202));
        params.put("tupdate_field_value", String.valueOf(value));
        params.put("tupdate_field_value_desc", String.valueOf(description));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Expects an object holding an attachment array; a missing array throws JSONException and an
     * empty one gives an empty list.
     */
    public ArrayList<Attach> parseAttachments(JSONObject json) throws Exception {
        JSONArray result = json.getJSONArray("attachment");
        ArrayList<Attach> attachments = new ArrayList<>();

        for(int i = 0; i < result.length(); i++) {
            attachments.add(new Attach(result.getJSONObject(i)));
        }

        return attachments;
    }

    /**
     * Omits psender_company, as do the checklist, checklist-create, checklist-delete, item-create
     * and item-content builders.
     */
    public Map<String, String> buildRemoveParams(Context context) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(311) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Copies the chosen file's name, link and size from the Dropbox result; String.valueOf gives
     * "null" for a null name or link.
     */
    public Map<String, String> buildDropboxAttachParams(Context context, DbxChooser.Result dropboxAttachments) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(329) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));

        params.put("ttask_attach_filename", String.valueOf(dropboxAttachments.getName()));
        params.put("ttask_attach_link", String.valueOf(dropboxAttachments.getLink()));
        params.put("ttask_attach_size", String.valueOf(dropboxAttachments.getSize()));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Uses the same code 329 as the Dropbox attach.
     */
    public Map<String, String> buildDriveAttachParams(Context context, Metadata driveAttachments) {
        // Title, alternate link and file size come from the Drive Metadata and go into the same
        // three keys as the Dropbox builder, so the receiving side sees one format for both
        // sources.
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(329) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("ttask_attach_filename", String.valueOf(driveAttachments.getTitle()));
        params.put("ttask_attach_link", String.valueOf(driveAttachments.getAlternateLink()));
        params.put("ttask_attach_size", String.valueOf(driveAttachments.getFileSize()));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * attachment must be non-null; only its getAttachId value is sent.
     */
    public Map<String, String> buildRemoveAttachParams(Context context, Attach attachment) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(313) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("ttask_attach_id", String.valueOf(attachment.getAttachId()));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Needs only the task's ids and the session values, with no checklist id.
     */
    public Map<String, String> buildChecklistParams(Context context) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(314) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));

        Utils.doNothing("ParamsChecklist", params.toString());
        return params;
    }

    /**
     * The checklist is identified by getId, the same value parseChecklists stores from
     * checklist_id.
     */
    public Map<String, String> buildCreateChecklistParams(Context context, CheckList checkList) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(315) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("ttask_checklist_id", String.valueOf(checkList.getId()));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Same keys as buildCreateChecklistParams, with code 318 instead.
     */
    public Map<String, String> buildDeleteChecklistParams(Context context, CheckList checkList) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(318) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("ttask_checklist_id", String.valueOf(checkList.getId()));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * ttask_checklist_id comes from the item's listId, which parseChecklists sets from its parent;
     * items built by parseCheckListItems do not get it set there.
     */
    public Map<String, String> buildCreateChecklistItemParams(Context context, CheckListItems item) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(316) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("ttask_checklist_id", String.valueOf(item.getListId()));
        params.put("ttask_checklist_item_id", String.valueOf(item.getChecklistId()));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * The content string and the checklist's id are sent; no item id is included.
     */
    public Map<String, String> buildChecklistItemContentParams(Context context, String content, CheckList checkList) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(317) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("ttask_checklist_id", String.valueOf(checkList.getId()));
        params.put("ttask_checklist_item_content", String.valueOf(content));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Sends the new title together with the task's ids and the session values, company id
     * included.
     */
    public Map<String, String> buildRenameChecklistParams(Context context, String title) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(319) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("ttask_checklist_content", String.valueOf(title));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    /**
     * Only the item's own id is sent; no checklist id is included.
     */
    public Map<String, String> buildDeleteChecklistItemParams(Context context, CheckListItems item) {
        Map<String, String> params = new HashMap<>();

        params.put("twhat", String.valueOf(320) );
        params.put("tproject", String.valueOf(projectId));
        params.put("ttask_id", String.valueOf(taskId));
        params.put("ttask_checklist_item_id", String.valueOf(item.getChecklistId()));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("tsender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        Utils.doNothing("Params", params.toString());
        return params;
    }

    public String getStatusLabel(Context context) {
        switch(status) {
            case 2 :
                return context.getString(R.string.doing);
            case 3 :
                return context.getString(R.string.done);
            case 4:
                return context.getString(R.string.approved_report);
            default :
                return context.getString(R.string.todo);
        }
    }

    /**
     * Returns a colour resource id, not a colour value, so callers resolve it through resources;
     * the cases line up with getStatusLabel.
     */
    public int getStatusColor() {
        switch(status) {
            case 2 :
                return R.color.doing;
            case 3 :
                return R.color.done;
            case 4:
                return R.color.approve;
            default :
                return R.color.todo;
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Static and not tied to a task: uses n-prefixed keys, takes the operation code as the what
     * argument, and sends no company id.
     */
    public static Map<String, String> buildCustomStatusParams(Context context, int customId, int what, int status) {
        Map<String, String> params = new HashMap<>();

        params.put("nwhat", String.valueOf(what) );
        params.put("ncustom_id", String.valueOf(customId));
        params.put("ncustom_status", String.valueOf(status));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("nsender", String.valueOf(SettingsManager.getUserId(context)));

        Utils.doNothing("Params", params.toString());

        return params;
    }

    public User getAssigned() {
        return assigned;
    }

    public void setAssigned(User assigned) {
        this.assigned = assigned;
    }

    /**
     * Lets Android rebuild a Task from a Parcel through the protected constructor, and size arrays
     * of tasks.
     */
    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

}
