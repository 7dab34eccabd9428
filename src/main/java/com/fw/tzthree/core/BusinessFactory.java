/*
 * Ad types 5 and 6 map to their shared singletons; any other type gets a new CommonBusiness on
 * every call.
 */
package com.fw.tzthree.core;

import android.content.Context;

/**
 * <p>按广告类型给出对应的业务</p>
 */
public class BusinessFactory {
	public static CommonBusiness getCommonBusiness(Context context, int adType) {
		if (adType == AppWallBusiness.getInstance().getAdType()) {
			return AppWallBusiness.getInstance();
		}
		if (adType == BoxBusiness.getInstance().getAdType()) {
			return BoxBusiness.getInstance();
		}
		return new CommonBusiness(adType);
	}
}
