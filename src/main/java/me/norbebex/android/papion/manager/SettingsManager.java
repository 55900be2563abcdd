/*
 * Static accessors for app settings kept in the default SharedPreferences. Each setter calls
 * commit(), so the write finishes before the method returns. Each getter falls back to a default
 * when its key is absent. User and company ids use -3 to mean "none stored". Roles are plain ints:
 * 1 counts as primary, 2 as secondary, and both 1 and 3 count as privileged.
 */
package me.norbebex.android.papion.manager;

import android.content.Context;
import android.preference.PreferenceManager;

public class SettingsManager {

	public static void setStartService(Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("start_service", true).commit();
	}
	
	public static void setUserId(Context context, int userId) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("user_id_q", userId).commit();
	}

	/**
	 * Returns -3 when no id is stored; hasUserId and resetSession rely on this same value.
	 */
	public static int getUserId(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				"user_id_q", -3);
	}
	
	/**
	 * Returns false only for -3, so after resetSession writes -3 this reports that no user is
	 * stored.
	 */
	public static boolean hasUserId (Context context) {
		return getUserId(context) != -3;
	}
	
	public static void setCompanyId(Context context, int compId) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("company_id_q", compId).commit();
	}

	/**
	 * The company id also defaults to -3, but resetSession leaves it untouched.
	 */
	public static int getCompanyId(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				"company_id_q", -3);
	}
	
	public static String getUserName(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("user_name_q", "demo");
	}
	
	public static String getUserImage(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("user_img_q", "no_img.png");
	}

	public static void setUserName(Context context, String username) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("user_name_q", username).commit();
	}
	
	public static void setUserProfession(Context context, String user_prof) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("user_profession_q", user_prof).commit();

	}
	
	public static String getUserProfession(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("user_profession_q", "");

	}
	

	/**
	 * Writes the key getUserImage reads, so an image file name belongs in this parameter despite
	 * its name.
	 */
	public static void setUserImage(Context context, String username) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("user_img_q", username).commit();
	}
	
	/**
	 * Defaults to false, so without a stored value the splash routes to login.
	 */
	public static boolean isKeepMeLogged(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("keep_me_logged_q", false);
	}

	public static void setKeepMeLogged(Context context, boolean is) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("keep_me_logged_q", is).commit();
	}
	
	/**
	 * Defaults to "sq", the same value resetSession writes back.
	 */
	public static String getLanguage(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("lang_papion", "sq");
	}

	public static void setLanguage(Context context, String lang) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("lang_papion", lang).commit();
	}
	
	/**
	 * Notifications are on by default; the key must keep this exact spelling to match what is
	 * already stored.
	 */
	public static boolean isTakeNotifications(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("prefs_take_notificaitons", true);
	}

	public static void setTakeNotifications(Context context, boolean is) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("prefs_take_notificaitons", is).commit();
	}
	
	/**
	 * Resets only four values, each with its own commit, so the writes are not atomic. Name,
	 * image, profession, role, company id, first-time flag and base URL stay as they were.
	 */
	public static void resetSession(Context context) {
		setKeepMeLogged(context, false);
		setLanguage(context, "sq");
		setUserId(context, -3);
		setToken(context, "");
	}
	
	/**
	 * For example, role 3 gives true and role 2 gives false. With no stored role the default 1
	 * applies, which gives true.
	 */
	public static boolean isPrivilegedRole (Context context) {
		int role = getUserRole(context);
		return role == 3 || role == 1;
	}
	
	/**
	 * The default of 1 means that with no role stored the user counts as both primary and
	 * privileged.
	 */
	public static int getUserRole(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getInt("user_role", 1);
	}

	public static void setUserRole(Context context, int role) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("user_role", role).commit();
	}

	/**
	 * Stays true until setFirstTimeInApp(false) is written, which the splash task does when it
	 * opens the intro.
	 */
	public static boolean isFirstTimeInApp(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("first_time_in_app", true);
	}

	public static void setFirstTimeInApp(Context context, boolean is) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("first_time_in_app", is).commit();
	}

	public static void setToken(Context context, String token) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("token_app_papion", token).commit();
	}

	public static String getToken(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("token_app_papion", "");
	}

	/**
	 * Gives the same result as isPrivilegedRole, but reads the preference up to twice.
	 */
	public static boolean isPrivilegedUser(Context context) {
		return ((getUserRole(context) == 1) || (getUserRole(context) == 3));
	}

	public static boolean isPrimaryRole(Context context) {
		return (getUserRole(context) == 1);
	}

	public static boolean isSecondaryRole(Context context) {
		return (getUserRole(context) == 2);
	}

	/**
	 * The built-in default is used until setBaseUrl stores another address.
	 */
	public static String getBaseUrl(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("base_url_tag", "http://www.backend.example/api/v1");
	}

	public static void setBaseUrl(Context context, String url) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("base_url_tag", url).commit();
	}

}
