/*
 * A WebView with JavaScript turned on and a thin horizontal progress bar pinned to its top-left
 * corner, driven by the page's load progress.
 */
package com.fw.tzthree.widget;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * <p>顶部带加载进度条的WebView，启用了JavaScript</p>
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {
	final ProgressBar progressBar;

	public ProgressWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// The bar spans the full width, is 6 pixels high and sits at 0,0, using WebView's
		// deprecated absolute layout params.
		addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar is hidden once loading reaches 100 and shown again as soon as a new load
				// reports less.
				progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			}
		});
	}
}
