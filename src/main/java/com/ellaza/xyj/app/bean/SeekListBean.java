package com.ellaza.xyj.app.bean;

import java.util.ArrayList;

/**
 * Second-level type group of the seek square, with its third-level types.
 */
public class SeekListBean {
	/**
	 * Id of the second-level group; each entry of typeItems carries its own third-level typeId.
	 */
	private int typeId;
	private String name;
	/**
	 * An ArrayList, not a List: callers assign it to ArrayList variables.
	 */
	private ArrayList<SeekTypeItems> typeItems;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<SeekTypeItems> getTypeItems() {
		return typeItems;
	}

	/**
	 * The list is stored as given, not copied, and the getter returns that same list. A caller
	 * that changes it afterwards changes this bean too.
	 */
	public void setTypeItems(ArrayList<SeekTypeItems> typeItems) {
		this.typeItems = typeItems;
	}

	/**
	 * Type of the group.
	 */
	public static class SeekTypeItems {
		private int typeId;
		private String name;
		private String url;
		private String album;
		/**
		 * Number of requests of this type.
		 */
		private int num;

		public int getTypeId() {
			return typeId;
		}

		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getAlbum() {
			return album;
		}

		public void setAlbum(String album) {
			this.album = album;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}
	}
}
