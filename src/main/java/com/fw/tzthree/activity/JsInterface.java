/*
 * Bridge object that the page's JavaScript calls. Each call moves to the UI thread, compares the
 * origin of the WebView's current page with the ad's origin, and forwards the URL to the business
 * only when the two match.
 */
package com.fw.tzthree.activity;

import android.app.Activity;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fw.tzthree.core.CommonBusiness;
import com.fw.tzthree.model.bean.AdInfo;

/**
 * <p>注入WebView供页面js调用的代理类</p>
 */
class JsInterface<T extends CommonBusiness> {
	final Activity activity;
	final AdInfo adInfo;
	final T business;
	final WebView webView;

	JsInterface(Activity activity, AdInfo adInfo, T business, WebView webView) {
		this.activity = activity;
		this.adInfo = adInfo;
		this.business = business;
		this.webView = webView;
	}

	/**
	 * 只为与广告地址同源的页面下载；页面跳到别的站点后，那里的js调用不再生效
	 */
	@JavascriptInterface
	public void download(String url) {
		activity.runOnUiThread(() -> {
			if (origin(webView.getUrl()).equals(origin(adInfo.getUrl()))) {
				business.download(activity, adInfo, url);
			}
		});
	}

	private static String origin(String url) {
		Uri u = Uri.parse(String.valueOf(url));
		return u.getScheme() + "://" + u.getHost() + ":" + u.getPort();
	}
}
