package com.fw.tzthree.activity;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.fw.tzthree.core.CommonBusiness;
import com.fw.tzthree.model.bean.AdInfo;

/**
 * <p>注入WebView供页面js调用的代理类</p>
 */
class JsInterface<T extends CommonBusiness> {
	final Activity activity;
	final AdInfo adInfo;
	final T business;

	JsInterface(Activity activity, AdInfo adInfo, T business) {
		this.activity = activity;
		this.adInfo = adInfo;
		this.business = business;
	}

	@JavascriptInterface
	public void download(String url) {
		business.download(activity, adInfo, url);
	}
}
