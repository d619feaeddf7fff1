/*
 * Signs an order string with an RSA private key given as base64 PKCS#8 bytes, using SHA1withRSA
 * over the string's UTF-8 bytes, and returns the signature as one-line base64.
 */
package com.dallazo.hall;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {
	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	// 用商户私钥(PKCS8, base64)对订单信息做RSA签名
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps line breaks out of the signature, so it fits inside a single order
			// field.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, such as text that is not a PKCS#8 RSA key, lands here, so callers get null
		// rather than an exception.
		return null;
	}
}
