/*
 * Lists the wall ads of one source, titled with the wall config, and hands row taps to
 * WallAdItemClickListener.
 */
package com.fw.tzthree.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.core.BusinessFactory;

/**
 * <p>广告墙：列出该来源的广告墙广告，标题为广告墙配置</p>
 */
public class FwWallAdListActivity extends Activity {
	final AdListAdapter adapter = new AdListAdapter();
	String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		sourceId = i.getStringExtra(AppConstants.extraSourceId);
		setTitle(i.getStringExtra(AppConstants.extraWallConfig));
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new WallAdItemClickListener(this));
		setContentView(list);
		// If the intent has no ad type, it defaults to 5, which BusinessFactory maps to the
		// AppWallBusiness singleton; the ads arrive later on the main thread.
		BusinessFactory.getCommonBusiness(getApplicationContext(), i.getIntExtra(AppConstants.extraAdType, 5)).requestAdList(sourceId, adapter::setAds);
	}
}
