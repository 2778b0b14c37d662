/*
 * Checks that a row inserted straight into the helper's table under its column names comes back
 * from queryAll with the same push id and data. Robolectric supplies the application context and
 * an SQLite database.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationDbHelperTest {

    @Test
    public void storesAndListsNotifications() {
        NotificationDbHelper helper = new NotificationDbHelper(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put(helper.userPushIdColumn, 7);
        row.put(helper.userIdColumn, 3);
        row.put(helper.isReadColumn, "0");
        row.put(helper.dataColumn, "{\"title\":\"t\"}");
        helper.getWritableDatabase().insert(helper.TABLE_NAME, null, row);
        Cursor cursor = helper.queryAll();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // The columns are looked up by name through the helper's column fields, so the test does
        // not depend on the table's column order.
        assertEquals(7, cursor.getInt(cursor.getColumnIndex(helper.userPushIdColumn)));
        assertEquals("{\"title\":\"t\"}", cursor.getString(cursor.getColumnIndex(helper.dataColumn)));
        cursor.close();
    }
}
