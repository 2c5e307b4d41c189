/*
 * Lists chat conversations and opens a ChatActivity for the one tapped. mData is shared with the
 * ChatListAdapter and refilled in place on every onResume. The list is therefore current both on
 * first show and on return from a chat, while onCreate only wires the views.
 */
package com.ellaza.xyj.app.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.ellaza.xyj.app.chat.adapter.ChatListAdapter;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表: 最新的在前; 点击打开与该用户的聊天
 */
public class ChatListActivity extends BaseActivity {
	private ListView listview;
	private List<EMConversation> mData;
	private ChatListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_list);
		initNav();

		listview = (ListView) findViewById(R.id.lv_chatlist);
		// The empty view replaces the list whenever mData has no conversations.
		listview.setEmptyView(findViewById(R.id.tv_chatlist_empty));
		mData = new ArrayList<EMConversation>();
		mAdapter = new ChatListAdapter(mContext, mData);
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, ChatActivity.class);
				// Only the peer's user name is passed, with no "title", so ChatActivity titles its
				// screen with that name.
				intent.putExtra("userId", mData.get(position).getUserName());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从聊天返回时显示新的消息
		mData.clear();
		mData.addAll(EMChatManager.getInstance().getConversations());
		mAdapter.notifyDataSetChanged();
	}
}
