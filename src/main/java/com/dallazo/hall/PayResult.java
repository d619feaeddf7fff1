/*
 * Splits an Alipay result string on semicolons into key={value} segments and keeps the
 * resultStatus and result values; other keys, such as memo, are read and dropped.
 */
package com.dallazo.hall;

// 支付宝返回的支付结果: resultStatus={...};memo={...};result={...}
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		for (String resultParam : rawResult.split(";")) {
			String key = resultParam.substring(0, resultParam.indexOf("="));
			// Takes the text from the first "{" to the last "}", so braces, "=" and quotes inside
			// a value stay whole, e.g. result={a="1"&sign="a=b"} gives a="1"&sign="a=b".
			String value = resultParam.substring(resultParam.indexOf("{") + 1, resultParam.lastIndexOf("}"));
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
