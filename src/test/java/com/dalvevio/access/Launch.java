/*
 * Runs the app's launcher activity under Robolectric against a local AttendanceServer and prints
 * the activity title, then either every employee list row or the latest alert dialog and toast.
 * Shared preferences are written and committed first, so they are in place before the activity is
 * built. The wait ends on whichever comes first, a list adapter or a company dialog, and the
 * printing branch follows that outcome.
 */
package com.dalvevio.access;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListAdapter;

import com.dalvevio.stub.AttendanceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, against the server's stand-in on a free loopback port:
 * mvn -q test -Dtest=Launch [-Dcompany=C100 -Dpassword=pass100]. Prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system pick a free port, and url() reports the one actually bound.
        AttendanceServer server = new AttendanceServer("stubs/company.json", 0);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor prefs = app.getSharedPreferences("Shp_companyid", Context.MODE_PRIVATE).edit()
                .putString("baseurl", server.url());
        // Credentials are stored only when both properties are given, and deviceid and empid are
        // blanked with them; otherwise only baseurl is written.
        if (System.getProperty("company") != null && System.getProperty("password") != null) {
            prefs.putString("comapnyid", System.getProperty("company")).putString("password", System.getProperty("password"))
                    .putString("deviceid", "").putString("empid", "");
        }
        // commit() writes synchronously, so the values exist before the activity is created below.
        prefs.commit();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launcher intent's component, so the test follows whichever
        // activity the manifest marks as the launcher.
        Class<? extends Activity> screenClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume before get() returns it.
        Activity screen = Robolectric.buildActivity(screenClass, launcher).setup().get();
        EmployeesScreenTest.waitFor(() -> EmployeesScreenTest.list(screen).getAdapter() != null
                || EmployeesScreenTest.companyDialogShown());

        ListAdapter rows = EmployeesScreenTest.list(screen).getAdapter();
        System.out.println(screen.getTitle());
        // A null adapter here means the wait ended because the company dialog was shown.
        if (rows != null) {
            for (int i = 0; i < rows.getCount(); i++) {
                System.out.println(EmployeesScreenTest.text(screen, i).replace('\n', ' '));
            }
        } else {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println(shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        server.stop();
    }
}
