/*
 * A started Android service that cannot be bound: each start shows a toast, writes a debug log and
 * stores the device serial, and stopping shows another toast.
 */
package com.dalvevio;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.dalvevio.access.Pojo_user_data;
import com.dalvevio.app.LogItem;

import java.util.ArrayList;

import org.json.JSONArray;

public class MyService extends Service {

    String devicetype="a05";
    String authkey="";
    JSONArray resultSet;
    String res;
    ArrayList<LogItem> logItems;
    ArrayList<Pojo_user_data> pojo_user_data;
    String Serialnumber;
    public MyService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        //This method is used to start the service
        Toast.makeText(this, "Start cmd", Toast.LENGTH_SHORT).show();
        Log.d("Service", "start");
        Serialnumber= Build.SERIAL;

        // START_STICKY has the system recreate the service after it is killed and call this again,
        // possibly with a null intent.
        return START_STICKY;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        Toast.makeText(this, "stop cmd", Toast.LENGTH_SHORT).show();
    }
}
