/*
 * Checks how model classes turn backend JSON into objects. It covers Task's two constructors for
 * two JSON shapes and the flattening of comments and checklists into row lists. It also covers
 * Project fields and attachments, Member lists, and Parcel round trips. The JSON uses org.json's
 * lenient syntax with unquoted keys and single quotes. setUp stores user id 41; the comment tests
 * compare a task's member id with it, and the fixtures use 41 as the assignee.
 */
package me.norbebex.android.papion.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;

/** The model's reading of the backend's JSON, as the screens take it. */
@RunWith(RobolectricTestRunner.class)
public class ParsingTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // 41 matches the assignee id used in the task fixtures below.
        SettingsManager.setUserId(context, 41);
    }

    @Test
    public void dashboardTaskReadsCountsOnlyWhileDoing() throws Exception {
        // The second argument, 2, is the layout type, echoed back by getLayoutType.
        Task doing = new Task(new JSONObject("{name:'Logo',description:'d',priority:1,task_id:88,id_creator:4,"
                + "id_assigned:41,image128:'ana.png',status:'2',comments:3,checklist:5,deadline:'2026-02-01 10:00:00'}"), 2);
        assertEquals(88, doing.getTaskId());
        // The status arrives as the string "2" and is read as the int 2.
        assertEquals(2, doing.getStatus());
        assertEquals(3, doing.getCommentsCount());
        assertEquals(5, doing.getChecklistsCount());
        assertEquals(41, doing.getAssigned().getUserId());
        assertEquals("ana.png", doing.getAssigned().getImage());
        assertEquals("2026-02-01 10:00:00", doing.getDeadline());
        assertEquals(2, doing.getLayoutType());

        // With no status and a null assignee, status defaults to 1 and the comment count reads 0
        // even though the JSON carries 3. Deadline and created time both fall back to "0000-00-00
        // 00:00:00".
        Task todo = new Task(new JSONObject("{name:'Logo',description:'d',priority:1,task_id:89,id_creator:4,"
                + "id_assigned:null,comments:3,checklist:5}"), 2);
        assertEquals(1, todo.getStatus());
        assertEquals(0, todo.getCommentsCount());
        assertNull(todo.getAssigned());
        assertEquals("0000-00-00 00:00:00", todo.getDeadline());
        assertEquals("0000-00-00 00:00:00", todo.getCreatedAt());
    }

    @Test
    public void boardTaskReadsItsOwnShape() throws Exception {
        // This constructor takes the layout type first and reads different keys: a nested assigned
        // object with id_login, due, id_project, creator and the plural checklists.
        Task task = new Task(2, new JSONObject("{name:'Logo',description:'d',priority:2,task_id:88,status:2,"
                + "assigned:{image:'ana.png',id_login:41},due:'2026-02-01',id_project:5,creator:4,comments:1,checklists:2}"));
        assertEquals(5, task.getProjectId());
        assertEquals(4, task.getCreatorId());
        assertEquals("2026-02-01", task.getDeadline());
        assertEquals(2, task.getChecklistsCount());
        assertEquals(41, task.getAssigned().getUserId());
    }

    @Test
    public void taskKeepsItsAssigneeAsMemberThroughAParcel() throws Exception {
        Task task = new Task(2, new JSONObject("{name:'Logo',description:'d',priority:2,task_id:88,"
                + "assigned:{image:'ana.png',id_login:41},due:'2026-02-01',id_project:5,creator:4}"));
        // Round trip: write, rewind with setDataPosition(0) so reading starts at the beginning,
        // then rebuild through CREATOR.
        Parcel parcel = Parcel.obtain();
        task.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Task copy = Task.CREATOR.createFromParcel(parcel);
        assertEquals(88, copy.getTaskId());
        assertEquals(5, copy.getProjectId());
        // The assignee's id_login, 41, comes back from the parcel as the member id.
        assertEquals(41, copy.getMemberId());
        assertEquals("Logo", copy.getName());
    }

    /**
     * Two top-level comments, the first with one reply: three comments in all.
     */
    private static JSONArray commentTree() throws Exception {
        return new JSONArray("[{comment_id:1,comment:'a',created_date:'d',image:'i',cuser:'Ana',id_user:4,"
                + "childs:[{comment_id:2,comment:'b',created_date:'d',image:'i',cuser:'Ben',id_user:5,childs:[]}]},"
                + "{comment_id:3,comment:'c',created_date:'d',image:'i',cuser:'Ana',id_user:4,childs:[]}]");
    }

    @Test
    public void commentsFlattenWithRepliesAndManagerActions() throws Exception {
        // With role 3, action rows appear even though the task has no member id set.
        SettingsManager.setUserRole(context, 3);
        ArrayList<Comment> comments = new Task().parseComments(commentTree(), context);
        // Rows run: comment 1, its reply (kind 3, parent 1), an action row for comment 1 (kind 5),
        // comment 3, and an action row for comment 3. That gives the 3 comments plus 2 action rows
        // counted here. The reply is also kept in the parent's getReplies list.
        assertEquals(5, comments.size());
        assertEquals(1, comments.get(0).getCommentId());
        assertEquals(1, comments.get(0).getReplies().size());
        assertEquals("Ana", comments.get(0).getMember().getName());
        assertEquals(3, comments.get(1).getKind());
        assertEquals(1, comments.get(1).getParentId());
        assertEquals(5, comments.get(2).getKind());
        assertEquals(1, comments.get(2).getCommentId());
        assertEquals(3, comments.get(3).getCommentId());
        assertEquals(5, comments.get(4).getKind());
    }

    @Test
    public void commentActionsOnlyForTheAssignedPlainUser() throws Exception {
        // With role 2 and no member id there are only the 3 comment rows. After setMemberId(41),
        // equal to the user id from setUp, the 2 action rows are added again.
        SettingsManager.setUserRole(context, 2);
        Task task = new Task();
        assertEquals(3, task.parseComments(commentTree(), context).size());
        task.setMemberId(41);
        assertEquals(5, task.parseComments(commentTree(), context).size());
    }

    @Test
    public void checklistItemsBecomeRowsOfType200() throws Exception {
        Task task = new Task();
        // Each checklist entry becomes one row of type 200 whose data is a CheckListItems; checked
        // false is read as false.
        ArrayList<RecyclerItem> rows = task.parseCheckListItems(new JSONArray(
                "[{checklist_id:7,checked:true,content:'Draft',c_date:'2026-01-01'},"
                        + "{checklist_id:8,checked:false,content:'Send',c_date:'2026-01-02'}]"));
        assertEquals(2, rows.size());
        assertEquals(200, rows.get(0).getType());
        CheckListItems second = (CheckListItems) rows.get(1).getData();
        assertEquals(8, second.getChecklistId());
        assertEquals("Send", second.getContent());
        assertFalse(second.isChecked());
    }

    @Test
    public void projectReadsItsFieldsAndMembersAndSurvivesAParcel() throws Exception {
        // pid is read as the project id and due as the due date. With no image key, getImage
        // returns "".
        Project project = new Project(new JSONObject("{title:'Site',description:'New site',priority:2,pid:12,"
                + "date:'2026-01-01',due:'2026-03-01',tasks:'4',p_project_code:'ST',"
                + "assign:[{mname:'Ana',id:4,image:'ana.png'},{mname:'Ben',id:5,image:'ben.png'}]}"), context);
        assertEquals(12, project.getProjectId());
        assertEquals("2026-03-01", project.getDueDate());
        assertEquals("", project.getImage());
        // The assign array becomes the member list, keeping each entry's id and image.
        assertEquals(2, project.getMembers().size());
        assertEquals(5, project.getMembers().get(1).getId());
        assertEquals("ben.png", project.getMembers().get(1).getImage());

        // The archived flag is set after parsing, so its survival through the parcel is what is
        // checked.
        project.setArchived(true);
        Parcel parcel = Parcel.obtain();
        project.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Project copy = Project.CREATOR.createFromParcel(parcel);
        assertEquals(12, copy.getProjectId());
        assertEquals("Site", copy.getTitle());
        assertEquals("ST", copy.getProjectCode());
        assertEquals(2, copy.getPriority());
        assertTrue(copy.isArchived());
    }

    @Test
    public void attachmentsGetTheirTypeFromTheExtension() throws Exception {
        // The type comes from each filename's extension: docx to 100, pdf to 101, png to 104, csv
        // to 106, zip to 107. is_local null reads as 0.
        ArrayList<Attach> attachments = new Project().parseAttachments(new JSONObject("{attachment:["
                + attach(1, "a.docx") + "," + attach(2, "b.pdf") + "," + attach(3, "c.png") + ","
                + attach(4, "d.csv") + "," + attach(5, "e.zip") + "]}"));
        int[] types = {100, 101, 104, 106, 107};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], attachments.get(i).getType());
        }
        assertEquals(0, attachments.get(0).isLocal());
        assertEquals("Ana", attachments.get(0).getUploader().getName());
        assertEquals(4, attachments.get(0).getUploader().getId());
    }

    /**
     * Builds one attachment entry; every entry shares the same uploader name and id 4.
     */
    private static String attach(int id, String file) {
        return "{attach_id:" + id + ",attach_url:'http://x/" + file + "',filename:'" + file
                + "',created_at:'2026-01-01',uname:'Ana',user_id:4,is_local:null}";
    }

    @Test
    public void taskMembersMarkTheUserOrTheSubscribers() throws Exception {
        JSONObject response = new JSONObject("{t_members:[{mname:'Ana',id:4,image:'a',subscribe:1},"
                + "{mname:'Ben',id:5,image:'b',subscribe:null}]}");
        // Given a user, the member with the same id (5) is selected and gets type 101; the other
        // is not selected.
        List<Member> members = Member.parseMembers(response, new User().setUserId(5), false);
        assertFalse(members.get(0).isSelected());
        assertTrue(members.get(1).isSelected());
        assertEquals(101, members.get(1).getType());

        // With no user and the flag true, subscribe 1 marks a subscriber and null does not.
        List<Member> subscribers = Member.parseMembers(response, null, true);
        assertTrue(subscribers.get(0).isSubscribed());
        assertFalse(subscribers.get(1).isSubscribed());
    }

    @Test
    public void statusLabelAndColourAgree() {
        // Both arrays are indexed by status minus 1 for statuses 1 to 4.
        int[] colors = {R.color.todo, R.color.doing, R.color.done, R.color.approve};
        String[] labels = {"To do", "Doing", "Done", "Approved"};
        for (int status = 1; status <= 4; status++) {
            Task task = new Task().setStatus(status);
            assertEquals(labels[status - 1], task.getStatusLabel(context));
            assertEquals(colors[status - 1], task.getStatusColor());
        }
    }
}
