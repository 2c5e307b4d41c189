package com.ellaza.xyj.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cash account bound by the user (Alipay, bank card, WeChat). Parcelable: the account list hands
 * it to the edit screen and back to the withdrawal screens, which read it with
 * getParcelableExtra.
 */
public class BindListBean implements Parcelable {
	/**
	 * A String: it is sent back as is to the set-default and delete calls.
	 */
	private String bindId;
	/**
	 * Kind of account as text ("1", "2", "3", "5"), compared with equals.
	 */
	private String bindType;
	private String bindName;
	private String bindAccount;
	private String bankName;
	private String branch;
	/**
	 * "1" for the default account, "0" otherwise.
	 */
	private String isDef;

	/**
	 * This lets the bean be built without a Parcel, for example when it is parsed from a reply.
	 */
	public BindListBean() {
	}

	/**
	 * Reads must follow the order of writeToParcel exactly. A field added to one must go in the
	 * same place in the other.
	 */
	protected BindListBean(Parcel in) {
		bindId = in.readString();
		bindType = in.readString();
		bindName = in.readString();
		bindAccount = in.readString();
		// Null fields come through, because writeString and readString carry null.
		bankName = in.readString();
		branch = in.readString();
		isDef = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bindId);
		dest.writeString(bindType);
		dest.writeString(bindName);
		dest.writeString(bindAccount);
		dest.writeString(bankName);
		dest.writeString(branch);
		dest.writeString(isDef);
	}

	@Override
	public int describeContents() {
		// This is 0 because the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * Android finds this by name, so it must stay a public static final field called CREATOR.
	 */
	public static final Parcelable.Creator<BindListBean> CREATOR = new Parcelable.Creator<BindListBean>() {
		@Override
		public BindListBean createFromParcel(Parcel in) {
			return new BindListBean(in);
		}

		@Override
		public BindListBean[] newArray(int size) {
			return new BindListBean[size];
		}
	};

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public String getBindType() {
		return bindType;
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
	}

	public String getBindName() {
		return bindName;
	}

	public void setBindName(String bindName) {
		this.bindName = bindName;
	}

	public String getBindAccount() {
		return bindAccount;
	}

	public void setBindAccount(String bindAccount) {
		this.bindAccount = bindAccount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getIsDef() {
		return isDef;
	}

	public void setIsDef(String isDef) {
		this.isDef = isDef;
	}
}
