/*
 * Lets the user type a message of up to 200 characters and sends it with NetUtil.addMessage,
 * together with the seller and product ids that the launching intent supplied. The screen closes
 * once the server answers with code 200.
 */
package com.ellaza.xyj.app.activity.seller;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.dialog.LoadingDialog;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMessageActivity extends BaseActivity {
	
	/**
	 * These are the intent extra keys under which the caller puts the ids. initDatas reads them
	 * once, and a missing extra leaves the field null, which is then sent as it is.
	 */
	public static final String KEY_SELLER_ID = "KEY_SELLER_ID";
	public static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
	
	private String sellerId;
	private String productId;
	
	private LoadingDialog mLoadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_message);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener() {
			
			@Override
			public void navClick(int which) {
				finish();
			}
		});
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		sellerId = getIntent().getStringExtra(KEY_SELLER_ID);
		productId = getIntent().getStringExtra(KEY_PRODUCT_ID);
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		final EditText conEt = (EditText) findViewById(R.id.EditText_content);
		findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String content = conEt.getText().toString();
				// Blank input stops here with a toast. Otherwise the length is checked, so a
				// 200-character message is sent and a 201-character one is refused.
				if(TextUtil.isEmpty(content)){
					Toast.makeText(mContext, "请输入内容！", Toast.LENGTH_SHORT).show();
				}else{
					if(content.length()>200){
						Toast.makeText(mContext, "您输入的字数太多，超过200字", Toast.LENGTH_SHORT).show();
					}else{
						addMessage(content);
					}
				}
			}
		});
	}

	/**
	 * Shows the loading dialog and hands it to the callback with the request. On code 200 the
	 * screen finishes, and the server's msg is toasted for both success and failure codes. A reply
	 * that can't be parsed is ignored without any message.
	 */
	private void addMessage(String messageCon){
		mLoadingDialog.show();
		NetUtil.getInstance(mContext).addMessage(sellerId, productId, messageCon, new DefaultAsyncCallback(mContext,mLoadingDialog){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject json = new JSONObject(content);
					if(json.getInt("code")==200){
						finish();
					}
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
				}
			}
		});
	}
}
