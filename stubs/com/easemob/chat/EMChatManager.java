/*
 * Stand-in for EaseMob's EMChatManager (not the vendor's SDK; the chat server is not rebuilt): the
 * chat client's members the app calls. downloadFile really fetches the file over HTTP. Messages
 * are kept in memory: there is no chat server, so no peer receives them or answers. receiveMessage
 * stands for the server's delivery of a message from another user (not rebuilt): only a test's own
 * call uses it.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

	private static EMChatManager instance;

	public static synchronized EMChatManager getInstance() {
		if (instance == null) {
			instance = new EMChatManager();
		}
		return instance;
	}

	/** 会话, 按用户名; 最近有消息的在后 */
	private final LinkedHashMap<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

	private EMChatManager() {
	}

	/**
	 * 发送文本消息: 加入与to的会话 (只在内存中, 没有人接收或回复)
	 * @param from 自己的聊天用户名
	 * @param to 对方的聊天用户名
	 */
	public synchronized void sendTextMessage(String from, String to, String text) {
		addMessage(to, new EMMessage(from, to, text, System.currentTimeMillis()));
	}

	/**
	 * 收到别的用户发来的消息: 加入与发送人的会话. 代替聊天服务器的投递 (不重建), 只有测试自己调用
	 */
	public synchronized void receiveMessage(EMMessage message) {
		addMessage(message.getFrom(), message);
	}

	private void addMessage(String user, EMMessage message) {
		EMConversation conversation = getConversation(user);
		conversation.addMessage(message);
		// 移到最后: 最近有消息的会话
		conversations.remove(user);
		conversations.put(user, conversation);
	}

	/**
	 * 与user的会话, 没有时新建一个空的
	 */
	public synchronized EMConversation getConversation(String user) {
		EMConversation conversation = conversations.get(user);
		if (conversation == null) {
			conversation = new EMConversation(user);
			conversations.put(user, conversation);
		}
		return conversation;
	}

	/**
	 * 有消息的会话, 最新的在前
	 */
	public synchronized List<EMConversation> getConversations() {
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (EMConversation conversation : conversations.values()) {
			if (conversation.getLastMessage() != null) {
				list.add(conversation);
			}
		}
		Collections.reverse(list);
		return list;
	}

	/**
	 * 退出聊天服务器: 没有连接, 直接成功
	 */
	public void logout(EMCallBack callback) {
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/**
	 * 在后台线程下载文件到localPath (建立上级目录), 请求带上headers; 回调onProgress(百分比)、
	 * onSuccess, 或出错时onError(HTTP状态码或-1, 信息)
	 */
	public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers,
			final EMCallBack callback) {
		new Thread("EMChatManager-download") {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(remoteUrl).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					if (headers != null) {
						for (Map.Entry<String, String> e : headers.entrySet()) {
							conn.setRequestProperty(e.getKey(), e.getValue());
						}
					}
					int status = conn.getResponseCode();
					if (status < 200 || status >= 300) {
						callback.onError(status, "HTTP " + status);
						return;
					}
					long total = conn.getContentLength();
					File file = new File(localPath);
					File parent = file.getParentFile();
					if (parent != null && !parent.exists()) {
						parent.mkdirs();
					}
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buf = new byte[8192];
						long done = 0;
						int lastPercent = -1;
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							done += n;
							if (total > 0) {
								int percent = (int) (done * 100 / total);
								if (percent != lastPercent) {
									lastPercent = percent;
									callback.onProgress(percent, null);
								}
							}
						}
						if (lastPercent != 100) {
							callback.onProgress(100, null);
						}
					} finally {
						out.close();
						in.close();
					}
					callback.onSuccess();
				} catch (IOException | RuntimeException e) {
					callback.onError(-1, String.valueOf(e.getMessage()));
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}
}
