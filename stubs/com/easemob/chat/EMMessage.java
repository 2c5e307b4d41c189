/*
 * Stand-in for EaseMob's EMMessage (not the vendor's SDK; the chat server is not rebuilt): a message
 * of the chat client, with its sender, receiver, time and either a text or a file (its body).
 */
package com.easemob.chat;

public class EMMessage {

	private String from;
	private String to;
	private String text;
	private long msgTime;
	private FileMessageBody body;

	public EMMessage(String from, String to, String text, long msgTime) {
		this.from = from;
		this.to = to;
		this.text = text;
		this.msgTime = msgTime;
	}

	/** 文件消息 */
	public EMMessage(String from, String to, FileMessageBody body, long msgTime) {
		this(from, to, (String) null, msgTime);
		this.body = body;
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

	/** 文件消息的文件, 文本消息为null */
	public FileMessageBody getBody() {
		return body;
	}
}
