/*
 * Keeps link taps inside the same WebView and shows a short toast when a page fails to load.
 */
package com.fw.tzthree.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fw.tzthree.util.StringDecoder;

/**
 * <p>Web页面监听器：链接在本页面内打开，加载出错时提示</p>
 */
class WebPageViewClient extends WebViewClient {
	final Activity activity;

	WebPageViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// The URL has already been loaded in place, and returning true tells the WebView not to
		// handle it any other way.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(activity.getApplicationContext(), StringDecoder.loadErrorMessage, Toast.LENGTH_SHORT).show();
	}
}
