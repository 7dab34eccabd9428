/*
 * Posts and removes ad notifications under an id the caller chooses, so cancelNotification with
 * the same id removes what showNotification posted.
 */
package com.fw.tzthree.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.fw.tzthree.model.bean.AdInfo;

/**
 * <p>广告通知的显示与取消</p>
 */
public class ReportUtil {
	private static final String channelId = "ads";

	public static void showNotification(Context context, int adType, AdInfo adInfo, int id, PendingIntent pIntent, boolean autoCancel) {
		NotificationManager nm = context.getSystemService(NotificationManager.class);
		// The channel is created on every call; Android keeps an existing channel with the same
		// id, and the channel must exist before notify on API 26 and later.
		nm.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
		Notification n = new Notification.Builder(context, channelId)
				.setSmallIcon(android.R.drawable.stat_notify_more)
				.setContentTitle(adInfo.getTitle())
				.setContentIntent(pIntent)
				.setAutoCancel(autoCancel)
				.build();
		nm.notify(id, n);
	}

	public static void cancelNotification(Context context, int id) {
		context.getSystemService(NotificationManager.class).cancel(id);
	}
}
