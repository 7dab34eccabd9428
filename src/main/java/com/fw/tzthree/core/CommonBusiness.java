/*
 * Talks to the ad server for one ad type. requestAdList fetches and parses a JSON list,
 * postActionRequest sends a report, and download saves a file while sending progress broadcasts.
 * Every call starts its own thread, and only requestAdList posts a result back. The server base is
 * read from a system property on each request, so tests can redirect it while the app runs.
 */
package com.fw.tzthree.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fw.tzthree.constants.AppConstants;
import com.fw.tzthree.model.bean.AdInfo;
import com.fw.tzthree.model.bean.AppWallAdInfo;

/**
 * <p>通用广告业务：按广告类型获取广告列表、上报动作、下载广告应用，网络操作都在后台线程进行</p>
 */
public class CommonBusiness {
	/** 下载进度广播的 action */
	public static final String actionDownloadProgress = "com.fw.tzthree.DOWNLOAD_PROGRESS";
	/** 指向广告服务器地址的系统属性，未设置时使用 AppConstants.hostUrls[0] */
	public static final String serverProperty = "tzthree.server";
	private final int adType;

	public CommonBusiness(int adType) {
		this.adType = adType;
	}

	public int getAdType() {
		return adType;
	}

	private static String serverUrl() {
		return System.getProperty(serverProperty, AppConstants.hostUrls[0]) + "/";
	}

	/**
	 * 获取该来源的广告列表，结果在主线程交给 onResult；服务器不可达或应答有误时为空列表
	 */
	public void requestAdList(String sourceId, Consumer<List<AppWallAdInfo>> onResult) {
		new Thread(() -> {
			List<AppWallAdInfo> ads = new ArrayList<>();
			try {
				JSONArray array = new JSONArray(read(serverUrl() + AppConstants.adUrlPath + "?adType=" + adType
						+ "&sourceId=" + URLEncoder.encode(String.valueOf(sourceId), "UTF-8")));
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					AppWallAdInfo ad = new AppWallAdInfo();
					// adId is read with getInt, so an entry without it throws and fails the whole
					// list; a missing title or url becomes "" and a missing kind becomes 0.
					ad.setAdId(o.getInt("adId"));
					ad.setTitle(o.optString("title"));
					ad.setUrl(o.optString("url"));
					ad.setKind(o.optInt("kind"));
					ads.add(ad);
				}
			} catch (Exception e) {
				Log.w(AppConstants.logTagF, e);
				// Entries parsed before the failure are discarded, so the caller receives either
				// every ad or none.
				ads.clear();
			}
			new Handler(Looper.getMainLooper()).post(() -> onResult.accept(ads));
		}).start();
	}

	public void postActionRequest(Context context, AdInfo adInfo, int action) {
		// The URL is built on the calling thread. The response body is read and then dropped, and
		// a failure is only logged.
		String url = serverUrl() + AppConstants.clickUrlPath + "?adId=" + adInfo.getAdId() + "&adType=" + adType + "&action=" + action;
		new Thread(() -> {
			try {
				read(url);
			} catch (IOException e) {
				Log.w(AppConstants.logTagF, e);
			}
		}).start();
	}

	/**
	 * 把 url 下载到应用自己的文件目录，每读一段就在本应用内广播一次进度
	 */
	public void download(Context context, AdInfo adInfo, String url) {
		Context app = context.getApplicationContext();
		new Thread(() -> {
			try {
				URLConnection c = new URL(url).openConnection();
				// This is -1 when the server sends no length, and it is broadcast as the total
				// unchanged.
				long total = c.getContentLengthLong();
				// The file takes the last path segment as its name, so ".../app.apk" becomes
				// app.apk, replacing any earlier file of that name.
				File file = new File(app.getFilesDir(), new File(c.getURL().getPath()).getName());
				try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buf = new byte[8192];
					long done = 0;
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
						done += n;
						// One broadcast goes out per chunk of up to 8192 bytes, so a 20000-byte
						// file produces at least three, the last with done equal to 20000.
						Intent i = new Intent(actionDownloadProgress).setPackage(app.getPackageName());
						i.putExtra(AppConstants.extraAdType, adType);
						i.putExtra("adid", adInfo.getAdId().intValue());
						i.putExtra(AppConstants.extraBytesDone, done);
						i.putExtra(AppConstants.extraBytesTotal, total);
						app.sendBroadcast(i);
					}
				}
			} catch (IOException e) {
				Log.w(AppConstants.logTagF, e);
			}
		}).start();
	}

	/**
	 * Reads the whole response body into memory and decodes it as UTF-8.
	 */
	private static String read(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		}
	}
}
