package com.dalvevio.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.util.ArrayList;

/**
 * The logs kept while offline, in OnePass/logs.db on external storage, until AlarmReciever
 * uploads them. Init must run before Query or Clear.
 */
public class LogsList {

	public ArrayList<LogItem> logsList = new ArrayList<LogItem>();

	private SQLiteDatabase db;
	private static LogsList instance = null;

	public static LogsList getInstance() {
		if (instance == null)
			instance = new LogsList();
		return instance;
	}

	public void Init() {
		String filename = Environment.getExternalStorageDirectory() + "/OnePass/logs.db";
		boolean exists = OnlineLogList.IsFileExists(filename);
		db = SQLiteDatabase.openOrCreateDatabase(filename, null);
		if (!exists) {
			db.execSQL("CREATE TABLE TB_LOGS(user_id CHAR[24],login_time CHAR[24],logout_time CHAR[24],log_action CHAR[22]);");
		}
	}

	public void Clear() {
		logsList.clear();
		db.execSQL("delete from TB_LOGS");
	}

	/**
	 * Type 0 reads every row; any other type leaves the list empty.
	 */
	public ArrayList<LogItem> Query(int qtype, String qname, String qval) {
		logsList.clear();
		if (qtype == 0) {
			Cursor cursor = db.query("TB_LOGS", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				LogItem item = new LogItem();
				item.user_id = cursor.getString(0);
				item.login_time = cursor.getString(1);
				item.logout_time = cursor.getString(2);
				item.log_action = cursor.getString(3);
				logsList.add(item);
			}
			cursor.close();
		}
		return logsList;
	}
}
