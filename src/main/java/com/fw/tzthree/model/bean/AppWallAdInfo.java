/*
 * Adds a kind to AdInfo; in the wall test, the ad of kind 3 is shared when tapped.
 */
package com.fw.tzthree.model.bean;

/**
 * <p>广告墙中的广告信息</p>
 */
public class AppWallAdInfo extends AdInfo {
	private static final long serialVersionUID = 1L;
	private Integer kind;

	public Integer getKind() {
		return kind;
	}

	public void setKind(Integer kind) {
		this.kind = kind;
	}
}
