/*
 * Opens the app-private SQLite database Finger_Print, creates a Finger table of finger number,
 * user name and NFC card on first use, and adds rows to it one at a time.
 */
package com.dalvevio.access;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "Finger_Print";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Finger"+"(finger_number VARCHAR,username VARCHAR,NFC_card VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all its rows and then builds it anew.
        db.execSQL("DROP TABLE IF EXISTS Finger");
        onCreate(db);
    }

    /**
     * Inserts a new row into the Finger table
     * */
    public long insert(byte[] Finger_Number, String uname, String NFC_card) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues=new ContentValues();
        contentValues.put("finger_number",Finger_Number);
        contentValues.put("username",uname);
        contentValues.put("NFC_card",NFC_card);

        // insert row
        long id = db.insert("Finger", null, contentValues);

        // Closed after each insert; the next call opens it again through getWritableDatabase.
        db.close();

        // SQLiteDatabase.insert gives the new row id, or -1 when the insert failed.
        return id;
    }

}
