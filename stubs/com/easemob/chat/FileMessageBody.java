/*
 * Stand-in for EaseMob's FileMessageBody (not the vendor's SDK; the chat server is not rebuilt):
 * the file of a chat message, with its local path, its remote URL and the secret sent when it is
 * downloaded. Parcelable, so a screen can pass it in an Intent.
 */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class FileMessageBody implements Parcelable {

	private String localUrl;
	private String remoteUrl;
	private String secret;

	public FileMessageBody(String localUrl, String remoteUrl, String secret) {
		this.localUrl = localUrl;
		this.remoteUrl = remoteUrl;
		this.secret = secret;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getSecret() {
		return secret;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(localUrl);
		dest.writeString(remoteUrl);
		dest.writeString(secret);
	}

	public static final Parcelable.Creator<FileMessageBody> CREATOR = new Parcelable.Creator<FileMessageBody>() {

		@Override
		public FileMessageBody createFromParcel(Parcel source) {
			return new FileMessageBody(source.readString(), source.readString(), source.readString());
		}

		@Override
		public FileMessageBody[] newArray(int size) {
			return new FileMessageBody[size];
		}
	};
}
