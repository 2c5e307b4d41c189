/*
 * Renders one row per conversation from a list the caller owns: the peer's user name, the last
 * message's text and its time. Rows reuse their views through a ViewHolder kept in the tag.
 */
package com.ellaza.xyj.app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.ycaomall.user.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表: 对方用户名, 最新消息的文字和时间
 */
public class ChatListAdapter extends BaseAdapter {
	private Context mContext;
	private List<EMConversation> mData;
	/**
	 * The adapter has one formatter for all its rows; SimpleDateFormat is not thread-safe, and
	 * here it is only used from getView.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

	public ChatListAdapter(Context context, List<EMConversation> data) {
		mContext = context;
		mData = data;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_chatlist_item, null);
			vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.tv_cli_name);
			vh.text = (TextView) convertView.findViewById(R.id.tv_cli_text);
			vh.time = (TextView) convertView.findViewById(R.id.tv_cli_time);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		EMConversation conversation = mData.get(position);
		// Each listed conversation needs a last message, since its text and time are read without
		// a null check.
		EMMessage last = conversation.getLastMessage();
		vh.name.setText(conversation.getUserName());
		vh.text.setText(last.getText());
		// The message time is treated as epoch milliseconds and shown in the device's default time
		// zone; for example, 0 shows as 1970-01-01 08:00 on a UTC+8 device.
		vh.time.setText(format.format(new Date(last.getMsgTime())));
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView text;
		TextView time;
	}
}
