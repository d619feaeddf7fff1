/*
 * Initializes the FWPay SDK at process start, before any activity calls FWPay.pay.
 */
package com.dallazo.hall;

import android.app.Application;

import com.fanwei.jubaosdk.shell.FWPay;

public class MyApplication extends Application  {

	@Override
	public void onCreate() {
		super.onCreate();
		//需要提前初始化SDK，需要传入当前的application
		FWPay.initialize(this,true);
	}
}
