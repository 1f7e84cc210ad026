package com.pribebex.baishu.bean;

/**
 * The address of one news image.
 */
public class ImageBean {

	private String img_url;

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
}
