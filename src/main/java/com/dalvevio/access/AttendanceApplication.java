/*
 * Runs each step in order inside onCreate, so the OnePass folder exists before either store opens
 * its database file inside it. The two Init calls run before MyService starts, so the stores are
 * open when the service begins.
 */
package com.dalvevio.access;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Environment;

import com.dalvevio.MyService;
import com.dalvevio.app.LogsList;
import com.dalvevio.app.OnlineLogList;

import java.io.File;

/**
 * The app's start: prepares the log stores under OnePass/, starts MyService and sets the alarm
 * that uploads the offline logs.
 */
public class AttendanceApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		new File(Environment.getExternalStorageDirectory(), "OnePass").mkdirs();
		OnlineLogList.getInstance().InitOnline();
		LogsList.getInstance().Init();
		startService(new Intent(this, MyService.class));

		// The first broadcast fires fifteen minutes after start and then every fifteen minutes,
		// waking the device; setRepeating timing is inexact on newer Android. FLAG_IMMUTABLE is
		// required for PendingIntents on Android 12 and later.
		PendingIntent upload = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReciever.class),
				PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
				AlarmManager.INTERVAL_FIFTEEN_MINUTES, upload);
	}
}
