/*
 * Stand-in for WeChat's PayReq (not the vendor's SDK; billing is not rebuilt): the fields of a
 * payment request as the app fills them.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
