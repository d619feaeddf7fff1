/*
 * Reacts to each connectivity broadcast by reading the active network and passing
 * MainActivity.WiFiChange true only when that network exists, is connected and is of Wi-Fi type.
 */
package com.dallazo.hall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// 网络变化时通知Unity是否连着WiFi
public class ConnectionChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, and the check below turns that into false.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		MainActivity.WiFiChange(activeNetInfo != null && activeNetInfo.isConnected()
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI);
	}
}
