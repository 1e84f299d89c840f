/*
 * Exercises the three DAOs of the app's Room database. Each test takes the single AppDatabase
 * instance when JUnit creates the test object. tearDown closes it and clears the static field, so
 * every test method starts from an empty database. reset is public so other test classes can do
 * the same cleanup.
 */
package com.fenvara.ald.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenvara.ald.entity.BleListItem;
import com.fenvara.ald.entity.BleStatus;
import com.fenvara.ald.entity.GroupListItem;
import com.fenvara.ald.entity.SerialListItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * JUnit builds a new test object for each method, so this runs after the previous test's reset
     * and gets a fresh database.
     */
    private final AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());

    /** Closes the single instance so that the next test opens its own database. */
    public static void reset() throws Exception {
        // The field is read by reflection, and renaming it in AppDatabase makes getDeclaredField
        // throw NoSuchFieldException.
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase instance = (AppDatabase) field.get(null);
        if (instance != null) {
            instance.close();
        }
        // Setting the field to null means the next getInstance call finds no stored instance.
        field.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void bindingALightKeepsItsStatusUntilUnbound() {
        BleDao dao = db.bleDao();
        dao.insertBindBle(new BleListItem("LED-1", "AA:BB:CC:DD:EE:01", -50, BleStatus.CONNECTED, 1, 1));
        dao.insertBindBle(new BleListItem("LED-2", "AA:BB:CC:DD:EE:02", -60, BleStatus.CONNECTING, 1, 1));
        // The third light differs only in its fifth argument, 2, which is what selectBindBle(1)
        // and selectBindBleMac(mac, 1) filter on. So 2 of the 3 are listed, and LED-3 is not found
        // under 1.
        dao.insertBindBle(new BleListItem("LED-3", "AA:BB:CC:DD:EE:03", -70, BleStatus.CONNECTED, 2, 1));

        assertEquals(2, dao.selectBindBle(1).size());
        assertNull(dao.selectBindBleMac("AA:BB:CC:DD:EE:03", 1));

        dao.updateBindBleStatus("AA:BB:CC:DD:EE:01", BleStatus.CONNECTING);
        assertEquals(BleStatus.CONNECTING, dao.selectBindBleMac("AA:BB:CC:DD:EE:01", 1).getBleStatus());

        // updateAllBindBleStatus ignores that filter, so the light under 2 is DISCONNECTED
        // afterwards too.
        dao.updateAllBindBleStatus();
        for (BleListItem item : dao.selectBindBle(1)) {
            assertEquals(BleStatus.DISCONNECTED, item.getBleStatus());
        }
        assertEquals(BleStatus.DISCONNECTED, dao.selectBindBleMac("AA:BB:CC:DD:EE:03", 2).getBleStatus());

        // Deleting goes by MAC alone, and one of the two lights under 1 remains.
        dao.deleteBindBle("AA:BB:CC:DD:EE:01");
        assertNull(dao.selectBindBleMac("AA:BB:CC:DD:EE:01", 1));
        assertEquals(1, dao.selectBindBle(1).size());
    }

    @Test
    public void groupsAreAddedFoundRenamedAndDeleted() {
        GroupDao dao = db.groupDao();
        dao.insertGroup(new GroupListItem("Kitchen"));
        dao.insertGroup(new GroupListItem("Hall"));

        GroupListItem kitchen = dao.selectGroupName("Kitchen");
        assertNotNull(kitchen);
        assertNull(dao.selectGroupName("Garden"));
        assertEquals(kitchen.getId(), dao.selectGroupIdByName("Kitchen"));
        // A missing name gives id 0, not null.
        assertEquals(0, dao.selectGroupIdByName("Garden"));

        // Renaming keeps the id, so the old name no longer matches and the new one returns the
        // same id.
        dao.updateGroup(kitchen.getId(), "Cellar");
        assertNull(dao.selectGroupName("Kitchen"));
        assertEquals(kitchen.getId(), dao.selectGroupIdByName("Cellar"));

        dao.deleteGroup(kitchen.getId());
        List<GroupListItem> groups = dao.selectGroup();
        assertEquals(1, groups.size());
        assertEquals("Hall", groups.get(0).getName());
    }

    @Test
    public void aGroupsDevicesAreListedAndDeleted() {
        for (Object[] row : new Object[][]{{"AA:01", "Lamp", 1}, {"AA:02", "Strip", 1}, {"AA:03", "Bulb", 2}}) {
            // Rows go in by raw SQL through the open helper, with values bound to the
            // placeholders, filling only mac, name and groupId.
            db.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO serial (mac, name, groupId) VALUES (?, ?, ?)", row);
        }
        SerialDao dao = db.serialDao();

        List<SerialListItem> group1 = dao.selectSerial(1);
        assertEquals(2, group1.size());
        // The first row listed for group 1 is the first one inserted, AA:01.
        assertEquals("AA:01", group1.get(0).getMac());
        assertEquals("Lamp", group1.get(0).getName());

        dao.deleteSerial(group1.get(0).getId());
        assertEquals(1, dao.selectSerial(1).size());
        assertEquals("Strip", dao.selectSerial(1).get(0).getName());

        // deleteGroupSerial removes only the rows of that group, so group 2's Bulb remains.
        dao.deleteGroupSerial(1);
        assertEquals(0, dao.selectSerial(1).size());
        assertEquals(1, dao.selectSerial(2).size());
    }
}
