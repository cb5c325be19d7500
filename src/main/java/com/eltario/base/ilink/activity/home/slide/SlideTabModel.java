/*
 * Plain holder for one slide tab: an image resource id, a display name and an extension string,
 * which stays null until setExtension is called.
 */
package com.eltario.base.ilink.activity.home.slide;

public class SlideTabModel {
	private int tabImg;
	private String tabName;
	private String extension;


	public SlideTabModel(int tabImg,  String tabName){
		this.tabImg = tabImg;
		this.tabName = tabName;
	}

	public int getTabImg() {
		return tabImg;
	}

	public void setTabImg(int tabImg) {
		this.tabImg = tabImg;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
