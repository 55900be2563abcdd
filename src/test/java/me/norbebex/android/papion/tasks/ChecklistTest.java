/*
 * Signs in as "manager_ben", opens task 2 through ViewTaskTest.byId and works its checklist list.
 * In that list each checklist has a head row followed by its item rows, and a checklist with no
 * items shows an empty row instead. Each test acts through row menus, input dialogs, checkboxes or
 * swipes, then checks the adapter's row count and the "checklists" and "checklist_items" arrays of
 * the store. The three rows that setUp waits for are "Tables", "products" (id 1) and "stock" (id
 * 2), and the row indexes used below rely on them.
 */
package me.norbebex.android.papion.tasks;

import static me.norbebex.android.papion.StandIn.text;
import static me.norbebex.android.papion.tasks.ViewTaskTest.byId;
import static me.norbebex.android.papion.StandIn.confirm;
import static me.norbebex.android.papion.tasks.ViewTaskTest.dialogView;
import static me.norbebex.android.papion.tasks.ViewTaskTest.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.tasks.ViewTaskActivity;
import me.norbebex.android.papion.activities.tasks.adapter.CheckListRecyclerAdapter;
import me.norbebex.android.papion.model.CheckListItems;

/** The checklists of the task screen; task 2 has "Tables" with "products" (ticked) and "stock". */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {

    ViewTaskActivity a;
    RecyclerView list;

    @Before
    public void setUp() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "manager_ben");
        a = byId(2);
        list = (RecyclerView) a.findViewById(R.id.mRecyclerChecklist);
        // Three rows: the "Tables" head at 0, "products" at 1 and "stock" at 2.
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3));
    }

    /** Types into the open input dialog and presses its positive button. */
    static void input(String text) {
        ((EditText) dialogView(R.id.edt_input)).setText(text);
        // When the text is empty the dialog stays open and shows its error, so a test can call
        // input again on the same dialog.
        confirm();
    }

    /**
     * Row 0 is the "Tables" head, so every option chosen here acts on checklist 1.
     */
    void checklistOption(int id) {
        StandIn.rowAt(list, 0).findViewById(R.id.menu_checklist).performClick();
        dialogView(id).performClick();
    }

    @Test
    public void createsAChecklistButNotAnUntitledOne() {
        option(a, R.id.view_create_checklist);
        input("");
        // The error is read from the latest dialog, the one that is still open after the empty
        // input.
        assertEquals(a.getString(R.string.checklist_empty_error), text(ShadowDialog.getLatestDialog(), R.id.txt_error));
        input("Pages");
        // its head and its empty row
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 5));
        // The new head comes at index 3, after the three rows of "Tables".
        assertEquals("Pages", text(StandIn.rowAt(list, 3), R.id.txt_checklisthead));
        // The new checklist is stored against the open task, 2.
        assertEquals(2, StandIn.row("checklists", "title", "Pages").optInt("task"));

        // a second one, then the first item of "Pages": "Links" keeps its empty row
        option(a, R.id.view_create_checklist);
        input("Links");
        // Seven rows: three for "Tables" and two each for "Pages" and "Links".
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 7));
        // Row 3 is the "Pages" head, so the item goes into "Pages".
        StandIn.rowAt(list, 3).findViewById(R.id.menu_checklist).performClick();
        dialogView(R.id.checklist_create_item).performClick();
        input("home page");
        assertTrue(StandIn.waitFor(() -> StandIn.rowAt(list, 4).findViewById(R.id.txt_checklistbody) != null
                && text(StandIn.rowAt(list, 4), R.id.txt_checklistbody).equals("home page")));
        // The count stays at 7 because "home page" takes the place of the empty row at index 4
        // instead of being added next to it.
        assertEquals(7, list.getAdapter().getItemCount());
        // Row 5 is now the "Links" head, whose checklist still has no items.
        StandIn.rowAt(list, 5).findViewById(R.id.menu_checklist).performClick();
        // A checklist with no items must not offer approval.
        assertEquals(View.GONE, dialogView(R.id.checklist_approve).getVisibility());
    }

    @Test
    public void addsAnItemButNotAnEmptyOne() {
        checklistOption(R.id.checklist_create_item);
        input("");
        assertEquals(a.getString(R.string.checklist_item_empty_error), text(ShadowDialog.getLatestDialog(), R.id.txt_error));
        input("prices");
        // The new item is appended after "products" and "stock", at index 3.
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("prices", text(StandIn.rowAt(list, 3), R.id.txt_checklistbody));
        // Checklist 1 is "Tables", the checklist whose menu was opened.
        assertEquals(1, StandIn.row("checklist_items", "content", "prices").optInt("checklist"));
    }

    @Test
    public void deletesAChecklist() {
        checklistOption(R.id.checklist_delete);
        confirm();
        // Deleting the checklist removes its head and both item rows, so the list ends up empty.
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 0));
        assertNull(StandIn.row("checklists", "id", 1));
    }

    @Test
    public void approvesAChecklist() {
        // Approving ticks "stock" (id 2), the one item not yet ticked.
        checklistOption(R.id.checklist_approve);
        assertTrue(StandIn.waitFor(() -> StandIn.row("checklist_items", "id", 2).optInt("checked") == 1));
    }

    @Test
    public void ticksAnItemAndSwipesOneAway() {
        // Row 2 is "stock", so its checkbox updates item id 2.
        StandIn.rowAt(list, 2).findViewById(R.id.item_checkbox).performClick();
        assertTrue(StandIn.waitFor(() -> StandIn.row("checklist_items", "id", 2).optInt("checked") == 1));
        // Swiping row 1 removes "products" (id 1), which leaves the head and "stock".
        StandIn.swipe(list, 1, ItemTouchHelper.LEFT);
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertNull(StandIn.row("checklist_items", "id", 1));
    }

    @Test
    public void twoItemsSwipedBeforeTheirAnswersBothLeave() {
        RecyclerView.ViewHolder products = list.getChildViewHolder(StandIn.rowAt(list, 1));
        RecyclerView.ViewHolder stock = list.getChildViewHolder(StandIn.rowAt(list, 2));
        // The ItemTouchHelper is registered on the list as an item decoration, so the decorations
        // are searched for it and its private "mCallback" field is read by reflection.
        ItemTouchHelper.Callback swipe = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                swipe = ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback");
            }
        }
        // onSwiped is called twice in a row, with no waiting between, so the second swipe starts
        // before the first deletion has finished.
        swipe.onSwiped(products, ItemTouchHelper.LEFT);
        swipe.onSwiped(stock, ItemTouchHelper.LEFT);
        // The wait ends only when no row holds item data, which means both swipes took effect.
        assertTrue(StandIn.waitFor(() -> ((CheckListRecyclerAdapter) list.getAdapter()).getItems().stream()
                .noneMatch(row -> row.getData() instanceof CheckListItems)));
        assertNull(StandIn.row("checklist_items", "id", 2));
    }

    @Test
    public void showsAndHidesTheList() {
        // The same label both hides and shows the list, so the second click is expected to undo
        // the first.
        a.findViewById(R.id.txtHideChecklist).performClick();
        assertEquals(View.GONE, list.getVisibility());
        a.findViewById(R.id.txtHideChecklist).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
