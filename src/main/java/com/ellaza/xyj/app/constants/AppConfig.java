/*
 * Central constants for the app: keys used for stored user values and search text, an image cache
 * path, a config file name, the Fragment classes for the main tabs, and label and color tables for
 * seller sorting, seller discounts, cash withdrawal states and order states. It extends the common
 * library's AppConfig, so the inherited constants can also be reached through this class.
 */
package com.ellaza.xyj.app.constants;

import android.support.v4.app.Fragment;

import com.ellaza.xyj.app.fragment.BidAndSeekQurareFragment;
import com.ellaza.xyj.app.fragment.BrandAndGroupSearchFragment;
import com.ellaza.xyj.app.fragment.HomeNewFragment;
import com.ellaza.xyj.app.fragment.SpotFragment;
import com.ellaza.xyj.app.fragment.UserNewFragment;
import com.ycaomall.user.R;

/**
 * 配置文件
 * 
 */
public class AppConfig extends com.ellaza.commonlibs.constants.AppConfig {

	public static final String imgCacheFile = "com/ycaomall/cache";

	/** 自定义共享参数 */
	public static final String UID = "UID";
	/**
	 * Each key's string value is the same as its constant name, so a value stored under one key
	 * can only be read back with that same string.
	 */
	public static final String NICK_NAME = "NICK_NAME";
	public static final String HEAD_ICON = "HEAD_ICON";
	public static final String USER_NAME = "USER_NAME";
	public static final String PASSWORD = "PASSWORD";
	public static final String TELEPHONE = "TELEPHONE";

	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

	// 配置上是否可以使用第三方登录
	public static String SHOW_THIRD_LOGIN = "1";

	public static final String SEARCH_CONTENT = "SEARCH_CONTENT";

	/** 配置文件 */
	public static final String configFile = "xyj.cfg";

	/** 图片加载中的资源 */
	public static final int imageLoadingRes = R.drawable.image_loading;

	/** 主页选项卡资源 */
	public static final Class<Fragment>[] MAIN_TAB_FRAGMENTS = new Class[] {
			// 首页
			HomeNewFragment.class,
			SpotFragment.class,
			// 竞买广场
			BidAndSeekQurareFragment.class,
			BrandAndGroupSearchFragment.class,
			// 我的~
			UserNewFragment.class };

	// 美商排序
	public static final String[] SELLER_SORTS = { "默认排序", "按销量由高到低", "送餐速度由快到慢" };
	// 美商优惠
	public static final String[] SELLER_FREE = { "全部优惠", "立减优惠", "免配送费", "支持开发票" };

	// 状态颜色与文字
	public static final String[][] CASH_STATE = new String[][] { { "#EB6A43", "审核中" },
			{ "#33B471", "已完成" }, { "#DD1438", "未通过" } };
	// 订单的状态
	public static final String[] ORDER_STATE = new String[] { "待付款", "待确认", "待发货", " 待收货",
			"已完成", "已关闭", "退款", "成功", "已关闭" };
	/**
	 * Has nine entries, the same as ORDER_STATE, so any index valid for one array is valid for the
	 * other; for example, index 0 pairs "待付款" with #eb1b3b, and adding a state to one array
	 * without the other breaks that match.
	 */
	public static final String[] ORDER_COLOR = new String[] { "#eb1b3b", "#EB3846",
			"#ea682a", "#EB3846", "#EB3846", "#EB3846", "#dca34c", "#657e23", "#EB3846" };

}
