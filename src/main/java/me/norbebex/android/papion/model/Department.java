/*
 * Carries a department's id, name, description and optional manager between screens as a
 * Parcelable, and builds the form maps that set a department password, update a department or
 * create one. The parcel holds everything as one string array that the Parcel constructor reads
 * back by position, so writeToParcel and that constructor must change together. Each build method
 * adds the session token, role, user id and company id read from SettingsManager.
 */
package me.norbebex.android.papion.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Utils;

public class Department implements Parcelable
{
    /**
     * The list row's type (1 a department, 2 the trailing empty row). It is not written to the
     * parcel, so it is lost when the object passes through a Parcel.
     */
    int rowType;
    int departmentId;
    String name, description;
    User manager;

    public Department()
    {
    }

    protected Department(Parcel in) {
        String[] data = in.createStringArray();
        departmentId = Integer.parseInt(data[0]);
        name = data[1];
        description = data[2];
        // The array is read in the order id, name, description, manager id, manager name; a
        // manager id of -1 restores a null manager, otherwise a new User with only id and name,
        // e.g. {"3", "Sales", "", "7", "Lead"} gives department 3 with a manager whose id is 7.
        manager = Integer.parseInt(data[3]) == -1 ? null : new User().setUserId(Integer.parseInt(data[3])).setName(data[4]);
    }

    public static final Creator<Department> CREATOR = new DepartmentCreator();

    public int getDepartmentId()
    {
        return departmentId;
    }
    public void setDepartmentId(int departmentId)
    {
        this.departmentId = departmentId;
    }
    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public String getDescription()
    {
        return description;
    }
    public void setDescription(String description)
    {
        this.description = description;
    }
    public User getManager()
    {
        return manager;
    }
    public void setManager(User manager)
    {
        this.manager = manager;
    }

    @Override
    public int describeContents()
    {
        // 0 tells Android the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Ids are written as text and a missing manager as -1 with an empty name, in the positions
        // the Parcel constructor expects.
        dest.writeStringArray(new String[]{String.valueOf(departmentId), name, description, String.valueOf(manager == null ? -1 : manager.getUserId()), manager == null ? "" : manager.getName()});
    }

    public int getRowType(){return rowType;}
    public Department setRowType(int rowType){this.rowType = rowType; return this;}

    /**
     * Uses action code 608 and the depId argument rather than this object's departmentId.
     */
    public Map<String, String> buildPasswordParams(Context context, int depId, String password)
    {
        Map<String, String> m = new HashMap<>();
        m.put("mwhat", String.valueOf(608));
        m.put("mpass", String.valueOf(password));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("msender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        m.put("mdepid", String.valueOf(depId));
        Utils.doNothing("fds", m.toString());
        return m;
    }
    /**
     * Action code 611 identifies the department by departmentId, and a null manager is sent as -1.
     */
    public Map<String, String> buildUpdateParams(Context context)
    {
        Map<String, String> m = new HashMap<>();
        m.put("mwhat", String.valueOf(611));
        m.put("mmanager", String.valueOf(manager == null ? -1:manager.getUserId()));
        m.put("mdepartament", String.valueOf(departmentId));
        m.put("mname", String.valueOf(name));
        m.put("mdesc", String.valueOf(description));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("msender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("geUpdateDepartmentParams()", m.toString());
        return m;
    }
    /**
     * Sends the same fields as buildUpdateParams except mdepartament, with action code 610.
     */
    public Map<String, String> buildCreateParams(Context context)
    {
        Map<String, String> m = new HashMap<>();
        m.put("mwhat", String.valueOf(610));
        m.put("mmanager", String.valueOf(manager == null ? -1:manager.getUserId()));
        m.put("mname", String.valueOf(name));
        m.put("mdesc", String.valueOf(description));
        m.put("token_", SettingsManager.getToken(context));
        m.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        m.put("msender", String.valueOf(SettingsManager.getUserId(context)));
        m.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        return m;
    }

}
