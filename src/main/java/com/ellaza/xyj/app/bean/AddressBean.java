package com.ellaza.xyj.app.bean;

/**
 * Delivery address of the user, also the address part of an order settlement (which carries the
 * order total).
 */
public class AddressBean {
	/**
	 * An int: callers test it with {@code <= 0} for "no address yet", which is also what an
	 * unset id reads as.
	 */
	private int addressId;
	private String consignee;
	private String telephone;
	private String province;
	private String city;
	private String district;
	private String address;
	private String zipCode;
	/**
	 * If read with Gson, which matches fields by exact name, renaming IDNumber, even in its case,
	 * stops it from being filled.
	 */
	private String IDNumber;
	private String positiveID;
	private String negativeID;
	/**
	 * "1" marks the default address, "0" any other. Compared as text, so null must not reach
	 * the comparison.
	 */
	private String status;
	/**
	 * Order total as text; callers parse it with Double.valueOf.
	 */
	private String total;

	public int getAddressId() {
		return addressId;
	}

	public void setAddressId(int addressId) {
		this.addressId = addressId;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getIDNumber() {
		return IDNumber;
	}

	public void setIDNumber(String IDNumber) {
		this.IDNumber = IDNumber;
	}

	public String getPositiveID() {
		return positiveID;
	}

	public void setPositiveID(String positiveID) {
		this.positiveID = positiveID;
	}

	public String getNegativeID() {
		return negativeID;
	}

	public void setNegativeID(String negativeID) {
		this.negativeID = negativeID;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * "12.50" parses to 12.5. A reply without total leaves it null.
	 */
	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
