/*
 * Drives EmployeesActivity, EditUser, EnrollActivity and AlarmReciever against an AttendanceServer
 * loaded from stubs/company.json. That file gives company C100 two employees and two logs, and the
 * assertions rely on these counts. Before each test the server's address goes into the baseurl
 * preference, and after each test the server is stopped. Which path a screen takes depends on the
 * comapnyid and password preferences. Valid values load the list, while missing or rejected ones
 * open the company dialog.
 */
package com.dalvevio.access;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import com.dalvevio.app.LogsList;
import com.dalvevio.app.OnlineLogList;
import com.dalvevio.stub.AttendanceServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The employees screen and its server jobs, against the server's stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class EmployeesScreenTest {

    /**
     * Replaced in startServer for every test, so edits a test makes on the server never reach
     * another test.
     */
    AttendanceServer server;
    /**
     * This is the same preference file the app reads, so its keys must match the app's exactly,
     * comapnyid included.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Shp_companyid", Context.MODE_PRIVATE);

    @Before
    public void startServer() throws Exception {
        server = new AttendanceServer("stubs/company.json", 0);
        // commit writes synchronously, so the address is stored before any screen is built and its
        // first request goes to this server.
        prefs.edit().putString("baseurl", server.url()).commit();
    }

    @After
    public void stopServer() {
        // Stopping after each test frees the server before the next test starts its own.
        server.stop();
    }

    @Test
    public void listsCompanyEmployeesAndStoresTheirLogs() {
        // open stores the credentials and waits until the list shows both employees.
        EmployeesActivity screen = open("C100", "pass100");
        // Each row's text is the name, a newline, then the id.
        assertEquals("Asha Rao\n1", text(screen, 0));
        assertEquals(2, list(screen).getCount());
        // A successful load leaves an authkey preference behind.
        assertNotNull(prefs.getString("authkey", null));
        // Logs arrive in a separate request after the employees, so the online store is polled
        // until both are stored.
        waitFor(() -> OnlineLogList.getInstance().Query(0, "", "").size() == 2);
        // getidData returns the online logs of one user id; the first one's in-time is checked
        // against company.json.
        assertEquals("2026-12-16 09:02:11", OnlineLogList.getInstance().getidData("1").get(0).intime);
    }

    @Test
    public void searchFiltersIgnoringCase() {
        EmployeesActivity screen = open("C100", "pass100");
        SearchView search = screen.findViewById(R.id.search);
        // setQuery with submit false still fires the text-change filter, and because matching
        // ignores case, upper-case input finds one row.
        search.setQuery("BEN", false);
        assertEquals(1, list(screen).getCount());
        assertEquals("Ben Okafor\n2", text(screen, 0));
        // An empty query restores every row.
        search.setQuery("", false);
        assertEquals(2, list(screen).getCount());
    }

    @Test
    public void wrongPasswordAsksForCompany() {
        Robolectric.buildActivity(EmployeesActivity.class).setup();
        prefs.edit().putString("comapnyid", "C100").putString("password", "wrong").commit();
        // Rejected credentials show the Invalid Authentication toast and then fall back to the
        // company dialog.
        waitFor(() -> "Invalid Authentication".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Set Company Id", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void unreachableServerAsksForCompany() {
        // With the server stopped the load cannot connect, and the failure path opens the company
        // dialog.
        server.stop();
        Robolectric.buildActivity(EmployeesActivity.class).setup();
        // This is polled because the failure callback only runs once the connection attempt has
        // failed.
        waitFor(EmployeesScreenTest::companyDialogShown);
        assertEquals("Set Company Id", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void errorStatusesAreShownAsFailures() {
        // After remove, the server answers that endpoint with an error status, which the app must
        // treat like a network failure.
        server.remove("getLogInfo");
        EmployeesActivity screen = open("C100", "pass100");
        // The log fetch uses its own toast text, and nothing is stored when it fails.
        waitFor(() -> "Network Issue datainfo".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, OnlineLogList.getInstance().Query(0, "", "").size());

        server.remove("updateEmpInfo");
        // Building and clicking the second row opens EditUser with that employee's extras.
        list(screen).getAdapter().getView(1, null, list(screen)).performClick();
        // The intent EmployeesActivity started is passed to Robolectric so it builds the editor
        // the app would open.
        EditUser edit = Robolectric.buildActivity(EditUser.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.save).performClick();
        waitFor(() -> "Network Issue".equals(ShadowToast.getTextOfLatestToast()));
        // The failed save must leave the editor open so the typed changes survive.
        assertTrue(!edit.isFinishing());

        // Without getCompanyInfo a new screen cannot load, so it falls back to the company dialog.
        server.remove("getCompanyInfo");
        Robolectric.buildActivity(EmployeesActivity.class).setup();
        waitFor(EmployeesScreenTest::companyDialogShown);
    }

    @Test
    public void companyDialogInsistsThenSavesAndLoads() {
        // With no saved company the screen opens the company dialog by itself.
        EmployeesActivity screen = Robolectric.buildActivity(EmployeesActivity.class).setup().get();
        waitFor(EmployeesScreenTest::companyDialogShown);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // An empty password is refused with a toast, and a fresh dialog is shown.
        fillDialog(first, "C100", "");
        assertEquals("Please Fill Details", ShadowToast.getTextOfLatestToast());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Compares identity: the first dialog is replaced by a new one, not reused.
        assertTrue(again != first);

        // Both fields are saved to preferences before the employees load.
        fillDialog(again, "C100", "pass100");
        assertEquals("C100", prefs.getString("comapnyid", null));
        assertEquals("pass100", prefs.getString("password", null));
        // The adapter is set only when the load finishes, so a non-null adapter marks the end of
        // the load.
        waitFor(() -> list(screen).getAdapter() != null);
        assertEquals(2, list(screen).getCount());
    }

    @Test
    public void enrollWithoutCompanyAsksForIt() {
        EmployeesActivity screen = Robolectric.buildActivity(EmployeesActivity.class).setup().get();
        // Choosing enroll without a saved company shows the dialog instead of starting
        // EnrollActivity.
        shadowOf(screen).clickMenuItem(R.id.action_enroll);
        assertEquals("Set Company Id", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // No activity is queued, so the enroll screen was never opened.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void enrollRegistersUserAndListReloads() {
        EmployeesActivity screen = open("C100", "pass100");
        shadowOf(screen).clickMenuItem(R.id.action_enroll);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnrollActivity.class.getName(), intent.getComponent().getClassName());
        EnrollActivity enroll = Robolectric.buildActivity(EnrollActivity.class, intent).setup().get();
        ((EditText) enroll.findViewById(R.id.user_id)).setText("3");
        ((EditText) enroll.findViewById(R.id.user_name)).setText("Chen Li");
        // The password is still empty here, so save is refused before any request goes out.
        enroll.findViewById(R.id.save).performClick();
        assertEquals("Please Fill Details", ShadowToast.getTextOfLatestToast());

        ((EditText) enroll.findViewById(R.id.user_password)).setText("3333");
        enroll.findViewById(R.id.save).performClick();
        // finish runs only on a reply with a body, so isFinishing marks a successful enroll.
        waitFor(enroll::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // The new user is appended as the third entry of C100's users on the server.
        JsonObject added = server.users("C100").get(2).getAsJsonObject();
        assertEquals("Chen Li", added.get("user_name").getAsString());
        // The enrolled finger text must equal toText of a fresh 512-byte array, which ties this
        // check to Helper_note's default fp1.
        assertEquals(Helper_note.toText(new byte[512]), added.get("finger1").getAsString());

        // Even a RESULT_CANCELED result makes the screen reload, and the list then has three rows.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> list(screen).getCount() == 3);
        assertEquals("Chen Li\n3", text(screen, 2));
    }

    @Test
    public void rowOpensEditorWhoseSaveUpdatesServer() {
        EmployeesActivity screen = open("C100", "pass100");
        // Opening the second row is expected to start EditUser with that employee's fields as
        // extras.
        list(screen).getAdapter().getView(1, null, list(screen)).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditUser.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        // Fingers travel as byte arrays: finger2 arrives as a null array, and finger3 as the two
        // signed bytes -12 and 13.
        assertNull(intent.getByteArrayExtra("finger2"));
        assertArrayEquals(new byte[]{-12, 13}, intent.getByteArrayExtra("finger3"));
        // Actions travel as ints; -1 as the default would show a missing extra, not the expected
        // 1.
        assertEquals(1, intent.getIntExtra("action2", -1));

        EditUser edit = Robolectric.buildActivity(EditUser.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.user_name);
        assertEquals("Ben Okafor", name.getText().toString());
        // An empty name makes save refuse with a toast and send nothing.
        name.setText("");
        edit.findViewById(R.id.save).performClick();
        assertEquals("Please Fill Details", ShadowToast.getTextOfLatestToast());
        name.setText("Ben O.");
        edit.findViewById(R.id.save).performClick();
        // isFinishing becomes true only after a reply with a body, so it marks the save as done.
        waitFor(edit::isFinishing);
        // The second C100 user now has the new name, while the password is sent back unchanged
        // from the field.
        JsonObject user = server.users("C100").get(1).getAsJsonObject();
        assertEquals("Ben O.", user.get("user_name").getAsString());
        assertEquals("2222", user.get("user_password").getAsString());
        // Null byte arrays come back to the server as the text "null", and the two bytes come back
        // as "-12,13".
        assertEquals("null", user.get("finger1").getAsString());
        assertEquals("null", user.get("finger2").getAsString());
        assertEquals("-12,13", user.get("finger3").getAsString());
        // enlcon2 holds what EditUser sent as card2.
        assertEquals("0", user.get("enlcon2").getAsString());
        assertEquals("1", user.get("action2").getAsString());
    }

    @Test
    public void homeClosesScreen() {
        EmployeesActivity screen = Robolectric.buildActivity(EmployeesActivity.class).setup().get();
        // The home (up) item finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alarmUploadsOfflineLogsOnce() {
        // The screen is opened first so the company preferences are saved and the server already
        // holds two C100 logs.
        open("C100", "pass100");
        // Queues one offline log for user 1 in LogsList's database.
        StoresTest.addOfflineLog("1", "2026-12-17 08:59:00", StoresTest.ZERO);
        // The receiver is called directly rather than waiting for the fifteen-minute alarm.
        new AlarmReciever().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        // An empty offline store shows the upload went through and the rows were cleared
        // afterwards.
        waitFor(() -> LogsList.getInstance().Query(0, "", "").isEmpty());
        // Two logs plus the one uploaded make three, so the log was sent exactly once.
        assertEquals(3, server.logs("C100").size());
        assertEquals("2026-12-17 08:59:00", server.logs("C100").get(2).getAsJsonObject().get("login_time").getAsString());
    }

    /**
     * Saves the credentials before building the screen, because the load reads them when it
     * starts. It then waits until both rows are shown.
     */
    EmployeesActivity open(String company, String password) {
        prefs.edit().putString("comapnyid", company).putString("password", password).commit();
        EmployeesActivity screen = Robolectric.buildActivity(EmployeesActivity.class).setup().get();
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getCount() == 2);
        return screen;
    }

    static ListView list(Activity screen) {
        return screen.findViewById(R.id.listView1);
    }

    static String text(Activity screen, int row) {
        // Adapter items are SearchPojo objects, and their text is what each row shows.
        return ((SearchPojo) list(screen).getAdapter().getItem(row)).getEmployeename();
    }

    /** The company dialog is the latest dialog; the progress dialog shown before it is one too. */
    static boolean companyDialogShown() {
        // The result is null before any dialog has been shown; the title check tells the company
        // dialog apart.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && "Set Company Id".equals(shadowOf(dialog).getTitle());
    }

    static void fillDialog(AlertDialog dialog, String company, String password) {
        // The dialog's content is a LinearLayout with the company field first and the password
        // field second.
        LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(company);
        ((EditText) fields.getChildAt(1)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's effects, such as the toast, the saved preferences or a
        // replacement dialog, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as server answers arrive on other threads. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds from now; once it passes the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs callbacks that Retrofit has posted to the main thread before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition that already holds
            // always returns, even when it is late.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short sleep gives background requests time to progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
