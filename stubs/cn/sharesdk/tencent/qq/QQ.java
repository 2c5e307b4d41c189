/*
 * Stand-in for ShareSDK's QQ platform (not the vendor's SDK): only its name, which the app hides
 * from the share list.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

	public static final String NAME = "QQ";
}
