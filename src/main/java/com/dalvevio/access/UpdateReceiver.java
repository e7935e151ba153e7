/*
 * Reports connectivity on every broadcast this receiver gets, whatever its action: it checks the
 * active network, then logs under tag "NET" and shows a short toast saying whether the device is
 * connected.
 */
package com.dalvevio.access;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class UpdateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A null active network counts as not connected, while a connecting one already counts as
		// connected.
		boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
		if (isConnected)
	    {
			Log.i("NET", "Connected"+isConnected);
			Toast.makeText(context, "Connected", Toast.LENGTH_SHORT).show();
	    }
		else
		{
			Log.i("NET", "Not Connected"+isConnected);
			Toast.makeText(context, "Not Connected", Toast.LENGTH_SHORT).show();
		}
	}
	
	

}
