/*
 * Handles page events for the ad detail WebView. Navigations stay inside the same view, and load
 * errors show a short toast. Each finished load cancels the ad's notification and, for ad type 1,
 * posts a fresh one that reopens the detail screen. The notification id, derived from the ad id,
 * ties the cancel and the repost together.
 */
package com.fw.tzthree.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.util.ReportUtil;
import com.fw.tzthree.util.StringDecoder;

/**
 * <p>Web页面监听器，处理广告详情页的页面事件</p>
 */
class AdDetailWebViewClient extends WebViewClient {
	/**
	 * Activity whose adInfo and adType are read when a page finishes, so adInfo must be set before
	 * the first load completes.
	 */
	final FwAdDetailActivity adDetailActivity;
    AdDetailWebViewClient(FwAdDetailActivity a){
    	adDetailActivity = a;
    }
	
    @Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps link taps inside this WebView instead of
		// handing them to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Toast.makeText(adDetailActivity.getApplicationContext(), StringDecoder.loadErrorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
    public void onPageFinished(WebView view, String url) {
		// The id is the ad id plus 3038375 plus 123, so ad 7 gives 3038505; the same sum is the
		// request code and notification id below, so cancel and repost hit the same notification.
		ReportUtil.cancelNotification(adDetailActivity.getApplicationContext(), adDetailActivity.adInfo.getAdId() + 3038375 + 123);
    	
    	// 广告类型为 1 时带上打开详情页的 PendingIntent
    	if (adDetailActivity.adType == 1) { 
    		Intent intent = new Intent(adDetailActivity.getApplicationContext(), FwAdDetailActivity.class);
	        intent.putExtra(AppConstants.extraUrl, adDetailActivity.adInfo.getUrl());
	        intent.putExtra(AppConstants.extraAdInfo, adDetailActivity.adInfo);
	        intent.putExtra(AppConstants.extraAdType, adDetailActivity.adType);
			// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
			// request code, so the repost carries this page's ad data.
			PendingIntent pIntent = PendingIntent.getActivity(adDetailActivity.getApplicationContext(),(adDetailActivity.adInfo.getAdId() + 3038375 + 123),
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			ReportUtil.showNotification(adDetailActivity.getApplicationContext(), adDetailActivity.adType, adDetailActivity.adInfo,
					(adDetailActivity.adInfo.getAdId() + 3038375 + 123), pIntent,true);
    	}
    }	

}
