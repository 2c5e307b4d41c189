/*
 * Wraps the app's server API as one method per endpoint. Each method puts its arguments into a
 * loopj RequestParams and passes it to the inherited client, together with an endpoint constant
 * from AppInterface and the caller's DefaultAsyncCallback. Every method returns void, so results
 * reach the caller only through that callback. Most methods also read the signed-in user's id from
 * MyApp.uid when they are called, and the login methods read the push token from
 * BDPushReceiver.Token, so those static fields must be filled before the matching calls. The two
 * upload methods use POST and every other method uses GET; a few methods build the query by
 * appending text to the endpoint string instead of using RequestParams.
 */
package com.ellaza.xyj.app.net;

import android.content.Context;
import android.util.Log;

import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.constants.AppInterface;
import com.ellaza.xyj.app.receiver.BDPushReceiver;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Extends the common library's HTTP helper and uses its client from static code, so that client is
 * shared across the class; besides the cached instance this class declares no fields of its own.
 */
public class NetUtil extends com.ellaza.commonlibs.net.AsyncHttpClientUtil{
	/**
	 * The shared object handed out by getInstance. It is public and static, so any code can read
	 * or overwrite it, and getInstance builds a new one whenever this field or the inherited
	 * client is null.
	 */
	public static NetUtil instance;
	
	
	/**
	 * 获取实例的方法，单例模式
	 * 
	 * @param context
	 * @return
	 */
	public static NetUtil getInstance(Context context) {
		// A new object is built when either the cached instance or the inherited client is null;
		// otherwise the existing object is returned and the context argument is ignored. A context
		// passed on a later call therefore has no effect while both fields stay set.
		if (instance == null || client == null) {
			instance = new NetUtil(context);
		}
		return instance;
	}
	
	private NetUtil(Context context) {
		// The constructor is private and only forwards the context to the superclass, so
		// getInstance is the only way to obtain an object.
		super(context);
	}
	
	/**
	 * 判断手机号是否存在
	 * 
	 * @param un
	 *            手机号码或者昵称
	 * @param type
	 *            类型 1为手机 2为昵称 3为邮箱号码
	 * @param callback
	 */
	public void judgeTele(String un,int type,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("un", un);
		// The int type is sent as text, so a type of 2 becomes type=2. The un value is sent
		// exactly as given, with no trimming or checks.
		params.put("type", String.valueOf(type));
		// Queued as a GET, so the parameters travel in the query string. The call returns at once
		// and the reply arrives later through callback.
		client.get(AppInterface.judgeTele, params, callback);
	}
	
	

	/**
	 * 判断手机号是否存在
	 * @param type
	 *            类型 1为手机 2为昵称 3为邮箱号码
	 * @param un
	 *            手机号码或者昵称
	 */
	public void baseData_judgeUser(String un,int type, DefaultAsyncCallback callback) {
		// Builds the same un and type pair as judgeTele; the only difference is the endpoint
		// constant used below.
		RequestParams params = new RequestParams();
		params.put("un", un);
		params.put("type", String.valueOf(type));
		client.get(AppInterface.baseData_judgeUser, params, callback);
	}

	
	

	/**
	 * 用户注册
	 * 
	 * @param un
	 *            手机号码或者昵称
	 * @param pwd
	 *            密码
	 */
	public void userReg(String un, String pwd,String mcode,String nickname,
			DefaultAsyncCallback callback) {
		// Nothing is validated on this side. Each of the four values goes under its own key
		// exactly as passed.
		RequestParams params = new RequestParams();
		params.put("un", un);
		params.put("pwd", pwd);
		params.put("mcode", mcode);
		params.put("nickname", nickname);
		
		client.get(AppInterface.userReg, params, callback);
	}

	/**
	 * 忘记密码
	 * 
	 * @param type
	 *            类型 1为手机 2为邮箱号码
	 * @param pwd
	 *            密码
	 */
	public void forgetPwd(String un, String type, String pwd,
			DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("un", un);
		// Here type is already a String, unlike in judgeTele, so callers pass "1" or "2" as text
		// rather than an int.
		params.put("type", type);
		params.put("pwd", pwd);
	
		client.get(AppInterface.forgetPwd, params, callback);

	}

	/**
	 * 短信发送
	 * @param un
	 * @param type
	 * 类型 1为手机 2为邮箱号码
	 * @param icode
	 * 图片验证码，仅类型为1时发送
	 */
	public void sendCode(String un, String type,
			String icode, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// un and type are sent on every call. Whether imgCode is added depends on the check below.
		params.put("un", un);
		params.put("type", type);
		// "1".equals(type) also handles a null type, which just leaves imgCode out. For example,
		// type "2" sends only un and type, while type "1" also sends icode under the key imgCode.
		if ("1".equals(type)){
			params.put("imgCode", icode);
		}
		client.get(AppInterface.sendCode, params, callback);
	}
	
	/**
	 * 短信发送
	 * @param un
	 * @param type
	 * 类型 1为手机 2为邮箱号码
	 * @param icode
	 * 图片验证码，仅类型为1时发送
	 */
	public void sms_send(String un, String type,
			String icode, DefaultAsyncCallback callback) {
		// Builds the same parameters as sendCode, including imgCode only when type is "1", but
		// sends them to the sms_send endpoint.
		RequestParams params = new RequestParams();
		params.put("un", un);
		params.put("type", type);
		if ("1".equals(type)){
			params.put("imgCode", icode);
		}
		client.get(AppInterface.sms_send, params, callback);
	}
	
	/**
	 * 验证码验证
	 */
	public void sms_judgeCode(String mCode,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only the code is sent, under the key mCode with a capital C. The key in userReg and
		// bindTele is mcode, so the spelling here must not be changed to match them.
		params.put("mCode", mCode);
        client.get(AppInterface.sms_judgeCode, params, callback);
	}
	
	/**
	 * 绑定手机号
	 */
	public void bindTele(String un,String phone,String mcode,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("un", un);
		// The phone argument is sent under the key telephone, next to un and mcode.
		params.put("telephone", phone);
		params.put("mcode", mcode);
        client.get(AppInterface.bindTele, params, callback);
	}
	
	/**
	 * 用户登陆
	 * 
	 * @param un
	 *            手机号码或者邮箱号码
	 * @param pwd
	 *            密码
	 */
	public void userLogin(String un, String pwd,
			DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("un", un);
		params.put("pwd", pwd);
		// machineType is always the fixed text "2". The token is read from BDPushReceiver.Token
		// when this line runs, so a login made before that field is filled sends whatever it holds
		// at that moment.
		params.put("machineType", "2");
		params.put("token", BDPushReceiver.Token);
		client.get(AppInterface.userLogin, params, callback);

	}
	
	/**
	 * 用户登陆
	 * 
	 * @param un
	 *            手机号码或者邮箱号码
	 * @param pwd
	 *            密码
	 */
	public void user_login(String un, String pwd,
			DefaultAsyncCallback callback) {
		// Sends the same four parameters as userLogin, including the fixed machineType and the
		// push token, to the user_login endpoint instead.
		RequestParams params = new RequestParams();
		params.put("un", un);
		params.put("pwd", pwd);
		params.put("machineType", "2");
		params.put("token", BDPushReceiver.Token);
		client.get(AppInterface.user_login, params, callback);

	}


	/**
	 * 第三方登陆
	 * 
	 * @param nickname
	 * @param profileImage
	 *            第三方头像
	 * @param uid
	 * @param loginType
	 */
	public void userThirdLogin(String nickname,String profileImage,String uid,int loginType,
			DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("nickname", nickname);
		params.put("profileImage", profileImage);
		params.put("uid", uid);
		// loginType is converted with String.valueOf, so an int 3 goes out as "3". machineType and
		// token are then added in the same way as in userLogin.
		params.put("loginType", String.valueOf(loginType));
		params.put("machineType", "2");
		params.put("token", BDPushReceiver.Token);

		client.get(AppInterface.userThirdLogin, params, callback);

	}
	/**
	 * 第三方登陆
	 * 
	 * @param nickname
	 * @param profileImage
	 *            第三方头像
	 * @param uid
	 * @param loginType
	 */
	public void user_thirdLogin(String nickname,String profileImage,String uid,int loginType,
			DefaultAsyncCallback callback) {
		// Sends the same six parameters as userThirdLogin, but to the user_thirdLogin endpoint.
		RequestParams params = new RequestParams();
		params.put("nickname", nickname);
		params.put("profileImage", profileImage);
		params.put("uid", uid);
		params.put("loginType", String.valueOf(loginType));
		params.put("machineType", "2");
		params.put("token", BDPushReceiver.Token);

		client.get(AppInterface.user_thirdLogin, params, callback);

	}
	
	
	/**
	 * 退出登陆
	 */
	public void user_logout(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only the current MyApp.uid is sent. This method does not clear MyApp.uid or any other
		// local state; it only queues the request.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.user_logout, params, callback);
	}
	
	/**
	 * 查询协议或者关于我们
	 * 
	 * @param type
	 *            1.关于我们 2.服务协议 3.隐私权描述
	 */
	public void baseData_codeList(int type, DefaultAsyncCallback callback) {
		// No RequestParams object is used here. The int type is appended to the endpoint string
		// after '&', so it joins whatever query that constant already holds; for example, type 2
		// adds &type=2 to the end of the constant.
		client.get(AppInterface.baseData_codeList + "&type=" + type, callback);
	}
	
	
	/**
	 * 国家列表查询
	 * 
	 * @param parentId
	 */
	public void baseData_countryList(int parentId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// parentId goes out as decimal text, so 0 becomes "0". The final modifier on callback does
		// not change anything, because callback is only passed straight through.
		params.put("parentId", String.valueOf(parentId));
		
		client.get(AppInterface.baseData_countryList, params, callback);

	}
	
	/**
	 * 获取系统时间
	 */
	public void baseData_sysTime(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Like most calls in this class, this one carries MyApp.uid as it is when the method runs,
		// so a call made before login sends whatever value the field holds then.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.baseData_sysTime, params, callback);
	}
	
	/**
	 * 首页参数配置
	 */
	public void param_set(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only uid is sent; every other setting comes back in the reply.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.param_set, params, callback);
	}
	
	/**
	 * 个人信息
	 * @param callback
	 */
	public void baseData_userInfo(DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// MyApp.user must be non-null before this call, because getPwd is called on it directly.
		// Its result is sent under the key password.
		params.put("password", MyApp.user.getPwd());
		
		// Writes the uid to the verbose log under a fixed tag before the request is queued; this
		// does not change the request.
		Log.v("121212", String.valueOf(MyApp.uid));
		client.get(AppInterface.baseData_userInfo,params, callback);
	}
	
	

	/**
	 * 关联企业和Pro
	 * 
	 * @param pgnm
	 */
	public void promotion_me(int pgnm,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// pgnm is the page number as an int, converted to text, so page 1 sends pgnm=1.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.promotion_me, params, callback);
	}
	
	/**
	 * 关于我们
	 */
	public void loadAboutUs(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The endpoint constant here is contact, and only uid is sent.
		client.get(AppInterface.contact, params, callback);
	}
	
	/**
	 * 常见问题
	 */
	public void loadComProblem(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends only uid to the comProblem endpoint. baseData_problem further down sends the same
		// single parameter to a different constant.
		client.get(AppInterface.comProblem, params, callback);
	}
	

	/**
	 * 积分专区
	 */
	public void point_pointPage(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Unlike the other point calls further down, which append uid to the URL string, this one
		// passes uid through RequestParams.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.point_pointPage, params, callback);
	}
	
	/**
	 * 轮播列表
	 */
	public void loadCaroList(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Only uid is sent; the list comes back whole, with no paging parameter.
		client.get(AppInterface.caroList, params, callback);
	}
	
	

	/**
	 * 广告列表
	 */
	public void advert_list(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Only uid is sent; there is no page or size parameter.
		client.get(AppInterface.advert_list, params, callback);
	}
	
	/**
	 * 专题列表
	 */
	public void topic_list(int pgnm, int pageSize, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("pgnm", String.valueOf(pgnm));
		// This overload adds pageSize as text next to pgnm, so page 2 with size 10 sends pgnm=2
		// and pageSize=10.
		params.put("pageSize", String.valueOf(pageSize));
		client.get(AppInterface.topic_list, params, callback);
	}

	/**
	 * 专题列表
	 */
	public void topic_list(int pgnm,DefaultAsyncCallback callback) {
		// The two-argument overload leaves pageSize out of the request entirely and sends only uid
		// and pgnm.
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.topic_list, params, callback);
	}

	/**
	 * 专题详情
	 */
	public void topic_view(String topicId, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Unlike most calls here, this one does not send uid; topicId is the only parameter.
		params.put("topicId", topicId);
		client.get(AppInterface.topic_view, params, callback);
	}

	/**
	 * 今日热卖列表
	 */
	public void product_todayHot(int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The int page number is sent as text under pgnm.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.product_todayHot, params, callback);
	}
	
	/**
	 * 采购专区
	 */
	public void loadPurcList(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only uid is sent, to the purcList endpoint.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.purcList, params, callback);
	}
	/**
	 * 应时佳品
	 */
	public void loadSceneProductList(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only uid is sent, to the sceneProductList endpoint.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.sceneProductList, params, callback);
	}
	
	/**
	 * 猜你喜欢
	 */
	public void loadLikeProdList(int pgnm,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Paged like the other list calls: an int pgnm is converted to text.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.likeProdList, params, callback);
	}
	
	/**
	 * 商品分类
	 */
	public void loadProdCateList(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only uid is sent; categories come back in a single reply.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.prodCateList, params, callback);
	}
	
	/**
	 * 热门品牌
	 */
	public void loadHotBrandList(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only uid is sent, to the hotBrandList endpoint.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.hotBrandList, params, callback);
	}
	
	/**
	 * 足迹
	 */
	public void loadFootPrintList(int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The footprint list is paged by pgnm, sent as text.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.footPrintList, params, callback);
	}
	
	
	/**
	 * 卖家
	 */
	public void loadSellerList(int countryType, int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("pgnm", String.valueOf(pgnm));
		// Both ints go out as text. For example, countryType 1 on page 2 sends countryType=1 and
		// pgnm=2. The request goes to the sellerProductList endpoint.
		params.put("countryType", String.valueOf(countryType));
		client.get(AppInterface.sellerProductList, params, callback);
	}
	
	/**
	 * 首页卖家直播列表
	 */
	public void sellerLive_live(int countryType, int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("pgnm", String.valueOf(pgnm));
		params.put("countryType", String.valueOf(countryType));
		// Sends the same three parameters as loadSellerList, but to the sellerLive_live endpoint.
		client.get(AppInterface.sellerLive_live, params, callback);
	}

	
	/**
	 * 搜索
	 */
	public void loadProductSearchList(String keyword, int pgnm,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("pgnm", String.valueOf(pgnm));
		// keyword is passed unchanged. RequestParams URL-encodes the query it builds, so spaces or
		// non-ASCII text need no escaping here.
		params.put("keyword", keyword);
		client.get(AppInterface.productSearchList, params, callback);
	}
	/**
	 * 产品详情
	 */
	public void loadProductDetail(String productId,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("productId", productId);
		// The request goes to the viewPro endpoint. product_view below sends the same two
		// parameters to product_view.
		client.get(AppInterface.viewPro, params, callback);
	}
	
	/**
	 * 产品详情
	 */
	public void product_view(String productId,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("productId", productId);
		// Sends uid and productId to the product_view endpoint.
		client.get(AppInterface.product_view, params, callback);
		
	}
	
	/**
	 * 规格查询
	 */
	public void product_querySpec(String productId,String specStr,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("productId", productId);
		// specStr is passed as one opaque string, and the caller is responsible for its format.
		params.put("specStr", specStr);
		client.get(AppInterface.product_querySpec, params, callback);
		
	}
	
	/**
	 * 加入购物车
	 */
	public void cart_add(String productId,String specId,String num, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("productId", productId);
		params.put("specId", specId);
		// num is a String, not an int, so the caller formats the quantity itself, for example "2".
		params.put("num", num);
		client.get(AppInterface.cart_add, params, callback);
		
	}
	/**
	 * 立即购买结算
	 */
	public void order_settleNow(String productId,String specId,String num,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("productId", productId);
		params.put("specId", specId);
		// Sends the same productId, specId and num as cart_add, but to the settle endpoint for
		// buying at once.
		params.put("num", num);
		// Writes the uid to the verbose log before the request is queued.
		Log.v("121212", "myapp.uid==="+MyApp.uid);
		client.get(AppInterface.order_settleNow, params, callback);
		
	}
	
	/**
	 * 预订单提交
	 */
	public void order_submitNow(String productId,String specId,String num,String total,String addressId,
			String remarks,String promotionId, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("productId", productId);
		params.put("specId", specId);
		params.put("num", num);
		params.put("total", total);
		params.put("addressId", addressId);
		params.put("remarks", remarks);
		// Sends the same product, spec and quantity as order_settleNow, plus total, addressId,
		// remarks and promotionId. Nothing here forces order_settleNow to be called first.
		params.put("promotionId", promotionId);
		client.get(AppInterface.order_submitNow, params, callback);
		
		
	}
	/**
	 * 充值
	 */
	public void order_submitRecharge( String money, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// money is already text, so the caller chooses its decimal format.
		params.put("money", money);
		client.get(AppInterface.order_submitRecharge,params, callback);
		
		
	}
	
	/**
	 * 新版规格
	 */
	public void product_spec(String productId, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends uid and productId only; specs are not filtered here, unlike in product_querySpec.
		params.put("productId", productId);
		client.get(AppInterface.product_spec, params, callback);
		
	}
	
	
	/**
	 * 订单详情
	 */
	public void loadOrderDetail(String orderId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("orderId", orderId);
		// The request goes to the viewOrd endpoint with uid and orderId.
		client.get(AppInterface.viewOrd, params, callback);
	}
	
	/**
	 * 检测最新版本
	 */
	public void checkVersion(String version, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// String.valueOf on a String returns the same text, or the text "null" when version is
		// null. equiType is always the fixed text "2".
		params.put("version", String.valueOf(version));
		params.put("equiType","2");
		client.get(AppInterface.version, params, callback);

	}
	
	
	/**
	 * 检测最新版本
	 */
	public void user_checkVersion(String version, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("version", String.valueOf(version));
		params.put("equiType","2");
		// Sends the same three parameters as checkVersion, but to the user_checkVersion endpoint.
		client.get(AppInterface.user_checkVersion, params, callback);

	}
	
	
	/**
	 * 联系模式
	 * 
	 */
	public void contMode( DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Only uid is sent.
		client.get(AppInterface.contMode, params, callback);
		
	}
	
	
	/**
	 * 添加意见反馈
	 */
	public void addFeedback(String backCon,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// backCon is the free-text feedback, sent exactly as given.
		params.put("backCon", backCon);
		client.get(AppInterface.addFeedback, params, callback);
	}
	
	
	/**
	 * 消息列表
	 */
	public void loadMessageList(int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The message list is paged by pgnm, sent as text.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.messageList, params, callback);
	}
	/**
	 * 添加留言
	 */
	public void addMessage(String sellerId, String productId, String messageCon,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("messageCon", messageCon);
		params.put("productId", productId);
		// The keys are put in a different order from the arguments. RequestParams ties each value
		// to its key name, not to the order of the calls.
		params.put("sellerId",sellerId);
		client.get(AppInterface.addMessage, params, callback);
	}
	
	
	/*
	 * 收藏列表
	 */
	public void loadCollectList(DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		// Only uid is sent; this list has no paging, unlike collect_list further down.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.collectList, params, callback);
	}
	
	/**
	 * 订单列表
	 */
	public void loadOrdList(int orderType,int pgnm,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("orderType", String.valueOf(orderType));
		// Both ints are sent as text. For example, orderType 1 on page 2 sends orderType=1 and
		// pgnm=2.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.listOrd, params, callback);
	}
	
	/**
	 * 订单列表
	 */
	public void order_list(int orderType,int pgnm,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("orderType", String.valueOf(orderType));
		params.put("pgnm", String.valueOf(pgnm));
		// Sends the same three parameters as loadOrdList, but to the order_list endpoint.
		client.get(AppInterface.order_list, params, callback);
	}
	
	/**
	 * 首页不同类型订单数量
	 */
	public void order_getOrderNum(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only uid is sent; the reply carries the counts for each order type.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.order_getOrderNum, params, callback);
	}
	/**
	 * 生成订单
	 */
	public void addOrd(String addressId,String total,String message,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("addressId", addressId);
		params.put("total", total);
		// The message argument is sent under the key remarks, the same key that order_submit uses.
		params.put("remarks", message);
		client.get(AppInterface.addOrd, params, callback);
	}
	/**
	 * 预生成订单
	 */
	public void order_submit(String cartIds,String addressId,String total,String message,String promotionId,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// cartIds is one string, and the caller joins the chosen cart ids in whatever form the
		// endpoint accepts.
		params.put("cartIds", cartIds);
		params.put("addressId", addressId);
		params.put("total", total);
		params.put("remarks", message);
		params.put("promotionId", promotionId);
		client.get(AppInterface.order_submit, params, callback);
	}
	
	/**
	 * 预生成订单支付
	 */
	public void order_pay(String orderNum,int payType,String total,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("orderNum", orderNum);
		// payType is an int converted to text, while total is already text.
		params.put("payType", String.valueOf(payType));
		params.put("total",total);
		client.get(AppInterface.order_pay, params, callback);
	}
	/**
	 * 支付回调
	 */
	public void payOrdCallback(String orderId,int paySta,String payMoney,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("orderId", orderId);
		// paySta is an int converted to text, and the order is identified by orderId.
		params.put("paySta", String.valueOf(paySta));
		params.put("payMoney", payMoney);
		client.get(AppInterface.payOrdCallback, params, callback);
	}
	/**
	 * 预生成订单支付回调
	 */
	public void order_callback(String orderNum,int paySta,String payMoney,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Identifies the order by orderNum rather than orderId, as in payOrdCallback, and sends
		// paySta and payMoney in the same way.
		params.put("orderNum", orderNum);
		params.put("paySta", String.valueOf(paySta));
		params.put("payMoney", payMoney);
		client.get(AppInterface.order_callback, params, callback);
	}
	
	/**
	 * 提现
	 */
	public void addCash(String money,String receivables,
			String uname,int wdtype,String bankname,String bankplace,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("money", money);
		params.put("receivables", receivables);
		// The uname argument is sent as account, and wdtype is sent as accountType in text form.
		params.put("account", uname);
		params.put("accountType", String.valueOf(wdtype));
		// The bank name and city are added only when wdtype is 1; for any other value bankname and
		// bankplace are ignored. For example, wdtype 2 sends only uid, money, receivables, account
		// and accountType.
		if(wdtype==1) {
			params.put("accountName", bankname);
		    params.put("accountCity", bankplace);
		}
		client.get(AppInterface.addCash, params, callback);
	}
	
	/**
	 * 提现记录
	 */
	public void loadCashList(int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The cash list is paged by an int pgnm, sent as text.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.cashList, params, callback);
	}
	
	/**
	 * 品牌
	 */
	public void loadHotCateList(String prodCateId,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// prodCateId is the category whose brands are requested.
		params.put("prodCateId", prodCateId);
		client.get(AppInterface.hotCateList, params, callback);
	}
	
	/**
	 * 品牌下的产品
	 */
	public void loadProdHotCateList(int pgnm,String prodCateId,String hotCateId,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("prodCateId", prodCateId);
		params.put("hotCateId", hotCateId);
		// Sends both category ids and the page number. pgnm is put last, but the order of puts
		// does not affect the request.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.prodHotCateList, params, callback);
	}
	

	/**
	 * 卖家首页
	 */
	public void loadSellerProductInfo(int pgnm,String sellerId,String liveId,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("sellerId", sellerId);
		// This is one of three methods that use the seller_homePage endpoint. This one adds liveId
		// and a page number to uid and sellerId.
		params.put("liveId",liveId);
		
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.seller_homePage, params, callback);
	}
	/**
	 * 卖家直播列表查询
	 */
	public void sellerLive_list(int pgnm, String type,String sellerId, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("sellerId", sellerId);
		// type is passed as text, together with sellerId and the page number.
		params.put("type",type);
		
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.sellerLive_list, params, callback);
	}
	/**
	 * 卖家首页
	 */
	public void seller_homePage(String sellerId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The shortest of the three seller_homePage requests: it sends only uid and sellerId, with
		// no page number.
		params.put("sellerId", sellerId);
		client.get(AppInterface.seller_homePage, params, callback);
	}
	
	public void sellerLive_view(String sellerId,String liveId,String saleStatus,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("liveId",liveId);
		// The request carries uid, liveId and saleStatus.
		params.put("saleStatus", saleStatus);
		client.get(AppInterface.sellerLive_view, params, callback);
	}
	

	/**
	 * 卖家首页旧产品
	 */
	public void loadSellerOldProductInfo(int pgnm,String sellerId,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("sellerId", sellerId);
		// liveType is always "1" here, and that is what separates this request from
		// loadSellerProductInfo on the same endpoint.
		params.put("liveType", "1");
		
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.seller_homePage, params, callback);
	}
	
	/**
	 * 购物车新加入商品
	 */
	public void addShopTrolley(String sellerId,String productId, final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("productId", productId);
		// Sends uid, productId and sellerId to the addShopTrolley endpoint; no spec or quantity is
		// sent.
		params.put("sellerId",sellerId);
		client.get(AppInterface.addShopTrolley, params, callback);
	}
	
	
	/**
	 * 购物车
	 */
	public void loadShopTrolleyList( DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Logs the uid with the fixed suffix "ss", so a null uid appears as nullss in the log.
		Log.v("购物车uid", MyApp.uid+"ss");
		client.get(AppInterface.shopTrolleyList, params, callback);
	}
	
	/**
	 * 购物车
	 */
	public void cart_list( DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Same logging as in loadShopTrolleyList, but the request goes to the cart_list endpoint.
		Log.v("购物车uid", MyApp.uid+"ss");
		client.get(AppInterface.cart_list, params, callback);
	}
	
	/**
	 * 删除失效商品
	 */
	public void delAllPro( final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only uid is sent; no product ids are passed.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.delAllPro, params, callback);
	}
	
	/**
	 * 删除卖家下面商品
	 */
	public void delsellerPro(String sellerId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends sellerId, so the request covers that seller's items as a group.
		params.put("sellerId", sellerId);
		client.get(AppInterface.delsellerPro, params, callback);
	}
	/**
	 * 删除商品
	 */
	public void delPro(String productId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// A single product is identified by productId alone, without a spec id.
		params.put("productId", productId);
		client.get(AppInterface.delPro, params, callback);
	}
	
	/**
	 * 结算市场数据
	 */
	public void settlProdcut(final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only uid is sent, to the settlProdcut endpoint.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.settlProdcut, params, callback);
	}
	/**
	 * 优惠信息查询
	 */
	public void cart_discount(String cartIds,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// cartIds is a single string, sent together with uid.
		params.put("cartIds", cartIds);
		client.get(AppInterface.cart_discount, params, callback);
	}
	/**
	 * 订单生成之前的结算
	 */
	public void order_settle(String cartIds,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends the same uid and cartIds as cart_discount, but to the order_settle endpoint.
		params.put("cartIds", cartIds);
		client.get(AppInterface.order_settle, params, callback);
		
	}
	/**
	 * 省市查询
	 */
	public void baseData_cityList(String parentId, String type, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// No uid is sent. parentId and type are already strings and go out unchanged.
		params.put("parentId", parentId);
		params.put("type",type);
		client.get(AppInterface.baseData_cityList, params, callback);
		
	}
	
	
	/**
	 * 地址列表
	 */
	public void getAddressList( final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only uid is sent, to the addressList endpoint.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.addressList, params, callback);
	}
	
	
	/**
	 * 地址列表
	 */
	public void address_list( final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Sends the same single uid parameter as getAddressList, but to address_list.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.address_list, params, callback);
	}
	
	/**
	 * 新加入地址
	 */
	public void addAddress(String addressId,String consignee,String telephone,String address,
			String idCode,String posPath,String negPath,DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("addressId", addressId);
		params.put("uid", MyApp.uid);
		params.put("consignee", consignee);
		params.put("telephone", telephone);
		params.put("address", address);
		
		// The two path arguments are sent as positiveID and negativeID, and idCode is sent below
		// as IDNumber. The key names differ from the argument names.
		params.put("positiveID", posPath);
		params.put("negativeID", negPath);
		params.put("IDNumber", idCode);
		client.get(AppInterface.addAddress, params, callback);
	}
	
	/**
	 * 加入地址
	 */
	public void address_save(String addressId,String consignee,String telephone,
			String address,String IDNumber,String posPath,String negPath,
			String province,String city,String district,String zipCode,
			DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("addressId", addressId);
		params.put("uid", MyApp.uid);
		params.put("consignee", consignee);
		params.put("telephone", telephone);
		params.put("address", address);
		
		// Uses the same keys as addAddress for the ID fields. The four region fields and zipCode
		// below are added on top of them.
		params.put("positiveID", posPath);
		params.put("negativeID", negPath);
		params.put("IDNumber", IDNumber);
		params.put("province", province);
		params.put("city", city);
		params.put("district", district);
		params.put("zipCode", zipCode);
		client.get(AppInterface.address_save, params, callback);
	}
	
	/**
	 * 地址默认设置
	 */
	public void defaAddress(String addressId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("addressId", addressId);
		// Sends uid and addressId to the defaAddress endpoint.
		client.get(AppInterface.defaAddress, params, callback);
	}
	/**
	 * 地址默认设置
	 */
	public void address_setDefault(String addressId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("addressId", addressId);
		// Sends the same uid and addressId as defaAddress, but to address_setDefault.
		client.get(AppInterface.address_setDefault, params, callback);
	}
	
	/**
	 * 地址获得
	 */
	public void getAddress(String addressId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("addressId", addressId);
		// The endpoint constant here is proAddress.
		client.get(AppInterface.proAddress, params, callback);
	}
	/**
	 * 地址详情
	 */
	public void address_view(String addressId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("addressId", addressId);
		// Sends uid and addressId to the address_view endpoint.
		client.get(AppInterface.address_view, params, callback);
	}
	
	
	/**
	 * 删除地址
	 */
	public void delAddress(String addressId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("addressId", addressId);
		// Sends uid and addressId to the delAddress endpoint.
		client.get(AppInterface.delAddress, params, callback);
	}
	/**
	 * 删除地址
	 */
	public void address_del(String addressId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("addressId", addressId);
		// Sends the same two parameters as delAddress, but to address_del.
		client.get(AppInterface.address_del, params, callback);
	}
	/**
	 * 产品收藏
	 */
	public void addCollect(String productId, final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The product is identified by productId, sent with uid.
		params.put("productId", productId);
		client.get(AppInterface.addCollect, params, callback);
	}
	
	/**
	 * 关注卖家
	 */
	public void addAtten(String sellerId, final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The seller is identified by sellerId, sent with uid.
		params.put("sellerId", sellerId);
		client.get(AppInterface.addAtten, params, callback);
	}
	/**
	 * 删除关注
	 */
	public void delAtten(String sellerId, final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends the same two keys as addAtten, but to delAtten.
		params.put("sellerId", sellerId);
		client.get(AppInterface.delAtten, params, callback);
	}
	/**
	 * 删除收藏
	 */
	public void delCollect(String collectId, final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Removes an entry by collectId, unlike collect_del, which uses type and productId.
		params.put("collectId", collectId);
		client.get(AppInterface.delCollect, params, callback);
	}
	
	/**
	 * 添加收藏
	 */
	public void collect_add(String type,String productId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("type",type);
		// type is sent as text together with productId.
		params.put("productId",productId);
		client.get(AppInterface.collect_add, params, callback);
	}
	/**
	 * 删除收藏
	 */
	public void collect_del(String type,String productId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("type",type);
		// Sends the same keys as collect_add, but to collect_del.
		params.put("productId",productId);
		client.get(AppInterface.collect_del, params, callback);
	}
	
	
	/**
	 * 常见问题
	 */
	public void baseData_problem(final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Only uid is sent, to the baseData_problem endpoint.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.baseData_problem, params, callback);
		
	}
	
	/**
	 * 图片上传
	 */
	public void upload(InputStream is,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The stream is sent as a file part named from the uid followed by the current time in
		// milliseconds and ".png". For example, uid "7" at 12345 ms gives the name 712345.png.
		params.put("file",is,MyApp.uid+System.currentTimeMillis()+".png");
		// POST is used here because the request carries a stream; client.get would not send a file
		// part.
		client.post(AppInterface.upfile,params , callback);
	}
	
	
	/**
	 * 新图片上传
	 */
	public void baseData_upload(File file,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		try {
			// put throws FileNotFoundException when the file cannot be opened. The exception is
			// caught and printed, and the POST below is still sent without the file part.
			params.put("file", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Posts whatever params hold after the try block, so a failed put produces a request with
		// no file.
		client.post(AppInterface.baseData_upload,params , callback);
	}

	
	/**
	 * 收藏列表
	 */
	public void collect_list(String status,String pgnm,final DefaultAsyncCallback callback) {

		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("status", status);
		// Here pgnm is already a String and is put unchanged, unlike the int pages elsewhere.
		params.put("pgnm",pgnm);
		client.get(AppInterface.collect_list, params, callback);
	}
	
	/**
	 * 个人中心信息
	 */
	public void loadProfile( final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		// Only uid is sent, to the profile endpoint.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.profile, params, callback);
	}
	
	/**
	 * 加载个人中心
	 */
	public void user_modify( final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		// Fetches the data with uid only; user_save is the call that sends the profile fields.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.user_modify, params, callback);
	}
	
	/**
	 * 保存个人中心
	 */
	public void user_save(String nickname,String logoUrl,String sex,String birthday,
			String qq,String weChat,String backgroudUrl,final DefaultAsyncCallback callback){
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("nickname", nickname);
		// All seven profile fields are put on every call. The last key is spelled backgroudUrl
		// exactly as written.
		params.put("logoUrl", logoUrl);
		params.put("sex", sex);
		params.put("birthday",birthday);
		params.put("qq", qq);
		params.put("weChat", weChat);
		params.put("backgroudUrl", backgroudUrl);
		client.get(AppInterface.user_save, params, callback);
		
		
	}
	
	
	/**
	 * 资金记录
	 */
	public void cash_tradeList( String pgnm,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The page number comes in as text and is put as given.
		params.put("pgnm", pgnm);
		client.get(AppInterface.cash_tradeList, params, callback);
	}
	
	/**
	 * 充值记录
	 */
	public void cash_rechargeList( String pgnm,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The page number is text and goes out under pgnm.
		params.put("pgnm", pgnm);
		client.get(AppInterface.cash_rechargeList, params, callback);
	}
	
	/**
	 * 提现记录
	 */
	public void cash_list( String pgnm,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The page number is text and goes out under pgnm.
		params.put("pgnm", pgnm);
		client.get(AppInterface.cash_list, params, callback);
	}
	
	
	/**
	 * 不成功订单
	 */
	public void cash_refundList( String pgnm,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The page number is text and goes out under pgnm.
		params.put("pgnm", pgnm);
		client.get(AppInterface.cash_refundList, params, callback);
	}
	
	
	/**
	 * 登陆中修改密码
	 */
	public void userPwd(String ori,String pwd,String repwd,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The old password ori is sent as password. pwd and repwd are both sent, and they are not
		// compared here.
		params.put("password", ori);
		params.put("pwd", pwd);
		params.put("repwd", repwd);
	
		
		client.get(AppInterface.userPwd, params, callback);
	}
	
	/**
	 * 修改支付密码
	 */
	public void baseData_resetPayPwd(String password,String pwd,String repwd,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Uses the same password, pwd and repwd layout as userPwd, but the request goes to the
		// pay-password endpoint.
		params.put("password", password);
		params.put("pwd", pwd);
		params.put("repwd", repwd);
	
		
		client.get(AppInterface.baseData_resetPayPwd, params, callback);
	}
	

	/**
	 * 查询关注列表
	 */
	public void focusSeller( final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Only uid is sent, to the attenList endpoint.
		client.get(AppInterface.attenList, params, callback);
	}
	
	/**
	 * 增加关注
	 */
	public void attent_add( String sellerId,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends uid and sellerId to the attent_add endpoint.
		params.put("sellerId", sellerId);
		client.get(AppInterface.attent_add, params, callback);
	}
	
	/**
	 * 取消关注
	 */
	public void attent_del( String sellerId,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends the same two keys as attent_add, but to attent_del.
		params.put("sellerId", sellerId);
		client.get(AppInterface.attent_del, params, callback);
	}
	
	/**
	 * 卖家信息列表
	 */
	public void attent_list(String pgnm,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// pgnm is text and is put unchanged.
		params.put("pgnm",pgnm);
	
		client.get(AppInterface.attent_list, params, callback);
	}
	
	
	
	/**
	 * 查询已上架商品
	 */
	public void seek_me(String type,String pgnm,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// type and pgnm are both text and are sent together with uid.
		params.put("type",type);
		params.put("pgnm",pgnm);
	
		client.get(AppInterface.seek_me, params, callback);
	}
	
	
	/**
	 * 第三方用户信息获取
	 */
	public void getUserInfo(String un,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		
		// No uid is sent; un is the only parameter.
		params.put("un", un);
	
		client.get(AppInterface.getUserInfo, params, callback);
	}
	
	/**
	 * 用户信息批量获取
	 * @param un  批量数组un||un||un
	 * @param callback
	 */
	public void user_batchInfo(String un,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		// un holds several names joined with ||, for example a||b||c, and it is sent as a single
		// value.
		params.put("un", un);
		client.get(AppInterface.user_batchInfo, params, callback);
		
	}
	
	/**
	 * 得到客服信息
	 */
	public void getServiceInfo(final DefaultAsyncCallback callback) {
		
		// An empty RequestParams is sent, so the request has no parameters.
		RequestParams params = new RequestParams();
		
		
		client.get(AppInterface.getServiceInfo, params, callback);
	}
	
	/**
	 * 得到客服信息
	 */
	public void baseData_getServiceInfo(final DefaultAsyncCallback callback) {
		
		// Also sends no parameters, but to the baseData_getServiceInfo endpoint.
		RequestParams params = new RequestParams();
		
		client.get(AppInterface.baseData_getServiceInfo, params, callback);
	}
	

	/**
	 * 通过商品Id删除商品
	 */
	public void proItemDel(String productId,final DefaultAsyncCallback callback) {
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("productId", productId);
		// The endpoint constant here is removePro.
		client.get(AppInterface.removePro, params, callback);
	}
	
	/**
	 * 通过商品Id删除购物车商品
	 */
	public void cart_del(String productId,String specId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("productId", productId);
		// Sends uid, productId and specId to the cart_del endpoint.
		params.put("specId", specId);
		client.get(AppInterface.cart_del, params, callback);
	}
	/**
	 * 通过商品Id，规格Id删除购物车商品
	 */
	public void cart_delete(String productId,String specId,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("productId", productId);
		params.put("specId", specId);
		
		// Sends the same three parameters as cart_del, but to cart_delete.
		client.get(AppInterface.cart_delete, params, callback);
	}

	/**
	 * 获取取消订单原因
	 */
	public void getReasonList(String type,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// No uid is sent. The type argument is sent under the key userType.
		params.put("userType", type);
		
		client.get(AppInterface.ReasonList, params, callback);
	}
	
	/**
	 * 撤销订单
	 */
	public void cancelOrder(String oid,String reason,String type,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// oid is sent as orderId, and type is sent as userType.
		params.put("orderId", oid);
		params.put("reason", reason);
		params.put("userType", type);
		
		client.get(AppInterface.calOrd, params, callback);
	}
	
	/**
	 * 确认收货
	 */
	public void confirmOrder(String oid,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("orderId", oid);
		
		
		// The request goes to the receiptOrder endpoint with uid and orderId.
		client.get(AppInterface.receiptOrder, params, callback);
	}
	
	/**
	 * 订单申请退款
	 */
	public void refundMoney(String oid,String reason,String imgstr,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("orderId", oid);
		params.put("reason", reason);
		// imgstr is sent under the key imgItems as one string.
		params.put("imgItems", imgstr);
		
		
		client.get(AppInterface.refundMoney, params, callback);
	}
	
	/**
	 * 订单评论
	 */
	public void commenOrder(String oid,String rate,String service,String real,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("orderId", oid);
		// The three ratings are sent under different names: rate as speedScore, service as
		// serviceScore and real as describeScore.
		params.put("speedScore", rate);
		params.put("serviceScore", service);
		params.put("describeScore", real);
		
		client.get(AppInterface.commenOrder, params, callback);
	}
	
	/**
	 * 订单退款详情
	 */
	public void refundList(String oid,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends uid and orderId to the refundList endpoint.
		params.put("orderId", oid);
		
		client.get(AppInterface.refundList, params, callback);
	}
	
	/**
	 * 订单退款修改
	 */
	public void refundComm(String oid,String reason,String type,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("orderId", oid);
		params.put("reason", reason);
		// Uses the same orderId, reason and userType keys as cancelOrder, but sends them to
		// refundComm.
		params.put("userType", type);
		client.get(AppInterface.refundComm, params, callback);
	}
	/**
	 * 注册
	 */
	public void seedImei(String imei,final DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// No uid is sent, so this call does not depend on a login. The imei argument is sent under
		// the key token, with machineType fixed to "2".
		params.put("machineType", "2");
		params.put("token", imei);
		client.get(AppInterface.seedImei, params, callback);
	}
	
	/**
	 * 绑定帐号
	 * @param bindId  修改时传递
	 * @param bindType   1表示银行卡，2表示支付宝
	 * @param bindName
	 * @param bindAccount  账号
	 * @param bankName      账户名称
	 * @param branch       开户支行
	 * @param callback
	 */
	public void cash_bindSubmit(String bindId,String bindType,String bindName,
			String bindAccount,String bankName,String branch,final DefaultAsyncCallback callback){
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// bindId is put on every call; the other five fields go under keys that match their
		// argument names.
		params.put("bindId", bindId);
		params.put("bindType", bindType);
		params.put("bindName", bindName);
		params.put("bindAccount", bindAccount);
		params.put("bankName", bankName);
		params.put("branch", branch);
		client.get(AppInterface.cash_bindSubmit, params, callback);
		
		
	}
	
	/**
	 * 查询所有绑定帐号
	 */
	public void  cash_bindList(final DefaultAsyncCallback callback){
		
		RequestParams params = new RequestParams();
		// Only uid is sent.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.cash_bindList, params, callback);
	}
	
	
	/**
	 * 查询默认绑定帐号
	 */
	public void  cash_defBind(final DefaultAsyncCallback callback){
		
		RequestParams params = new RequestParams();
		// Only uid is sent, to the cash_defBind endpoint.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.cash_defBind, params, callback);
	}
	
	/**
	 * 设置默认绑定账号
	 */
	public void cash_setDefault(String bindId,DefaultAsyncCallback callback){
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// bindId selects which bound account becomes the default.
		params.put("bindId", bindId);
		client.get(AppInterface.cash_setDefault, params, callback);
	}
	
	/**
	 * 删除绑定
	 */
	public void cash_bindDel(String bindId,DefaultAsyncCallback callback){
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends uid and bindId to the cash_bindDel endpoint.
		params.put("bindId", bindId);
		client.get(AppInterface.cash_bindDel, params, callback);
		
	}
	/**
	 * 提现申请
	 * @param bindId  绑定ID
	 * @param cashMoney  提现金额
	 * @param paymentPassword  支付密码
	 * @param callback
	 */
	public void cash_submit(String bindId,String cashMoney,String paymentPassword,DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		
		params.put("uid", MyApp.uid);
		params.put("bindId", bindId);
		params.put("cashMoney", cashMoney);
		// The payment password is sent under the key paymentPassword, together with the amount and
		// bindId.
		params.put("paymentPassword",paymentPassword);
		
		client.get(AppInterface.cash_submit, params, callback);
		
	}
	
	/**
	 * 积分个人信息
	 */
	public void point_me(final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		// Only uid is sent, through RequestParams.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.point_me, params, callback);
	}
	
	/**
	 * 积分签到
	 */
	public void point_sign(final DefaultAsyncCallback callback){
		String uid=MyApp.uid;
		// uid is appended to the endpoint string after '&' as plain text rather than through
		// RequestParams. By Java string concatenation, a null uid becomes the text null.
		client.get(AppInterface.point_sign+"&uid="+uid, callback);
	}

	/**
	 * 积分记录
	 */
	public void point_list(int pagenum,final DefaultAsyncCallback callback){
		String uid=MyApp.uid;
		// The page number goes out as pageIndex, not pgnm as in the RequestParams calls. For
		// example, pagenum 3 appends &uid= followed by the uid, then &pageIndex=3.
		client.get(AppInterface.point_list+"&uid="+uid+"&pageIndex="+pagenum, callback);
	}
	/**
	 * 库房查询
	 */
	public void point_shop(int pagenum,final DefaultAsyncCallback callback){
		String uid=MyApp.uid;
		// Builds the URL the same way as point_list, with uid and pageIndex appended as text.
		client.get(AppInterface.point_shop+"&uid="+uid+"&pageIndex="+pagenum, callback);
	}
	
	/**
	 * 兑换列表查询
	 */
	public void point_exchangeList(int pagenum,final DefaultAsyncCallback callback){
		String uid=MyApp.uid;
		// Builds the URL the same way as point_list, for the exchange list.
		client.get(AppInterface.point_exchangeList+"&uid="+uid+"&pageIndex="+pagenum, callback);
	}
	/**
	 * 兑换积分商品
	 * @param promotionId
	 * @param callback
	 */
	public void point_exchange(int promotionId,final DefaultAsyncCallback callback){
		String uid=MyApp.uid;
		// The int promotionId is appended as decimal text after the uid.
		client.get(AppInterface.point_exchange+"&uid="+uid+"&promotionId="+promotionId, callback);
	}
	
	/**
	 * 尺码查询 (根据一级索引)
	 */
	public void baseData_typeList(String parentId,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		 // No uid is sent; parentId is the only parameter.
		 params.put("parentId", parentId);
		client.get(AppInterface.baseData_typeList, params, callback);
	}
	/**
	 * 尺码查询 (根据一级索引)
	 */
	public void seek_typeList(String parentId,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		 // Sends the same single parentId parameter, but to seek_typeList.
		 params.put("parentId", parentId);
		client.get(AppInterface.seek_typeList, params, callback);
	}
	
	/**
	 * 产品的尺码查询 (根据一级索引)
	 */
	public void seek_seekTypeList(String parentId,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		 // Sends the same single parentId parameter, but to seek_seekTypeList.
		 params.put("parentId", parentId);
		client.get(AppInterface.seek_seekTypeList, params, callback);
	}
	
	/**
	 * 保存上传信息
	 */
	public void seek_save(String seekId, String content, String minPrice,String maxPrice,String type ,
			String color ,String size ,String freeShipping ,String freeTax,String typeId,String albumUrl ,String imgUrls,
			final DefaultAsyncCallback callback){
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends uid plus twelve text values. Prices and the two free flags are strings, so the
		// caller formats them.
		params.put("seekId", seekId);
		params.put("content", content);
		params.put("minPrice",minPrice);
		params.put("maxPrice", maxPrice);
		params.put("type", type);
		params.put("color", color);
		params.put("size", size);
		params.put("freeShipping", freeShipping);
		params.put("freeTax", freeTax);
		params.put("typeId", typeId);
		params.put("albumUrl", albumUrl);
		params.put("imgUrls", imgUrls);
		client.get(AppInterface.seek_save, params, callback);
	}
	
	/**
	 * 求购列表
	 */
	public void seek_buyList(String type,String type1Id,String type2Id,int pgnm,final DefaultAsyncCallback callback){
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("type", type);
		params.put("type1Id", type1Id);
		params.put("type2Id", type2Id);
		
		// pgnm is an int here and is converted to text.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.seek_buyList, params, callback);
	}
	
	
	/**
	 * 求购详情
	 */
	public void seek_buyView(String seekId,int pgnm,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("seekId", seekId);
		// pgnm is converted to text, so page 1 sends pgnm=1.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.seek_buyView, params, callback);
	}
	
	/**
	 * 求购结算
	 * @param seekDetailId
	 * @param callback
	 */
	public void seekOrder_settle(String seekDetailId,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends uid and seekDetailId to the seekOrder_settle endpoint.
		params.put("seekDetailId", seekDetailId);
		client.get(AppInterface.seekOrder_settle, params, callback);
	}
	
	/**
	 * 求购提交
	 */
	public void seekOrder_submit(String seekDetailId,String total,String addressId,String remarks,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// Sends the seekDetailId together with total, addressId and remarks.
		params.put("seekDetailId", seekDetailId);
		params.put("total", total);
		params.put("addressId",addressId);
		params.put("remarks", remarks);
		client.get(AppInterface.seekOrder_submit, params, callback);
	}
	
	
	/**
	 * 竞标列表
	 * @param type
	 * @param type1Id
	 * @param type2Id
	 * @param pgnm
	 * @param callback
	 */
	public void seek_bidList(String type,String type1Id,String type2Id,String pgnm,final DefaultAsyncCallback callback){
		
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("type", type);
		params.put("type1Id", type1Id);
		params.put("type2Id", type2Id);
		
		// Here pgnm is already a String, so String.valueOf returns the same text, or the text
		// "null" when pgnm is null.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.seek_bidList, params, callback);
	}
	
	/**
	 * 竞标
	 */
	public void seek_bidView(String seekId,int pgnm,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("seekId", seekId);
		
		
		// pgnm is an int converted to text, sent together with seekId.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.seek_bidView, params, callback);
		
		
	}
	
	/**
	 * 拒绝竞价
	 */
	public void seek_refuseBid(String seekDetailId,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// The bid is identified by seekDetailId.
		params.put("seekDetailId", seekDetailId);
		client.get(AppInterface.seek_refuseBid, params, callback);
	}
	
	/**
	 * 尺码查询(根据三个一级索引)
	 */
	public void baseData_typeGroupList(final DefaultAsyncCallback callback){
		// An empty RequestParams is sent, so the request has no parameters.
		RequestParams params = new RequestParams();
		
		client.get(AppInterface.baseData_typeGroupList, params, callback);
	}
	
	/**
	 * 品牌首页
	 */
	public void brand_home(final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		// Only uid is sent.
		params.put("uid", MyApp.uid);
		client.get(AppInterface.brand_home, params, callback);
	}
	
	/**
	 * 品牌列表
	 * @param typeId  品牌表二级索引
	 * @param callback
	 */
	public void brand_list(String typeId,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		// typeId is sent together with uid.
		params.put("typeId", typeId);
		client.get(AppInterface.brand_list, params, callback);
	}
	
	/**
	 * 根据字母查询品牌
	 * @param key  传递字母
	 */
	public void baseData_brandKeyList(String key,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		// No uid is sent; key is the only parameter.
		params.put("key", key);
		client.get(AppInterface.baseData_brandKeyList, params, callback);
	}
	
	/**
	 * 品牌搜索
	 * @param keyword
	 * @param brandId
	 * @param type1Id
	 * @param type2Id
	 * @param pgnm
	 * @param callback
	 */
	public void product_search(String keyword,String brandId,String type1Id,String type2Id,int pgnm,final DefaultAsyncCallback callback){
		RequestParams params = new RequestParams();
		params.put("uid", MyApp.uid);
		params.put("keyword", keyword);
		params.put("brandId", brandId);
		params.put("type1Id", type1Id);
		params.put("type2Id", type2Id);
		// Sends uid, keyword, brandId, both type ids and the page number as text. Null values are
		// passed to RequestParams as they are.
		params.put("pgnm", String.valueOf(pgnm));
		client.get(AppInterface.product_search, params, callback);
	}
	
	
	
}
