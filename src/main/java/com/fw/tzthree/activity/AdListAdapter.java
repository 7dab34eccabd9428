/*
 * Backs the ad lists of the wall, detail and box screens. setAds replaces the rows and setProgress
 * stores a percent text for one ad id, and both refresh the list. getView then draws each row as
 * the ad's title, followed by that ad's progress when it has any.
 */
package com.fw.tzthree.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fw.tzthree.model.bean.AppWallAdInfo;

/**
 * <p>广告墙、详情页和广告盒共用的广告列表适配器，每行显示广告标题及其下载进度</p>
 */
class AdListAdapter extends BaseAdapter {
	private final List<AppWallAdInfo> ads = new ArrayList<>();
	/**
	 * Keyed by ad id, not by position, and never cleared by setAds, so an ad keeps its progress
	 * text when the list is replaced.
	 */
	private final Map<Integer, String> progress = new HashMap<>();

	void setAds(List<AppWallAdInfo> list) {
		ads.clear();
		ads.addAll(list);
		notifyDataSetChanged();
	}

	void setProgress(int adId, String percent) {
		progress.put(adId, percent);
		notifyDataSetChanged();
	}

	AppWallAdInfo getAdInfo(int position) {
		return ads.get(position);
	}

	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public Object getItem(int position) {
		return getAdInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView; otherwise a new one is created for
		// this parent's context.
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		AppWallAdInfo ad = getAdInfo(position);
		// With no entry the row shows only the title; with "40%" stored for this ad it reads
		// "Title  40%", with two spaces between.
		String percent = progress.get(ad.getAdId());
		tv.setText(percent == null ? ad.getTitle() : ad.getTitle() + "  " + percent);
		tv.setPadding(24, 24, 24, 24);
		return tv;
	}
}
