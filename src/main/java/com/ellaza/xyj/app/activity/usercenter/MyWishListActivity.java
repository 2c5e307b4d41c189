/*
 * Hosts two wish-list fragments in a ViewPager under two tab labels, with a red underline view
 * under the selected tab and a badge showing the cart item count. Taps on a label and pager
 * scroll-state changes both go through clearChioce and then iconChange, which recolours the label,
 * moves the underline and sets the pager page. onCreate must build the adapter in initViewPager
 * before initViews attaches it to the pager. onResume reloads the cart count from the server each
 * time the screen comes back.
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.ScreenUtil;
import com.ellaza.xyj.app.constants.AppIntent;
import com.ellaza.xyj.app.fragment.adapter.MyFragmentPageAdapter;
import com.ellaza.xyj.app.fragment.userfragment.MyWishList1Fragment;
import com.ellaza.xyj.app.fragment.userfragment.MyWishList2Fragment;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的心愿单
 */
public class MyWishListActivity extends FragmentActivity{
	private Context mContext;
	private MyOnClick mclick;
	private MyPageChangeListener myPageChange;
	
	private TextView status1,status2,tv_uw_cartnum;
	private View view_redline;
	private ViewPager vp_mywish;
	private FragmentManager fManager;
	private MyFragmentPageAdapter mAdapter;
	
	/**
	 * ARGB colours for label text: opaque black marks an unselected tab and opaque red the
	 * selected one.
	 */
	private int Black=0xff000000;
	private int Red=0xffff0000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userwish);
		mContext=getApplicationContext();
		fManager=getSupportFragmentManager();
		// Must run before initViews so that mAdapter is non-null when it is set on the pager.
		initViewPager();
		initViews();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the badge also updates after returning from the cart screen
		// that rl_uw_cart opens.
		loadCartNum();
	}
	
	private void initViewPager() {
		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
		MyWishList1Fragment fg1 = new MyWishList1Fragment();
		MyWishList2Fragment fg2 = new MyWishList2Fragment();
		fragmentsList.add(fg1);
		fragmentsList.add(fg2);
		mAdapter = new MyFragmentPageAdapter(fManager, fragmentsList);
	}
	
	protected void initViews() {
		findViewById(R.id.iv_uw_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.rl_uw_cart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getCartListActivity(mContext));
			}
		});
		tv_uw_cartnum=(TextView) findViewById(R.id.tv_uw_cartnum);
		mclick=new MyOnClick();
		myPageChange=new MyPageChangeListener();
		status1=(TextView) findViewById(R.id.tv_uw_status1);
		status2=(TextView) findViewById(R.id.tv_uw_status2);
		view_redline=(View) findViewById(R.id.view_redline);
		vp_mywish=(ViewPager) findViewById(R.id.vp_mywish);
		
		// Runs only after view_redline has been looked up, since it resizes that view.
		initIndicatorView();
		
		// The first label starts red to match the pager's initial page 0.
		status1.setTextColor(Red);
		vp_mywish.setOnPageChangeListener(myPageChange);
		vp_mywish.setAdapter(mAdapter);
		status1.setOnClickListener(mclick);
		status2.setOnClickListener(mclick);
	}
	
	public void loadCartNum() {
		NetUtil.getInstance(mContext).cart_list(new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				Log.v("121212", "spotfragment  cartnum"+result);
				try {
					JSONObject json=new JSONObject(result);
					// Any other code leaves the badge as it was; a JSONException from a missing
					// key is only printed.
					if(json.getString("code").equals("200")){
						int count=json.getJSONObject("data").getJSONObject("obj").getInt("count");
						if(count>0){
							tv_uw_cartnum.setVisibility(View.VISIBLE);
							tv_uw_cartnum.setText(String.valueOf(count));
						}else{
							// A count of zero or less hides the badge with INVISIBLE, so it still
							// keeps its space in the layout.
							tv_uw_cartnum.setVisibility(View.INVISIBLE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	protected void initDatas() {
	}
	
	private void initIndicatorView() {
		// The underline is half the screen wide, one half per tab; for example, a 1080-pixel-wide
		// screen gives 540.
		int tab_width = ScreenUtil.getScreenWidth(mContext) / 2;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view_redline.getLayoutParams();
		lp.width = tab_width; // 只要得到宽度即可
		view_redline.setLayoutParams(lp);
	}
	
	public void iconChange(int index){
		// Takes either a label view id from MyOnClick or a page index from MyPageChangeListener.
		// Any other value matches no case and changes nothing, so both labels stay black after
		// clearChioce.
		switch (index) {
		case R.id.tv_uw_status1:
		case 0 :
			status1.setTextColor(Red);
			startIndicatorAnim(0,0);
			vp_mywish.setCurrentItem(0);
			break;
		case R.id.tv_uw_status2:
		case 1:
			status2.setTextColor(Red);
			startIndicatorAnim(1, 1);
			vp_mywish.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	public void clearChioce(){
		status1.setTextColor(Black);
		status2.setTextColor(Black);
	}
	
	private void startIndicatorAnim(int from, int to) {
		int tab_width = ScreenUtil.getScreenWidth(mContext) / 2;
		// Both call sites pass equal from and to values, 0,0 and 1,1, so the duration is 0 and the
		// underline jumps at once. For example, with a tab width of 540, (1,1) places it at x
		// offset 540.
		long duration = Math.abs(from - to) * 100;
		TranslateAnimation anim =
				new TranslateAnimation(from * tab_width, to * tab_width, 0, 0);
		anim.setDuration(duration);
		// Keeps the underline at its end offset; without this it would return to the left tab once
		// the animation ends.
		anim.setFillAfter(true);
		view_redline.startAnimation(anim);
	}
	/**点击监听事件 */
	public class MyOnClick implements android.view.View.OnClickListener{
		@Override
		public void onClick(View view) {
			clearChioce();
			iconChange(view.getId());
		}
	}
	/**ViewPager监听事件 */
	public class MyPageChangeListener  implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Works from scroll-state changes rather than onPageSelected and reads the pager's
			// current item, so the labels and underline follow swipes.
			int currentItem = vp_mywish.getCurrentItem();
			clearChioce();
			 iconChange(currentItem);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {

		}

	}
}
