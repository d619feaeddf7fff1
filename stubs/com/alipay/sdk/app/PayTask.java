// Stand-in for Alipay's PayTask (a billing service, not here): it logs the order it is
// handed and answers unpaid, as a payment the user cancelled (6001); no account exists.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
	private static final String TAG = "PayTask";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		Log.i(TAG, "pay " + orderInfo);
		return "resultStatus={6001};memo={no Alipay service here: unpaid};result={}";
	}

	public boolean checkAccountIfExist() {
		return false;
	}
}
