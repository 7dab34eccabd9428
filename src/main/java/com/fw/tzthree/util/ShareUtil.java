/*
 * Offers a URL to other apps as plain text through the system chooser, with no chooser title.
 */
package com.fw.tzthree.util;

import android.content.Context;
import android.content.Intent;

/**
 * <p>分享链接</p>
 */
public class ShareUtil {
	public static void share(Context context, String url) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, url);
		context.startActivity(Intent.createChooser(i, null));
	}
}
