/*
 * Turns the device's connection into display strings and coarse levels.
 * getConnectivityStatusString reads the active network itself, while the other two methods take a
 * connection type and subtype from the caller and query WifiManager only for the Wi-Fi signal.
 */
package com.dalvevio.access;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetworkUtil {

	/**
	 * Returns a label for Wi-Fi, mobile or Ethernet, an empty string when there is no active
	 * network, and null for any other active type.
	 */
	public static String getConnectivityStatusString(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		String status = null;
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		if (activeNetwork!= null) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				return "Wifi enabled";
			else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				return "Mobile data enabled";

			else if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET)
				return"Ether Net enabled";
		} else {
			return "";
		}
		return status;
	}

	public static String getInternetStrength(int intType, int subType, Context context){
		switch (intType) {
			case ConnectivityManager.TYPE_WIFI:
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				int numberOfLevels = 5;
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// calculateSignalLevel with 5 levels maps the RSSI to 0..4, returned as text, e.g.
				// "3".
				int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
				return (level+"");

			case ConnectivityManager.TYPE_MOBILE:
				// Mobile subtypes map to "1", "3" or "5", and unknown or unlisted ones to "0";
				// every branch returns, so control never reaches the outer default.
				switch (subType) {

					case TelephonyManager.NETWORK_TYPE_1xRTT: return "3";
					case TelephonyManager.NETWORK_TYPE_CDMA:  return "1";
					case TelephonyManager.NETWORK_TYPE_EDGE:  return "3";

					case TelephonyManager.NETWORK_TYPE_EHRPD:  return "5";
					case TelephonyManager.NETWORK_TYPE_EVDO_0: return "5";
					case TelephonyManager.NETWORK_TYPE_EVDO_A: return "5";
					case TelephonyManager.NETWORK_TYPE_GPRS:   return "3";
					case TelephonyManager.NETWORK_TYPE_HSDPA:  return "5";
					case TelephonyManager.NETWORK_TYPE_HSPA: return "5";
					case TelephonyManager.NETWORK_TYPE_HSPAP: return "5";
					case TelephonyManager.NETWORK_TYPE_EVDO_B: return "5";
					case TelephonyManager.NETWORK_TYPE_HSUPA: return "5";
					case TelephonyManager.NETWORK_TYPE_IDEN: return "5";
					case TelephonyManager.NETWORK_TYPE_LTE:return "5";
					case TelephonyManager.NETWORK_TYPE_UMTS:  return "5";

					case TelephonyManager.NETWORK_TYPE_UNKNOWN:  return "0";
					default: return "0";

				}
			// Any type other than Wi-Fi or mobile, including Ethernet, reports "Not Connected".
			default:
				return "Not Connected";
		}
	}

	/**
	 * Takes the same inputs as getInternetStrength but uses a coarser int scale: Wi-Fi gives 2 or
	 * 3, mobile 0, 1 or 3, and anything else 0.
	 */
	public static int getInternetStatus(int intType, int subType, Context context){
		switch (intType) {
			case ConnectivityManager.TYPE_WIFI:
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				int numberOfLevels = 5;
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
				// Levels 0 and 1 give 2, levels 2 to 4 give 3; e.g. level 1 returns 2.
				if (level < 2) {
					return 2;
				}
				return 3;

			case ConnectivityManager.TYPE_MOBILE:
				switch (subType) {

					// 1xRTT, CDMA, EDGE and GPRS give 1; the other listed subtypes give 3.
					case TelephonyManager.NETWORK_TYPE_1xRTT: return 1;
					case TelephonyManager.NETWORK_TYPE_CDMA:  return 1;
					case TelephonyManager.NETWORK_TYPE_EDGE:  return 1;

					case TelephonyManager.NETWORK_TYPE_EHRPD:  return 3;
					case TelephonyManager.NETWORK_TYPE_EVDO_0: return 3;
					case TelephonyManager.NETWORK_TYPE_EVDO_A: return 3;
					case TelephonyManager.NETWORK_TYPE_GPRS:   return 1;
					case TelephonyManager.NETWORK_TYPE_HSDPA:  return 3;
					case TelephonyManager.NETWORK_TYPE_HSPA: return 3;
					case TelephonyManager.NETWORK_TYPE_HSPAP: return 3;
					case TelephonyManager.NETWORK_TYPE_EVDO_B: return 3;
					case TelephonyManager.NETWORK_TYPE_HSUPA: return 3;
					case TelephonyManager.NETWORK_TYPE_IDEN: return 3;
					case TelephonyManager.NETWORK_TYPE_LTE:return 3;
					case TelephonyManager.NETWORK_TYPE_UMTS:  return 3;

					case TelephonyManager.NETWORK_TYPE_UNKNOWN:  return 0;

				}
			// An unlisted mobile subtype leaves the inner switch without returning and falls
			// through to here, giving 0.
			default:
				return 0;
		}
	}

}
