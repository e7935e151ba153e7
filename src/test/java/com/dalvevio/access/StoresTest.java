/*
 * Exercises the app's SQLite-backed stores under Robolectric: the online log list, employee data,
 * DatabaseHelper and the alarm receiver's offline log scan. Each test writes rows through the
 * store or straight into its database file. It then checks what the read methods return, including
 * on empty stores.
 */
package com.dalvevio.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.dalvevio.app.Datatitem;
import com.dalvevio.app.OnlineLgItem;
import com.dalvevio.app.OnlineLogList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The SQLite stores, each opened by the app's start as on the terminal. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    /**
     * Marks an unset login or logout time in the rows appended below.
     */
    static final String ZERO = "0000-00-00 00:00:00";

    @Test
    public void onlineLogsKeepLatestUnsentAndMarkSent() {
        OnlineLogList logs = OnlineLogList.getInstance();
        assertNull(logs.getlastid());
        logs.Append("5", "7", "", "2026-12-16 09:00:00", ZERO, "1", "");
        logs.Append("9", "7", "", ZERO, "2026-12-16 18:00:00", "0", "out");
        logs.Append("6", "8", "", "2026-12-16 10:00:00", ZERO, "0", "in");

        // For user 7 only one row comes back, the 18:00 logout row appended as id 9, not the 09:00
        // row with id 5; an unknown user gives an empty list.
        List<OnlineLgItem> latest = logs.getidData("7");
        assertEquals(1, latest.size());
        assertEquals("2026-12-16 18:00:00", latest.get(0).outtime);
        assertEquals(0, logs.getidData("99").size());
        // "9" is the largest of the appended ids 5, 9 and 6, not the last one appended.
        assertEquals("9", logs.getlastid());

        // Only the two rows appended with flag "0" (ids 9 and 6) are unsent, in append order, each
        // reduced to one time: the logout time for id 9 and the login time for id 6.
        List<Datatitem> unsent = logs.getzerodflag();
        assertEquals(2, unsent.size());
        assertEquals("2026-12-16 18:00:00", unsent.get(0).time);
        assertEquals("2026-12-16 10:00:00", unsent.get(1).time);
        assertEquals("in", unsent.get(1).log_action);

        // After update() no unsent rows remain, yet Query still returns all three rows, the first
        // being id 5 with its 09:00 login.
        logs.update();
        assertEquals(0, logs.getzerodflag().size());
        assertEquals(3, logs.Query(0, "", "").size());
        assertEquals("2026-12-16 09:00:00", logs.Query(0, "", "").get(0).intime);
        logs.Clear();
        assertEquals(0, logs.Query(0, "", "").size());
    }

    @Test
    public void employeeDataStoresRows() {
        EmployeeData data = EmployeeData.getInstance();
        data.InitData();
        EmpData row = new EmpData();
        row.ID = "1";
        row.NAME = "Asha";
        data.Append(row);
        assertEquals("Asha", data.Query(0, "", "").get(0).NAME);
        assertEquals(0, data.Query(1, "", "").size());
        data.Clear();
        assertEquals(0, data.Query(0, "", "").size());
    }

    @Test
    public void fingerInsertReturnsRowId() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // insert returns the new row's id: 1 and then 2 for the first two rows.
        assertEquals(1, helper.insert(new byte[]{1, -2}, "asha", "card"));
        assertEquals(2, helper.insert(new byte[]{3}, "ben", "card"));
    }

    @Test
    public void offlineLogsBecomeJsonArray() throws Exception {
        AlarmReciever reciever = new AlarmReciever();
        // With no offline rows stored, resultSet stays null rather than becoming an empty array.
        reciever.offlinedatacheck(RuntimeEnvironment.getApplication());
        assertNull(reciever.resultSet);

        // Each stored row becomes one JSON object in insertion order, so index 1 holds user 8 with
        // its logout time.
        addOfflineLog("7", "2026-12-16 09:00:00", ZERO);
        addOfflineLog("8", ZERO, "2026-12-16 18:00:00");
        reciever.offlinedatacheck(RuntimeEnvironment.getApplication());
        assertEquals(2, reciever.resultSet.length());
        JSONObject second = reciever.resultSet.getJSONObject(1);
        assertEquals("8", second.getString("user_id"));
        assertEquals("2026-12-16 18:00:00", second.getString("logout_time"));
    }

    /** A log as the terminal's offline side stores it: a row of OnePass/logs.db. */
    static void addOfflineLog(String userId, String in, String out) {
        // OPEN_READWRITE without CREATE_IF_NECESSARY fails on a missing file, so this relies on
        // the app's start having already created logs.db and TB_LOGS.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Environment.getExternalStorageDirectory() + "/OnePass/logs.db",
                null, SQLiteDatabase.OPEN_READWRITE);
        // The values are bound as arguments, not pasted into the SQL text; log_action is "in" for
        // every row added here.
        db.execSQL("insert into TB_LOGS(user_id,login_time,logout_time,log_action) values(?,?,?,?)",
                new Object[]{userId, in, out, "in"});
        db.close();
    }
}
