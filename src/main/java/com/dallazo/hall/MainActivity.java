/*
 * Bridges a Unity game to Android: Unity calls the public methods here to launch other apps or a
 * web view, query packages, network and device data, copy text, and start WeChat, Alipay or FWPay
 * payments. Extras from the launching intent are read once in onCreate, kept in fields and handed
 * back later through the getters. The Alipay calls run the blocking PayTask on a new thread and
 * pass its result to mHandler, which forwards it to the Unity object JavaManager through
 * UnitySendMessage; lifecycle and Wi-Fi events reach Unity the same way. AlipayInit must run
 * before PayByAlipay, because the order text and its signature read the static credentials it
 * sets.
 */
package com.dallazo.hall;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.fanwei.jubaosdk.shell.FWPay;
import com.fanwei.jubaosdk.shell.PayOrder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.sourceforge.simcpux.MD5;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MainActivity  extends UnityPlayerActivity {
	private static final String TAG = "MainActivity";
	// 商户PID
	public static String PARTNER = "";
	// 商户收款账号
	public static String SELLER = "";
	// 商户私钥
	public static String RSA_PRIVATE = "";
	// 支付宝公钥
	public static String RSA_PUBLIC = "";

	StringBuffer sb;
	Context mContext = null;
	/**
	 * These launch values are filled from the intent extras in onCreate and stay null when the
	 * intent carried no extras, so GetOtherExtrasValue then returns "null&null&null&null".
	 */
	private String mValue;
	private String unpwd;
	private String ips;
	private String roomLevel;
	private String reconnect;
	private ConnectivityManager connectivityManager;
	private ConnectionChangeReceiver myReceiver;
	private IWXAPI msgApi;
	private ClipData myClip;
	private ClipboardManager myClipboard;
	/**
	 * Bound to the main looper, so ClipDataToClipboard can be called from any thread, including
	 * Unity's, and the clipboard is still written on the main thread.
	 */
	private Handler mClipboardHandler;

	private String FwAppid = "";
	Map<String, String> resultunifiedorder;

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		mContext = this;

		Log.i(TAG, "@@@@@@@@@@  UnityPlayerActivity start");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mValue = bundle.getString("mvalue");
			unpwd = bundle.getString("unpwd");
			ips = bundle.getString("ips");
			roomLevel = bundle.getString("roomLevel");
			reconnect = bundle.getString("reconnect");
			Log.i(TAG, "@@@@@@@@@@  UnityPlayerActivity mValue:" + mValue);
		}

		connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		myReceiver = new ConnectionChangeReceiver();
		// The receiver is registered for connectivity broadcasts here and unregistered in
		// onDestroy, so its lifetime matches the activity's.
		registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// 在主线程中把文本写入剪贴板
		mClipboardHandler = new Handler(mContext.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Log.i(TAG, "@@@@@@@@@@  myClipboard:" + msg.obj.toString());
				// A failure while writing the clip is only logged, so it does not escape
				// handleMessage on the main looper.
				try {
					myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					myClip = ClipData.newPlainText("text", msg.obj.toString());
					myClipboard.setPrimaryClip(myClip);
				} catch (Exception ex) {
					Log.i(TAG, "@@@@@@@@@@  myClipboard  ex:" + ex.getMessage() + "  myClipboard:" + String.valueOf(myClipboard));
				}
			}
		};
	}
    
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Unity learns about pause and resume through the JavaManager object; UnitySendMessage
    	// needs a string argument, so an empty one is sent.
    	UnityPlayer.UnitySendMessage("JavaManager", "OnPause", "");
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	UnityPlayer.UnitySendMessage("JavaManager", "OnResume", "");
    }
    
    @Override
    public void onDestroy()
    {	
    	unregisterReceiver(myReceiver);
    	super.onDestroy();
    }
    
    public static void WiFiChange(boolean isConnected)
    {
    	// UnitySendMessage only carries strings, so the flag is sent as "1" or "0".
    	UnityPlayer.UnitySendMessage("JavaManager", "WiFiChange", isConnected ? "1" : "0");
    }
    
    public void InstallApk(String packageName, String apkPath)
    {
    	Log.i(TAG , "@@@@   packageName:" + packageName + "  apkPath:" + apkPath);
    	// Builds a file Uri from the path and opens it with the APK MIME type so the system
    	// installer handles it; packageName is only logged.
    	File updateFile = new File(apkPath);
    	Uri uri = Uri.fromFile(updateFile);   
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(uri,"application/vnd.android.package-archive");  
        startActivity(installIntent);  
    }
    
    public int GetWiFiConnect()
    {
    	    // Returns 1 only when an active network exists, is available and is Wi-Fi; mobile data
    	    // or no network gives 0.
    	    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    	    if (activeNetInfo != null && activeNetInfo.isAvailable())
            { 
    	  	if(activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
    	  	{
    	  		return 1;
    	  	}
    	    }
    	    return 0;
    }
    
    public void StartApk(String packageName, String paramsInfo)
    {
    	// packageName is used as the intent action, not as a package, and the fixed bxwapp data
    	// Uri lets a receiving activity filter on both; the extra key matches the one onCreate
    	// reads.
    	Intent mIntent = new Intent(packageName, Uri.parse("bxwapp://path"));
		
		if(mIntent != null)
		{
			mIntent.putExtra("mvalue", paramsInfo);
			startActivity(mIntent);
		}
    }
    
    public void StartApk(String packageName, String unpwd, String ips, String roomLevel, String reconnect)
    {
    	Intent mIntent = new Intent(packageName, Uri.parse("bxwapp://path"));

		if(mIntent != null)
		{
			// mvalue is sent as an empty string, so an activity reading it the way onCreate does
			// gets "" rather than null.
			mIntent.putExtra("mvalue", "");
			mIntent.putExtra("unpwd", unpwd);
			mIntent.putExtra("ips", ips);
			mIntent.putExtra("roomLevel", roomLevel);
			mIntent.putExtra("reconnect", reconnect);
			startActivity(mIntent);
		}
    }

	public void PayByWeixin(String orderStr)
	{
		try {
			// Every key (appid, noncestr, package, partnerid, prepayid, timestamp, sign) must be
			// present; a missing key throws JSONException, which is only logged, so no payment
			// request is sent.
			JSONObject json = new JSONObject(orderStr);
			PayByWeixin(json.getString("appid"), json.getString("noncestr"), json.getString("package"), json.getString("partnerid"),
					json.getString("prepayid"), json.getString("timestamp"), json.getString("sign"), "");
		} catch (Exception ex) {
			Log.i(TAG, "@@@@@@@@@@  PayByWeixin  ex:" + ex.getMessage());
		}
	}
    
    /**
     * Joins the pairs as name=value& in list order, appends key=signStr and uppercases the
     * MD5.getMessageDigest result. For appid=a and noncestr=n with key k, the hashed text is
     * appid=a&noncestr=n&key=k, so callers must supply the pairs in the order the signature
     * expects.
     */
    private String genAppSign(List<NameValuePair> params, String signStr) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(signStr);

        return MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
    }
    
    private String genNonceStr() {
        Random random = new Random();
        // The nonce is the MD5.getMessageDigest of the decimal text of a random integer from 0 to
        // 9999.
        return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }
	
	public void PayByWeixin(String appid, String noncestr, String WXpackage, String partnerid, String prepayid, String timestamp, String sign, String orderNo)
	{
		PayReq req = new PayReq();

		Log.i(TAG, "@@@@@@@@@@  msgApi  " + msgApi);
		// The WeChat API object is created on first use and reused; registerApp still runs on
		// every call, so a different appid is registered each time it changes.
		if(msgApi == null)
			msgApi = WXAPIFactory.createWXAPI(this, null);
		msgApi.registerApp(appid);
		req.appId = appid;
		req.nonceStr = noncestr;
		req.packageValue = WXpackage;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.timeStamp = timestamp;
		req.sign = sign;

		msgApi.sendReq(req);
		Log.i(TAG, "@@@@@@@@@@_eclipse  PayByWeixin  6  req.appId:" + req.appId + "  |req.nonceStr:" + req.nonceStr + "   |req.packageValue:" + req.packageValue
				+ "   |req.partnerId:" + req.partnerId + "   |req.prepayId:" + req.prepayId + "   |req.timeStamp:" + req.timeStamp + "   |req.sign:" + req.sign);
	}
	
	/**
	 * Unlike the JSON variant, the nonce, timestamp and signature are produced here, with signStr
	 * used as the signing key.
	 */
	public void PayByWeixin(String appId, String partnerId, String prepayId, String signStr)
	{
		PayReq req = new PayReq();
		
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = genNonceStr();
		// The timestamp is in Unix seconds: 1500000000123 ms becomes "1500000000".
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);		
		
		// The names are lowercase and added in alphabetical order because genAppSign hashes them
		// in exactly the order of this list.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

		// Failures while creating the API, signing or sending are only logged, and Unity gets no
		// callback.
		try {
			if(msgApi == null)
			msgApi = WXAPIFactory.createWXAPI(this, null);
			req.sign = genAppSign(signParams, signStr);
			msgApi.registerApp(appId);
			Log.i(TAG, "@@@@@@@@@@  PayByWeixin  6  req.appId:" + req.appId + "  |req.nonceStr:" + req.nonceStr + "   |req.packageValue:" + req.packageValue
					   + "   |req.partnerId:" + req.partnerId + "   |req.prepayId:" + req.prepayId + "   |req.timeStamp:" + req.timeStamp
				       + "   |req.sign:" + req.sign);
			msgApi.sendReq(req);
			Log.i(TAG, "@@@@@@@@@@  myClipboard  ex:3  |" + req.toString());
		} catch (Exception ex) {
			Log.i(TAG, "@@@@@@@@@@  myClipboard  ex:" + ex.getMessage() + " msgApi: " + msgApi);
		}
	}
	
	public void AlipayInit(String partner, String sellerId, String RSA_private, String RSA_public)
	{
		// These statics stay empty strings until this runs, and getOrderInfo and sign read them on
		// every payment.
		PARTNER = partner;
		SELLER = sellerId;
		RSA_PRIVATE = RSA_private;
		RSA_PUBLIC = RSA_public;
	}

	public void PayByAlipay(String subject, String body, String price, String orderNo, String ResUrl)
	{
		// Builds the quoted order text, signs it with RSA_PRIVATE, URL-encodes the signature and
		// appends it with the sign type, so the result ends with
		// &sign="<encoded>"&sign_type="RSA". If encoding throws, the raw signature is used
		// instead.
		String orderInfo = getOrderInfo(subject, body, price, orderNo, ResUrl);
		String sign = sign(orderInfo);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (Exception ex) {
			Log.i(TAG, "@@@@@@@@@@  PayByAlipay  ex:" + ex.getMessage());
		}
		PayByAlipayFromWeb(orderInfo + "&sign=\"" + sign + "\"&" + getSignType());
	}
	
	// 使用服务端生成的订单信息发起支付宝支付
	public void PayByAlipayFromWeb(String payInfo)
	{
		// PayTask.pay blocks until the user finishes, so it runs on a new thread and its result
		// string is handed to mHandler on the main thread.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(MainActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
				
				Log.i(TAG, "@@@@@@@@@@ call PayByAlipayFromWeb sucess!!");
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	// 检查是否存在支付宝账户
	public void AlipayCheck()
	{
		// checkAccountIfExist also blocks, so it runs on its own thread; the Boolean result
		// reaches Unity as "true" or "false".
		Runnable authRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask au = new PayTask(MainActivity.this);
				// 检查账户是否存在
				boolean isExist = au.checkAccountIfExist();
				Message msg = new Message();
				msg.what = SDK_CHECK_FLAG;
				msg.obj = isExist;
				mHandler.sendMessage(msg);
			}
		};

		Thread authThread = new Thread(authRunnable);
		authThread.start();
	}
	
	private static final int SDK_PAY_FLAG = 1;	
	private static final int SDK_CHECK_FLAG = 2;
		
    /**
     * Created without a Looper argument during activity construction, so it uses the main thread's
     * looper; both payment threads post their results here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    Log.i(TAG, "@@@@@@@@@@  PayByAlipay  PayResult:" + resultStatus);
                    // Every status, success or not, is forwarded to Unity, and the branches below
                    // take no action of their own.
                    UnityPlayer.UnitySendMessage("JavaManager", "OnAliPay_ResultStatus", resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                        } else {
                            // 其他值就可以判断为支付失败
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                	UnityPlayer.UnitySendMessage("JavaManager", "OnAliPay_CheckStatus", msg.obj.toString());
                    break;
                }
                default:
                    break;
            }
        };
    };

	/**
	 * Each value is wrapped in double quotes and inserted unescaped, with the pairs joined by &;
	 * orderNo "A1" gives &out_trade_no="A1". The fixed fields after notify_url are the same for
	 * every order.
	 */
	public String getOrderInfo(String subject, String body, String price, String orderNo, String ResUrl) {
		Log.i(TAG, "@@@@@@@@@@  PayByAlipay getOrderInfo  subject:  |" + subject + "  body:  |" + body + "  price: |" + price + " orderNo:  |" + orderNo + "  ResUrl:  |" + ResUrl);
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + ResUrl + "\"";

		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 未付款交易的超时时间：30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付完成后跳转的页面路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Delegates to SignUtils with RSA_PRIVATE, so AlipayInit must already have set the key.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
    
    public void StartOtherApk(String actionName, String packageName, String className, String paramsInfo)
    {
    	Intent mIntent = new Intent(actionName, Uri.parse("bxwapp://path"));
		// Unlike StartApk, setClassName targets one exact activity in packageName, so only that
		// component can receive the intent.
		mIntent.setClassName(packageName, className); 
		if(mIntent != null)
		{
			mIntent.putExtra("mvalue", paramsInfo);
			startActivity(mIntent);
		}
    }
    //获取指定包的版本号
    public String GetVersionInfo(String packageName)
    {
    	PackageManager manager = this.getPackageManager();
        PackageInfo info;
		try
		{
			// Returns versionCode|versionName, such as 12|1.2.0; a package that is not installed
			// throws NameNotFoundException, which is caught, and "0|0" is returned.
			info = manager.getPackageInfo(packageName, 0);
			if(info != null)
			{
				return info.versionCode + "|" + info.versionName;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
        return "0|0";
    }
    
    //获取包名
    public String GetPackagerName()
    {
    	return getPackageName();
    }
    //判断包是否存在
     public int CheckIsInstall(String packageName)
     {
     	int isHave = 0;
        PackageManager manager = this.getPackageManager();
        PackageInfo info;
		try
		{
			// isHave becomes 1 only when the lookup succeeds; a missing package throws and the
			// method returns 0.
			info = manager.getPackageInfo(packageName, 0);
			if(info != null)
				isHave = 1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
        return isHave;
     }

     //获取启动参数
     public String GetExtrasValue()
     {
    	 return mValue;
     }

 	public String GetOtherExtrasValue()
 	{
 		// Joined with & in a fixed order that the caller must split the same way; a value that
 		// itself contains & makes the split ambiguous.
 		return unpwd + "&" + ips + "&" + roomLevel + "&" + reconnect;
 	}
     
     public String GetPhoneIMEI()
     {
    	 TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);   

    	 // getDeviceId needs the READ_PHONE_STATE permission; without it, the platform throws
    	 // SecurityException.
    	 return tm.getDeviceId();
     }

	public void StartWebView(String urlStr)
	{
		// The URL travels to WebViewActivity under the extra key url.
		Intent intent = new Intent(mContext,WebViewActivity.class);

		if(intent != null)
			intent.putExtra("url", urlStr);

		startActivity(intent);
	}


 	//获取配置信息
 	public String GetMetaData(String dataName) throws PackageManager.NameNotFoundException {
 		// Loads this app's manifest meta-data and returns the string stored under dataName;
 		// NameNotFoundException is passed to the caller.
 		ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
 		return appInfo.metaData.getString(dataName);
 	}

 	public void ClipDataToClipboard(String texts)
 	{
 		// Posts the text to mClipboardHandler so the clipboard is written on the main thread; the
 		// what value is not read by that handler.
 		Message message = new Message();
		message.obj = texts;
		message.what = 1;
		mClipboardHandler.sendMessage(message);
 	}

 	public void StartWeiXin()
 	{
 		Intent intent = new Intent();
 		// Starts WeChat's launcher activity by explicit component in a new task.
 		ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
 		intent.setAction(Intent.ACTION_MAIN);
 		intent.addCategory(Intent.CATEGORY_LAUNCHER);
 		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 		intent.setComponent(cmp);
 		startActivityForResult(intent, 0);
 	}

	public void StartQQ(String qq)
	{
		// The QQ number is appended to the URL unchanged; if no app handles the mqqwpa scheme,
		// startActivity throws, and the exception is caught and logged.
		String url="mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
		Log.i(TAG,"调用qq接口:"+url);
		try {
			startActivity(new
					Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (Exception e)
		{
			Log.i(TAG,"打开qq异常:"+e.getMessage());
		}
	}

	public void FWPay(String Money, String playerid, String orderNo){

		// The app id is read from the FwConfig.ini asset on the calling thread, and the order is
		// then built and submitted on the UI thread. Money is passed on as the amount string
		// unchanged, and the channel is always "default".
		FwAppid = GetFwConfig(this).get("FwAppid");
		Log.i("Unity" , "@@@@@@@@@@  FwAppid  is:" + FwAppid);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("Unity", "FWPay"+Money + "orderNo:"+orderNo);
				PayOrder order = new PayOrder()
						.setAppId(FwAppid)
						.setAmount(Money)
						.setGoodsName("购买游戏币")
						.setPayId(orderNo)
						.setPlayerId(playerid)
						.setChannelId("default");
				FWPay.pay(MainActivity.this, order);
			}
		});

	}


	/**
	 * Reads the asset line by line and keeps only lines that split into exactly two parts: with
	 * "=", a line FwAppid=abc maps FwAppid to abc, while a=b=c, key= or a line with no = is
	 * skipped. separator is a regular expression for String.split, and a later duplicate key
	 * overwrites an earlier one. If the asset cannot be opened, the map comes back empty; a read
	 * error part way returns the lines read so far.
	 */
	public Map<String, String> getDataByAssets(Activity activity, String fileName, String separator) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			InputStreamReader inputReader = new InputStreamReader(activity
					.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);

			String line = "";
			while ((line = bufReader.readLine()) != null) {
				String[] str = line.split(separator);
				if (str.length == 2) {
					map.put(str[0], str[1]);
				}
			}
			return map;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;

	}

	public Map<String, String> GetFwConfig(Activity activity){
		// The asset is parsed twice, once for this log line and once for the returned map; a
		// missing key makes get return null for the caller.
		Log.i("Unity", getDataByAssets(activity, "FwConfig.ini", "=") + " =====>map");
		return getDataByAssets(activity, "FwConfig.ini", "=");
	}
}
