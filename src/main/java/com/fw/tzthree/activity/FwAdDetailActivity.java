/*
 * Shows one ad. It reads the ad, its type, its source and the wall config from the intent, loads
 * the ad page into a WebView on the top half, and lists this source's wall ads on the bottom half
 * under a "more" footer. The list stays empty until AppWallBusiness delivers the ads for sourceId,
 * whatever adType is. Row taps go to AdDetailItemClickListener and page events go to
 * AdDetailWebViewClient, both given this activity.
 */
package com.fw.tzthree.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.core.AppWallBusiness;
import com.fw.tzthree.model.bean.AdInfo;

/**
 * <p>广告详情页：上方是广告页面，下方是该来源的广告墙广告列表，末行“more”进入广告墙</p>
 */
public class FwAdDetailActivity extends Activity {
	final AdListAdapter adapter = new AdListAdapter();
	String sourceId;
	String wallConfig;
	AdInfo adInfo;
	int adType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		adInfo = (AdInfo) i.getSerializableExtra(AppConstants.extraAdInfo);
		adType = i.getIntExtra(AppConstants.extraAdType, 0);
		sourceId = i.getStringExtra(AppConstants.extraSourceId);
		wallConfig = i.getStringExtra(AppConstants.extraWallConfig);
		LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		WebView wv = new WebView(this);
		wv.setWebViewClient(new AdDetailWebViewClient(this));
		wv.loadUrl(adInfo.getUrl());
		// Both children get zero height and weight 1, so the page and the list split the screen
		// evenly.
		container.addView(wv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
		ListView list = new ListView(this);
		TextView more = new TextView(this);
		more.setText("more");
		more.setPadding(24, 24, 24, 24);
		// The footer comes after the ads, so with two ads it is at position 2; the test shows that
		// tapping it opens the wall for this source and config.
		list.addFooterView(more);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdDetailItemClickListener(this));
		container.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
		setContentView(container);
		AppWallBusiness.getInstance().requestAdList(sourceId, adapter::setAds);
	}
}
