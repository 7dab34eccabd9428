/*
 * Tests FwWebActivity. The screen must load the ad page into a JavaScript-enabled ProgressWebView
 * and register the bridge under AppConstants.jsBridgeName. The bridge must download only while the
 * page is on the ad's origin, broadcasting progress up to the full file size. The second test
 * checks the progress bar, in-place link loading and the error toast.
 */
package com.fw.tzthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.core.CommonBusiness;
import com.fw.tzthree.model.bean.AdInfo;
import com.fw.tzthree.util.StringDecoder;
import com.fw.tzthree.widget.ProgressWebView;

@RunWith(RobolectricTestRunner.class)
public class FwWebActivityTest {
	@ClassRule
	public static final AdServer server = new AdServer();

	@Test
	public void showsAdPageWhoseBridgeDownloadsWithProgress() throws Exception {
		AdInfo ad = new AdInfo();
		ad.setAdId(7);
		ad.setUrl(AdServer.url + "/page.html");
		Intent i = new Intent().putExtra(AppConstants.extraAdInfo, ad).putExtra(AppConstants.extraAdType, 2);
		FwWebActivity a = Robolectric.buildActivity(FwWebActivity.class, i).setup().get();
		ViewGroup container = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		ProgressWebView wv = (ProgressWebView) container.getChildAt(0);
		assertEquals(ad.getUrl(), shadowOf(wv).getLastLoadedUrl());
		assertTrue(wv.getSettings().getJavaScriptEnabled());

		List<Intent> got = new ArrayList<>();
		// Collects every progress broadcast sent within this app.
		a.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				got.add(intent);
			}
		}, new IntentFilter(CommonBusiness.actionDownloadProgress));
		JsInterface<?> bridge = (JsInterface<?>) shadowOf(wv).getJavascriptInterface(AppConstants.jsBridgeName);
		// Port 9 differs from the ad server's port, so this download must be ignored and ads.json
		// never written.
		wv.loadUrl("http://127.0.0.1:9/other.html");
		bridge.download(AdServer.url + "/ads.json");
		wv.loadUrl(ad.getUrl());
		// Back on the ad's origin, this download goes through.
		bridge.download(AdServer.url + "/app.apk");
		long size = new File("stubs/app.apk").length();
		// Waits until the last broadcast reports as many bytes done as the sample APK holds.
		AdServer.waitFor(() -> !got.isEmpty() && got.get(got.size() - 1).getLongExtra(AppConstants.extraBytesDone, 0) == size);
		Intent last = got.get(got.size() - 1);
		assertEquals(size, last.getLongExtra(AppConstants.extraBytesTotal, 0));
		// Type 2 and id 7 come from the intent and the ad used to open the screen.
		assertEquals(2, last.getIntExtra(AppConstants.extraAdType, 0));
		assertEquals(7, last.getIntExtra("adid", 0));
		assertEquals(size, new File(a.getFilesDir(), "app.apk").length());
		// Shows that the call made from the other origin wrote nothing.
		assertFalse(new File(a.getFilesDir(), "ads.json").exists());
	}

	@Test
	public void progressBarFollowsLoadingAndErrorsShowToast() {
		AdInfo ad = new AdInfo();
		// The test drives the WebView callbacks by hand, so this page's content is never needed.
		ad.setUrl("http://127.0.0.1:9/page.html");
		FwWebActivity a = Robolectric.buildActivity(FwWebActivity.class, new Intent().putExtra(AppConstants.extraAdInfo, ad)).setup().get();
		WebView wv = (WebView) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		ProgressBar bar = (ProgressBar) wv.getChildAt(0);
		// A value of 40 shows the bar at 40, and 100 then hides it.
		shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 40);
		assertEquals(40, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(wv).getWebChromeClient().onProgressChanged(wv, 100);
		assertEquals(View.GONE, bar.getVisibility());

		// true means the link is handled in place, and it becomes the WebView's last loaded URL.
		assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://127.0.0.1:9/next.html"));
		assertEquals("http://127.0.0.1:9/next.html", shadowOf(wv).getLastLoadedUrl());
		shadowOf(wv).getWebViewClient().onReceivedError(wv, -2, "down", "http://127.0.0.1:9/next.html");
		assertEquals(StringDecoder.loadErrorMessage, ShadowToast.getTextOfLatestToast());
	}
}
