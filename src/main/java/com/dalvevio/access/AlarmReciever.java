/*
 * Sends offline log records to the server when a broadcast arrives. offlinedatacheck reads the
 * LogsList singleton and, when it holds entries, turns them into a JSONArray through Gson.
 * onReceive then sends that array with the company id, password and authkey from the Shp_companyid
 * preferences and the device serial, and clears LogsList when the server answers "success".
 */
package com.dalvevio.access;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalvevio.Api.BaseUrl;
import com.dalvevio.app.LogItem;
import com.dalvevio.app.LogsList;
import com.dalvevio.app.Offlinedata_Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmReciever extends BroadcastReceiver {
    String devicetype="a05";
    String authkey="";
    JSONArray resultSet;
    String res;
    ArrayList<LogItem> logItems;
    ArrayList<Pojo_user_data> pojo_user_data;

    /**
     * Uploads the stored offline logs; on "success" the store is emptied so that none goes twice.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reset first so that an array left from an earlier broadcast on this instance is never
        // sent again. It stays null when there are no logs or the JSON could not be built, and
        // then nothing is sent.
        resultSet = null;
        offlinedatacheck(context);
        if (resultSet == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("Shp_companyid", Context.MODE_PRIVATE);
        authkey = prefs.getString("authkey", "");
        Call<Offlinedata_Response> call = new BaseUrl(context).apiServer().offlinedatasave(
                prefs.getString("comapnyid", null), devicetype, prefs.getString("password", null),
                authkey, resultSet, Build.SERIAL, "");
        call.enqueue(new Callback<Offlinedata_Response>() {
            @Override
            public void onResponse(Call<Offlinedata_Response> call, Response<Offlinedata_Response> response) {
                // A reply without a parsed body, as Retrofit gives for non-2xx statuses, is
                // handled as a failure that carries the status, e.g. "HTTP 500".
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                res = response.body().getMessage();
                // Any other message keeps the logs for a later run.
                if ("success".equalsIgnoreCase(res)) {
                    LogsList.getInstance().Clear();
                }
            }

            @Override
            public void onFailure(Call<Offlinedata_Response> call, Throwable t) {
                res = t.getMessage();
            }
        });
    }

    public void offlinedatacheck(Context context)
    {
        // Runs a type-0 query on LogsList before its list is read; logItems then shares that same
        // list object.
        LogsList.getInstance().Query(0,"", "");
        int l = LogsList.getInstance().logsList.size();
        logItems = LogsList.getInstance().logsList;
        if(l>0) {

            // Serialize the stored logs to a JSON array
            Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();
            String prettyJson = prettyGson.toJson(logItems);

            try {
                resultSet = new JSONArray(prettyJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
