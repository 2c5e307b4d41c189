/*
 * Collects free-text feedback and posts it. The submit button stops when TextUtil.isCheckACode
 * returns true for the content (the toast then asks for content) or when the text is longer than
 * 500 characters; otherwise it calls addFeedBack. The server's "msg" is toasted for every parsed
 * reply, and the screen closes only on code "200".
 */
package com.ellaza.xyj.app.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.commonlibs.activity.BaseActivity;
import com.ellaza.commonlibs.net.DefaultAsyncCallback;
import com.ellaza.commonlibs.util.TextUtil;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.net.NetUtil;
import com.ycaomall.user.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackNewActivity extends BaseActivity
{
	
	private EditText et_content;
	private TextView tv_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		NavView navView = (NavView) findViewById(R.id.Nav);
		navView.setOnNavClickListener(new NavView.OnNavClickListener()
		{
			@Override
			public void navClick(int btn)
			{
				finish();
			}
		});
		initViews();
	}
	
	@Override
	protected void initDatas()
	{
		
	}
	
	@Override
	protected void initViews()
	{
		et_content = (EditText) findViewById(R.id.EditText_content);
		tv_submit = (TextView) findViewById(R.id.Btn_submit);
		
		tv_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String content = et_content.getText().toString();
				if(TextUtil.isCheckACode(content)){
					Toast.makeText(mContext, "请输入反馈内容！", Toast.LENGTH_SHORT).show();
					return;
				}else if(content.length() > 500){
					Toast.makeText(mContext, "反馈内容大于500字！", Toast.LENGTH_SHORT).show();
					return;
				}else{
					addFeedBack(content);
				}
			}
		});
	}
	
	/**
	 * 提交反馈
	 */
	protected void addFeedBack(String content) {
		// The callback's content parameter shadows the method argument, so inside onSuccess it is
		// the server reply.
		NetUtil.getInstance(mContext).addFeedback(content, new DefaultAsyncCallback(mContext){
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				try {
					JSONObject json = new JSONObject(content);
					if(json.getString("code").equals("200")){
						// The toast below still shows, because finish only asks for the activity
						// to close and mContext stays usable for the toast.
						finish();
					}
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
