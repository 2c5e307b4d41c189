/*
 * Stand-in for EaseMob's EMMessage (not the vendor's SDK; the chat server is not rebuilt): a text
 * message of the chat client, with its sender, receiver, text and time.
 */
package com.easemob.chat;

public class EMMessage {

	private String from;
	private String to;
	private String text;
	private long msgTime;

	public EMMessage(String from, String to, String text, long msgTime) {
		this.from = from;
		this.to = to;
		this.text = text;
		this.msgTime = msgTime;
	}

	/** 发送人的聊天用户名 */
	public String getFrom() {
		return from;
	}

	/** 接收人的聊天用户名 */
	public String getTo() {
		return to;
	}

	public String getText() {
		return text;
	}

	/** 发送时间 (毫秒) */
	public long getMsgTime() {
		return msgTime;
	}
}
