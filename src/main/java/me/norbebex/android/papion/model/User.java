/*
 * Holds a user record, builds the form parameter maps for several server requests, and carries a
 * subset of its fields across a Parcel. Each build method mixes this object's fields with values
 * SettingsManager reads for the signed-in user (token, role, id, company), so a User can describe
 * another person while the sender stays the stored user. Parceling writes nine fields as one
 * string array and the Parcel constructor reads them back by index, so the two must change
 * together; UserCreator, exposed as CREATOR, routes unparceling to that constructor.
 */
package me.norbebex.android.papion.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Utils;

/**
 * Only name, id, position, email, username, profession, department, role and image survive a
 * parcel round trip. Surname, password, website, phone, location, accessLevel, rowType and active
 * come back as null, 0 or false.
 */
public class User implements Parcelable {

    int userId;
    int rowType;
    String name;
    String image;
    String position;
    String profession;
    String email;
    String surname;
    String username;
    String password;
    String website;
    String phone;
    String location;
    /**
     * role drives getRoleLabel and is sent as mrole by the update and role requests; departmentId
     * goes out as mdepartament.
     */
    int accessLevel, role, departmentId;
    boolean active;

    public User(int userId, String image, String name) {
        this.userId = userId;
        this.image = image;
        this.name = name;
    }

    public User() {
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Returns this so calls can be chained, as currentUser does. setName and setImage do the same,
     * while most other setters return void.
     */
    public User setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public String getName() {
        return name;
    }

    public User setName(String name) {
        this.name = name;
        return this;
    }

    public String getImage() {
        return image;
    }

    public User setImage(String image) {
        this.image = image;
        return this;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Maps only role 3 to the manager string. Every other value gets the plain user string,
     * including role 1 and the default 0 of a user whose role was never set.
     */
    public int getRoleLabel() {
        int label;
        switch (this.role) {
            case 3: {
                label = R.string.manager;
                break;
            }
            default: {
                label = R.string.user;
            }
        }
        return label;
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    /**
     * Reads the array in the order writeToParcel writes it. The three numeric slots go through
     * Integer.parseInt, so a null or non-numeric entry throws NumberFormatException. An array
     * shorter than nine entries throws ArrayIndexOutOfBoundsException.
     */
    protected User(Parcel in) {

        String[] data = in.createStringArray();
        this.name = data[0];
        this.userId = Integer.parseInt(data[1]);
        this.position = data[2];
        this.email = data[3];
        this.username = data[4];
        this.profession = data[5];
        this.departmentId = Integer.parseInt(data[6]);
        this.role = Integer.parseInt(data[7]);
        this.image = data[8];
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getRowType() {
        return rowType;
    }

    public User setRowType(int rowType) {
        this.rowType = rowType;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }


    public static final Parcelable.Creator<User> CREATOR = new UserCreator();

    /**
     * Builds a partial user from stored settings: its name, image and id.
     */
    public static User currentUser(Context context) {
        // Only these three fields are filled; role, department, email and the rest keep their
        // defaults of 0 or null.
        return new User()
                .setName(SettingsManager.getUserName(context))
                .setImage(SettingsManager.getUserImage(context))
                .setUserId(SettingsManager.getUserId(context));
    }

    /**
     * Request code 601. Unlike the other builders, msender here is the wstatus_project argument
     * rather than the stored user id, and no field of this User is sent.
     */
    public Map<String, String> buildStatusRequest(Context context, int ws_project_status, int wstatus_project) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("mwhat", String.valueOf(601));

        params.put("mstatus", String.valueOf(ws_project_status));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));

        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        params.put("msender", String.valueOf(wstatus_project));

        // Only the text form of the map is passed, so this call cannot change the returned
        // parameters.
        Utils.doNothing("fds", params.toString());

        return params;
    }

    /**
     * Request code 604. Every String field goes through String.valueOf(Object), so a field that
     * was never set is sent as the text null rather than left out. For example, a user with no
     * surname sends msurname=null.
     */
    public Map<String, String> buildUpdateRequest(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mwhat", String.valueOf(604));
        params.put("mname", String.valueOf(this.name));
        params.put("msurname", String.valueOf(this.surname));
        params.put("memail", String.valueOf(this.email));
        params.put("mprofession", String.valueOf(this.profession));
        params.put("musername", String.valueOf(this.username));
        params.put("mpassword", String.valueOf(this.password));
        params.put("mrole", String.valueOf(this.role));
        params.put("mdepartament", String.valueOf(this.departmentId));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        // The sender is the signed-in user from settings, not this object's userId, which this
        // request does not send.
        params.put("msender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return params;
    }

    /**
     * Request code 606. Sends only profile fields, and its token_ is the device's
     * Settings.Secure.ANDROID_ID rather than the stored token. No role, sender or company
     * parameter is added.
     */
    public Map<String, String> buildProfileRequest(Context context) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("mwhat", String.valueOf(606));
        params.put("mname", String.valueOf(this.name));
        params.put("mwebsite", String.valueOf(this.website));
        params.put("mphone", String.valueOf(this.phone));
        params.put("mlocation", String.valueOf(this.location));
        params.put("memail", String.valueOf(this.email));
        params.put("musername", String.valueOf(this.username));
        params.put("mpassword", String.valueOf(this.password));
        params.put("token_", String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));

        Utils.doNothing("fds", params.toString());

        return params;
    }

    /**
     * Request code 605. muserid names the user being changed, while msender and urol describe the
     * signed-in user making the change.
     */
    public Map<String, String> buildRoleRequest(Context context) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("mwhat", String.valueOf(605));
        params.put("mrole", String.valueOf(this.role));
        params.put("mdepartament", String.valueOf(this.departmentId));
        params.put("muserid", String.valueOf(this.userId));
        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("msender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));

        return params;
    }

    /**
     * Request code 602. No field of this User is sent; oldPassword goes out as mpass, and a null
     * argument becomes the text null.
     */
    public Map<String, String> buildPasswordRequest(Context context, int delid, String oldPassword) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("mwhat", String.valueOf(602));

        params.put("mpass", String.valueOf(oldPassword));

        params.put("token_", SettingsManager.getToken(context));
        params.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        params.put("msender", String.valueOf(SettingsManager.getUserId(context)));
        params.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        params.put("mdelid", String.valueOf(delid));

        Utils.doNothing("fds", params.toString());
        return params;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout read by the Parcel constructor: name, id,
        // position, email, username, profession, department, role, image.
        dest.writeStringArray(new String[]{this.name, String.valueOf(this.userId)
                , this.position, this.email, this.username, this.profession,
                String.valueOf(this.departmentId),String.valueOf(this.role), this.image
        });

    }
}
