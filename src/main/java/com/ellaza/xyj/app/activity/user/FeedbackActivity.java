/*
 * Shows a feedback form and, below it, a list of contact entries loaded from the server, each with
 * a copy button. onCreate wires the nav bar to close the screen, then runs initViews before
 * initDatas, because loadContacts shows mLoadingDialog and adds rows to contanierContact, both
 * created in initViews. Submitting sends non-empty text through NetUtil.addFeedback, and a server
 * code of 200 closes the screen. The contact request reads data.items from the response, parses it
 * into ContactBean objects with Gson and inflates one row per bean.
 */
package com.ellaza.xyj.app.activity.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.net.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ycaomall.user.R;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
	/**
	 * Created in initViews; shown before each request here and passed into each
	 * DefaultAsyncCallback.
	 */
	private LoadingDialog mLoadingDialog;
	private EditText contentEt;
	
	/**
	 * Built in initDatas before loadContacts is called, so it is ready when rows are created from
	 * the contacts response.
	 */
	private DisplayImageOptions options;
	private LinearLayout contanierContact;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		// The order matters: swapping these calls would make loadContacts call show() on a null
		// dialog.
		initViews();
		initDatas();
	}
	@Override
	protected void initDatas() {
		options = new DisplayImageOptions.Builder()// 导入图片缓存的参数配置类，并调用其构造方法，这个Builder也是一个类
		.showImageForEmptyUri(R.drawable.default_head_icon)// 设置空URI图片
		.showImageOnLoading(R.drawable.default_head_icon)// 设置正在下载时显示的图片
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)// 缓存到内存
		.showImageOnFail(R.drawable.default_head_icon)// 下载失败的时候显示默认图片
		.cacheOnDisk(true)// 实现把图片缓存到本地
		.displayer(new RoundedBitmapDisplayer(200))// 设置显示圆角图片
		.build();// 创建
		
		loadContacts();
	}
	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		mLoadingDialog.setMessage("loading...");
		contentEt = (EditText) findViewById(R.id.EditText_content);
		findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text is read at click time; empty input only shows a toast and sends no request.
				final String content = contentEt.getText().toString();
				if (TextUtil.isEmpty(content)) {
					Toast.makeText(mContext, "请输入反馈内容！", Toast.LENGTH_SHORT).show();
					return;
				} else{
					mLoadingDialog.show();
					addFeedback(content);
				}
				
			}
		});
		contanierContact = (LinearLayout)findViewById(R.id.Contanier_contact);
	}
	private void addFeedback(String con){
		NetUtil.getInstance(mContext).addFeedback(con, new DefaultAsyncCallback(mContext,mLoadingDialog){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// A missing or non-integer code throws JSONException, which is only printed,
					// so no toast appears.
					if(json.getInt("code")==200){
						finish();
					}
					// This runs for every parsed reply, so the server message is toasted both
					// after finish() on success and on failure.
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
	}
	
	/**
	 * Gson fills imgUrl and content by matching the field names in each element of data.items.
	 */
	class ContactBean{
		private String imgUrl,content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
	}
	private void loadContacts(){
		mLoadingDialog.show();
		NetUtil.getInstance(mContext).contMode(new DefaultAsyncCallback(mContext,mLoadingDialog){

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if(json.getInt("code")==200){
						// items is taken as a raw JSON string and parsed again by Gson.
						String json2 = json.getJSONObject("data").getString("items");
						// The anonymous TypeToken subclass keeps the generic List<ContactBean>
						// type that erasure would otherwise lose.
						Type typeOfT = new TypeToken<List<ContactBean>>() {}.getType();
						List<ContactBean> temp = new Gson().fromJson(json2, typeOfT);
						// Rows are appended in the order the server lists them; nothing clears the
						// container first.
						for (ContactBean d : temp) {
							createContactItem(d);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
	}
	private void createContactItem(final ContactBean d) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.view_feedback_contact_item, null);
		ImageView icon = (ImageView) v.findViewById(R.id.ImageView_item_icon);
		TextView content = (TextView) v.findViewById(R.id.TextView_item_content);
		
		ImageLoader.getInstance().displayImage(d.getImgUrl(),icon, options);
		// Each full-width colon gets a line break after it, so "label：value" shows as "label："
		// over "value"; the copy button still copies the unmodified text.
		content.setText(d.getContent().replace("：","：\n"));
		
		v.findViewById(R.id.Btn_item_copy).setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// android.text.ClipboardManager is the old API, hence the deprecation suppression
				// above.
				ClipboardManager copy = (ClipboardManager) FeedbackActivity.this
						.getSystemService(FeedbackActivity.this.CLIPBOARD_SERVICE);

				copy.setText(d.getContent());
				Toast.makeText(mContext, "复制成功！", Toast.LENGTH_SHORT).show();
			}
		});
		
		contanierContact.addView(v);
		
	}
}
