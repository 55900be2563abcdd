/*
 * Drives the contact list and the contact editor, with a manager session set before every test.
 * The screens load their data asynchronously, so the private listOf and typesOf helpers poll until
 * an adapter is attached before anything is read. Each write is confirmed by polling StandIn.row
 * or StandIn.store for the changed record. The edit test chains the two screens by feeding the
 * intent the list started into a freshly built editor.
 */
package me.norbebex.android.papion.contacts;

import static me.norbebex.android.papion.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.StandIn;
import me.norbebex.android.papion.activities.contacts.EditContactActivity;
import me.norbebex.android.papion.activities.contacts.ManageContactsActivity;

/** The contacts screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Runs before each test, so every screen below opens with the same logged-in manager.
     */
    @Before
    public void setUp() {
        StandIn.loginAs(RuntimeEnvironment.getApplication(), "manager_ben");
    }

    @Test
    public void listsTheSeedContacts() {
        RecyclerView list = listOf(Robolectric.buildActivity(ManageContactsActivity.class).setup().get());

        assertEquals(3, list.getAdapter().getItemCount()); // two contacts and the trailing empty row
        View first = StandIn.rowAt(list, 0);
        assertEquals("Alba Trade", text(first, R.id.txt_name));
        assertEquals("Online shop client", text(first, R.id.txt_description));
        assertEquals("Client", text(first, R.id.txt_type));
        assertEquals("Partner", text(StandIn.rowAt(list, 1), R.id.txt_type));
    }

    @Test
    public void loadsTheTypesIntoTheSpinner() {
        // Three entries: a leading Choose prompt, then the two types.
        Spinner types = typesOf(Robolectric.buildActivity(EditContactActivity.class).setup().get());

        assertEquals(3, types.getAdapter().getCount());
        assertEquals("Choose", types.getAdapter().getItem(0));
        assertEquals("Partner", types.getAdapter().getItem(1)); // in the stand-in's order
        assertEquals("Client", types.getAdapter().getItem(2));
    }

    @Test
    public void createsAContact() throws Exception {
        EditContactActivity a = Robolectric.buildActivity(EditContactActivity.class).setup().get();
        // Index 1 is the first real type after the Choose prompt; the stored type checked below is
        // 1.
        typesOf(a).setSelection(1); // partner
        fill(a, R.id.edt_name, "Zeta Soft");
        fill(a, R.id.edt_description, "Software partner");
        fill(a, R.id.edt_phone, "+355 4 333 333");
        fill(a, R.id.edt_nipt, "K33333333C");
        fill(a, R.id.edt_email, "office@zeta.example");
        a.findViewById(R.id.btn_save).performClick();

        assertTrue(StandIn.waitFor(() -> StandIn.row("contacts", "name", "Zeta Soft") != null));
        JSONObject c = StandIn.row("contacts", "name", "Zeta Soft");
        assertEquals("Software partner", c.getString("description"));
        assertEquals("+355 4 333 333", c.getString("phone"));
        assertEquals("K33333333C", c.getString("nipt"));
        assertEquals("office@zeta.example", c.getString("email"));
        assertEquals(1, c.getInt("type"));
        // The name field is cleared only after the asynchronous save, so this too is polled rather
        // than read at once.
        assertTrue(StandIn.waitFor(() -> "".equals(text(a, R.id.edt_name))));
    }

    @Test
    public void refusesASaveWithAnEmptyRequiredField() throws Exception {
        EditContactActivity a = Robolectric.buildActivity(EditContactActivity.class).setup().get();
        // Called only to wait until the type spinner is loaded, so the save is not attempted on an
        // unready form.
        typesOf(a);
        fill(a, R.id.edt_name, "Zeta Soft");
        fill(a, R.id.edt_phone, "+355 4 333 333");
        fill(a, R.id.edt_email, "office@zeta.example");
        a.findViewById(R.id.btn_save).performClick();
        // Both the description and the tax id are empty on this first save.
        StandIn.snackbarShows(a, R.string.empty_fileds);

        // Only the second save, with the tax id, reaches the stand-in.
        fill(a, R.id.edt_nipt, "K33333333C");
        // The description is still empty on this save, yet it succeeds.
        a.findViewById(R.id.btn_save).performClick();
        assertTrue(StandIn.waitFor(() -> StandIn.row("contacts", "name", "Zeta Soft") != null));
        // Two seeded contacts plus the one new: the refused save left no row behind.
        assertEquals(3, StandIn.store().getJSONArray("contacts").length());
    }

    @Test
    public void editsAContactOpenedFromTheList() throws Exception {
        ManageContactsActivity list = Robolectric.buildActivity(ManageContactsActivity.class).setup().get();
        // The edit icon of row 1 starts the editor. That intent, taken from the shadow, then
        // builds the editor the same way the app would open it.
        StandIn.rowAt(listOf(list), 1).findViewById(R.id.img_edit_dep).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        EditContactActivity a = Robolectric.buildActivity(EditContactActivity.class, edit).setup().get();

        assertEquals("Partner", typesOf(a).getSelectedItem()); // Blue Print's type
        assertEquals("hello@blueprint.example", text(a, R.id.edt_email));
        assertEquals("+355 4 222 222", text(a, R.id.edt_phone));
        assertEquals("K22222222B", text(a, R.id.edt_nipt));
        fill(a, R.id.edt_phone, "+355 4 999 999");
        a.findViewById(R.id.btn_save).performClick();

        // Polls on the phone value itself, because the row with id 2 already exists before the
        // save.
        assertTrue(StandIn.waitFor(() -> "+355 4 999 999".equals(StandIn.row("contacts", "id", 2).optString("phone"))));
        JSONObject c = StandIn.row("contacts", "id", 2);
        assertEquals("hello@blueprint.example", c.getString("email"));
        assertEquals("K22222222B", c.getString("nipt"));
        // The fields left untouched, type 1 included, keep their values through the save of the
        // edited phone.
        assertEquals(1, c.getInt("type"));
    }

    @Test
    public void deletesAContactAfterTheConfirm() {
        ManageContactsActivity a = Robolectric.buildActivity(ManageContactsActivity.class).setup().get();
        RecyclerView list = listOf(a);
        StandIn.rowAt(list, 0).findViewById(R.id.img_delete_dep).performClick();
        // The delete goes through a confirmation, which StandIn.confirm accepts.
        StandIn.confirm();

        // 3 rows become 2: the remaining contact and the trailing empty row.
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertNull(StandIn.row("contacts", "name", "Alba Trade"));
        assertNotNull(StandIn.row("contacts", "name", "Blue Print"));
        assertEquals("Blue Print", text(StandIn.rowAt(list, 0), R.id.txt_name));
    }

    /**
     * Waits until the list has an adapter, failing the test if waitFor returns false, before any
     * row is read.
     */
    private static RecyclerView listOf(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mArchiveRecyclerView);
        assertTrue(StandIn.waitFor(() -> list.getAdapter() != null));
        return list;
    }

    /**
     * The same wait, for the type spinner's adapter.
     */
    private static Spinner typesOf(Activity a) {
        Spinner types = (Spinner) a.findViewById(R.id.spinner_type);
        assertTrue(StandIn.waitFor(() -> types.getAdapter() != null));
        return types;
    }

    /**
     * Only sets the text; nothing is submitted until a test clicks save.
     */
    private static void fill(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }
}
