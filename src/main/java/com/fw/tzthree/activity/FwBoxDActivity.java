/*
 * Lists box ads, and a tap downloads that ad's URL through BoxBusiness. Progress broadcasts for
 * downloads go to DownloadProgressReceiver, and the main-thread handler writes percent texts into
 * the adapter so the row shows them. The receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.fw.tzthree.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.core.BoxBusiness;
import com.fw.tzthree.core.CommonBusiness;
import com.fw.tzthree.model.bean.AppWallAdInfo;

/**
 * <p>广告盒：列出广告盒的广告，点击下载广告应用，行内显示下载进度</p>
 */
public class FwBoxDActivity extends Activity {
	final AdListAdapter adapter = new AdListAdapter();
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Only this message code is handled: arg1 carries the ad id and obj the percent text
			// that is passed to setProgress.
			if (msg.what == 65673) {
				adapter.setProgress(msg.arg1, (String) msg.obj);
			}
		}
	};
	private DownloadProgressReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, view, position, id) -> {
			AppWallAdInfo ad = adapter.getAdInfo(position);
			BoxBusiness.getInstance().download(this, ad, ad.getUrl());
		});
		setContentView(list);
		receiver = new DownloadProgressReceiver(this);
		registerReceiver(receiver, new IntentFilter(CommonBusiness.actionDownloadProgress));
		BoxBusiness.getInstance().requestAdList(getIntent().getStringExtra(AppConstants.extraSourceId), adapter::setAds);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without this call the receiver would stay
		// registered after the activity is gone.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
