/*
 * Answers role checks from the role stored in SettingsManager. All four methods use the same test,
 * so each returns true exactly for roles 1 and 3 and false for any other value, such as 2.
 */
package me.norbebex.android.papion.model;

import android.content.Context;

import me.norbebex.android.papion.manager.SettingsManager;

public class PermissionUtils {

    public static boolean isAdmin(Context context){

        int role = SettingsManager.getUserRole(context);
        return role==1||role==3;
    }
    public static boolean isManager(Context context){

        int role = SettingsManager.getUserRole(context);
        return role==1||role==3;
    }

    public static boolean isSupervisor(Context context){

        int role = SettingsManager.getUserRole(context);
        return role==1||role==3;
    }

    public static boolean isOwner(Context context){

        int role = SettingsManager.getUserRole(context);
        return role==1||role==3;
    }
}
