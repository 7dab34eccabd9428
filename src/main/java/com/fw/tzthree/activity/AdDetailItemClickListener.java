/*
 * Routes a tap in the ad detail screen's list. A position one past the adapter's last item opens
 * the wall ad list, and any other position opens a new detail screen for that row's ad. Both
 * intents carry the activity's sourceId, wallConfig and ad type 5.
 */
package com.fw.tzthree.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fw.tzthree.constants.AppConstants;

/**
 * <p>点击items列表项跳转的OnItemClickListener</p>
 */
class AdDetailItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Owning activity, read on each click for its adapter, sourceId and wallConfig.
	 */
	final FwAdDetailActivity adDetailActivity;

	AdDetailItemClickListener(FwAdDetailActivity act) {
		adDetailActivity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> v, View view, int position, long rowid) {
		Intent i;
		// With four ads the adapter count is 4, so positions 0 to 3 open detail screens and only
		// position 4, the row after them, opens the wall list.
		if(position == adDetailActivity.adapter.getCount()){
			 i = new Intent(adDetailActivity, FwWallAdListActivity.class);
			 i.putExtra(AppConstants.extraSourceId, adDetailActivity.sourceId);
			 i.putExtra(AppConstants.extraAdType, 5);
			 i.putExtra(AppConstants.extraWallConfig, adDetailActivity.wallConfig);
		}else{
			 i = new Intent(adDetailActivity,FwAdDetailActivity.class);
			 i.putExtra(AppConstants.extraAdInfo,adDetailActivity.adapter.getAdInfo(position));
			 i.putExtra(AppConstants.extraAdType, 5);
			 i.putExtra(AppConstants.extraSourceId, adDetailActivity.sourceId);
			 i.putExtra(AppConstants.extraWallConfig, adDetailActivity.wallConfig);
		}
        adDetailActivity.startActivity(i);			
	}
}
