/*
 * Models a contact whose type selects a client label (0) or a partner label (any other value), and
 * builds the maps for contact requests. A contact is parcelled as an array of seven strings. The
 * request builders send an action code under "mwhat": 613 from buildCreateContactParams, 614 from
 * the update builder and 615 from the lookup by id. Each map also carries the session's token,
 * role, user id and company id from SettingsManager.
 */
package me.norbebex.android.papion.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Utils;

public class ProjectContact implements Parcelable{
    /**
     * Fixed at 1; it is not parcelled and not sent in any request map.
     */
    final int category = 1;
    String name;
    String description;
    String email;
    String taxId;

    public static final Creator<ProjectContact> CREATOR = new ProjectContactCreator();

    public ProjectContact(){
    }

    public int getId(){
        return this.id;
    }

    public void setId(int id){
        this.id = id;
    }

    /**
     * Zero until setId or the Parcel constructor sets it.
     */
    int id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 0 shows as client; any other value, for example 2, shows as partner.
     */
    int type;
    public String getName(){
        return this.name;
    }

    public void setName(String clientName){
        this.name = clientName;
    }

    public String getDescription(){
        return this.description;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public String getEmail(){
        return this.email;
    }

    public void setEmail(String email){
        this.email = email;
    }

    public String getTaxId(){
        return this.taxId;
    }

    public void setTaxId(String taxId){
        this.taxId = taxId;
    }

    String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    /**
     * Kept only in memory: it is neither parcelled nor sent, so it is 0 after the Parcel
     * constructor.
     */
    int position;

    public int getPosition(){
        return this.position;
    }

    /**
     * Returns this for chaining.
     */
    public ProjectContact setPosition(int p) {
        this.position = p;
        return this;
    }

    public String getTypeLabel(Context context){
        return context.getString(this.type == 0? R.string.client:R.string.partner);
    }

    /**
     * Applies the same rule as the instance method, for a type value without a contact object.
     */
    public static String getTypeLabel(Context context, int type){
        return context.getString(type == 0? R.string.client:R.string.partner);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match ProjectContact(Parcel), which reads by index; id and type go in as
        // decimal text.
        dest.writeStringArray(new String[]{
                String.valueOf(this.id),
                this.name,
                this.description,
                this.phone,
                this.email,
                this.taxId,
                String.valueOf(this.type)
        });
    }

    /**
     * A non-numeric p[0] or p[6] makes Integer.parseInt throw NumberFormatException.
     */
    protected ProjectContact(Parcel in) {
        String[] p = in.createStringArray();
        this.id = Integer.parseInt(p[0]);
        this.name = p[1];
        this.description = p[2];
        this.phone = p[3];
        this.email = p[4];
        this.taxId = p[5];
        this.type = Integer.parseInt(p[6]);
    }

    /**
     * Uses the contactId argument, not this contact's own id.
     */
    public Map<String, String> buildContactIdParams(Context context, int contactId) {
        HashMap<String, String> m = new HashMap<>();
        m.put("mwhat", String.valueOf(615));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("msender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));;
        m.put("mcontactid", String.valueOf(contactId));
        Utils.doNothing("fds", m.toString());
        return m;
    }


    /**
     * Sends every editable field plus this.id as mcontactid; String.valueOf turns a null field
     * into the text "null".
     */
    public Map<String, String> buildUpdateContactParams(Context context) {
        HashMap<String, String> m = new HashMap<>();
        m.put("mwhat", String.valueOf(614));
        m.put("cname", String.valueOf(this.name));
        m.put("cdesc", String.valueOf(this.description));
        m.put("cphone", String.valueOf(this.phone));
        m.put("cemail", String.valueOf(this.email));
        m.put("cnipt", String.valueOf(this.taxId));
        m.put("ctype", String.valueOf(this.type));
        m.put("mcontactid", String.valueOf(this.id));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("msender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));;
        Utils.doNothing("getUpdateContactParams()", m.toString());
        return m;
    }

    /**
     * Same fields as the update map, without mcontactid.
     */
    public Map<String, String> buildCreateContactParams(Context context) {
        HashMap<String, String> m = new HashMap<>();
        m.put("mwhat", String.valueOf(613));
        m.put("cname", String.valueOf(this.name));
        m.put("cdesc", String.valueOf(this.description));
        m.put("cphone", String.valueOf(this.phone));
        m.put("cemail", String.valueOf(this.email));
        m.put("cnipt", String.valueOf(this.taxId));
        m.put("ctype", String.valueOf(this.type));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("msender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("getCreateContactParams()", m.toString());
        return m;
    }

}
