/*
 * Robolectric tests of GroupActivity and SerialActivity. Groups are added, renamed, opened, chosen
 * and deleted through dialogs and a row's popup menu. A group's lights, written straight into the
 * serial table, are listed and removed. Checks read the toasts, the Room tables, the row icons and
 * BleManager's connections. A GroupActivity is opened and closed before a second one, so only the
 * open screen may answer a choice.
 */
package com.fenvara.ald;

import static com.fenvara.ald.SmartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvara.ald.room.AppDatabase;
import com.fenvara.ald.utils.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class GroupActivityTest extends AppTest {
    private static final String MAC = "AA:00:00:00:00:04";

    /**
     * Writes a light straight into the serial table with raw SQL, bound to the given group id.
     */
    private void addSerial(String mac, String name, int groupId) {
        AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO serial (mac, name, groupId) VALUES (?, ?, ?)", new Object[]{mac, name, groupId});
    }

    /**
     * Adds a group through the add button's dialog; the toast that follows tells whether it was
     * taken.
     */
    private static void addGroup(GroupActivity groups, String name) {
        click(groups, R.id.bt_add_group);
        AlertDialog dialog = alert();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        click(dialog.findViewById(R.id.bt_ok));
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a row's edit menu and picks the item with this title. */
    private static void menu(RecyclerView list, int position, int title) {
        click(row(list, position).findViewById(R.id.bt_gp_edit));
        // The popup holds one list; the item is matched by its text, and a missing title fails the
        // test naming that title.
        ListView items = find(popup().getContentView(), ListView.class, view -> true);
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equals(string(title))) {
                items.performItemClick(adapter.getView(i, null, items), i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError(string(title));
    }

    /**
     * The resource the row's icon was created from, which tells the on and off images apart.
     */
    private static int icon(RecyclerView list, int position) {
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.iv_gp_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void groupsAreAddedRenamedViewedSwitchedOnAndDeleted() {
        Lights.enableBluetooth();
        ShareData.setDefaultActivity(app, 1);
        ActivityController<GroupActivity> first = Robolectric.buildActivity(GroupActivity.class).setup();
        GroupActivity groups = first.get();
        RecyclerView list = groups.findViewById(R.id.rv_group);

        // A second Kitchen is refused with add_default; Kitchen ends at row 0 and Hall at row 1.
        addGroup(groups, "Kitchen");
        assertEquals(string(R.string.add_success), toast());
        addGroup(groups, "Kitchen");
        assertEquals(string(R.string.add_default), toast());
        addGroup(groups, "Hall");
        assertEquals(2, list.getAdapter().getItemCount());
        int kitchen = AppDatabase.getInstance(app).groupDao().selectGroupIdByName("Kitchen");

        // Renaming row 1 to a new name succeeds. Renaming it to an existing name, Kitchen, is
        // refused, and the row keeps Cellar.
        menu(list, 1, R.string.menu_edit);
        AlertDialog rename = alert();
        ((EditText) rename.findViewById(R.id.et_name)).setText("Cellar");
        click(rename.findViewById(R.id.bt_ok));
        assertEquals(string(R.string.edit_success), toast());
        assertEquals("Cellar", ((TextView) row(list, 1).findViewById(R.id.tv_gp_name)).getText().toString());
        assertNotNull(AppDatabase.getInstance(app).groupDao().selectGroupName("Cellar"));
        menu(list, 1, R.string.menu_edit);
        ((EditText) alert().findViewById(R.id.et_name)).setText("Kitchen");
        click(alert().findViewById(R.id.bt_ok));
        assertEquals(string(R.string.edit_default), toast());
        assertEquals("Cellar", ((TextView) row(list, 1).findViewById(R.id.tv_gp_name)).getText().toString());

        // Look starts SerialActivity with the group's id as the groupId extra; that intent is
        // reused below.
        menu(list, 0, R.string.menu_look);
        Intent look = shadowOf(groups).getNextStartedActivity();
        assertEquals(SerialActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(kitchen, look.getIntExtra("groupId", -1));

        // Left and opened again: only the open screen answers a group choice
        first.pause().stop().destroy();
        groups = start(GroupActivity.class);
        list = groups.findViewById(R.id.rv_group);
        // A light stored in Kitchen and then advertised is counted as found.
        addSerial(MAC, "Lamp", kitchen);
        Lights.advertise(MAC, "Lamp", Lights.SMART);
        assertEquals("Found: 1", text(groups, R.id.tv_all_num));
        // Choosing row 0 gives exactly one toast, though an earlier GroupActivity existed, and
        // turns its icon on. Once accepted, the light counts as connected.
        int toasts = ShadowToast.shownToastCount();
        click(row(list, 0));
        assertEquals(string(R.string.change_group), toast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(R.mipmap.ic_bt_on, icon(list, 0));
        Lights.accept(MAC);
        assertEquals("Connected: 1", text(groups, R.id.tv_con_num));
        SerialActivity serial = start(SerialActivity.class, look);
        // Long-pressing the light in the group's list and confirming removes it and leaves no
        // connection.
        assertTrue(row(serial.findViewById(R.id.serlist_recycle), 0).findViewById(R.id.tv_serial).performLongClick());
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, app.bleManager.getAllConnectedDevice().size());

        // Deleting row 0 is refused with cant_del_group, while row 1, Cellar, is deleted, leaving
        // one group.
        menu(list, 0, R.string.menu_del);
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(string(R.string.cant_del_group), toast());
        menu(list, 1, R.string.menu_del);
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(AppDatabase.getInstance(app).groupDao().selectGroupName("Cellar"));

        // A deleted group clears the choice, so the kept row shows off and a tap switches it on
        assertEquals(R.mipmap.ic_bt_off, icon(list, 0));
        // The tap turns the icon on but connects nothing, since the group no longer holds a light.
        click(row(list, 0));
        assertEquals(R.mipmap.ic_bt_on, icon(list, 0));
        assertEquals(0, app.bleManager.getAllConnectedDevice().size());

        // Ten groups is the most: the eleventh add is refused with a toast, and the table keeps
        // 10.
        for (int i = 2; i <= 10; i++) {
            addGroup(groups, "Group " + i);
        }
        assertEquals(10, list.getAdapter().getItemCount());
        click(groups, R.id.bt_add_group);
        assertEquals(string(R.string.add_too_much_group), toast());
        assertEquals(10, AppDatabase.getInstance(app).groupDao().selectGroup().size());

        // Scrolled down, the first rows are detached and their views are reused for the last
        list.setItemViewCacheSize(0);
        // Thirty 20 px steps scroll past the first rows; with no view cache, their views are
        // recycled for later rows.
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, 20);
        }
        idle();
        // A reused view must not keep an old row's state: rows 2 to 9 show off, and choosing row 9
        // turns only that row on, with a single toast.
        for (int i = 2; i <= 9; i++) {
            assertEquals(R.mipmap.ic_bt_off, icon(list, i));
        }
        toasts = ShadowToast.shownToastCount();
        click(row(list, 9));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(R.mipmap.ic_bt_on, icon(list, 9));
        assertEquals(R.mipmap.ic_bt_off, icon(list, 8));
    }

    @Test
    public void aGroupsLightsAreListedAndALongPressDeletesOne() {
        // Two lights in group 5 and one in group 6; the screen lists only the group from its
        // intent.
        addSerial("AA:01", "Lamp", 5);
        addSerial("AA:02", "Strip", 5);
        addSerial("AA:03", "Bulb", 6);
        SerialActivity serial = start(SerialActivity.class,
                new Intent(app, SerialActivity.class).putExtra("groupId", 5));
        RecyclerView list = serial.findViewById(R.id.serlist_recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Lamp", ((TextView) row(list, 0).findViewById(R.id.tv_serial)).getText().toString());

        // Confirming the long-press dialog deletes Lamp from the table and the list, and group 6
        // keeps its light.
        assertTrue(row(list, 0).findViewById(R.id.tv_serial).performLongClick());
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, AppDatabase.getInstance(app).serialDao().selectSerial(5).size());
        assertEquals(1, list.getChildCount());
        assertEquals("Strip", ((TextView) row(list, 0).findViewById(R.id.tv_serial)).getText().toString());
        assertEquals(1, AppDatabase.getInstance(app).serialDao().selectSerial(6).size());
    }
}
