package com.dalvevio.access;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvevio.app.LogItem;
import com.dalvevio.app.LogsList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AlarmReciever extends BroadcastReceiver {
    String devicetype="a05";
    String authkey="";
    JSONArray resultSet;
    String res;
    ArrayList<LogItem> logItems;
    ArrayList<Pojo_user_data> pojo_user_data;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Loads all logs (type 0). If any exist, it converts them into resultSet; with no logs,
     * resultSet keeps its previous value.
     */
    public void offlinedatacheck(Context context)
    {
        LogsList.getInstance().Query(0,"", "");
        int l = LogsList.getInstance().logsList.size();
        logItems = (ArrayList<LogItem>) LogsList.getInstance().logsList;
        if(l>0) {

            // Serialize the stored logs to a JSON array
            Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();
            String prettyJson = prettyGson.toJson(logItems);

            try {
                // Going through Gson text turns each LogItem into a JSON object; a parse error
                // leaves resultSet unchanged.
                resultSet = new JSONArray(prettyJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
