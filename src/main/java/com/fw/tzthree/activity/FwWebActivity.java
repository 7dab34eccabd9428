/*
 * Shows an ad's link full screen in a ProgressWebView. onCreate reads the ad info and ad type from
 * the launching intent and builds a vertical container. It exposes a JsInterface bound to this ad,
 * the business object for its type and the view to page scripts under the bridge name. It then
 * loads the URL and sets a WebPageViewClient for page events.
 */
package com.fw.tzthree.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.core.BusinessFactory;
import com.fw.tzthree.model.bean.AdInfo;
import com.fw.tzthree.widget.ProgressWebView;

/**
 * <p>通用Web活动，加载广告信息中的链接</p>
 */
public class FwWebActivity extends Activity {
	private AdInfo adInfo;
	private int adType;

	@SuppressWarnings("deprecation")
	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		adInfo = (AdInfo) i.getSerializableExtra(AppConstants.extraAdInfo);
		// A missing ad type defaults to 0, which then selects the business object through
		// BusinessFactory.
		adType = i.getIntExtra(AppConstants.extraAdType, 0);
		// The intent must carry the ad info extra; without it adInfo is null and this call throws.
		String url = adInfo.getUrl();
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
        WebView wv = new ProgressWebView(this);		
        // The weight of 1.0 makes the WebView take all remaining height of the vertical container.
        wv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0F));
        /*
         * 将WebView与Java交互的代理类注入WebView，供页面中的js调用
         */  
        wv.addJavascriptInterface(new JsInterface<>(this, adInfo, BusinessFactory.getCommonBusiness(getApplicationContext(),adType), wv), AppConstants.jsBridgeName);  
		wv.loadUrl(url);
		wv.setWebViewClient(new WebPageViewClient(this));
		container.addView(wv);
		setContentView(container);
	}
	
}
