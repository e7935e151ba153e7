/*
 * Checks app start-up, MyService and the network helpers under Robolectric. The first test expects
 * the manifest's application to be AttendanceApplication. Robolectric runs its onCreate before
 * each test, so the database files, the started service and the alarm already exist when the test
 * body runs. The other tests set the shadow ConnectivityManager's active network, or the shadow
 * Wi-Fi signal level. They then compare the toasts and strings from UpdateReceiver and NetworkUtil
 * against fixed expected values.
 */
package com.dalvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.dalvevio.access.AlarmReciever;
import com.dalvevio.access.NetworkUtil;
import com.dalvevio.access.UpdateReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.File;

/** The app's start, its service, and what it reads of the network. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * JUnit makes a new test object for each test, so these fields bind to that test's fresh
     * application and its ConnectivityManager shadow.
     */
    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void startPreparesStorageServiceAndAlarm() {
        // Both files come from the Init calls in onCreate: onlinelogs.db from the online store and
        // logs.db from LogsList.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "OnePass/onlinelogs.db").exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "OnePass/logs.db").exists());
        // getNextStartedService returns the first recorded startService intent, which is the one
        // onCreate sent.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The scheduled alarm's operation is the PendingIntent from onCreate; its saved intent
        // must name AlarmReciever, or the offline upload would never run.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmReciever.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void serviceToastsStartAndStop() {
        // Runs onCreate, then onStartCommand with flags 0 and start id 1, which is what produces
        // the start toast.
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        assertEquals("Start cmd", ShadowToast.getTextOfLatestToast());
        // The service's public Serialnumber field must equal Build.SERIAL as Robolectric reports
        // it.
        assertEquals(Build.SERIAL, controller.get().Serialnumber);
        // destroy runs onDestroy, whose toast replaces the start toast as the latest one.
        controller.destroy();
        assertEquals("stop cmd", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiverToastsConnection() {
        // UpdateReceiver reads the active network on each broadcast, so changing it between the
        // two calls changes the toast.
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0));
        // A new receiver is built for each call, so nothing carries over from one broadcast to the
        // next.
        new UpdateReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new UpdateReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("Not Connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkStatusNamesAndRatesConnection() {
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals("Wifi enabled", NetworkUtil.getConnectivityStatusString(app));
        // The mobile case needs a subtype too; LTE is used here, and the status string only
        // depends on the type.
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("Mobile data enabled", NetworkUtil.getConnectivityStatusString(app));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the status text is empty, not a not-connected message.
        assertEquals("", NetworkUtil.getConnectivityStatusString(app));

        // setSignalLevelInPercent is static and sets a full signal, for which the strength text is
        // "4" and the status is 3.
        ShadowWifiManager.setSignalLevelInPercent(1f);
        assertEquals("4", NetworkUtil.getInternetStrength(ConnectivityManager.TYPE_WIFI, 0, app));
        assertEquals(3, NetworkUtil.getInternetStatus(ConnectivityManager.TYPE_WIFI, 0, app));
        // At 20 percent the status drops to 2; the strength text is not checked at this level.
        ShadowWifiManager.setSignalLevelInPercent(0.2f);
        assertEquals(2, NetworkUtil.getInternetStatus(ConnectivityManager.TYPE_WIFI, 0, app));

        // For mobile, strength follows the subtype: LTE gives "5" and CDMA gives "1".
        assertEquals("5", NetworkUtil.getInternetStrength(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, app));
        assertEquals("1", NetworkUtil.getInternetStrength(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_CDMA, app));
        // A type of -1 matches neither Wi-Fi nor mobile, so strength is "Not Connected" and status
        // is 0.
        assertEquals("Not Connected", NetworkUtil.getInternetStrength(-1, 0, app));
        assertEquals(3, NetworkUtil.getInternetStatus(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, app));
        // GPRS gives status 1, below LTE's 3, so the status rises with the subtype's speed.
        assertEquals(1, NetworkUtil.getInternetStatus(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS, app));
        assertEquals(0, NetworkUtil.getInternetStatus(-1, 0, app));
    }

    /**
     * Builds a NetworkInfo whose detailed and plain states are both CONNECTED, marked available,
     * with the given type and subtype.
     */
    static NetworkInfo network(int type, int subType) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED);
    }
}
