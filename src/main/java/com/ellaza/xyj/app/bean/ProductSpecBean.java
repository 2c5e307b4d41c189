/*
 * Holds one specification group: a title and an id, plus a list of option items, each item an
 * inner specDetailItem with its own title, id and boolean flag.
 */
package com.ellaza.xyj.app.bean;

import java.util.List;

public class ProductSpecBean {
	private String title;
	private String typeSpecId;
	private List<specDetailItem> specDetailItems;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTypeSpecId() {
		return typeSpecId;
	}

	public void setTypeSpecId(String typeSpecId) {
		this.typeSpecId = typeSpecId;
	}

	public List<specDetailItem> getSpecDetailItems() {
		return specDetailItems;
	}

	public void setSpecDetailItems(List<specDetailItem> specDetailItems) {
		this.specDetailItems = specDetailItems;
	}

	/**
	 * specDetailItem is a non-static inner class, so every instance is tied to an enclosing
	 * ProductSpecBean and must be created through one, as in spec.new specDetailItem().
	 */
	public class specDetailItem {
		private String title;
		private String typeSpecDetailId;
		/**
		 * Starts false, the same as the boolean default. Nothing here keeps the flag exclusive
		 * among items, so any number of items in a list can be true at once.
		 */
		private boolean detailFlag = false;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTypeSpecDetailId() {
			return typeSpecDetailId;
		}

		public void setTypeSpecDetailId(String typeSpecDetailId) {
			this.typeSpecDetailId = typeSpecDetailId;
		}

		public boolean isDetailFlag() {
			return detailFlag;
		}

		public void setDetailFlag(boolean detailFlag) {
			this.detailFlag = detailFlag;
		}

	}
}
