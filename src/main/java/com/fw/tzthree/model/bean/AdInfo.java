/*
 * Holds an ad's id, title and URL; it is Serializable so that activities can pass it as an intent
 * extra and read it back with getSerializableExtra.
 */
package com.fw.tzthree.model.bean;

import java.io.Serializable;

/**
 * <p>广告信息</p>
 */
public class AdInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer adId;
	private String title;
	private String url;

	public Integer getAdId() {
		return adId;
	}

	public void setAdId(Integer adId) {
		this.adId = adId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
