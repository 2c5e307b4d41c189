/*
 * Stand-in for EaseMob's EMConversation (not the vendor's SDK; the chat server is not rebuilt): the
 * messages exchanged with one user, kept in memory by EMChatManager.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	private String userName;
	private List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String userName) {
		this.userName = userName;
	}

	/** 会话对方的聊天用户名 */
	public String getUserName() {
		return userName;
	}

	/** 会话的消息, 最早的在前 (副本) */
	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	/** 最新的一条消息, 没有消息时为null */
	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	synchronized void addMessage(EMMessage message) {
		messages.add(message);
	}
}
