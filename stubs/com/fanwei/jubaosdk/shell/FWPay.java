// Stand-in for the Fanwei pay SDK's FWPay (a billing service, not here): initialize and
// pay only log what they are handed; nothing is paid.
package com.fanwei.jubaosdk.shell;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class FWPay {
	private static final String TAG = "FWPay";

	public static void initialize(Context context, boolean debug) {
		Log.i(TAG, "initialize " + context.getClass().getName() + " debug=" + debug);
	}

	public static void pay(Activity activity, PayOrder order) {
		Log.i(TAG, "pay appId=" + order.appId + "&amount=" + order.amount + "&goodsName=" + order.goodsName
				+ "&payId=" + order.payId + "&playerId=" + order.playerId + "&channelId=" + order.channelId + ": unpaid");
	}
}
