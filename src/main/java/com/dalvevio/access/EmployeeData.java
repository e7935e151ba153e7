/*
 * Keeps employee id and name pairs in an SQLite file on external storage under OnePass, behind one
 * shared instance. InitData must run first, since it opens the database that the other methods
 * use. Append writes rows, Clear empties both the table and the in-memory list, and Query refills
 * that list from the table and returns it.
 */
package com.dalvevio.access;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmployeeData {
    public List<EmpData> emplist = new ArrayList<EmpData>();

    //singleton instance
    private static EmployeeData instance = null;

    private SQLiteDatabase db;

    public static EmployeeData getInstance() {
        if(instance == null) {
            instance = new EmployeeData();
        }
        return instance;
    }

    public static boolean IsFileExists(String filename) {
        File f = new File(filename);
        if (f.exists()) {
            return true;
        }
        return false;
    }

    public void InitData() {
        String filename=Environment.getExternalStorageDirectory() + "/OnePass/EMPDATA.db";
        // Both branches open the file, but only a new file gets the TB_EMPDATA table, so an
        // existing file is expected to have it already.
        if(IsFileExists(filename)) {
            db = SQLiteDatabase.openOrCreateDatabase(filename, null);
        } else {
            db = SQLiteDatabase.openOrCreateDatabase(filename, null);
            String sql = "CREATE TABLE TB_EMPDATA(ID CHAR[24], NAME CHAR[24]);";
            db.execSQL(sql);
        }
    }

    public void Clear() {
        emplist.clear();
        String sql = "delete from TB_EMPDATA";
        db.execSQL(sql);
    }

    /**
     * Writes to the table only; emplist changes on the next Query.
     */
    public void Append(EmpData li) {
        String sql = "insert into TB_EMPDATA(id,name)" +
                "values(?,?)";
        Object obj[] = new Object[]{li.ID,li.NAME};
        db.execSQL(sql, obj);
    }

    /**
     * Returns emplist itself, refilled on each call. Only qtype 0 reads rows; any other type
     * returns an empty list.
     */
    public List<EmpData> Query(int qtype,String qname,String qval) {
        emplist.clear();

        switch(qtype)
        {
            case 0://all

                // A null column list returns the table's columns in order, so index 0 is ID and
                // index 1 is NAME.
                Cursor cursor = db.query("TB_EMPDATA", null,
                        null, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        for (int i = 0; i < cursor.getCount(); i++) {
                            EmpData li = new EmpData();
                            li.ID = cursor.getString(0);
                            li.NAME = cursor.getString(1);
                            emplist.add(li);
                            cursor.moveToNext();
                        }
                    }
                    cursor.close();
                }
                break;
            default:
                break;
        }

        return emplist;
    }
}
