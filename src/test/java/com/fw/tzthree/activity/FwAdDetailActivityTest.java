/*
 * Robolectric tests for the detail screen, run against the local ad server. They cover the page
 * and the wall list, what tapping a row or the footer starts, the toast on a load error, and which
 * ad types get a notification when the page finishes. open starts the activity for ad 12 from
 * source "s1" with wall config "Apps", and content returns the screen's vertical container.
 */
package com.fw.tzthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.model.bean.AdInfo;
import com.fw.tzthree.model.bean.AppWallAdInfo;
import com.fw.tzthree.util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class FwAdDetailActivityTest {
	@ClassRule
	public static final AdServer server = new AdServer();

	private static FwAdDetailActivity open(int adType) {
		AppWallAdInfo ad = new AppWallAdInfo();
		ad.setAdId(12);
		ad.setTitle("Open this app");
		ad.setUrl(AdServer.url + "/page.html");
		Intent i = new Intent().putExtra(AppConstants.extraAdInfo, ad).putExtra(AppConstants.extraAdType, adType)
				.putExtra(AppConstants.extraSourceId, "s1").putExtra(AppConstants.extraWallConfig, "Apps");
		return Robolectric.buildActivity(FwAdDetailActivity.class, i).setup().get();
	}

	private static ViewGroup content(FwAdDetailActivity a) {
		// The content frame's first child is the LinearLayout built in onCreate, holding the
		// WebView at index 0 and the list at index 1.
		return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void detailShowsPageAndWallListWhoseRowsOpenDetailOrWall() throws Exception {
		FwAdDetailActivity a = open(5);
		WebView wv = (WebView) content(a).getChildAt(0);
		assertEquals(AdServer.url + "/page.html", shadowOf(wv).getLastLoadedUrl());
		// The server's sample data gives source s1 two wall ads, delivered once the main looper
		// runs.
		AdServer.waitFor(() -> a.adapter.getCount() == 2);
		ListView list = (ListView) content(a).getChildAt(1);

		// With two ads, position 2 is the "more" footer, which must open the wall with the same
		// source and config.
		shadowOf(list).performItemClick(2);
		Intent wall = shadowOf(a).getNextStartedActivity();
		assertEquals(FwWallAdListActivity.class.getName(), wall.getComponent().getClassName());
		assertEquals("s1", wall.getStringExtra(AppConstants.extraSourceId));
		assertEquals("Apps", wall.getStringExtra(AppConstants.extraWallConfig));

		// Position 0 is the first wall ad, id 11, and its detail screen keeps source s1.
		shadowOf(list).performItemClick(0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(FwAdDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(11, ((AdInfo) detail.getSerializableExtra(AppConstants.extraAdInfo)).getAdId().intValue());
		assertEquals("s1", detail.getStringExtra(AppConstants.extraSourceId));

		// A load error reported to the page's WebViewClient must show the standard error toast.
		shadowOf(wv).getWebViewClient().onReceivedError(wv, -2, "down", AdServer.url + "/page.html");
		assertEquals(StringDecoder.loadErrorMessage, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void finishedPageRepostsNotificationForPushAdsOnly() {
		// The expected id is the ad id 12 plus two fixed constants, 3038510 in all.
		int id = 12 + 3038375 + 123;
		// Ad type 1 must post a notification whose content intent reopens the detail page for ad
		// 12.
		FwAdDetailActivity push = open(1);
		NotificationManager nm = push.getSystemService(NotificationManager.class);
		WebView wv = (WebView) content(push).getChildAt(0);
		shadowOf(wv).getWebViewClient().onPageFinished(wv, AdServer.url + "/page.html");
		Notification n = shadowOf(nm).getNotification(id);
		assertNotNull(n);
		Intent back = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(FwAdDetailActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(12, ((AdInfo) back.getSerializableExtra(AppConstants.extraAdInfo)).getAdId().intValue());

		FwAdDetailActivity wallAd = open(5);
		wv = (WebView) content(wallAd).getChildAt(0);
		shadowOf(wv).getWebViewClient().onPageFinished(wv, AdServer.url + "/page.html");
		// After the type 5 ad's page finishes, no notification may remain under that id.
		assertNull(shadowOf(nm).getNotification(id));
	}
}
