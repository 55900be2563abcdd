/*
 * Builds the parameter maps for report requests as static methods with no shared state. Each map
 * holds an action code under "rwhat" plus token_, urol, rsender and psender_company, read from
 * SettingsManager for the given context. The codes are 400 for the summary, 401 for a project
 * report, 402 for project detail, 403 for a date range, 404 for the overview, 405 for a user
 * report and 406 for a status report.
 */
package me.norbebex.android.papion.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.utility.Utils;

public class Report {
    /**
     * Holds only action code 400 and the session keys, with no report arguments.
     */
    public static Map<String, String> buildSummaryParams(Context context) {
        HashMap<String, String> r = new HashMap<>();
        r.put("rwhat", String.valueOf(400));
        r.put("token_", SettingsManager.getToken(context));
        r.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        r.put("rsender", String.valueOf(SettingsManager.getUserId(context)));
        r.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", r.toString());
        return r;
    }
    /**
     * Same shape as buildSummaryParams, with code 404.
     */
    public static Map<String, String> buildOverviewParams(Context context) {
        HashMap<String, String> r = new HashMap<>();
        r.put("rwhat", String.valueOf(404));
        r.put("token_", SettingsManager.getToken(context));
        r.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        r.put("rsender", String.valueOf(SettingsManager.getUserId(context)));
        r.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", r.toString());
        return r;
    }
    /**
     * The dates are passed as given; String.valueOf sends a null date as the text "null".
     */
    public static Map<String, String> buildDateRangeParams(Context context, String startDate,
                                           String endDate) {
        HashMap<String, String> r = new HashMap<>();
        r.put("rwhat", String.valueOf(403));
        r.put("rstart_date", String.valueOf(startDate));
        r.put("rend_date", String.valueOf(endDate));
        r.put("token_", SettingsManager.getToken(context));
        r.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        r.put("rsender", String.valueOf(SettingsManager.getUserId(context)));
        r.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", r.toString());
        return r;
    }

    /**
     * Example: projectId 7 gives rwhat "401" and rproject_id "7".
     */
    public static Map<String, String> buildProjectReportParams(Context context, int projectId) {
        HashMap<String, String> r = new HashMap<>();
        r.put("rwhat", String.valueOf(401));
        r.put("rproject_id", String.valueOf(projectId));
        r.put("token_", SettingsManager.getToken(context));
        r.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        r.put("rsender", String.valueOf(SettingsManager.getUserId(context)));
        r.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", r.toString());
        return r;
    }
    /**
     * Same keys as buildProjectReportParams, with code 402.
     */
    public static Map<String, String> buildProjectDetailParams(Context context, int projectId) {
        HashMap<String, String> r = new HashMap<>();
        r.put("rwhat", String.valueOf(402));
        r.put("rproject_id", String.valueOf(projectId));
        r.put("token_", SettingsManager.getToken(context));
        r.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        r.put("rsender", String.valueOf(SettingsManager.getUserId(context)));
        r.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", r.toString());
        return r;
    }

    /**
     * Combines a project, a date range and four status values; each int is sent as decimal text
     * under its rend_status_ key.
     */
    public static Map<String, String> buildStatusReportParams(Context context, int projectId,
                                              String startDate, String endDate, int statusTodo,
                                              int statusDoing, int statusDone, int statusApprove) {
        HashMap<String, String> r = new HashMap<>();
        r.put("rwhat", String.valueOf(406));
        r.put("rproject_id", String.valueOf(projectId));
        r.put("rstart_date", String.valueOf(startDate));
        r.put("rend_date", String.valueOf(endDate));
        r.put("rend_status_todo", String.valueOf(statusTodo));
        r.put("rend_status_doing", String.valueOf(statusDoing));
        r.put("rend_status_done", String.valueOf(statusDone));
        r.put("rend_status_approve", String.valueOf(statusApprove));

        r.put("token_", SettingsManager.getToken(context));
        r.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        r.put("rsender", String.valueOf(SettingsManager.getUserId(context)));
        r.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", r.toString());
        return r;
    }

    /**
     * The reported user goes under ruser_id, separate from rsender, which holds the user id saved
     * in settings.
     */
    public static Map<String, String> buildUserReportParams(Context context, int userId) {
        HashMap<String, String> r = new HashMap<>();
        r.put("rwhat", String.valueOf(405));
        r.put("ruser_id", String.valueOf(userId));

        r.put("token_", SettingsManager.getToken(context));
        r.put("urol", String.valueOf(SettingsManager.getUserRole(context)));
        r.put("rsender", String.valueOf(SettingsManager.getUserId(context)));
        r.put("psender_company", String.valueOf(SettingsManager.getCompanyId(context)));
        Utils.doNothing("Params", r.toString());
        return r;
    }
}
