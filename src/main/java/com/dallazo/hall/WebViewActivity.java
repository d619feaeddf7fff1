/*
 * Shows the page named by the "url" extra in a WebView that fills the activity.
 */
package com.dallazo.hall;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 全屏显示"url"指定的网页, 链接在本页内打开
public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// With a WebViewClient set, followed links load in this WebView instead of being handed to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
