/*
 * Handles taps in the wall ad list. Ads of kind 3 post an action request with code 4 and pass
 * their URL to ShareUtil.share while the list stays open. Every other kind opens the detail screen
 * with the wall's sourceId and ad type 5.
 */
package com.fw.tzthree.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.core.AppWallBusiness;
import com.fw.tzthree.util.ShareUtil;
import com.fw.tzthree.model.bean.AppWallAdInfo;

/**
 * <p>点击items列表项跳转的OnItemClickListener</p>
 */
class WallAdItemClickListener implements AdapterView.OnItemClickListener {
	final FwWallAdListActivity wallActivity;

	WallAdItemClickListener(FwWallAdListActivity wallActivity) {
		this.wallActivity = wallActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		AppWallAdInfo adInfo = wallActivity.adapter.getAdInfo(position);
		// kind 为 3 的广告点击后直接上报动作，不进入详情页
		if (3 == adInfo.getKind()) {
			AppWallBusiness.getInstance().postActionRequest(wallActivity,adInfo, 4);
			ShareUtil.share(wallActivity,adInfo.getUrl());
		} else {
			// Ad type 5 matches what AdDetailItemClickListener passes, so detail screens opened
			// from the wall and from other detail screens get the same type.
			Intent i = new Intent(wallActivity, FwAdDetailActivity.class);
	        i.putExtra(AppConstants.extraSourceId, wallActivity.sourceId);
	        i.putExtra(AppConstants.extraAdType, 5);
			i.putExtra(AppConstants.extraAdInfo,adInfo);
			wallActivity.startActivity(i);
		}
	}
}
