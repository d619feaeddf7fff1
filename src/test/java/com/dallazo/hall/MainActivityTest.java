/*
 * Runs MainActivity under Robolectric and checks each bridge call through what it visibly causes:
 * messages logged under the "Unity" tag, activities it starts, shadowed system services and log
 * lines from the pay SDK classes. The helpers read ShadowLog by tag, so an assertion sees every
 * message logged so far in the test, not just the latest call. After broadcasts and clipboard
 * writes the tests idle the main looper, so queued work has run before they assert.
 */
package com.dallazo.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Collects the message text of every log entry with the given tag, in logging order.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	static List<String> unity() {
		return logs("Unity");
	}

	/**
	 * Starts MainActivity with the package's launcher intent, as a tap on the home-screen icon
	 * would, and takes it through create, start and resume.
	 */
	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class,
				RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dallazo.hall")).setup().get();
	}

	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		// Expects the application class to initialize the FWPay SDK with debug on before any
		// activity starts.
		assertTrue(logs("FWPay").contains("initialize com.dallazo.hall.MyApplication debug=true"));
		assertEquals(MainActivity.class.getName(), launch().getComponentName().getClassName());

		// The action is the package name and the data is a bxwapp URI, the same pair StartApk
		// sends below; this intent must resolve to MainActivity.
		Intent hall = new Intent("com.dallazo.hall", Uri.parse("bxwapp://path"));
		hall.putExtra("mvalue", "m1");
		hall.putExtra("unpwd", "user:pw");
		hall.putExtra("ips", "127.0.0.1:9000");
		hall.putExtra("roomLevel", "3");
		hall.putExtra("reconnect", "1");
		assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(hall, 0).activityInfo.name);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, hall).setup().get();
		assertEquals("m1", activity.GetExtrasValue());
		// GetOtherExtrasValue joins unpwd, ips, roomLevel and reconnect with "&", in that order.
		assertEquals("user:pw&127.0.0.1:9000&3&1", activity.GetOtherExtrasValue());
	}

	@Test
	public void pauseAndResumeReachUnity() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause();
		controller.resume();
		List<String> messages = unity();
		// Reads from the end of the log, so earlier messages don't matter; the last two must be
		// OnPause and then OnResume, each with an empty message.
		assertEquals("UnitySendMessage JavaManager|OnResume|", messages.get(messages.size() - 1));
		assertEquals("UnitySendMessage JavaManager|OnPause|", messages.get(messages.size() - 2));
	}

	@Test
	public void networkChangeReachesUnity() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Delivers the queued broadcast to the receiver before the flag is read.
		ShadowLooper.idleMainLooper();
		// Wi-Fi gives 1; the mobile network below gives 0.
		assertEquals(1, activity.GetWiFiConnect());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals(0, activity.GetWiFiConnect());

		List<String> changes = new ArrayList<String>();
		for (String message : unity())
			if (message.contains("|WiFiChange|"))
				changes.add(message);
		// Expects exactly one WiFiChange per broadcast, in order, with 1 and then 0 as the
		// message.
		assertEquals(List.of("UnitySendMessage JavaManager|WiFiChange|1", "UnitySendMessage JavaManager|WiFiChange|0"), changes);

		// After destroy, no receiver for connectivity changes may remain registered, so the
		// activity must unregister the one it added.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
				new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
	}

	@Test
	public void installApkOpensThePackageInstaller() {
		MainActivity activity = launch();
		activity.InstallApk("com.dallazo.game", "/sdcard/game.apk");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The path becomes a file: URI, and the view intent must carry FLAG_ACTIVITY_NEW_TASK.
		assertEquals("file:///sdcard/game.apk", intent.getDataString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void launchesOtherApps() {
		MainActivity activity = launch();
		activity.StartApk("com.dallazo.hall", "p1");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.dallazo.hall", intent.getAction());
		assertEquals("bxwapp://path", intent.getDataString());
		// The two-argument StartApk builds the same action and bxwapp URI as the hall intent and
		// puts its second argument in mvalue.
		assertEquals("p1", intent.getStringExtra("mvalue"));

		activity.StartApk("com.dallazo.hall", "user:pw", "127.0.0.1:9000", "3", "1");
		intent = shadowOf(activity).getNextStartedActivity();
		Intent expected = new Intent("com.dallazo.hall", Uri.parse("bxwapp://path"));
		// filterEquals compares action, data, type, component and categories but not extras, so
		// the extras are checked one by one below.
		assertTrue(expected.filterEquals(intent));
		// The five-argument form sends an empty mvalue rather than leaving it out.
		assertEquals("", intent.getStringExtra("mvalue"));
		assertEquals("user:pw", intent.getStringExtra("unpwd"));
		assertEquals("127.0.0.1:9000", intent.getStringExtra("ips"));
		assertEquals("3", intent.getStringExtra("roomLevel"));
		assertEquals("1", intent.getStringExtra("reconnect"));

		// Targets an explicit activity class in the other package and keeps the package name as
		// the action.
		activity.StartOtherApk("com.dallazo.game", "com.dallazo.game", "com.dallazo.game.GameActivity", "p2");
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.dallazo.game", intent.getAction());
		assertEquals("com.dallazo.game.GameActivity", intent.getComponent().getClassName());
		assertEquals("p2", intent.getStringExtra("mvalue"));

		activity.StartWeiXin();
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
		// WeChat is opened through its launcher activity with a MAIN/LAUNCHER intent.
		assertEquals("com.tencent.mm/.ui.LauncherUI", intent.getComponent().flattenToShortString());

		activity.StartQQ("12345");
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The QQ number is appended as the uin of a chat URI.
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", intent.getDataString());
	}

	@Test
	public void answersPackageQueries() {
		MainActivity activity = launch();
		PackageInfo game = new PackageInfo();
		game.packageName = "com.dallazo.game";
		game.versionCode = 7;
		game.versionName = "1.7";
		shadowOf(activity.getPackageManager()).installPackage(game);

		// Version code and name are joined by "|"; an absent package gives "0|0" and
		// CheckIsInstall returns 0 instead of an error.
		assertEquals("7|1.7", activity.GetVersionInfo("com.dallazo.game"));
		assertEquals(1, activity.CheckIsInstall("com.dallazo.game"));
		assertEquals("0|0", activity.GetVersionInfo("com.dallazo.absent"));
		assertEquals(0, activity.CheckIsInstall("com.dallazo.absent"));
		assertEquals("com.dallazo.hall", activity.GetPackagerName());
	}

	@Test
	public void readsDeviceManifestAndClipboard() throws Exception {
		MainActivity activity = launch();
		// The shadowed telephony service returns this device ID, and GetPhoneIMEI must pass it on
		// unchanged.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
		assertEquals("861234567890123", activity.GetPhoneIMEI());

		// Expects the manifest meta-data "channel" to read "default".
		assertEquals("default", activity.GetMetaData("channel"));

		activity.ClipDataToClipboard("room 42");
		// Runs any clipboard work queued on the main thread before the clip is read back.
		ShadowLooper.idleMainLooper();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("room 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void startWebViewShowsThePage() {
		MainActivity activity = launch();
		activity.StartWebView("https://example.com/notice");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		ViewGroup content = page.findViewById(android.R.id.content);
		// The WebView is the content view's first child, and its last loaded URL shows that the
		// extra reached it.
		assertEquals("https://example.com/notice", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void fwPayHandsTheOrderToFanwei() {
		launch().FWPay("6", "player9", "NO123");
		// The order reaches FWPay.pay with the fixed goods name, appId "000000" and channel
		// "default", the same value GetMetaData("channel") returns; the SDK's log line ends in
		// unpaid.
		assertTrue(logs("FWPay").contains(
				"pay appId=000000&amount=6&goodsName=购买游戏币&payId=NO123&playerId=player9&channelId=default: unpaid"));
	}
}
