/*
 * Builds explicit Intents for the app's screens, with one static factory for each target Activity,
 * grouped as main and password recovery, seller, product and order screens, address screens, user
 * centre screens, the seek and bid square, and brand and group listings. Every method passes the
 * caller's Context and a fixed class to the Intent constructor and returns the new object without
 * setting any extras, flags or action. Callers attach whatever the target reads and then start it
 * themselves. No state is shared, so the factories can be called in any order and as often as
 * needed.
 */
package com.ellaza.xyj.app.constants;

import android.content.Context;
import android.content.Intent;

import com.ellaza.xyj.app.activity.InnerWebActivity;
import com.ellaza.xyj.app.activity.MainActivity;
import com.ellaza.xyj.app.activity.address.AddAddressActivity;
import com.ellaza.xyj.app.activity.address.EditAddressActivity;
import com.ellaza.xyj.app.activity.address.MyAddressActivity;
import com.ellaza.xyj.app.activity.address.SelectPCDActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.BidProDetail2Activity;
import com.ellaza.xyj.app.activity.bidandseeksquare.BidProDetailActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.BidSelectTypeActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekBuyListActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekProDetail2Activity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekProDetailActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekSaveActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekSelectTypeActivity;
import com.ellaza.xyj.app.activity.bidandseeksquare.SeekandBidOrderActivity;
import com.ellaza.xyj.app.activity.brandandgroup.BGSearchActivity;
import com.ellaza.xyj.app.activity.brandandgroup.BrandNameListActivity;
import com.ellaza.xyj.app.activity.brandandgroup.BrandNewProListActivity;
import com.ellaza.xyj.app.activity.brandandgroup.BrandProListActivity;
import com.ellaza.xyj.app.activity.brandandgroup.GroupMoreActivity;
import com.ellaza.xyj.app.activity.brandandgroup.GroupProListActivity;
import com.ellaza.xyj.app.activity.brandandgroup.GroupProTypeListActivity;
import com.ellaza.xyj.app.activity.search.HotCateActivity;
import com.ellaza.xyj.app.activity.search.HotProductListActivity;
import com.ellaza.xyj.app.activity.search.SearchActivity;
import com.ellaza.xyj.app.activity.seller.AddMessageActivity;
import com.ellaza.xyj.app.activity.seller.HotProMoreActivity;
import com.ellaza.xyj.app.activity.seller.OrderActivity;
import com.ellaza.xyj.app.activity.seller.OrderNowActivity;
import com.ellaza.xyj.app.activity.seller.ProductDetailActivity;
import com.ellaza.xyj.app.activity.seller.SelectProductSpecActivity;
import com.ellaza.xyj.app.activity.seller.SellerDetailActivity;
import com.ellaza.xyj.app.activity.seller.SellerHomePageActivity;
import com.ellaza.xyj.app.activity.seller.SellerLiveActivity;
import com.ellaza.xyj.app.activity.seller.SellerOldLiveActivity;
import com.ellaza.xyj.app.activity.seller.SubmitOrderActivity;
import com.ellaza.xyj.app.activity.seller.TopicListActivity;
import com.ellaza.xyj.app.activity.seller.TopicViewActivity;
import com.ellaza.xyj.app.activity.seller.VideoPlayerActivity;
import com.ellaza.xyj.app.activity.seller.YuOrderActivity;
import com.ellaza.xyj.app.activity.user.AboutUsActivity;
import com.ellaza.xyj.app.activity.user.AccountActivity;
import com.ellaza.xyj.app.activity.user.AccountBindListActivity;
import com.ellaza.xyj.app.activity.user.AddAccountActivity;
import com.ellaza.xyj.app.activity.user.AppraiseActivity;
import com.ellaza.xyj.app.activity.user.AttentListActivity;
import com.ellaza.xyj.app.activity.user.BindPhoneActivity;
import com.ellaza.xyj.app.activity.user.CartListActivity;
import com.ellaza.xyj.app.activity.user.ConfirmActivity;
import com.ellaza.xyj.app.activity.user.FeedbackActivity;
import com.ellaza.xyj.app.activity.user.FindPwd1Activity;
import com.ellaza.xyj.app.activity.user.FindPwd2Activity;
import com.ellaza.xyj.app.activity.user.FindPwd3Activity;
import com.ellaza.xyj.app.activity.user.FocusSellerActivity;
import com.ellaza.xyj.app.activity.user.LoginActivity;
import com.ellaza.xyj.app.activity.user.MyCollectActivity;
import com.ellaza.xyj.app.activity.user.MyMessageActivity;
import com.ellaza.xyj.app.activity.user.MyMoneyActivity;
import com.ellaza.xyj.app.activity.user.MyOrderActivity;
import com.ellaza.xyj.app.activity.user.OrderDetailActivity;
import com.ellaza.xyj.app.activity.user.PromotionSelectActivity;
import com.ellaza.xyj.app.activity.user.QuestionsActivity;
import com.ellaza.xyj.app.activity.user.RefunReasonActivity;
import com.ellaza.xyj.app.activity.user.RefundActivity;
import com.ellaza.xyj.app.activity.user.RefundRecordActivity;
import com.ellaza.xyj.app.activity.user.RegActivity;
import com.ellaza.xyj.app.activity.user.RegPhoneActivity;
import com.ellaza.xyj.app.activity.user.UpdatePwdActivity;
import com.ellaza.xyj.app.activity.user.UserHongbaoActivity;
import com.ellaza.xyj.app.activity.usercenter.AccountCashActivity;
import com.ellaza.xyj.app.activity.usercenter.CashListHistoryActivity;
import com.ellaza.xyj.app.activity.usercenter.CashMoneyActivity;
import com.ellaza.xyj.app.activity.usercenter.EditAccountActivity;
import com.ellaza.xyj.app.activity.usercenter.FeedBackNewActivity;
import com.ellaza.xyj.app.activity.usercenter.FindPayPwd1Activity;
import com.ellaza.xyj.app.activity.usercenter.FindPayPwd2Activity;
import com.ellaza.xyj.app.activity.usercenter.FindPayPwd3Activity;
import com.ellaza.xyj.app.activity.usercenter.MyGradeActivity;
import com.ellaza.xyj.app.activity.usercenter.MySeekActivity;
import com.ellaza.xyj.app.activity.usercenter.MyWalletActivity;
import com.ellaza.xyj.app.activity.usercenter.MyWishListActivity;
import com.ellaza.xyj.app.activity.usercenter.PayPwdActivity;
import com.ellaza.xyj.app.activity.usercenter.PonitPageActivity;
import com.ellaza.xyj.app.activity.usercenter.RechargeActivity;
import com.ellaza.xyj.app.activity.usercenter.UserBackGroundActivity;
import com.ellaza.xyj.app.activity.usercenter.UserManualActivity;

/**
 * Only static factories, with no fields. Starting any returned Intent throws
 * ActivityNotFoundException if its target class is not declared as an Activity in the app
 * manifest.
 */
public class AppIntent {

	/**
	 * The Context only supplies the package for the component name, so an Activity or an
	 * Application Context both work here. Starting from a non-Activity Context still needs
	 * FLAG_ACTIVITY_NEW_TASK, and this method does not add it.
	 */
	public static Intent getMainActivity(Context ctx) {
		return new Intent(ctx, MainActivity.class);
	}

	/**
	 * The numbered FindPwd factories each point to a separate Activity and carry no data between
	 * them, so anything the next step needs must be put on the returned Intent as extras.
	 */
	public static Intent getFindPwd1Activity(Context ctx) {
		return new Intent(ctx, FindPwd1Activity.class);
	}

	public static Intent getFindPwd2Activity(Context ctx) {
		return new Intent(ctx, FindPwd2Activity.class);
	}

	public static Intent getFindPwd3Activity(Context ctx) {
		return new Intent(ctx, FindPwd3Activity.class);
	}

	/**
	 * Only the target class is set; anything InnerWebActivity reads from its Intent has to be
	 * added by the caller before starting it.
	 */
	public static Intent getInnerWebActivity(Context ctx) {
		return new Intent(ctx, InnerWebActivity.class);
	}

	public static Intent getUserBackGroundActivity(Context ctx) {
		return new Intent(ctx, UserBackGroundActivity.class);
	}

	public static Intent getBindPhoneActivity(Context ctx) {
		return new Intent(ctx, BindPhoneActivity.class);
	}

	/**
	 * Targets the search package's HotCateActivity; the next factory targets the product list in
	 * that same package.
	 */
	public static Intent getHotCateActivity(Context ctx) {
		return new Intent(ctx, HotCateActivity.class);
	}



	public static Intent getHotProductListActivity(Context ctx) {
		return new Intent(ctx, HotProductListActivity.class);
	}

	public static Intent getTopicListActivity(Context ctx) {
		return new Intent(ctx, TopicListActivity.class);
	}

	public static Intent getTopicViewActivity(Context ctx) {
		return new Intent(ctx, TopicViewActivity.class);
	}

	public static Intent getHotProMoreActivity(Context ctx) {
		return new Intent(ctx, HotProMoreActivity.class);
	}

	/**
	 * SellerDetailActivity, SellerOldLiveActivity, SellerLiveActivity and SellerHomePageActivity
	 * are four distinct targets, so choosing the wrong factory opens a different screen with no
	 * error.
	 */
	public static Intent getSellerDetailActivity(Context ctx) {
		return new Intent(ctx, SellerDetailActivity.class);
	}

	public static Intent getSellerOldLiveActivity(Context ctx) {
		return new Intent(ctx, SellerOldLiveActivity.class);
	}

	public static Intent getSellerLiveActivity(Context ctx) {
		return new Intent(ctx, SellerLiveActivity.class);
	}
	
	/**
	 * The returned Intent names VideoPlayerActivity but carries no media reference; the caller
	 * supplies whatever the player reads.
	 */
	public static Intent getVideoPlayerActivity(Context ctx) {
		return new Intent(ctx, VideoPlayerActivity.class);
	}
	
	public static Intent getSellerHomePageActivity(Context ctx) {
		return new Intent(ctx, SellerHomePageActivity.class);
	}
	
	public static Intent getSearchActivity(Context ctx) {
		return new Intent(ctx, SearchActivity.class);
	}
	
	/**
	 * A new Intent is built on every call, so extras put on one returned object never appear on
	 * another. Reuse a returned instance only when its extras should carry over.
	 */
	public static Intent getProductDetailActivity(Context ctx) {
		return new Intent(ctx, ProductDetailActivity.class);
	}	
	
	public static Intent getCartListActivity(Context ctx) {
		return new Intent(ctx, CartListActivity.class);
	}
	
	/**
	 * Whether the target is started normally or for a result is left to the caller; this factory
	 * only fixes the class.
	 */
	public static Intent getSelectProductSpecActivity(Context ctx) {
		return new Intent(ctx, SelectProductSpecActivity.class);
	}
	
	/**
	 * From here on the parameter is named context instead of ctx; the behaviour is the same.
	 */
	public static Intent getAddMessageActivity(Context context) {
		return new Intent(context, AddMessageActivity.class);
	}	
	
	public static Intent getOrderActivity(Context context) {
		return new Intent(context, OrderActivity.class);
	}
	
	/**
	 * Targets the user package's OrderDetailActivity, while the neighbouring order factories
	 * target seller package classes.
	 */
	public static Intent getOrderDetailActivity(Context context) {
		return new Intent(context, OrderDetailActivity.class);
	}
	
	public static Intent getOrderNowActivity(Context context) {
		return new Intent(context, OrderNowActivity.class);
	}
	
	public static Intent getRechargeActivity(Context context) {
		return new Intent(context, RechargeActivity.class);
	}
	
	/**
	 * SubmitOrderActivity, YuOrderActivity, OrderActivity and OrderNowActivity are separate
	 * classes; each factory resolves only to its own.
	 */
	public static Intent getSubmitOrderActivity(Context context) {
		return new Intent(context, SubmitOrderActivity.class);
	}	
	
	public static Intent getYuOrderActivity(Context context) {
		return new Intent(context, YuOrderActivity.class);
	}	
	public static Intent getSelectPCDActivity(Context context) {
		return new Intent(context, SelectPCDActivity.class);
	}
	
	/**
	 * Editing and adding an address open different Activities, so callers pick the factory that
	 * matches the action.
	 */
	public static Intent getEditAddressActivity(Context context) {
		return new Intent(context, EditAddressActivity.class);
	}			
	public static Intent getAddAddressActivity(Context context) {
		return new Intent(context, AddAddressActivity.class);
	}	
	
	public static Intent getMyAddressActivity(Context context) {
		return new Intent(context, MyAddressActivity.class);
	}	
	
	public static Intent getPromotionSelectActivity(Context context) {
		return new Intent(context, PromotionSelectActivity.class);
	}	
	
	/**
	 * Returns a plain Intent for LoginActivity; nothing here records where the user came from, so
	 * any return target must travel as an extra.
	 */
	public static Intent getLoginActivity(Context context) {
		return new Intent(context, LoginActivity.class);
	}	
	
	
	/**
	 * Builds the same Intent as getRegActivity, with RegActivity as the target. Changing the
	 * registration screen therefore means updating both methods.
	 */
	public static Intent get(Context context) {
		return new Intent(context, RegActivity.class);
	}	
	
	/**
	 * RegPhoneActivity and RegActivity are different targets even though both are in the user
	 * package.
	 */
	public static Intent getRegPhoneActivity(Context context) {
		return new Intent(context, RegPhoneActivity.class);
	}
	
	public static Intent getRegActivity(Context context) {
		return new Intent(context, RegActivity.class);
	}
	
	
	public static Intent getMyMessageActivity(Context context) {
		return new Intent(context, MyMessageActivity.class);
	}	
	
	public static Intent getMyWishListActivity(Context context) {
		return new Intent(context, MyWishListActivity.class);
	}

	
	/**
	 * MySeekActivity and MyWishListActivity come from the usercenter package, while
	 * MyCollectActivity and MyOrderActivity below come from the user package.
	 */
	public static Intent getMySeekActivity(Context context) {
		return new Intent(context, MySeekActivity.class);
	}
	
	public static Intent getMyCollectActivity(Context context) {
		return new Intent(context, MyCollectActivity.class);
	}
	
	public static Intent getMyOrderActivity(Context context) {
		return new Intent(context, MyOrderActivity.class);
	}
	
	public static Intent getMyWalletActivity(Context context) {
		return new Intent(context, MyWalletActivity.class);
	}
	
	public static Intent getMyGradeActivity(Context context) {
		return new Intent(context, MyGradeActivity.class);
	}	
	
	/**
	 * AccountCashActivity, CashMoneyActivity and CashListHistoryActivity are separate usercenter
	 * screens. MyMoneyActivity, between them, comes from the user package.
	 */
	public static Intent getAccountCashActivity(Context context) {
		return new Intent(context, AccountCashActivity.class);
	}	
	public static Intent getMyMoneyActivity(Context context) {
		return new Intent(context, MyMoneyActivity.class);
	}

	public static Intent getCashMoneyActivity(Context context) {
		return new Intent(context, CashMoneyActivity.class);
	}

	
	public static Intent getCashListHistoryActivity(Context context) {
		return new Intent(context, CashListHistoryActivity.class);
	}		
	
	public static Intent getAboutUsActivity(Context context) {
		return new Intent(context, AboutUsActivity.class);
	}	
	
	/**
	 * FeedbackActivity, from the user package, and FeedBackNewActivity, from the usercenter
	 * package, are two distinct targets with separate factories.
	 */
	public static Intent getFeedbackActivity(Context context) {
		return new Intent(context, FeedbackActivity.class);
	}	
	
	public static Intent getUserHongbaoActivity(Context context) {
		return new Intent(context, UserHongbaoActivity.class);
	}	
	
	/**
	 * Adding, editing and viewing an account each open a different class: AddAccountActivity,
	 * EditAccountActivity and AccountActivity.
	 */
	public static Intent getAddAccountActivity(Context context) {
		return new Intent(context, AddAccountActivity.class);
	}	
	
	public static Intent getEditAccountActivity(Context context) {
		return new Intent(context, EditAccountActivity.class);
	}
	
	public static Intent getAccountActivity(Context context) {
		return new Intent(context, AccountActivity.class);
	}	
	
	/**
	 * FocusSellerActivity and AttentListActivity are separate targets; each factory returns an
	 * Intent for its own class only.
	 */
	public static Intent getFocusSellerActivity(Context context) {
		return new Intent(context, FocusSellerActivity.class);
	}	
	public static Intent getAttentListActivity(Context context) {
		return new Intent(context, AttentListActivity.class);
	}	
	
	public static Intent getUserManualActivity(Context context) {
		return new Intent(context, UserManualActivity.class);
	}		

	public static Intent getFeedBackNewActivity(Context context) {
		return new Intent(context, FeedBackNewActivity.class);
	}	

	/**
	 * Targets PonitPageActivity, using the class name exactly as declared.
	 */
	public static Intent getPonitPageActivity(Context context) {
		return new Intent(context, PonitPageActivity.class);
	}	
	
	public static Intent getQuestionsActivity(Context context) {
		return new Intent(context, QuestionsActivity.class);
	}
	
	/**
	 * UpdatePwdActivity and PayPwdActivity below are different screens.
	 */
	public static Intent getUpdatePwdActivity(Context context) {
		return new Intent(context, UpdatePwdActivity.class);
	}
	
	public static Intent getAccountBindListActivity(Context context) {
		return new Intent(context, AccountBindListActivity.class);
	}	
	
	/**
	 * PayPwdActivity and the three numbered FindPayPwd factories each return a standalone Intent;
	 * nothing passes between the steps unless the caller adds extras.
	 */
	public static Intent getPayPwdActivity(Context context) {
		return new Intent(context, PayPwdActivity.class);
	}
	
	public static Intent getFindPayPwd1Activity(Context context) {
		return new Intent(context, FindPayPwd1Activity.class);
	}	
	public static Intent getFindPayPwd2Activity(Context context) {
		return new Intent(context, FindPayPwd2Activity.class);
	}		
	public static Intent getFindPayPwd3Activity(Context context) {
		return new Intent(context, FindPayPwd3Activity.class);
	}		
	/**
	 * Targets RefunReasonActivity, using the class name as declared; RefundActivity and
	 * RefundRecordActivity below are separate targets.
	 */
	public static Intent getRefunReasonActivity(Context context) {
		return new Intent(context, RefunReasonActivity.class);
	}	
	
	public static Intent getConfirmActivity(Context context) {
		return new Intent(context, ConfirmActivity.class);
	}		
	
	public static Intent getRefundActivity(Context context) {
		return new Intent(context, RefundActivity.class);
	}
	
	public static Intent getRefundRecordActivity(Context context) {
		return new Intent(context, RefundRecordActivity.class);
	}

	public static Intent getAppraiseActivity(Context context) {
		return new Intent(context, AppraiseActivity.class);
	}
	
	/**
	 * The seek and bid type selection screens are separate classes: SeekSelectTypeActivity and
	 * BidSelectTypeActivity.
	 */
	public static Intent getSeekSelectTypeActivity(Context context) {
		return new Intent(context, SeekSelectTypeActivity.class);
	}
	
	public static Intent getBidSelectTypeActivity(Context context) {
		return new Intent(context, BidSelectTypeActivity.class);
	}

	public static Intent getSeekSaveActivity(Context context) {
		return new Intent(context, SeekSaveActivity.class);
	}
	
	public static Intent getSeekBuyListActivity(Context context) {
		return new Intent(context, SeekBuyListActivity.class);
	}
	
	/**
	 * SeekProDetailActivity and SeekProDetail2Activity are distinct Activities, and so are the two
	 * BidProDetail classes below; each numbered factory opens only its own class.
	 */
	public static Intent getSeekProDetailActivity(Context context) {
		return new Intent(context, SeekProDetailActivity.class);
	}	
	
	public static Intent getSeekProDetail2Activity(Context context) {
		return new Intent(context, SeekProDetail2Activity.class);
	}	
	
	/**
	 * SeekandBidOrderActivity is one class shared by both the seek and the bid flows, so both
	 * reach the same target through this one factory.
	 */
	public static Intent getSeekandBidOrderActivity(Context context) {
		return new Intent(context, SeekandBidOrderActivity.class);
	}	
	
	public static Intent getBidProDetailActivity(Context context) {
		return new Intent(context, BidProDetailActivity.class);
	}	
	
	public static Intent getBidProDetail2Activity(Context context) {
		return new Intent(context, BidProDetail2Activity.class);
	}	
	
	/**
	 * The brand and group factories each target one class from the brandandgroup package and set
	 * nothing else on the Intent.
	 */
	public static Intent getBGSearchActivity(Context context) {
		return new Intent(context, BGSearchActivity.class);
	}	
	
	public static Intent getBrandProListActivity(Context context) {
		return new Intent(context, BrandProListActivity.class);
	}	
	
	public static Intent getGroupProTypeListActivity(Context context) {
		return new Intent(context, GroupProTypeListActivity.class);
	}
	
	public static Intent getGroupProListActivity(Context context) {
		return new Intent(context, GroupProListActivity.class);
	}
	
	public static Intent getGroupMoreActivity(Context context) {
		return new Intent(context, GroupMoreActivity.class);
	}
	
	public static Intent getBrandNameListActivity(Context context) {
		return new Intent(context, BrandNameListActivity.class);
	}	
	
	/**
	 * Last factory; BrandNewProListActivity and BrandProListActivity are different targets.
	 */
	public static Intent getBrandNewProListActivity(Context context) {
		return new Intent(context, BrandNewProListActivity.class);
	}	
}
