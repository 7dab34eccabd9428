/*
 * A single shared CommonBusiness for box ads, fixed to ad type 6.
 */
package com.fw.tzthree.core;

/**
 * <p>广告盒业务，广告类型 6</p>
 */
public class BoxBusiness extends CommonBusiness {
	private static final BoxBusiness instance = new BoxBusiness();

	private BoxBusiness() {
		super(6);
	}

	public static BoxBusiness getInstance() {
		return instance;
	}
}
