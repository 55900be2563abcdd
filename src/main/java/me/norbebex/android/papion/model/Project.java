/*
 * Models a project that can be built from server JSON, from passed-in fields or from a Parcel, and
 * builds the form-parameter maps for project requests. Each request map carries an action code
 * under "pwhat", the project id and session values read from SettingsManager. The codes are 203
 * for archive, 204 for activate, 206 for delete, 211 for the attachment list, 213 for one
 * attachment and 214 for adding one. Members are filled only by the JSON constructor and
 * attachments only through setAttachments. Only eleven fields are parcelled, so members,
 * attachments and status are lost when a Project is parcelled and rebuilt.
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

public class Project implements Parcelable {
    String title;
    String description;
    /**
     * The most member avatars a project row draws. Static and mutable, so a change affects every
     * caller in the process.
     */
    public static int maxMemberAvatars = 4;
    public static final Creator<Project> CREATOR = new ProjectCreator();
    /**
     * Read from the JSON key "p_project_code" and parcelled at index 7.
     */
    String projectCode;
    ArrayList<Member> members;
    private boolean archived;
    ArrayList<Attach> attachments;
    int priority;
    /**
     * Zero until a constructor or setProjectId sets it; every request builder sends it as
     * p_project_id.
     */
    int projectId = 0;
    int status;
    String startDate;
    String dueDate;
    /**
     * Both default to the empty string, so a JSON object without "image" or "imageUrl" leaves ""
     * rather than null.
     */
    String image = "";
    String imageUrl = "";
    /**
     * Kept as the raw string from the JSON key "tasks"; it is not parsed here.
     */
    String tasks;
    String endDate;
    /**
     * Changed only through setMemberCount and kept apart from the size of members.
     */
    int memberCount;
    int flags;

    String icon;
    /**
     * Ten drawable resource ids, held per instance.
     */
    public final int[] patterns = new int[]{
        R.drawable.pattern1,
            R.drawable.pattern2,
            R.drawable.pattern3,
            R.drawable.pattern4,
            R.drawable.pattern5,
            R.drawable.pattern6,
            R.drawable.pattern7,
            R.drawable.pattern8,
            R.drawable.pattern9,
            R.drawable.pattern10};

    /**
     * Leaves every string field null except image and imageUrl, which stay "", and leaves members
     * and attachments null.
     */
    public Project() {
        this.archived = false;
        this.state = 0;
    }

    public Project(String title, String description, int priority, int projectId, String startDate) {
        this.title = title;
        this.description = description;
        this.priority = priority;
        this.projectId = projectId;
        this.startDate = startDate;
        this.archived = false;
        this.state = 0;
    }

    /**
     * Every key except "image" and "imageUrl" is required: getString, getInt and getJSONArray
     * throw JSONException when a key is missing, and the constructor passes that exception up. A
     * project built this way always has status 1.
     */
    public Project(JSONObject json, Context context) throws Exception {
        this.archived = false;
        this.state = 0;
        this.title = json.getString("title");
        this.description = json.getString("description");
        this.priority = json.getInt("priority");
        this.projectId = json.getInt("pid");
        this.startDate = json.getString("date");
        this.dueDate = json.getString("due");
        this.image = json.has("image")?json.getString("image"):"";
        this.imageUrl = json.has("imageUrl")?json.getString("imageUrl"):"";
        this.tasks = json.getString("tasks");
        this.projectCode = json.getString("p_project_code");
        this.status = 1;
        JSONArray assign = json.getJSONArray("assign");
        // "assign" must be an array of member objects; an empty array gives an empty list.
        this.members = parseMembers(assign);
    }

    /**
     * Builds one Member per array element, in order; a non-object element makes getJSONObject
     * throw.
     */
    private ArrayList<Member> parseMembers(JSONArray json) throws JSONException {
        ArrayList<Member> list = new ArrayList<>();
        for(int i = 0; i < json.length(); i++){
            JSONObject member = json.getJSONObject(i);
            list.add(new Member(member));
        }

        return list;
    }

    /**
     * Parcel layout is a positional string array of 11 entries. The order must match
     * Project(Parcel) exactly, since reading is by index. Members, attachments, status, endDate,
     * memberCount, flags and icon are not parcelled.
     */
    private void writeToParcel(Parcel parcel) {
        // projectId and priority go in as decimal text and archived as "1" or "0"; Project(Parcel)
        // turns them back with Integer.parseInt.
        parcel.writeStringArray(new String[]{
                String.valueOf(this.projectId),
                this.title,
                this.description,
                this.dueDate,
                this.startDate,
                this.tasks,
                String.valueOf(this.priority),
                this.projectCode,
                this.image,
                this.imageUrl,
                this.archived?"1":"0"
        });
    }

    /**
     * Null unless the project was built from JSON, since no other constructor or setter fills it.
     */
    public ArrayList<Member> getMembers(){
        return this.members;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns this so calls can be chained, as setStatus also allows.
     */
    public Project setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTasks() {
        return this.tasks;
    }

    public void setTasks(String taskCodes) {
        this.tasks = taskCodes;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getProjectId() {
        return this.projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getDueDate() {
        return this.dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * 1 after the JSON constructor and 0 after the others, including the Parcel one, until
     * setStatus is called.
     */
    public int getStatus() {
        return this.status;
    }

    public Project setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getProjectCode() {
        return this.projectCode;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getImage() {
        return this.image;
    }

    /**
     * Neither read from JSON nor parcelled; it is set only through setEndDate.
     */
    public String getEndDate() {
        return this.endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIcon(String projectIcon) {
        this.icon = projectIcon;
    }

    public int getMemberCount() {
        return this.memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        this.writeToParcel(dest);
    }

    /**
     * Example: project 42 gives pwhat "203" and p_project_id "42", plus token_, urol, psender and
     * psender_company from the saved session.
     */
    public Map<String, String> buildArchiveParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pwhat", String.valueOf(203));
        params.put("p_project_id", String.valueOf(this.projectId));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return params;
    }

    /**
     * Same keys as buildArchiveParams, with pwhat 206.
     */
    public Map<String, String> buildDeleteParams(Context context) {
        HashMap<String, String> m = new HashMap<>();
        m.put("pwhat", String.valueOf(206));
        m.put("p_project_id", String.valueOf(this.projectId));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return m;
    }

    /**
     * Same keys as buildArchiveParams, with pwhat 204.
     */
    public Map<String, String> buildActivateParams(Context context) {
        HashMap<String, String> m = new HashMap<>();
        m.put("pwhat", String.valueOf(204));
        m.put("p_project_id", String.valueOf(this.projectId));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return m;
    }

    /**
     * Reads indexes 0 to 10 in the order writeToParcel wrote them. A non-numeric entry at index 0,
     * 6 or 10 throws NumberFormatException. Members, attachments and status are not restored.
     */
    protected Project(Parcel in) {
        this.archived = false;
        this.state = 0;
        String[] p = in.createStringArray();
        this.projectId = Integer.parseInt(p[0]);
        this.title = p[1];
        this.description = p[2];
        this.dueDate = p[3];
        this.startDate = p[4];
        this.tasks = p[5];
        this.priority = Integer.parseInt(p[6]);
        this.projectCode = p[7];
        this.image = p[8];
        this.imageUrl = p[9];
        // Overwrites the false set at the top of this constructor, so the parcelled value wins.
        this.archived = Integer.parseInt(p[10]) == 1; //archived
    }

    //Archived
    public void setArchived(boolean b){
        this.archived = b;
    }

    public boolean isArchived(){
        return this.archived;
    }

    private int state;

    public ArrayList<Attach> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attach> attachments) {
        this.attachments = attachments;
    }

    /**
     * Returns a new list without storing it; call setAttachments to keep it. The "attachment" key
     * must be present, and an empty array gives an empty list.
     */
    public ArrayList<Attach> parseAttachments(JSONObject data) throws Exception {
        JSONArray attachs = data.getJSONArray("attachment");
        ArrayList<Attach> attachs_http = new ArrayList<>();
        for (int i = 0; i < attachs.length(); i++) {
            attachs_http.add(new Attach(attachs.getJSONObject(i)));
        }
        return attachs_http;
    }
    /**
     * Unlike the other project request maps, this one has no psender_company key.
     */
    public Map<String, String> buildAttachmentsParams(Context context) {
        HashMap<String, String> m = new HashMap<>();
        m.put("pwhat", String.valueOf(211));
        m.put("p_project_id", String.valueOf(this.projectId));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        Utils.doNothing("Params", m.toString());
        return m;
    }

    /**
     * Adds the attachment's id under ttask_attach_id to the usual project keys.
     */
    public Map<String, String> buildAttachmentParams(Context context, Attach attach) {
        HashMap<String, String> m = new HashMap<>();
        m.put("pwhat", String.valueOf(213));
        m.put("p_project_id", String.valueOf(this.projectId));
        m.put("ttask_attach_id", String.valueOf(attach.getAttachId()));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", m.toString());
        return m;
    }

    /**
     * Dropbox and Drive files produce the same 214 request with their filename, link and size.
     */
    public Map<String, String> buildAddAttachmentParams(Context context, DbxChooser.Result file) {
        // String.valueOf turns a null name or link into the text "null" and turns the size into
        // decimal text.
        HashMap<String, String> m = new HashMap<>();
        m.put("pwhat", String.valueOf(214));
        m.put("p_project_id", String.valueOf(this.projectId));
        m.put("ttask_attach_filename", String.valueOf(file.getName()));
        m.put("ttask_attach_link", String.valueOf(file.getLink()));
        m.put("ttask_attach_size", String.valueOf(file.getSize()));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", m.toString());
        return m;
    }

    /**
     * Builds the same 214 request for a Drive file, using its title as the filename, its alternate
     * link as the link and its file size as the size.
     */
    public Map<String, String> buildAddAttachmentParams(Context context, Metadata file) {
        HashMap<String, String> m = new HashMap<>();
        m.put("pwhat", String.valueOf(214));
        m.put("p_project_id", String.valueOf(this.projectId));
        m.put("ttask_attach_filename", String.valueOf(file.getTitle()));
        m.put("ttask_attach_link", String.valueOf(file.getAlternateLink()));
        m.put("ttask_attach_size", String.valueOf(file.getFileSize()));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("psender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", m.toString());
        return m;
    }
}
