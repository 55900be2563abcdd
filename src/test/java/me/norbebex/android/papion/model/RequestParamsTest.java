/*
 * Checks the String-to-String form maps that model builders produce for backend requests. Each map
 * holds a request code under a prefixed key (pwhat, twhat, mwhat or rwhat), the object's own
 * fields, and session fields read from SettingsManager. setUp stores the token, role, user id and
 * company id, and assertSession checks them under the sender key each prefix uses. Some builders
 * send only part of the session, and sign-up sends the device id in place of the token.
 */
package me.norbebex.android.papion.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dropbox.chooser.android.DbxChooser;
import com.google.android.gms.drive.Metadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.norbebex.android.papion.manager.SettingsManager;

/** The form parameters that the model builders send to the backend (codes and keys). */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // These four values are what assertSession expects back as strings: token, role "3", user
        // "41", company "7".
        SettingsManager.setToken(context, "tok-9");
        SettingsManager.setUserRole(context, 3);
        SettingsManager.setUserId(context, 41);
        SettingsManager.setCompanyId(context, 7);
    }

    /**
     * Every value is compared as a String because the maps hold String values. The sender key
     * varies by prefix: psender, tsender, msender or rsender.
     */
    private static void assertSession(Map<String, String> params, String senderKey) {
        assertEquals("tok-9", params.get("token_"));
        assertEquals("3", params.get("urol"));
        assertEquals("41", params.get(senderKey));
        assertEquals("7", params.get("psender_company"));
    }

    private static Project project(int id) {
        return new Project("Site", "", 1, id, "2026-01-01");
    }

    private static Task task() throws Exception {
        // From this task the builders send task id 88 as ttask_id and project 5 as tproject.
        return new Task("Logo", 88, 0, 1, 5);
    }

    @Test
    public void projectRequestsSendTheSessionUnderTheirCodes() {
        Project project = project(12);
        Map<String, String> delete = project.buildDeleteParams(context);
        // Delete is code 206, archive 203 and activate 204, each carrying the project id 12.
        assertEquals("206", delete.get("pwhat"));
        assertEquals("12", delete.get("p_project_id"));
        assertSession(delete, "psender");
        assertEquals("203", project.buildArchiveParams(context).get("pwhat"));
        assertSession(project.buildActivateParams(context), "psender");
        assertEquals("204", project.buildActivateParams(context).get("pwhat"));
    }

    @Test
    public void projectAttachmentRequests() throws Exception {
        Project project = project(12);
        // The attachments list request has code 211 and the sender but leaves out the company key.
        Map<String, String> list = project.buildAttachmentsParams(context);
        assertEquals("211", list.get("pwhat"));
        assertEquals("41", list.get("psender"));
        assertFalse(list.containsKey("psender_company"));

        Attach attach = new Attach(new JSONObject("{attach_id:31,attach_url:'http://x/a.pdf',filename:'a.pdf',"
                + "created_at:'2026-01-02',uname:'Ana',user_id:4}"));
        // A single attachment request has code 213 and carries the attachment's id, 31, under
        // ttask_attach_id even for a project.
        Map<String, String> one = project.buildAttachmentParams(context, attach);
        assertEquals("213", one.get("pwhat"));
        assertEquals("31", one.get("ttask_attach_id"));
        assertSession(one, "psender");
    }

    @Test
    public void projectAddsDropboxAndDriveFilesAs214() {
        Project project = project(12);
        // Dropbox and Drive files both map to the same three keys: filename, link, and size as a
        // decimal string.
        Map<String, String> dropbox = project.buildAddAttachmentParams(context, dropboxFile());
        assertEquals("214", dropbox.get("pwhat"));
        assertFile(dropbox, "plan.pdf", "https://dl.example/plan.pdf", "2048");
        assertSession(dropbox, "psender");

        Map<String, String> drive = project.buildAddAttachmentParams(context,
                new Metadata("budget.xls", "https://drive.example/b", 512L));
        assertEquals("214", drive.get("pwhat"));
        assertFile(drive, "budget.xls", "https://drive.example/b", "512");
    }

    @Test
    public void taskAddsDropboxAndDriveFilesAs329() throws Exception {
        Task task = task();
        // The task version uses twhat 329 and adds the task and project ids to the same file keys.
        Map<String, String> dropbox = task.buildDropboxAttachParams(context, dropboxFile());
        assertEquals("329", dropbox.get("twhat"));
        assertEquals("88", dropbox.get("ttask_id"));
        assertEquals("5", dropbox.get("tproject"));
        assertFile(dropbox, "plan.pdf", "https://dl.example/plan.pdf", "2048");
        assertSession(dropbox, "tsender");

        Map<String, String> drive = task.buildDriveAttachParams(context,
                new Metadata("budget.xls", "https://drive.example/b", 512L));
        assertFile(drive, "budget.xls", "https://drive.example/b", "512");
    }

    private static DbxChooser.Result dropboxFile() {
        // No name is put in the Intent, yet the expected filename is plan.pdf, the last segment of
        // the link. The size comes from the long "size" extra.
        Intent data = new Intent().setData(Uri.parse("https://dl.example/plan.pdf")).putExtra("size", 2048L);
        return new DbxChooser.Result(data);
    }

    private static void assertFile(Map<String, String> params, String name, String link, String size) {
        assertEquals(name, params.get("ttask_attach_filename"));
        assertEquals(link, params.get("ttask_attach_link"));
        assertEquals(size, params.get("ttask_attach_size"));
    }

    @Test
    public void subscribeSendsTheFlagAndTheMemberOrTheSender() throws Exception {
        Task task = task();
        // Subscribing sends "100" and the given member's id, 4. Unsubscribing with a null member
        // sends "200" and falls back to the session user id, 41.
        Map<String, String> on = task.buildSubscribeParams(context, true, new Member("Ana", 4));
        assertEquals("321", on.get("twhat"));
        assertEquals("100", on.get("ttask_subscribe_param"));
        assertEquals("4", on.get("ttask_user_id"));
        Map<String, String> off = task.buildSubscribeParams(context, false, null);
        assertEquals("200", off.get("ttask_subscribe_param"));
        assertEquals("41", off.get("ttask_user_id"));
    }

    @Test
    public void taskToggleStatusAndFieldRequests() throws Exception {
        Task task = task();
        // Toggling on sends code 327, off sends 307.
        assertEquals("327", task.buildToggleParams(context, true).get("twhat"));
        assertEquals("307", task.buildToggleParams(context, false).get("twhat"));

        // A status change sends code 310 and the new status, 3.
        Map<String, String> status = task.buildStatusChangeParams(context, 3);
        assertEquals("310", status.get("twhat"));
        assertEquals("3", status.get("ttask_status"));
        assertSession(status, "tsender");

        // A field update sends code 309 with field code 202, the value, and the description passed
        // in.
        Map<String, String> value = task.buildUpdateFieldValueParams(context, "2026-03-01", "due");
        assertEquals("309", value.get("twhat"));
        assertEquals("202", value.get("tupdate_field"));
        assertEquals("2026-03-01", value.get("tupdate_field_value"));
        assertEquals("due", value.get("tupdate_field_value_desc"));

        Map<String, String> rename = Task.buildRenameTaskParams(context, 5, "New name");
        assertEquals("301", rename.get("twhat"));
        assertEquals("New name", rename.get("tnewname"));
        assertSession(rename, "tsender");

        // The board request built from a task uses the project prefix: pwhat 210 and psender.
        Map<String, String> board = task.buildProjectTaskParams(context);
        assertEquals("210", board.get("pwhat"));
        assertEquals("41", board.get("psender"));
    }

    @Test
    public void assignSendsOneMemberOrTheUnselectedOnes() throws Exception {
        Task task = task();
        // A single assignment sends the one member id given, 9.
        assertEquals("9", task.buildAssignParams(context, 9).get("tmember_id_assigned"));
        Member chosen = new Member("B", 9);
        chosen.setSelected(true);
        // Only unselected members are sent, each followed by a comma: of 4, 9 (selected) and 12,
        // the result is "4,12,".
        Map<String, String> all = task.buildAssignAllParams(context,
                new ArrayList<>(Arrays.asList(new Member("A", 4), chosen, new Member("C", 12))));
        assertEquals("324", all.get("twhat"));
        assertEquals("4,12,", all.get("tallmembers_id_assigned"));
    }

    @Test
    public void commentSaveReplyAndDelete() throws Exception {
        Task task = task();
        // With a null attachment, has_attach is "false" and the attachment is "". With an
        // attachment string, it is "true" and the string is sent as it is.
        Map<String, String> plain = new Comment(-1, "Hi", "2026-01-05", null, null).buildSaveParams(context, task);
        assertEquals("false", plain.get("tcomment_has_attach"));
        assertEquals("", plain.get("tcomment_attach"));
        Comment comment = new Comment(77, "Looks good", "2026-01-05", null, "aW1n");
        Map<String, String> save = comment.buildSaveParams(context, task);
        assertEquals("303", save.get("twhat"));
        assertEquals("Looks good", save.get("tcomment_content"));
        assertEquals("true", save.get("tcomment_has_attach"));
        assertEquals("aW1n", save.get("tcomment_attach"));
        // A plain save has no parent key; the reply builder adds tparent_id, 70 here.
        assertFalse(save.containsKey("tparent_id"));
        assertSession(save, "tsender");
        assertEquals("70", comment.buildReplyParams(context, task, 70).get("tparent_id"));
        // Delete sends code 304 with the comment's own id, 77.
        Map<String, String> delete = comment.buildDeleteParams(context, task);
        assertEquals("304", delete.get("twhat"));
        assertEquals("77", delete.get("tcomment_id"));
    }

    @Test
    public void signUpSendsTheDeviceIdInPlaceOfASession() {
        // Writes ANDROID_ID into secure settings so the builder has a device id to read.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        User user = new User();
        user.setName("Acme");
        user.setUsername("acme_admin");
        user.setEmail("a@acme.example");
        Map<String, String> params = user.buildProfileRequest(context);
        assertEquals("606", params.get("mwhat"));
        assertEquals("Acme", params.get("mname"));
        assertEquals("acme_admin", params.get("musername"));
        // The stored session token set in setUp is not used; the device id fills token_ instead.
        assertEquals("dev-1", params.get("token_"));
    }

    @Test
    public void userRequests() {
        // setUserId returns the User, which allows chaining.
        User user = new User().setUserId(15);
        user.setRole(2);
        user.setDepartmentId(6);
        // A role change sends code 605 with the user id, the role and the department under
        // mdepartament.
        Map<String, String> role = user.buildRoleRequest(context);
        assertEquals("605", role.get("mwhat"));
        assertEquals("15", role.get("muserid"));
        assertEquals("2", role.get("mrole"));
        assertEquals("6", role.get("mdepartament"));
        assertSession(role, "msender");
        // The status request puts the passed id, 15, under msender in place of the session user id
        // 41.
        Map<String, String> status = user.buildStatusRequest(context, 0, 15);
        assertEquals("601", status.get("mwhat"));
        assertEquals("15", status.get("msender"));
        // The password request sends code 602 with the password under mpass and the id, 15, under
        // mdelid.
        Map<String, String> password = user.buildPasswordRequest(context, 15, "old-pass");
        assertEquals("602", password.get("mwhat"));
        assertEquals("old-pass", password.get("mpass"));
        assertEquals("15", password.get("mdelid"));
    }

    @Test
    public void contactRequests() {
        ProjectContact contact = new ProjectContact();
        contact.setId(3);
        contact.setName("Alba Trade");
        contact.setTaxId("K123");
        contact.setType(1);
        // Create sends code 613 without mcontactid, update sends 614 with it, and the id lookup
        // sends 615.
        Map<String, String> create = contact.buildCreateContactParams(context);
        assertEquals("613", create.get("mwhat"));
        assertEquals("Alba Trade", create.get("cname"));
        assertEquals("K123", create.get("cnipt"));
        assertEquals("1", create.get("ctype"));
        assertFalse(create.containsKey("mcontactid"));
        assertSession(create, "msender");
        Map<String, String> update = contact.buildUpdateContactParams(context);
        assertEquals("614", update.get("mwhat"));
        assertEquals("3", update.get("mcontactid"));
        assertEquals("615", contact.buildContactIdParams(context, 3).get("mwhat"));
    }

    @Test
    public void departmentRequests() {
        Department department = new Department();
        department.setDepartmentId(6);
        department.setName("Design");
        // With no manager set, mmanager is "-1". After setManager with user 15 it becomes "15".
        Map<String, String> create = department.buildCreateParams(context);
        assertEquals("610", create.get("mwhat"));
        assertEquals("-1", create.get("mmanager"));
        department.setManager(new User().setUserId(15));
        Map<String, String> update = department.buildUpdateParams(context);
        assertEquals("611", update.get("mwhat"));
        assertEquals("15", update.get("mmanager"));
        assertEquals("6", update.get("mdepartament"));
        assertSession(update, "msender");
        assertEquals("608", department.buildPasswordParams(context, 6, "pw").get("mwhat"));
    }

    @Test
    public void reportRequests() {
        // The report builders are static and take the session from the context: codes 400 to 404
        // and 406 are asserted. The status report puts its last two counts, 3 and 4, under
        // rend_status_done and rend_status_approve.
        Map<String, String> summary = Report.buildSummaryParams(context);
        assertEquals("400", summary.get("rwhat"));
        assertSession(summary, "rsender");
        assertEquals("12", Report.buildProjectReportParams(context, 12).get("rproject_id"));
        assertEquals("401", Report.buildProjectReportParams(context, 12).get("rwhat"));
        assertEquals("402", Report.buildProjectDetailParams(context, 12).get("rwhat"));
        Map<String, String> range = Report.buildDateRangeParams(context, "2026-01-01", "2026-01-31");
        assertEquals("403", range.get("rwhat"));
        assertEquals("2026-01-31", range.get("rend_date"));
        assertEquals("404", Report.buildOverviewParams(context).get("rwhat"));
        assertEquals("15", Report.buildUserReportParams(context, 15).get("ruser_id"));
        Map<String, String> status = Report.buildStatusReportParams(context, 12, "a", "b", 1, 2, 3, 4);
        assertEquals("406", status.get("rwhat"));
        assertEquals("3", status.get("rend_status_done"));
        assertEquals("4", status.get("rend_status_approve"));
    }
}
