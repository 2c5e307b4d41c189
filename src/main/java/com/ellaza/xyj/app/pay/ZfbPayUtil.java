/*
 * Builds the order string for the Alipay payment call: quoted key-value pairs joined by "&",
 * followed by an RSA signature over exactly that text.
 */
package com.ellaza.xyj.app.pay;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单信息: 订单参数加上用商户私钥(RSA)做的签名
 */
public class ZfbPayUtil {

	/**
	 * @param showUrl 商品展示地址, 为null时不传
	 * @param rsaPrivate 商户私钥, PKCS8格式的Base64
	 * @return 交给PayTask.pay的订单信息
	 */
	public static String getOrderInfo(String partner, String notifyUrl, float totalFee, String tradeNo,
			String subject, String body, String showUrl, String rsaPrivate, String seller) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append(partner).append("\"");
		sb.append("&seller_id=\"").append(seller).append("\"");
		sb.append("&out_trade_no=\"").append(tradeNo).append("\"");
		sb.append("&subject=\"").append(subject).append("\"");
		sb.append("&body=\"").append(body).append("\"");
		// The amount always has two decimals, e.g. 12.5f gives "12.50".
		sb.append("&total_fee=\"").append(String.format("%.2f", totalFee)).append("\"");
		sb.append("&notify_url=\"").append(notifyUrl).append("\"");
		sb.append("&service=\"mobile.securitypay.pay\"");
		sb.append("&payment_type=\"1\"");
		sb.append("&_input_charset=\"utf-8\"");
		if (showUrl != null) {
			sb.append("&show_url=\"").append(showUrl).append("\"");
		}
		String content = sb.toString();
		// The signature covers the string without sign and sign_type, which are appended after
		// signing.
		return content + "&sign=\"" + sign(content, rsaPrivate) + "\"&sign_type=\"RSA\"";
	}

	/**
	 * @return URL编码后的签名, 私钥无效时为""
	 */
	private static String sign(String content, String rsaPrivate) {
		try {
			// Decodes the Base64 PKCS8 text into an RSA private key.
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(rsaPrivate, Base64.DEFAULT)));
			// SHA1 with RSA over the UTF-8 bytes of the content.
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			// The signature is Base64 without line breaks, then URL-encoded because it sits inside
			// the quoted order string.
			return URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
