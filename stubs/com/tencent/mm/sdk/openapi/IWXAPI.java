/*
 * Stand-in for WeChat's IWXAPI (not the vendor's SDK; billing is not rebuilt): the members the app
 * calls. The instance from WXAPIFactory answers "WeChat not installed" and sends nothing.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean sendReq(PayReq req);
}
