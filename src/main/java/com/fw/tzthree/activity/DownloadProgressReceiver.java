/*
 * Receives download progress broadcasts. When the broadcast's ad type matches BoxBusiness's
 * current ad type, it sends the box activity's handler message 65673 with the ad id in arg1 and a
 * percentage string as obj.
 */
package com.fw.tzthree.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.core.BoxBusiness;

/**
 * <p>广播接收类，用于接收广告盒下载广告应用时的下载进度信息</p>
 */
class DownloadProgressReceiver extends BroadcastReceiver {
	final FwBoxDActivity boxActivity;

	public DownloadProgressReceiver(FwBoxDActivity box) {
		boxActivity = box;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if(bundle.getInt(AppConstants.extraAdType) == BoxBusiness.getInstance().getAdType()){
			Message msg = boxActivity.handler.obtainMessage(65673);
			long current = bundle.getLong(AppConstants.extraBytesDone);
			long total = bundle.getLong(AppConstants.extraBytesTotal);
			msg.arg1 = bundle.getInt("adid");
			// Floors current over total times 100, so 512 of 2048 bytes gives "25%"; a total of 0
			// yields Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
			msg.obj = ((int) (current * 1.0 / total * 100) + "%");
			boxActivity.handler.sendMessage(msg);
		}
	}

}
