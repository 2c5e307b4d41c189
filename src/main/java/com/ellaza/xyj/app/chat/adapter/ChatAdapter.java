/*
 * Renders chat messages from a list the caller owns and refills. Rows reuse their views through a
 * ViewHolder kept in the tag. A message with a body shows the file name from the body's local path
 * and opens ShowNormalFileActivity on tap; any other message shows its text. Messages whose sender
 * equals myName sit right on green, and all others sit left on white.
 */
package com.ellaza.xyj.app.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.ellaza.xyj.app.chat.activity.ShowNormalFileActivity;
import com.ycaomall.user.R;

import java.io.File;
import java.util.List;

/**
 * 聊天消息: 自己发的靠右(绿底), 对方的靠左(白底); 文件消息显示文件名, 点击下载并打开
 */
public class ChatAdapter extends BaseAdapter {
	private Context mContext;
	private List<EMMessage> mData;
	/** 自己的聊天用户名 */
	private String myName;

	public ChatAdapter(Context context, List<EMMessage> data, String myName) {
		mContext = context;
		mData = data;
		this.myName = myName;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			// The holder is stored as the tag so that recycled rows skip the view lookups.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chat_item, null);
			vh = new ViewHolder();
			vh.item = (LinearLayout) convertView.findViewById(R.id.ll_ci_item);
			vh.text = (TextView) convertView.findViewById(R.id.tv_ci_text);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final EMMessage message = mData.get(position);
		if (message.getBody() != null) {
			// Only the last path segment is shown; for example, a local path ending in docs/a.pdf
			// shows a.pdf.
			vh.text.setText(new File(message.getBody().getLocalUrl()).getName());
			vh.text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ShowNormalFileActivity.class);
					intent.putExtra("msgbody", message.getBody());
					mContext.startActivity(intent);
				}
			});
		} else {
			vh.text.setText(message.getText());
			// This clears a listener that a recycled file row may still carry, so tapping a text
			// message opens nothing.
			vh.text.setOnClickListener(null);
		}
		// TextUtils.equals counts two nulls as equal, so a null myName matches a null sender and
		// that row aligns right.
		if (TextUtils.equals(myName, message.getFrom())) {
			vh.item.setGravity(Gravity.RIGHT);
			vh.text.setBackgroundColor(Color.parseColor("#A0E75A"));
		} else {
			vh.item.setGravity(Gravity.LEFT);
			vh.text.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}

	class ViewHolder {
		LinearLayout item;
		TextView text;
	}
}
