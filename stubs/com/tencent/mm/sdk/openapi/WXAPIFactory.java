// Stand-in for WeChat's WXAPIFactory (a billing service, not here): the IWXAPI it makes
// logs each pay request's fields and answers false, as there is no WeChat app: unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	private static final String TAG = "WXAPI";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return false;
			}

			@Override
			public boolean sendReq(PayReq req) {
				Log.i(TAG, "sendReq appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
						+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
						+ "&sign=" + req.sign);
				return false;
			}
		};
	}
}
