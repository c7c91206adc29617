package com.drarenix.navigation;

/**
 * One side-menu row: the category's name and its icon file name on the server.
 */
public class NavDrawerItem {

	private String title;
	private String icon;

	public NavDrawerItem(String title, String icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}
}
