/*
 * Keeps login and logout records in an SQLite database file on external storage, reached through
 * one shared instance. InitOnline must run before any other method, since every query and update
 * uses the database it opens. The query methods clear and refill the shared lists logsList or
 * logsListnew and return them, so each call overwrites what an earlier call returned. Rows with
 * flag '0' are read by getzerodflag, and update then marks them '1'.
 */
package com.dalvevio.app;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OnlineLogList {

	/**
	 * Shared result list: Clear, Query and getidData all empty and refill it, so callers holding a
	 * returned reference see it change.
	 */
	public List<OnlineLgItem> logsList=new ArrayList<OnlineLgItem>();
	public List<Datatitem> logsListnew=new ArrayList<Datatitem>();

	private SQLiteDatabase db;
	private static  OnlineLogList instance=null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static OnlineLogList getInstance(){
		if (instance==null)
			instance=new OnlineLogList();
		return instance;
	}

	public static boolean IsFileExists(String filename)  
    {  
            File f = new File(filename);  
            if(f.exists()){  
             return true;   
            }  
         return false;  
    }  
	
	public void InitOnline(){
		// The file is checked before opening because openOrCreateDatabase creates a missing file,
		// and only a new file gets the CREATE TABLE.
		if (IsFileExists(Environment.getExternalStorageDirectory()+"/OnePass/onlinelogs.db")){
			db=SQLiteDatabase.openOrCreateDatabase(Environment.getExternalStorageDirectory()+"/OnePass/onlinelogs.db", null);
		}else{
			db=SQLiteDatabase.openOrCreateDatabase(Environment.getExternalStorageDirectory()+"/OnePass/onlinelogs.db", null);
			// Serial_Number is an INTEGER PRIMARY KEY, so SQLite fills it with an increasing
			// number when an insert omits it, which getidData relies on to find the newest row.
			String sql="CREATE TABLE TB_ONLINE_LOGS(id INTEGER, user_id CHAR[24],on_date CHAR[24],login_time CHAR[24],logout_time CHAR[24],flag CHAR[24],log_action CHAR[22],Serial_Number INTEGER PRIMARY KEY);";
			db.execSQL(sql);
		}
	}

	/**
	 * Empties the table and logsList but leaves logsListnew as it was.
	 */
	public void Clear(){
		logsList.clear();
		String sql="delete from TB_ONLINE_LOGS";
		db.execSQL(sql);
	}

	public void Append(String id,String user_id,String on_date,String login_time,String logout_time,String flag,String log_action){
		// Serial_Number is left out so SQLite assigns it, and the values are bound as arguments
		// rather than pasted into the SQL.
		String sql="insert into TB_ONLINE_LOGS(id,user_id,on_date,login_time,logout_time,flag,log_action)values(?,?,?,?,?,?,?)";
		Object[] args={id,user_id,on_date,login_time,logout_time,flag,log_action};
		db.execSQL(sql,args);
		}

	/**
	 * Only qtype 0 fills the list; any other value returns it empty, and qname and qval are not
	 * read.
	 */
	public List<OnlineLgItem> Query(int qtype,String qname,String qval){
		logsList.clear();
		Cursor cursor=null;
		switch (qtype){
			case 0:
				cursor=db.query("TB_ONLINE_LOGS",null,null,null,null,null,null);
				if(cursor!=null){
					while(cursor.moveToNext()){
						OnlineLgItem data=new OnlineLgItem();
						data.intime=cursor.getString(cursor.getColumnIndex("login_time"));
						data.outtime=cursor.getString(cursor.getColumnIndex("logout_time"));
						logsList.add(data);
					}
					cursor.close();
				}
				break;
		}

		return logsList;
	}

	public List<OnlineLgItem> getidData(String idfromthumb) {
		logsList.clear();
		Cursor cursor = null;
		String selection =  "user_id=?";
		String[] columnsarray = {"login_time","logout_time"};
		// latest record of this user only
		String orderBy = "Serial_Number desc limit 1";
		// The limit rides on the order clause, so at most one row returns, and an unknown user
		// gives an empty list.
		cursor = db.query("TB_ONLINE_LOGS", columnsarray, selection, new String[]{String.valueOf(idfromthumb)}, null, null,orderBy);

		if(cursor!=null) {
			if (cursor.moveToFirst()) {
				do {
					OnlineLgItem data = new OnlineLgItem();
					data.intime = cursor.getString(0);
					data.outtime = cursor.getString(1);
					logsList.add(data);
				}while(cursor.moveToNext());
			}
			cursor.close();
		}

		return logsList;

	}

	public String getlastid() {
		String id = null;
		Cursor cursor = null;
		String[] columnsarray = {"id"};
		String selection = "user_id!=0";
		// The id column is INTEGER, so descending order is numeric; null is returned when no row
		// matches.
		cursor = db.query("TB_ONLINE_LOGS", columnsarray, selection, null, null, null, "id desc limit 1");
		if(cursor!=null) {
			if (cursor.moveToFirst()) {
				id = cursor.getString(0);
			}
			cursor.close();
		}
		return id;
	}

	public List<Datatitem> getzerodflag() {
		logsListnew.clear();
		Cursor cursor = null;
	   Datatitem item = null;

		cursor = db.rawQuery("SELECT * FROM TB_ONLINE_LOGS WHERE flag='0'",null);
		while(cursor.moveToNext()){
			item = new Datatitem();
			item.employeeid = cursor.getString(cursor.getColumnIndex("user_id"));
			item.intime = cursor.getString(cursor.getColumnIndex("login_time"));
			item.outtime = cursor.getString(cursor.getColumnIndex("logout_time"));
			item.log_action = cursor.getString(cursor.getColumnIndex("log_action"));
			// take whichever of the two timestamps is actually set
			if (!item.intime.equalsIgnoreCase("0000-00-00 00:00:00")) {
				item.time = item.intime;
			} else if (!item.outtime.equalsIgnoreCase("0000-00-00 00:00:00")) {
				item.time = item.outtime;
			}
			// When both times equal the zero stamp, time stays unset on the item.
			logsListnew.add(item);
		}
		cursor.close();

        return logsListnew;
        
	}
	
	 /**
	  * Turns every flag '0' into '1', which covers the rows getzerodflag returned plus any
	  * appended with flag '0' since.
	  */
	 public void update() {
	        ContentValues values = new ContentValues();
	        String old_Value = "0";
	        String new_value="1";
	        String whereclause = "flag=?";
	        
	        values.put("flag", new_value);
	        db.update("TB_ONLINE_LOGS", values, whereclause, new String[] { old_Value });
	        

	    }

}
