/*
 * Holds the client's server endpoint addresses as public static strings, each built by appending a
 * fixed path to the base address APP_SERVER_ADDR. The strings are concatenated once, when the
 * class initializes, so they do not follow later changes to the base on their own. reload() reads
 * a replacement base from a config file, assigns it, and then recomputes the dependent fields from
 * it. Code gets whatever value a field holds when it reads it, so a string read before reload()
 * runs keeps the old base. Paths come in two shapes, '/api/name&' ending in an ampersand and
 * '/servlet?action=name' carrying an action query parameter, and a few, such as point_sign, end in
 * neither.
 */
package com.ellaza.xyj.app.constants;

import android.util.Log;

import com.ellaza.xyj.app.PropertiesConfig;

/**
 * 服务端接口地址
 */
public class AppInterface {

	public static String APP_SERVER_ADDR = "http://appserver.example";

	//注册
	public static String userReg = APP_SERVER_ADDR 	+ "/loginApp?action=userReg";
	
	
	//注册
	public static String user_reg = APP_SERVER_ADDR + "/api/user_reg&";
	
	//判断用户是否已经注册
	public static String judgeTele  =APP_SERVER_ADDR +"/loginApp?action=judgeTele";
	
	//判断用户是否已经注册
	public static String baseData_judgeUser  =APP_SERVER_ADDR +"/api/baseData_judgeUser&";
	
	//忘记密码
	public static String forgetPwd  =APP_SERVER_ADDR +"/api/baseData_forgetPwd&";
	
	
	//注册发送验证码
	public static String sendCode = APP_SERVER_ADDR +"/smsApp?action=sendCode";
	
	//注册发送验证码
	public static String sms_send  = APP_SERVER_ADDR +"/api/sms_send&";
	//判断验证码
	public static String sms_judgeCode  = APP_SERVER_ADDR +"/api/sms_judgeCode&";
	//登陆
	public static String userLogin  = APP_SERVER_ADDR +"/loginApp?action=userLogin";
	
	//登陆
	public static String user_login  = APP_SERVER_ADDR +"/api/user_login&";
	
	//第三方登陆
	public static String userThirdLogin  = APP_SERVER_ADDR +"/loginThreeApp?action=userThirdLogin";
	//第三方登陆
	public static String user_thirdLogin  = APP_SERVER_ADDR +"/api/user_thirdLogin&";
	
	
	//登出
	public static String userLogout  = APP_SERVER_ADDR +"/loginApp?action=userLogout";
	
	//登出
	public static String user_logout  = APP_SERVER_ADDR +"/api/user_logout&";
	
	//--------------------------------系统模块------------------------------------------------
	//系统公共参数
	public static String baseData_codeList  =APP_SERVER_ADDR +"/api/baseData_codeList";
	
	
	//国家
	public static String baseData_countryList = APP_SERVER_ADDR +"/api/baseData_countryList&";
	
	//系统当前时间
	public static String baseData_sysTime = APP_SERVER_ADDR +"/api/baseData_sysTime&";
	
	
	/**
	 * Uses the '/api/name&' shape, like most entries added under the system section; its value is
	 * rebuilt with the same suffix inside reload().
	 */
	public static String param_set = APP_SERVER_ADDR +"/api/param_set&";
	
	/**
	 * Shares the base with the rest of the system section; reload() reassigns it with the
	 * identical suffix, so the path stays the same and only the base changes.
	 */
	public static String baseData_userInfo = APP_SERVER_ADDR +"/api/baseData_userInfo&";
	
	/**
	 * Declared here but recomputed only near the very end of reload(), together with a few other
	 * fields. The position inside reload() does not change the result, because each assignment
	 * there reads only APP_SERVER_ADDR.
	 */
	public static String promotion_me = APP_SERVER_ADDR +"/api/promotion_me&";
	
	//------------------模块---------------------------------------------------------------
	//轮播图
	public static String caroList  =APP_SERVER_ADDR +"/reqData?action=caroList";
	
	/**
	 * The carousel data is reachable at two addresses: caroList in the '?action=' shape and this
	 * one in the '/api/...&' shape. Each is a separate field and is updated separately.
	 */
	public static String advert_list     = APP_SERVER_ADDR +"/api/advert_list&";
	
	/**--------------------------------专题模块-----------------------------------------------*/
	
	public static String topic_list =APP_SERVER_ADDR +"/api/topic_list&";
	
	
	/**
	 * Pairs with topic_list, which is declared above it: the list uses '/api/topic_list&' and the
	 * detail view uses '/api/topic_view&'.
	 */
	public static String topic_view =APP_SERVER_ADDR +"/api/topic_view&";
	
	
	
	
	
	/**--------------------------------商品模块-----------------------------------------------*/
	
	//商品热销
	public static String product_todayHot = APP_SERVER_ADDR +"/api/product_todayHot&";
	
	
	//热卖
	public static String purcList  =APP_SERVER_ADDR +"/reqData?action=purcList";
	
	
	//猜你喜欢商品
	public static String likeProdList  =APP_SERVER_ADDR +"/reqData?action=likeProdList";
	
	//商品搜索
	public static String productSearchList  =APP_SERVER_ADDR +"/reqData?action=productSearchList";
	
	//主页面滚动图片
	public static String viewPro  =APP_SERVER_ADDR +"/reqData?action=viewPro";
	
	//商品详情
	public static String product_view  =APP_SERVER_ADDR +"/api/product_view&";
	
	//商品可选属性
	public static String product_querySpec  =APP_SERVER_ADDR +"/api/product_querySpec&";
	
	//加入购物车
	public static String cart_add = APP_SERVER_ADDR +"/api/cart_add&";
	
	//立即购买
	public static String order_settleNow = APP_SERVER_ADDR +"/api/order_settleNow&";
	
	
	//提交订单（新增）
	public static String order_submitNow = APP_SERVER_ADDR +"/api/order_submitNow&";
	
	
	//充值提交立即购买
	public static String order_submitRecharge = APP_SERVER_ADDR +"/api/order_submitRecharge&";
	
	
	//商品规格
	public static String product_spec =APP_SERVER_ADDR +"/api/product_spec&";
	
	//场景频道接口
	public static String sceneProductList  =APP_SERVER_ADDR +"/reqData?action=sceneProductList";	
	
	//商家频道接口
	public static String sellerProductList  =APP_SERVER_ADDR +"/reqData?action=sellerProductList";	
	
	//去直播
	public static String sellerLive_live = APP_SERVER_ADDR +"/api/sellerLive_live&";
	
	
	/**------------------------------分类模块---------------------------------------------------*/
	
	//商品一级分类
	public static String prodCateList = APP_SERVER_ADDR +"/reqData?action=prodCateList";
	
	
	//热门二级分类接口，
	public static String hotCateList =APP_SERVER_ADDR +"/reqData?action=hotCateList";	
	
	//热门三级分类
	public static String prodHotCateList =APP_SERVER_ADDR +"/reqData?action=prodHotCateList";
	
	
	//商品详情
	public static String sellerProductInfo =APP_SERVER_ADDR +"/reqData?action=sellerProductInfo";
	
	
	
	/**-------------------------------商家模块---------------------------------------------------*/
	public static String seller_homePage =APP_SERVER_ADDR +"/api/seller_homePage&";
	
	//商家直播接口
	public static String sellerLive_list = APP_SERVER_ADDR +"/api/sellerLive_list&";
	
	
	//查看直播内容观看直播
	public static String sellerLive_view = APP_SERVER_ADDR +"/api/sellerLive_view&";
	
	
	//加入购物车
	public static String addShopTrolley =APP_SERVER_ADDR +"/reqData?action=addShopTrolley";
	
	//购物车
	public static String shopTrolleyList =APP_SERVER_ADDR +"/api/cart_list&";
	
	//购物车
	public static String cart_list =APP_SERVER_ADDR +"/api/cart_list&";
	
	//清空所有商品
	public static String delAllPro =APP_SERVER_ADDR +"/reqData?action=delAllPro";
	
	//删除商家商品
	public static String delsellerPro =APP_SERVER_ADDR +"/reqData?action=delsellerPro";
	
	
	//删除单行商品
	public static String delPro =APP_SERVER_ADDR +"/reqData?action=delPro";
	
	//根据购物车计算多少钱
	public static String cart_discount = APP_SERVER_ADDR +"/api/cart_discount&";
	
	//根据所选择的单个商品计算价钱
	public static String settlProdcut =APP_SERVER_ADDR +"/reqData?action=settlProdcut";
	
	//购物车提交
	public static String order_settle =APP_SERVER_ADDR +"/api/order_settle&";
	
	
	//热门品牌
	public static String hotBrandList =APP_SERVER_ADDR +"/reqData?action=hotBrandList";
	
	//再次购买
	public static String footPrintList =APP_SERVER_ADDR +"/reqData?action=footPrintList";
	
	//检查更新
	public static String version =APP_SERVER_ADDR +"/reqData?action=version";
	//检查更新
	public static String user_checkVersion =APP_SERVER_ADDR +"/api/user_checkVersion&";
	
	//联系我们
	public static String contact =APP_SERVER_ADDR +"/api/baseData_aboutus&";
	
	//联系方式
	public static String contMode =APP_SERVER_ADDR +"/api/baseData_feedback&";
	
	//添加反馈意见
	public static String addFeedback =APP_SERVER_ADDR +"/api/baseData_feedback&";
	
	//常见问题
	public static String comProblem =APP_SERVER_ADDR +"/api/baseData_problem&";
	
	//乐豆积分
	public static String point_pointPage =APP_SERVER_ADDR +"/api/point_pointPage&";
	
	//参与沟通列表
	public static String messageList =APP_SERVER_ADDR +"/api/message_list&";
	
	//添加参与沟通列表
	public static String addMessage =APP_SERVER_ADDR +"/api/message_add&";
	
	//个人中心收藏列表
	public static String collectList =APP_SERVER_ADDR +"/reqData?action=collectList";
	
	
	//添加收藏
	public static String addCollect =APP_SERVER_ADDR +"/reqData?action=addCollect";
	
	
	//取消收藏
	public static String delCollect =APP_SERVER_ADDR +"/reqData?action=delCollect";
	//添加收藏
	public static String collect_add =APP_SERVER_ADDR +"/api/collect_add&";
	
	//取消收藏
	public static String collect_del =APP_SERVER_ADDR +"/api/collect_del&";
	
	//添加关注
	public static String addAtten =APP_SERVER_ADDR +"/api/attent_add&";
	
	//取消关注
	public static String delAtten =APP_SERVER_ADDR +"/api/attent_del&";
	
	
	/**
	 * Initialized to the same string as comProblem ("/api/baseData_problem&"). Because they are
	 * two separate fields, reassigning one never changes the other.
	 */
	public static String baseData_problem    = APP_SERVER_ADDR 	+ "/api/baseData_problem&";
	
	/**
	 * Starts with the same value as order_list. Both are separate fields, so code that reads
	 * listOrd and code that reads order_list depend on their own assignments.
	 */
	public static String listOrd = APP_SERVER_ADDR 	+ "/api/order_list&";
	/**
	 * Order list endpoint in the '/api/...&' shape.
	 */
	public static String order_list = APP_SERVER_ADDR 	+ "/api/order_list&";
	//生成订单号
	public static String order_getOrderNum     = APP_SERVER_ADDR +"/api/order_getOrderNum&";
	/**
	 * Order detail endpoint. Its suffix "/api/order_view&" is recomputed unchanged in reload().
	 */
	public static String viewOrd = APP_SERVER_ADDR	+ "/api/order_view&";
	
	/**
	 * Uses the '/reqData?action=' shape, so its query string is already open with the action
	 * parameter.
	 */
	public static String addCash =APP_SERVER_ADDR +"/reqData?action=addCash";
	
	/**
	 * Holds the same string as cash_list, which is declared further down. Each field is assigned
	 * on its own, both here and in reload().
	 */
	public static String cashList =APP_SERVER_ADDR +"/api/cash_list&";
	
	/**
	 * Payment has two entries: this '?action=payOrd' one and order_pay below, which uses the
	 * '/api/order_pay&' shape.
	 */
	public static String payOrd =APP_SERVER_ADDR +"/reqData?action=payOrd";
	
	/**
	 * Payment endpoint in the '/api/...&' shape. It is rebuilt in reload() with the same suffix.
	 */
	public static String order_pay =APP_SERVER_ADDR +"/api/order_pay&";
	
	/**
	 * Order creation in the '?action=' shape. order_submit just below covers the
	 * '/api/order_submit&' path.
	 */
	public static String addOrd =APP_SERVER_ADDR +"/reqData?action=addOrd";
	
	//提交订单（新增）
	public static String order_submit = APP_SERVER_ADDR +"/api/order_submit&";
	
	
	
	/**
	 * Payment callback in the '?action=' shape. order_callback holds the '/api/order_callback&'
	 * counterpart.
	 */
	public static String payOrdCallback =APP_SERVER_ADDR +"/reqData?action=payOrdCallback";
	
	
	//支付回调
	public static String order_callback = APP_SERVER_ADDR +"/api/order_callback&";
	
	//查询国家地址
	public static String baseData_cityList   = APP_SERVER_ADDR +"/api/baseData_cityList&";
	/**
	 * Address list in the '?action=' shape. address_list and defaAddress both hold
	 * "/api/address_list&", so three fields cover the same listing.
	 */
	public static String addressList     =  APP_SERVER_ADDR 	+ "/reqData?action=addressList";
	
	//地址列表
	public static String address_list     = APP_SERVER_ADDR  + "/api/address_list&";
	//查询默认地址
	public static String  defaAddress    = APP_SERVER_ADDR  + "/api/address_list&";
	//设置默认地址
	public static String address_setDefault     = APP_SERVER_ADDR +"/api/address_setDefault&";
	/**
	 * Initialized to the same string as address_save on the next line.
	 */
	public static String addAddress     = APP_SERVER_ADDR  + "/api/address_save&";
	/**
	 * Same target as addAddress. Reassigning one of the two leaves the other unchanged.
	 */
	public static String address_save     = APP_SERVER_ADDR  + "/api/address_save&";
	/**
	 * Deletion has two fields: this one under '/reqData?action=delAddress' and address_del under
	 * '/api/address_del&'.
	 */
	public static String delAddress     = APP_SERVER_ADDR  + "/reqData?action=delAddress";
	/**
	 * It is recomputed at the end of reload() rather than next to the other address fields. The
	 * result is the same, because only APP_SERVER_ADDR is read.
	 */
	public static String address_del     = APP_SERVER_ADDR  + "/api/address_del&";
	/**
	 * Address detail in the '?action=' shape. address_view on the next line is its '/api/...&'
	 * counterpart.
	 */
	public static String proAddress     = APP_SERVER_ADDR  + "/reqData?action=proAddress";
	/**
	 * Address detail in the '/api/...&' shape.
	 */
	public static String address_view     = APP_SERVER_ADDR  + "/api/address_view&";
	
	/**
	 * Starts with the same value as baseData_upload, "/api/baseData_upload&" appended to the base.
	 */
	public static String upfile     = APP_SERVER_ADDR  + "/api/baseData_upload&";
	
	//照片上传
	public static String baseData_upload     = APP_SERVER_ADDR +"/api/baseData_upload&";
	
	/**
	 * Collection list in the '/api/...&' shape. collectList holds the '?action=collectList' form.
	 */
	public static String collect_list     = APP_SERVER_ADDR +"/api/collect_list&";
	
	
	/**
	 * Profile request in the '?action=' shape. user_modify and user_save cover the '/api/...&'
	 * user-update paths.
	 */
	public static String profile     = APP_SERVER_ADDR  + "/reqData?action=profile";
	
	
	//修改个人信息
	public static String user_modify     = APP_SERVER_ADDR +"/api/user_modify&";
	
	/**
	 * Separate from user_modify even though both sit under '/api/user_...&'. Each field points at
	 * its own path.
	 */
	public static String user_save     = APP_SERVER_ADDR +"/api/user_save&";
	
	/**
	 * Trade history under the cash paths. It is rebuilt in reload() with the identical suffix.
	 */
	public static String cash_tradeList     = APP_SERVER_ADDR +"/api/cash_tradeList&";
	
	/**
	 * Recharge history. Like the other cash_ fields it uses the '/api/...&' shape.
	 */
	public static String cash_rechargeList     = APP_SERVER_ADDR +"/api/cash_rechargeList&";

	//生活费

	public static String cash_list     = APP_SERVER_ADDR +"/api/cash_list&";
	/**
	 * Refund history under the cash paths.
	 */
	public static String cash_refundList     = APP_SERVER_ADDR +"/api/cash_refundList&";
	
	
	
	//修改密码
    public static String userPwd = APP_SERVER_ADDR 	+ "/api/user_resetPwd&";
 	//修改提现密码
    public static String baseData_resetPayPwd = APP_SERVER_ADDR 	+ "/api/baseData_resetPayPwd&";
    //绑定手机号
    
    public static String bindTele = APP_SERVER_ADDR 	+ "/api/user_bindTel&";
    
    
    //用于对用户状态进行更新
    public static String seedImei = APP_SERVER_ADDR 	+ "/api/advert_uploadAdInfo&";
    
    //提现绑定列表
    
    public static String cash_bindList =APP_SERVER_ADDR +"/api/cash_bindList&";
    //提现绑定默认账号
    public static String cash_defBind =APP_SERVER_ADDR +"/api/cash_defBind&";
    //设置默认账号
    public static String cash_setDefault =APP_SERVER_ADDR +"/api/cash_setDefault&";
    
    //删除提现账号
    public static String cash_bindDel =APP_SERVER_ADDR +"/api/cash_bindDel&";
    //绑定提现账号
    public static String cash_bindSubmit =APP_SERVER_ADDR +"/api/cash_bindSubmit&";
    
    //提交提现账号
    public static String cash_submit =APP_SERVER_ADDR +"/api/cash_submit&";
    
    
    //我的乐豆
    public static String point_me = APP_SERVER_ADDR 	+ "/api/point_me&";
    
    //签到
    public static String point_sign = APP_SERVER_ADDR 	+ "/api/point_sign";
    
    //乐豆列表
    public static String point_list = APP_SERVER_ADDR 	+ "/api/point_list";
    
    //商城列表
    public static String point_shop = APP_SERVER_ADDR 	+ "/api/point_shop";
    
   //兑换记录
    public static String point_exchangeList = APP_SERVER_ADDR 	+ "/api/point_exchangeList";
    //乐豆兑换
    public static String point_exchange = APP_SERVER_ADDR 	+ "/api/point_exchange";
    
    
    /**
     * Holds the same string as attent_list further down ("/api/attent_list&").
     */
    public static String attenList = APP_SERVER_ADDR 	+ "/api/attent_list&";
    
    
    /**
     * Same target as delAtten, which is declared earlier ("/api/attent_del&").
     */
    public static String attent_del = APP_SERVER_ADDR 	+ "/api/attent_del&";
    
    
    /**
     * Same target as addAtten, which is declared earlier ("/api/attent_add&").
     */
    public static String attent_add = APP_SERVER_ADDR 	+ "/api/attent_add&";
    
    
    /**
     * Duplicate of attenList. Both are reassigned in reload().
     */
    public static String attent_list = APP_SERVER_ADDR 	+ "/api/attent_list&";
   
    /**
     * Endpoint under the seek paths; it is rebuilt in reload() with the same suffix.
     */
    public static String seek_me = APP_SERVER_ADDR 	+ "/api/seek_me&";
    //用户信息
    
    
    public static String getUserInfo = APP_SERVER_ADDR 	+ "/api/user_batchInfo&";
    
  //用户批量信息
    
    
    public static String user_batchInfo = APP_SERVER_ADDR 	+ "/api/user_batchInfo&";
    
    
    
    
    public static String getServiceInfo = APP_SERVER_ADDR 	+ "/loginApp?action=getServiceInfo";
    
    /**
     * '/api/...&' form of the service info request.
     */
    public static String baseData_getServiceInfo = APP_SERVER_ADDR 	+ "/api/baseData_getServiceInfo&";
    
    //删除商品
    public static String removePro = APP_SERVER_ADDR 	+ "/reqData?action=removePro";
    
    //删除数据
    public static String cart_del = APP_SERVER_ADDR 	+ "/api/cart_del&";
    
    /**
     * Separate from cart_del: the paths differ ("/api/cart_delete&" and "/api/cart_del&"), so each
     * field reaches its own endpoint.
     */
    public static String cart_delete = APP_SERVER_ADDR 	+ "/api/cart_delete&";
    /**------------------------------订单接口-------------------------------------------*/
    //取消原因
    public static String ReasonList = APP_SERVER_ADDR 	+ "/api/baseData_reasonList&";
    
    //关闭订单
    public static String calOrd = APP_SERVER_ADDR + "/api/order_close&";
    
    //确认收货
  	public static String receiptOrder = APP_SERVER_ADDR + "/api/order_receive&";

  	//申请退款
  	public static String refundMoney = APP_SERVER_ADDR + "/api/order_refund&";
  	
  	//订单评论
  	public static String commenOrder = APP_SERVER_ADDR + "/api/order_comm&";
  	
  	//退款列表
  	public static String refundList = APP_SERVER_ADDR + "/api/order_refundList&";

  	//申请退货退款
  	public static String refundComm = APP_SERVER_ADDR + "/api/order_refundComm&";

	/**
	 * Has neither a trailing '&' nor an action query; the path is only "/checkCode" after the
	 * base.
	 */
	public static String ImgCode = APP_SERVER_ADDR + "/checkCode";

	// 查询标签类型
	public static String baseData_typeList = APP_SERVER_ADDR + "/api/baseData_typeList&";
	
	
	// 求购类型
	public static String seek_typeList = APP_SERVER_ADDR + "/api/seek_typeList&";
	
	//求购分类
	public static String seek_seekTypeList = APP_SERVER_ADDR + "/api/seek_seekTypeList&";
  	
  	//提交求购
  	public static String seek_save = APP_SERVER_ADDR + "/api/seek_save&";
	
	//求购列表
  	public static String seek_buyList = APP_SERVER_ADDR + "/api/seek_buyList&";
  	
  	//求购详情
  	public static String seek_buyView = APP_SERVER_ADDR + "/api/seek_buyView&";
  	
  	
  	//求购结算
  	public static String seekOrder_settle = APP_SERVER_ADDR + "/api/seekOrder_settle&";
  	
  	
  	//发表投标
  	public static String seekOrder_submit = APP_SERVER_ADDR + "/api/seekOrder_submit&";
  	
  	
  	//投标列表
  	public static String seek_bidList = APP_SERVER_ADDR + "/api/seek_bidList&";
	//投标详情
  	public static String seek_bidView = APP_SERVER_ADDR + "/api/seek_bidView&";
  	
  	//拒绝投标
  	public static String seek_refuseBid = APP_SERVER_ADDR + "/api/seek_refuseBid&";

	// 查询品牌分组
	public static String baseData_typeGroupList = APP_SERVER_ADDR + "/api/baseData_typeGroupList&";
  	
	// 品牌首页
	public static String brand_home = APP_SERVER_ADDR + "/api/brand_home&";
	
	// 品牌列表
	public static String brand_list = APP_SERVER_ADDR + "/api/brand_list&";
	
	//品牌key
	public static String baseData_brandKeyList = APP_SERVER_ADDR + "/api/baseData_brandKeyList&";
	
	//商品搜索
	public static String product_search = APP_SERVER_ADDR + "/api/product_search&";
	
	
	/**
	 * Replaces the compiled-in base with a value read from the config file at
	 * "/sdcard/client_config.xml" under the key APP_SERVER_ADDR. It then recomputes the dependent
	 * address fields by appending their path suffixes to the new base. An empty value returns
	 * early and leaves every field at its current value. Only fields assigned inside this method
	 * move to the new base, and strings that callers captured before the call keep the old one. It
	 * should therefore run before any code reads these addresses.
	 */
	public static void reload(){
		// The value is cast to String, so a stored value of any other type would throw
		// ClassCastException here.
		String addr = (String) PropertiesConfig.getInstance("/sdcard/client_config.xml").get("APP_SERVER_ADDR");
		// The log call runs before the empty check, so an empty value is logged as well.
		Log.v("121212", "static appInterface" + addr);
		// The if branch is empty, and the real work is in the else branch: an empty string ends
		// the method, and any other value continues to the assignments below.
		if(!addr.isEmpty()){
			
		}else{
			// Returning here keeps the base and every derived address exactly as they were before
			// the call.
			return;
		}
		// The base must be assigned before the assignments that follow, because each of them reads
		// APP_SERVER_ADDR. Assigned after them, the fields would be rebuilt from the old base.
		APP_SERVER_ADDR  = addr;
		//注册
		userReg = APP_SERVER_ADDR 	+ "/loginApp?action=userReg";
		//注册
		user_reg = APP_SERVER_ADDR + "/api/user_reg&";
		
		//判断用户是否已经注册
		judgeTele  =APP_SERVER_ADDR +"/loginApp?action=judgeTele";
		
		//判断用户是否已经注册
		baseData_judgeUser  =APP_SERVER_ADDR +"/api/baseData_judgeUser&";
		
		//忘记密码
		forgetPwd  =APP_SERVER_ADDR +"/api/baseData_forgetPwd&";
		
		
		//注册发送验证码
		sendCode = APP_SERVER_ADDR +"/smsApp?action=sendCode";
		
		//注册发送验证码
		sms_send  = APP_SERVER_ADDR +"/api/sms_send&";
		//判断验证码
		sms_judgeCode  = APP_SERVER_ADDR +"/api/sms_judgeCode&";
		//登陆
		userLogin  = APP_SERVER_ADDR +"/loginApp?action=userLogin";
		
		//登陆
		user_login  = APP_SERVER_ADDR +"/api/user_login&";
		
		//第三方登陆
		userThirdLogin  = APP_SERVER_ADDR +"/loginThreeApp?action=userThirdLogin";
		//第三方登陆
		user_thirdLogin  = APP_SERVER_ADDR +"/api/user_thirdLogin&";
		
		
		//登出
		userLogout  = APP_SERVER_ADDR +"/loginApp?action=userLogout";
		
		//登出
		user_logout  = APP_SERVER_ADDR +"/api/user_logout&";
		
		//--------------------------------系统模块------------------------------------------------
		//系统公共参数
		baseData_codeList  =APP_SERVER_ADDR +"/api/baseData_codeList";
		
		
		//国家
		baseData_countryList = APP_SERVER_ADDR +"/api/baseData_countryList&";
		
		//系统当前时间
		baseData_sysTime = APP_SERVER_ADDR +"/api/baseData_sysTime&";
		
		
		// Same suffix as the declaration above, so only the base part of the string changes, e.g.
		// new base B gives B + "/api/param_set&".
		param_set = APP_SERVER_ADDR +"/api/param_set&";
		
		// Rebuilt with the same suffix as its declaration.
		baseData_userInfo = APP_SERVER_ADDR +"/api/baseData_userInfo&";
		
		//------------------模块---------------------------------------------------------------
		//轮播图
		caroList  =APP_SERVER_ADDR +"/reqData?action=caroList";
		
		// Rebuilt with the same suffix as its declaration.
		advert_list     = APP_SERVER_ADDR +"/api/advert_list&";
		
		/**--------------------------------专题模块-----------------------------------------------*/
		
		topic_list =APP_SERVER_ADDR +"/api/topic_list&";
		
		
		// Rebuilt with the same suffix as its declaration.
		topic_view =APP_SERVER_ADDR +"/api/topic_view&";
		
		
		
		
		
		/**--------------------------------商品模块-----------------------------------------------*/
		
		//商品热销
		product_todayHot = APP_SERVER_ADDR +"/api/product_todayHot&";
		
		
		//热卖
		purcList  =APP_SERVER_ADDR +"/reqData?action=purcList";
		
		
		//猜你喜欢商品
		likeProdList  =APP_SERVER_ADDR +"/reqData?action=likeProdList";
		
		//商品搜索
		productSearchList  =APP_SERVER_ADDR +"/reqData?action=productSearchList";
		
		//主页面滚动图片
		viewPro  =APP_SERVER_ADDR +"/reqData?action=viewPro";
		
		//商品详情
		product_view  =APP_SERVER_ADDR +"/api/product_view&";
		
		//商品可选属性
		product_querySpec  =APP_SERVER_ADDR +"/api/product_querySpec&";
		
		//加入购物车
		cart_add = APP_SERVER_ADDR +"/api/cart_add&";
		
		//立即购买
		order_settleNow = APP_SERVER_ADDR +"/api/order_settleNow&";
		
		
		//提交订单（新增）
		order_submitNow = APP_SERVER_ADDR +"/api/order_submitNow&";
		
		
		//充值提交立即购买
		order_submitRecharge = APP_SERVER_ADDR +"/api/order_submitRecharge&";
		
		
		//商品规格
		product_spec =APP_SERVER_ADDR +"/api/product_spec&";
		
		//场景频道接口
		sceneProductList  =APP_SERVER_ADDR +"/reqData?action=sceneProductList";	
		
		//商家频道接口
		sellerProductList  =APP_SERVER_ADDR +"/reqData?action=sellerProductList";	
		
		//去直播
		sellerLive_live = APP_SERVER_ADDR +"/api/sellerLive_live&";
		
		
		/**------------------------------分类模块---------------------------------------------------*/
		
		//商品一级分类
		prodCateList = APP_SERVER_ADDR +"/reqData?action=prodCateList";
		
		
		//热门二级分类接口，
		hotCateList =APP_SERVER_ADDR +"/reqData?action=hotCateList";	
		
		//热门三级分类
		prodHotCateList =APP_SERVER_ADDR +"/reqData?action=prodHotCateList";
		
		
		//商品详情
		sellerProductInfo =APP_SERVER_ADDR +"/reqData?action=sellerProductInfo";
		
		
		
		/**-------------------------------商家模块---------------------------------------------------*/
		seller_homePage =APP_SERVER_ADDR +"/api/seller_homePage&";
		
		
		//查看直播内容观看直播
		sellerLive_view = APP_SERVER_ADDR +"/api/sellerLive_view&";
		
		
		//加入购物车
		addShopTrolley =APP_SERVER_ADDR +"/reqData?action=addShopTrolley";
		
		//购物车
		shopTrolleyList =APP_SERVER_ADDR +"/api/cart_list&";
		
		//购物车
		cart_list =APP_SERVER_ADDR +"/api/cart_list&";
		
		//清空所有商品
		delAllPro =APP_SERVER_ADDR +"/reqData?action=delAllPro";
		
		//删除商家商品
		delsellerPro =APP_SERVER_ADDR +"/reqData?action=delsellerPro";
		
		
				
		//删除单行商品
		delPro =APP_SERVER_ADDR +"/reqData?action=delPro";
		
		//根据所选择的单个商品计算价钱
		settlProdcut =APP_SERVER_ADDR +"/reqData?action=settlProdcut";
		
		//购物车提交
		order_settle =APP_SERVER_ADDR +"/api/order_settle&";
		
		
		//热门品牌
		hotBrandList =APP_SERVER_ADDR +"/reqData?action=hotBrandList";
		
		//再次购买
		footPrintList =APP_SERVER_ADDR +"/reqData?action=footPrintList";
		
		//检查更新
		version =APP_SERVER_ADDR +"/reqData?action=version";
	
		//检查更新
		user_checkVersion =APP_SERVER_ADDR +"/api/user_checkVersion&";
		
		//联系我们
		contact =APP_SERVER_ADDR +"/api/baseData_aboutus&";
		
		//联系方式
		contMode =APP_SERVER_ADDR +"/reqData?action=contMode";
		
		//添加反馈意见
		addFeedback =APP_SERVER_ADDR +"/reqData?action=addFeedback";
		
		//常见问题
		comProblem =APP_SERVER_ADDR +"/api/baseData_problem&";
		
		//乐豆积分
		point_pointPage =APP_SERVER_ADDR +"/api/point_pointPage&";
		
		//参与沟通列表
		messageList =APP_SERVER_ADDR +"/api/message_list&";
		
		//添加参与沟通列表
		addMessage =APP_SERVER_ADDR +"/api/message_add&";
		
		//个人中心收藏列表
		collectList =APP_SERVER_ADDR +"/reqData?action=collectList";
		
		
		//添加收藏
		addCollect =APP_SERVER_ADDR +"/reqData?action=addCollect";
		
		
		//取消收藏
		delCollect =APP_SERVER_ADDR +"/reqData?action=delCollect";
		//添加收藏
		collect_add =APP_SERVER_ADDR +"/api/collect_add&";
		
		//取消收藏
		collect_del =APP_SERVER_ADDR +"/api/collect_del&";
		
		//添加关注
		addAtten =APP_SERVER_ADDR +"/api/attent_add&";
		
		//取消关注
		delAtten =APP_SERVER_ADDR +"/api/attent_del&";
		
		
		listOrd = APP_SERVER_ADDR 	+ "/reqData?action=listOrd";
		
		
		
		// Rebuilt with the same '/api/order_list&' suffix as its declaration.
		order_list = APP_SERVER_ADDR 	+ "/api/order_list&";
		//生成订单号
		order_getOrderNum     = APP_SERVER_ADDR +"/api/order_getOrderNum&";
		
		
		// Rebuilt with the same suffix as its declaration.
		viewOrd = APP_SERVER_ADDR	+ "/api/order_view&";
		
		// Rebuilt in the same '?action=' form as its declaration.
		addCash =APP_SERVER_ADDR +"/reqData?action=addCash";
		
		// Gets the same string as cash_list, which is reassigned a few lines further on.
		cashList =APP_SERVER_ADDR +"/api/cash_list&";
		
		// Rebuilt with the same suffix as its declaration.
		payOrd =APP_SERVER_ADDR +"/reqData?action=payOrd";
		
		// Rebuilt with the same suffix as its declaration.
		order_pay =APP_SERVER_ADDR +"/api/order_pay&";
		
		// Rebuilt with the same suffix as its declaration.
		addOrd =APP_SERVER_ADDR +"/reqData?action=addOrd";
		
		//提交订单（新增）
		order_submit = APP_SERVER_ADDR +"/api/order_submit&";
		
		
		
		// Rebuilt with the same suffix as its declaration.
		payOrdCallback =APP_SERVER_ADDR +"/reqData?action=payOrdCallback";
		
		
		//支付回调
		order_callback = APP_SERVER_ADDR +"/api/order_callback&";
		
		// Rebuilt with the same '?action=' form as its declaration.
		addressList     =  APP_SERVER_ADDR 	+ "/reqData?action=addressList";
		
		//地址列表
		address_list     = APP_SERVER_ADDR  + "/api/address_list&";
		//查询默认地址
		defaAddress    = APP_SERVER_ADDR  + "/api/address_list&";
		//设置默认地址
		address_setDefault     = APP_SERVER_ADDR +"/api/address_setDefault&";
		// addAddress and address_save get the same string again, so the two stay equal after a
		// reload.
		addAddress     = APP_SERVER_ADDR  + "/api/address_save&";
		// Rebuilt with the same suffix as its declaration.
		address_save     = APP_SERVER_ADDR  + "/api/address_save&";
		// Rebuilt with the same suffix as its declaration.
		delAddress     = APP_SERVER_ADDR  + "/reqData?action=delAddress";
		
		// Rebuilt with the same suffix as its declaration.
		proAddress     = APP_SERVER_ADDR  + "/reqData?action=proAddress";
		// Rebuilt with the same suffix as its declaration.
		address_view     = APP_SERVER_ADDR  + "/api/address_view&";
		
		upfile     = APP_SERVER_ADDR  + "/upData?action=upfile";
		
		//照片上传
		baseData_upload     = APP_SERVER_ADDR +"/api/baseData_upload&";
		
		// Rebuilt with the same suffix as its declaration.
		collect_list     = APP_SERVER_ADDR +"/api/collect_list&";
		
		
		// Rebuilt with the same suffix as its declaration.
		profile     = APP_SERVER_ADDR  + "/reqData?action=profile";
		
		//修改个人信息
		user_modify     = APP_SERVER_ADDR +"/api/user_modify&";
		
		// Rebuilt with the same suffix as its declaration.
		user_save     = APP_SERVER_ADDR +"/api/user_save&";
		
		// Rebuilt with the same suffix as its declaration.
		cash_tradeList     = APP_SERVER_ADDR +"/api/cash_tradeList&";
		
		// Rebuilt with the same suffix as its declaration.
		cash_rechargeList     = APP_SERVER_ADDR +"/api/cash_rechargeList&";

		//生活费
		
		cash_list     = APP_SERVER_ADDR +"/api/cash_list&";
		// Rebuilt with the same suffix as its declaration.
		cash_refundList     = APP_SERVER_ADDR +"/api/cash_refundList&";
		
		
		
		//修改密码
	    userPwd = APP_SERVER_ADDR 	+ "/api/user_resetPwd&";
	 	//修改提现密码
	    baseData_resetPayPwd = APP_SERVER_ADDR 	+ "/api/baseData_resetPayPwd&";
	    //绑定手机号
	    
	    bindTele = APP_SERVER_ADDR 	+ "/api/user_bindTel&";
	    
	    //用于对用户状态进行更新
	    seedImei = APP_SERVER_ADDR 	+ "/api/advert_uploadAdInfo&";
	    
	    //提现绑定列表
	    
	    cash_bindList =APP_SERVER_ADDR +"/api/cash_bindList&";
	    //提现绑定默认账号
	    cash_defBind =APP_SERVER_ADDR +"/api/cash_defBind&";
	    //设置默认账号
	    cash_setDefault =APP_SERVER_ADDR +"/api/cash_setDefault&";
	    
	    //删除提现账号
	    cash_bindDel =APP_SERVER_ADDR +"/api/cash_bindDel&";
	    //绑定提现账号
	    cash_bindSubmit =APP_SERVER_ADDR +"/api/cash_bindSubmit&";
	    
	    //提交提现账号
	    cash_submit =APP_SERVER_ADDR +"/api/cash_submit&";
	    
	    
	    //我的乐豆
	    point_me = APP_SERVER_ADDR 	+ "/api/point_me&";
	    
	    //签到
	    point_sign = APP_SERVER_ADDR 	+ "/api/point_sign";
	    
	    //乐豆列表
	    point_list = APP_SERVER_ADDR 	+ "/api/point_list";
	    
	    //商城列表
	    point_shop = APP_SERVER_ADDR 	+ "/api/point_shop";
	    
	   //兑换记录
	    point_exchangeList = APP_SERVER_ADDR 	+ "/api/point_exchangeList";
	    //乐豆兑换
	    point_exchange = APP_SERVER_ADDR 	+ "/api/point_exchange";
	    
	    
	    // attenList and attent_list below get the same string again, so they stay equal after a
	    // reload.
	    attenList = APP_SERVER_ADDR 	+ "/api/attent_list&";
	    
	    
	    // Matches the value that delAtten received earlier in this method.
	    attent_del = APP_SERVER_ADDR 	+ "/api/attent_del&";
	    
	    
	    // Matches the value that addAtten received earlier in this method.
	    attent_add = APP_SERVER_ADDR 	+ "/api/attent_add&";
	    
	    
	    // Rebuilt with the same suffix as its declaration.
	    attent_list = APP_SERVER_ADDR 	+ "/api/attent_list&";
	   
	    // Rebuilt with the same suffix as its declaration.
	    seek_me = APP_SERVER_ADDR 	+ "/api/seek_me&";
	    
	    
	    // getUserInfo and user_batchInfo both get "/api/user_batchInfo&" appended to the new base.
	    getUserInfo = APP_SERVER_ADDR 	+ "/api/user_batchInfo&";
	    
	    //用户批量信息

	    user_batchInfo = APP_SERVER_ADDR 	+ "/api/user_batchInfo&";
	    
	    
	    
	    
	    // Rebuilt in the same login-servlet '?action=' form as its declaration.
	    getServiceInfo = APP_SERVER_ADDR 	+ "/loginApp?action=getServiceInfo";
	    
	    
	    // Rebuilt with the same suffix as its declaration.
	    baseData_getServiceInfo = APP_SERVER_ADDR 	+ "/api/baseData_getServiceInfo&";
	    
	    
	    //删除商品
	    removePro = APP_SERVER_ADDR 	+ "/reqData?action=removePro";
	    
	    //删除数据
	    cart_del = APP_SERVER_ADDR 	+ "/api/cart_del&";
	    
	    // Rebuilt with the same suffix as its declaration.
	    cart_delete = APP_SERVER_ADDR 	+ "/api/cart_delete&";
	    /**------------------------------订单接口-------------------------------------------*/
	    //取消原因
	    ReasonList = APP_SERVER_ADDR 	+ "/api/baseData_reasonList&";
	    
	    //关闭订单
	    calOrd = APP_SERVER_ADDR + "/api/order_close&";
	    
	    //确认收货
	  	receiptOrder = APP_SERVER_ADDR + "/api/order_receive&";

	  	//申请退款
	  	refundMoney = APP_SERVER_ADDR + "/api/order_refund&";
	  	
	  	//订单评论
	  	commenOrder = APP_SERVER_ADDR + "/api/order_comm&";
	  	
	  	//退款列表
	  	refundList = APP_SERVER_ADDR + "/api/order_refundList&";

	  	//申请退货退款
	  	refundComm = APP_SERVER_ADDR + "/api/order_refundComm&";

		// Rebuilt as a plain path with no query part, as in its declaration.
		ImgCode = APP_SERVER_ADDR + "/checkCode";

		// 查询标签类型
		baseData_typeList = APP_SERVER_ADDR + "/api/baseData_typeList&";
		
		
		// 求购类型
		seek_typeList = APP_SERVER_ADDR + "/api/seek_typeList&";
		
		//求购分类
		seek_seekTypeList = APP_SERVER_ADDR + "/api/seek_seekTypeList&";
	  	
	  	//提交求购
	  	seek_save = APP_SERVER_ADDR + "/api/seek_save&";
		
		//求购列表
	  	seek_buyList = APP_SERVER_ADDR + "/api/seek_buyList&";
	  	
	  	//求购详情
	  	seek_buyView = APP_SERVER_ADDR + "/api/seek_buyView&";
	  	
	  	
	  	//求购结算
	  	seekOrder_settle = APP_SERVER_ADDR + "/api/seekOrder_settle&";
	  	
	  	
	  	//发表投标
	  	seekOrder_submit = APP_SERVER_ADDR + "/api/seekOrder_submit&";
	  	
	  	
	  	//投标列表
	  	seek_bidList = APP_SERVER_ADDR + "/api/seek_bidList&";
		//投标详情
	  	seek_bidView = APP_SERVER_ADDR + "/api/seek_bidView&";
	  	
	  	//拒绝投标
	  	seek_refuseBid = APP_SERVER_ADDR + "/api/seek_refuseBid&";

		// 查询品牌分组
		baseData_typeGroupList = APP_SERVER_ADDR + "/api/baseData_typeGroupList&";
	
		//品牌key
		baseData_brandKeyList = APP_SERVER_ADDR + "/api/baseData_brandKeyList&";
		
		//商品搜索
		product_search = APP_SERVER_ADDR + "/api/product_search&";

		// This assignment and the seven after it cover fields declared throughout the class. Each
		// one reads only APP_SERVER_ADDR, which is already set, so their position at the end of
		// reload() does not change the results.
		promotion_me = APP_SERVER_ADDR +"/api/promotion_me&";
		// Rebuilt with the same suffix as its declaration.
		sellerLive_list = APP_SERVER_ADDR +"/api/sellerLive_list&";
		// Rebuilt with the same suffix as its declaration.
		cart_discount = APP_SERVER_ADDR +"/api/cart_discount&";
		// Gets the same string that comProblem received earlier in this method.
		baseData_problem    = APP_SERVER_ADDR 	+ "/api/baseData_problem&";
		// Rebuilt with the same suffix as its declaration.
		baseData_cityList   = APP_SERVER_ADDR +"/api/baseData_cityList&";
		// Rebuilt with the same suffix as its declaration.
		address_del     = APP_SERVER_ADDR  + "/api/address_del&";
		// Rebuilt with the same suffix as its declaration.
		brand_home = APP_SERVER_ADDR + "/api/brand_home&";
		// Last reassignment in reload(); after it, the rebuilt fields all start with the base read
		// from the config file.
		brand_list = APP_SERVER_ADDR + "/api/brand_list&";
	}
}
