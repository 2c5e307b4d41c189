/*
 * Shows one conversation and sends text messages in it. onCreate reads the peer and title from the
 * intent, picks the own chat name, binds a ChatAdapter to mData and loads the messages. Sending
 * hands the text to the chat manager, clears the input and reloads the whole conversation. mData
 * is the one list the adapter holds, so it is refilled in place and never replaced.
 */
package com.ellaza.xyj.app.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.ellaza.commonlibs.widget.NavView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.chat.adapter.ChatAdapter;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: 与"userId"(对方的聊天用户名)的消息, 输入文字发送; 标题为"title", 没有时为对方用户名
 */
public class ChatActivity extends BaseActivity {
	/** 对方的聊天用户名 */
	private String userId;
	/** 自己的聊天用户名 */
	private String myName;

	private ListView listview;
	private EditText et_content;
	private List<EMMessage> mData;
	private ChatAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		userId = getIntent().getStringExtra("userId");
		String title = getIntent().getStringExtra("title");
		NavView navView = initNav();
		// A missing or empty title falls back to the peer's name; for example, with no "title"
		// extra the bar shows userId.
		navView.setNavTitle(TextUtils.isEmpty(title) ? userId : title);

		// 聊天用户名即登录名, 没有时用uid
		if (MyApp.user != null && !TextUtils.isEmpty(MyApp.user.getUn())) {
			myName = MyApp.user.getUn();
		} else {
			myName = MyApp.uid;
		}

		listview = (ListView) findViewById(R.id.lv_chat);
		mData = new ArrayList<EMMessage>();
		// The adapter keeps this list reference and compares each sender to myName to decide a
		// row's side.
		mAdapter = new ChatAdapter(mContext, mData, myName);
		listview.setAdapter(mAdapter);

		et_content = (EditText) findViewById(R.id.et_chat_content);
		findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMessage();
			}
		});
		loadMessages();
	}

	private void sendMessage() {
		String text = et_content.getText().toString().trim();
		// Trimming first means input made only of spaces sends nothing.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		EMChatManager.getInstance().sendTextMessage(myName, userId, text);
		et_content.setText("");
		loadMessages();
	}

	/**
	 * 会话的消息, 最早的在前; 滚到最新的
	 */
	private void loadMessages() {
		mData.clear();
		// Clearing before addAll keeps the list an exact copy of the conversation, with no
		// duplicates after each send.
		mData.addAll(EMChatManager.getInstance().getConversation(userId).getAllMessages());
		mAdapter.notifyDataSetChanged();
		if (!mData.isEmpty()) {
			// Selecting the last index scrolls to the newest message. The step is skipped on an
			// empty list, where the index would be -1.
			listview.setSelection(mData.size() - 1);
		}
	}
}
