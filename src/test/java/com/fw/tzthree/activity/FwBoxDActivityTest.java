/*
 * Opens the box screen with no extras and taps its only ad, so the download runs against the local
 * server, then waits until the row reads the title plus "100%". A later progress broadcast for ad
 * type 1 must leave that row unchanged. row renders row 0 through the adapter.
 */
package com.fw.tzthree.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.core.CommonBusiness;

@RunWith(RobolectricTestRunner.class)
public class FwBoxDActivityTest {
	@ClassRule
	public static final AdServer server = new AdServer();

	@Test
	public void tappedBoxAdShowsItsDownloadProgressAndOtherAdTypesAreIgnored() throws Exception {
		FwBoxDActivity a = Robolectric.buildActivity(FwBoxDActivity.class, new Intent()).setup().get();
		AdServer.waitFor(() -> a.adapter.getCount() == 1);
		ListView list = (ListView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(list).performItemClick(0);
		AdServer.waitFor(() -> row(a, list).equals("Box app  100%"));

		// One of two bytes done, for a different ad type, would show as a new percent if it were
		// not ignored.
		a.sendBroadcast(new Intent(CommonBusiness.actionDownloadProgress).setPackage(a.getPackageName())
				.putExtra(AppConstants.extraAdType, 1).putExtra("adid", 21)
				.putExtra(AppConstants.extraBytesDone, 1L).putExtra(AppConstants.extraBytesTotal, 2L));
		// Runs the pending main-thread work so any receiver and handler effects happen before the
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Box app  100%", row(a, list));
	}

	private static String row(FwBoxDActivity a, ListView list) {
		return ((TextView) a.adapter.getView(0, null, list)).getText().toString();
	}
}
