/*
 * A single shared CommonBusiness for wall ads, fixed to ad type 5.
 */
package com.fw.tzthree.core;

/**
 * <p>广告墙业务，广告类型 5</p>
 */
public class AppWallBusiness extends CommonBusiness {
	private static final AppWallBusiness instance = new AppWallBusiness();

	private AppWallBusiness() {
		super(5);
	}

	public static AppWallBusiness getInstance() {
		return instance;
	}
}
