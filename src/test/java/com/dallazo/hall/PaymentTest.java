/*
 * Drives MainActivity's payment calls and checks what reaches the pay SDK classes and Unity. For
 * Alipay, the test signs with a freshly generated RSA pair and verifies the signature with the
 * public half. For WeChat, it recomputes the MD5 request signature from the logged fields. Alipay
 * answers arrive on another thread, so those tests poll the log before they assert.
 */
package com.dallazo.hall;

import static com.dallazo.hall.MainActivityTest.logs;
import static com.dallazo.hall.MainActivityTest.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	// The Alipay calls answer from their own thread: wait for it, then deliver its message.
	private static void awaitAlipay(String unityMethod) throws InterruptedException {
		// Polls up to 500 times with 10 ms sleeps, about five seconds in all; on timeout it
		// returns quietly, and the assertions after it fail instead.
		for (int i = 0; i < 500; i++) {
			// Idling first runs anything posted to the main thread, so the Unity message can
			// appear.
			ShadowLooper.idleMainLooper();
			for (String message : unity())
				if (message.contains("|" + unityMethod + "|"))
					return;
			Thread.sleep(10);
		}
	}

	@Test
	public void alipayOrderIsSignedAndPaid() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		// getEncoded gives PKCS#8 bytes for the private key and X.509 bytes for the public key,
		// the formats that SignUtils and the verifier below decode.
		String privateKey = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
		String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());

		MainActivity activity = MainActivityTest.launch();
		activity.AlipayInit("2088000000000001", "seller@dallazo.com", privateKey, publicKey);
		activity.PayByAlipay("金币", "100 coins", "0.01", "NO456", "http://127.0.0.1/notify");
		awaitAlipay("OnAliPay_ResultStatus");

		List<String> paid = logs("PayTask");
		assertEquals(1, paid.size());
		// PayTask logs "pay " plus the order string, so stripping that prefix leaves exactly what
		// was signed and sent.
		String payInfo = paid.get(0).substring("pay ".length());
		for (String part : new String[] { "partner=\"2088000000000001\"", "seller_id=\"seller@dallazo.com\"", "subject=\"金币\"",
				"total_fee=\"0.01\"", "out_trade_no=\"NO456\"", "notify_url=\"http://127.0.0.1/notify\"" })
			assertTrue(part, payInfo.contains(part));
		assertTrue(payInfo.endsWith("\"&sign_type=\"RSA\""));

		// Everything before &sign=" is the signed content, and 7 is that marker's length; the
		// value up to "&sign_type is URL-decoded back to base64.
		int at = payInfo.indexOf("&sign=\"");
		String sign = URLDecoder.decode(payInfo.substring(at + 7, payInfo.lastIndexOf("\"&sign_type")), "UTF-8");
		Signature verifier = Signature.getInstance("SHA1WithRSA");
		verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
		verifier.update(payInfo.substring(0, at).getBytes("UTF-8"));
		// Passes only if the content was signed with the matching private key, using SHA1withRSA
		// over UTF-8 bytes.
		assertTrue(verifier.verify(Base64.getDecoder().decode(sign)));
		// 6001 is the status PayTask returns, and it must reach Unity unchanged.
		assertTrue(unity().contains("UnitySendMessage JavaManager|OnAliPay_ResultStatus|6001"));

		// A key string that is not PKCS#8 makes sign return null instead of throwing.
		assertNull(SignUtils.sign("partner=\"1\"", "not a key"));
	}

	@Test
	public void alipayFromWebAndCheckReachUnity() throws Exception {
		MainActivity activity = MainActivityTest.launch();
		activity.PayByAlipayFromWeb("app_id=1&biz_content={\"total_amount\":\"1.00\"}&sign=abc");
		awaitAlipay("OnAliPay_ResultStatus");
		// An order string from the web goes to PayTask as is, with no signing or rewriting.
		assertEquals(List.of("pay app_id=1&biz_content={\"total_amount\":\"1.00\"}&sign=abc"), logs("PayTask"));
		assertTrue(unity().contains("UnitySendMessage JavaManager|OnAliPay_ResultStatus|6001"));

		activity.AlipayCheck();
		awaitAlipay("OnAliPay_CheckStatus");
		// checkAccountIfExist answers false, and that boolean, as text, is sent to Unity.
		assertTrue(unity().contains("UnitySendMessage JavaManager|OnAliPay_CheckStatus|false"));
	}

	@Test
	public void payResultKeepsWholeValues() {
		PayResult result = new PayResult("resultStatus={9000};memo={};result={partner=\"2088\"&out_trade_no=\"NO1\"&success=\"true\"&sign=\"a=b\"}");
		assertEquals("9000", result.getResultStatus());
		// memo={} is dropped, and the result keeps its inner quotes and the "=" inside sign="a=b".
		assertEquals("partner=\"2088\"&out_trade_no=\"NO1\"&success=\"true\"&sign=\"a=b\"", result.getResult());
	}

	@Test
	public void weixinPayRequests() throws Exception {
		MainActivity activity = MainActivityTest.launch();
		activity.PayByWeixin("wxapp1", "1900000109", "wx201410272009395522657a690389285100", "apikey");
		String sent = logs("WXAPI").get(0);
		// The nonce and timestamp change with each call, so they are cut from the logged request
		// to rebuild the signed text.
		String nonce = sent.replaceAll(".*&noncestr=([^&]*)&.*", "$1");
		String timestamp = sent.replaceAll(".*&timestamp=([^&]*)&.*", "$1");
		// The signed text lists the fields in key order with &key= and the API key last; its
		// upper-case hex MD5 must equal sign, while the key itself never appears in the request.
		String signed = "appid=wxapp1&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109"
				+ "&prepayid=wx201410272009395522657a690389285100&timestamp=" + timestamp + "&key=apikey";
		String md5 = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(signed.getBytes()));
		assertEquals("sendReq " + signed.replace("&key=apikey", "") + "&sign=" + md5, sent);

		// A JSON order is passed through field by field; the given sign is left untouched and the
		// numeric timestamp becomes text.
		activity.PayByWeixin("{\"appid\":\"wxapp2\",\"noncestr\":\"n2\",\"package\":\"Sign=WXPay\",\"partnerid\":\"p2\","
				+ "\"prepayid\":\"pre2\",\"timestamp\":1700000000,\"sign\":\"S2\"}");
		assertEquals("sendReq appid=wxapp2&noncestr=n2&package=Sign=WXPay&partnerid=p2&prepayid=pre2&timestamp=1700000000&sign=S2",
				logs("WXAPI").get(1));

		activity.PayByWeixin("not json");
		// Input that is not JSON sends no request, so the log still holds two entries.
		assertEquals(2, logs("WXAPI").size());
	}
}
