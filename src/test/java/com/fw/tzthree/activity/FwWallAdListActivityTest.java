/*
 * Tests the wall list. With source s1 and type 5 it loads two ads: tapping the kind 3 ad reports
 * action 4 and opens a share chooser holding its URL, and tapping the other ad opens its detail
 * without a report. A second test points the server property at a closed port and expects an empty
 * list.
 */
package com.fw.tzthree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.core.AppWallBusiness;
import com.fw.tzthree.core.CommonBusiness;
import com.fw.tzthree.model.bean.AdInfo;
import com.fw.tzthree.model.bean.AppWallAdInfo;

@RunWith(RobolectricTestRunner.class)
public class FwWallAdListActivityTest {
	@ClassRule
	public static final AdServer server = new AdServer();

	@Test
	public void wallListsItsAdsThatShareOrOpenDetail() throws Exception {
		Intent i = new Intent().putExtra(AppConstants.extraSourceId, "s1").putExtra(AppConstants.extraAdType, 5)
				.putExtra(AppConstants.extraWallConfig, "Apps");
		FwWallAdListActivity a = Robolectric.buildActivity(FwWallAdListActivity.class, i).setup().get();
		AdServer.waitFor(() -> a.adapter.getCount() == 2);
		assertEquals("Apps", a.getTitle());
		AppWallAdInfo share = a.adapter.getAdInfo(0);
		// The first sample ad is the share ad, of kind 3.
		assertEquals(3, share.getKind().intValue());
		assertEquals("Share this app", share.getTitle());
		ListView list = (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);

		shadowOf(list).performItemClick(0);
		// The server prints one line for each report it receives; poll waits up to five seconds
		// for it.
		assertEquals("report adId=11 adType=5 action=4", AdServer.lines.poll(5, TimeUnit.SECONDS));
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose text must be the ad's URL.
		assertEquals(share.getUrl(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(list).performItemClick(1);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(FwAdDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(12, ((AdInfo) detail.getSerializableExtra(AppConstants.extraAdInfo)).getAdId().intValue());
		// The detail tap must not send a report.
		assertTrue(AdServer.lines.isEmpty());
	}

	@Test
	public void serverThatIsDownGivesEmptyList() throws Exception {
		// Binding a free port and then closing it leaves an address where nothing listens, so the
		// request fails.
		try (ServerSocket s = new ServerSocket(0)) {
			System.setProperty(CommonBusiness.serverProperty, "http://127.0.0.1:" + s.getLocalPort());
		}
		List<List<AppWallAdInfo>> got = new ArrayList<>();
		try {
			AppWallBusiness.getInstance().requestAdList("s1", got::add);
			AdServer.waitFor(() -> got.size() == 1);
		} finally {
			// The property is restored in finally so later requests reach the running server
			// again.
			System.setProperty(CommonBusiness.serverProperty, AdServer.url);
		}
		// The failure is still delivered, as an empty list, rather than no result at all.
		assertTrue(got.get(0).isEmpty());
	}
}
