/*
 * Downloads an APK update on a worker thread, reports progress and the result in notification id
 * 0, and opens the package installer when the file arrives. downloadApkFile shows the starting
 * notification and then runs downloadAPK, which streams the URL into update.apk through
 * httpRequestDownload and calls downloadProgress as bytes arrive. The worker posts the result to
 * downloadHandler, keyed by return code. Code 200 leads to finishedDownloadApk with the file; any
 * other code shows a toast and then a failure notice. initUpdateUtil must run first, because every
 * notification and toast uses its activity and manager.
 */
package com.soldano.taco.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.soldano.taco.networkaccessor.NetworkResponse;
import com.soldano.taco.networkservice.Field_Method_Parameter_Annotation;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.utils.LogUtil;
import com.soldano.taco.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class UpdateUtil {
	public static UpdateUtil update;
	private  Activity mainActivity;
	private  NotificationManager mNotificationManager;
	private  Notification mNotification;
	
	private  AlertDialog versionUpdateDialog;
	// True from showNotification until finishedDownloadApk runs, whatever the outcome.
	private Boolean isApkDownloading = false;
	private int drawabledIconId;
	// Last percent shown in the notification. It throttles downloadProgress and is reset to 0 when
	// a download starts.
	private int lastProgress;
	private File mfile;
	
	
	public Activity getActivity() {
		return mainActivity;
	}
	
	public void validationVersionFailed(String descString){
		ToastUtils.show(getActivity(), descString);
	}
	
	public void setDrawabledIconId(int drawabledIconId) {
		this.drawabledIconId = drawabledIconId;
	}
	
	public void initUpdateUtil(Activity act) {
		mainActivity =  act;
		mNotificationManager = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public Boolean isUpdating() {
		return isApkDownloading;
	}
	
	public void setIsUpdating(Boolean isUpdating) {
		this.isApkDownloading = isUpdating;
	}

	public AlertDialog getVersionUpdateDialog() {
		return versionUpdateDialog;
	}
	
	public void setFile(File file) {
		this.mfile = file;
	}
	
	public void setVersionUpdateDialog(String alertTitle,String confirmString,String cancelString,final Activity context){
		versionUpdateDialog = alertDialog(alertTitle, confirmString, cancelString, context);
	}


	// Hands mfile to the installer as a content URI under the authority package name plus
	// ".fileprovider", so that provider must be declared and setFile must have run first. The read
	// grant lets the installer open the URI. Any failure is only logged and shown as a toast.
	private void install(Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", mfile),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			validationVersionFailed(e.toString());
			return;
		}
	}
	
	

	public Handler downloadHandler = null;
	
	public UpdateUtil() {
		// The no-argument Handler binds to the Looper of the thread running this constructor, so
		// handleMessage runs on that thread. Construct this object on the UI thread.
		downloadHandler = new Handler() {
			// 3.接收消息并且更新主线程上的ＵＩ
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 200 is the success code from downloadAPK. If the response has no file, nothing
				// happens: no notification is posted and the downloading flag stays set.
				case 200:
					ServiceResponse<File> downloadResp = (ServiceResponse<File>)msg.obj;
					if (downloadResp.getResponse() != null) {
						File resultFile = downloadResp.getResponse();
						finishedDownloadApk(resultFile);
					}
					break;
				// Covers every other code, such as 90001 from a failed download.
				default:
					ServiceResponse<?> baseResp = (ServiceResponse<?>)msg.obj;
					if (baseResp.getReturnDesc() != null) {
						validationVersionFailed(baseResp.getReturnDesc());
					}
					finishedDownloadApk(null);
					break;
				}
			}
		};
	}
	
	// Every notification in this class uses id 0, so each one replaces the one before it in the
	// status bar.
	public void showNotification() {
		isApkDownloading = true;
		lastProgress = 0;
		mNotification = new Notification.Builder(mainActivity)
				.setContentTitle("下载更新包") 
				.setContentText("正在下载更新...1%")
				.setSmallIcon(drawabledIconId)
				.setLargeIcon(
						BitmapFactory.decodeResource(
								mainActivity.getResources(), drawabledIconId))
				.build();
		// 4.将通知添加到通知栏中
		mNotificationManager.notify(0, mNotification);
	}
	
	// 创建延迟意图（执行延迟动作[启动新的活动、添加广播、添加服务])
	private PendingIntent makeMoodIntent(int moodId) {
		PendingIntent contentIntent = PendingIntent.getActivity(
				mainActivity,
				0,
				new Intent(mainActivity, mainActivity
						.getClass()).putExtra("moodimg", moodId),
				PendingIntent.FLAG_UPDATE_CURRENT);
		return contentIntent;
	}

	public AlertDialog getVersionUpdateAlertDialog() {
		return versionUpdateDialog;
	}

	// On success the completion notice is posted, the installer is launched, and then id 0 is
	// cancelled at once. A null file leaves the failure notice showing instead.
	public void finishedDownloadApk(File file) {
		isApkDownloading = false;
		if (file != null) {
			setFile(file);
			mNotification = new Notification.Builder(mainActivity)
					.setContentTitle("更新").setContentText("下载更新包完成。")
					.setSmallIcon(drawabledIconId)
					.setLargeIcon(
							BitmapFactory.decodeResource(
									mainActivity.getResources(), drawabledIconId))
					.build();
			// 4.将通知添加到通知栏中
			mNotificationManager.notify(0, mNotification);
			// 直接安装
			install(mainActivity);
			mNotificationManager.cancel(0);
		} else {
			mNotification = new Notification.Builder(mainActivity)
					.setContentTitle("更新").setContentText("下载更新包失败")
					.setSmallIcon(drawabledIconId)
					.setLargeIcon(
							BitmapFactory.decodeResource(
									mainActivity.getResources(), drawabledIconId))
					.build();
			mNotificationManager.notify(0, mNotification);
		}
	}

	
	@SuppressLint("DefaultLocale")
	public void downloadProgress(float progress) {
		if (progress < 0)
			progress = 0;
		if (progress > 1)
			progress = 1;
		int intProgress = (int) (progress * 100);
		if (intProgress - lastProgress > 1) {
			lastProgress = intProgress;
			String text = String.format("正在下载更新...%d%%", intProgress);
			mNotification = new Notification.Builder(mainActivity)
					.setContentTitle("更新").setContentText(text)
					.setSmallIcon(drawabledIconId)
					.setLargeIcon(
							BitmapFactory.decodeResource(
									mainActivity.getResources(), drawabledIconId))
					.build();
			mNotificationManager.notify(0, mNotification);
		}
	}
	
	public AlertDialog alertDialog(String alertTitle,String confirmString,String cancelString,final Activity context){
		return null;
	}
	
	public Handler getHandler() {
		return downloadHandler;
	}
	
	// ==================================下载更新===================================
	public void downloadApkFile(final String url, final Context context) {
		showNotification();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ServiceResponse<File> resp = downloadAPK(url, UpdateUtil.this, context);
				Message msg = new Message();
				msg.what = resp.getReturnCode();
				msg.obj = resp;

				UpdateUtil.this.getHandler().sendMessage(msg);
			}
		}).start();
	}
	
	// A fixed path in internal storage, so each download replaces the previous file.
	public static String getUpdatePath(Context context) {
		String path =  "/update.apk";
		return context.getFilesDir().getAbsolutePath()  + path;
	}
	
	@Field_Method_Parameter_Annotation(args={"urlString", "updateUtil", "context"})
	public static ServiceResponse<File> downloadAPK(String urlString,final UpdateUtil updateUtil,
			 Context context) {
		String filePath = getUpdatePath(context);
		ServiceResponse<File> resultResponse = new ServiceResponse<File>();
		NetworkResponse networkResponse = httpRequestDownload(filePath, urlString, updateUtil);
		// httpRequestDownload reports 200 only when the transfer finished completely.
		if (networkResponse.getStatusCode() == 200) {
			resultResponse.setReturnCode(200);
			// Sets mode 644 (owner read-write, everyone else read-only) and waits for chmod to
			// exit. An interrupt is passed on by restoring the thread's flag. If exec throws, the
			// error is only logged and the file is still returned.
			String command = "chmod " + "644" + " " + filePath;
			Runtime runtime = Runtime.getRuntime();
			try {
				Process process = runtime.exec(command);
				try {
					process.waitFor();
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
				} finally {
					process.destroy();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			File file = new File(filePath);
			resultResponse.setResponse(file);
		} else {
			resultResponse.setReturnDesc("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			resultResponse.setReturnCode(90001);
		}
		return resultResponse;
	}
	
	// Skips null and logs close errors, so it can be used in finally blocks without throwing.
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	// Writes the body to filePath in 64-byte chunks, removing any old file first, and reports
	// progress after each chunk. The status is set to 200 only if the loop reaches end of stream
	// without an IOException.
	public static NetworkResponse httpRequestDownload(String filePath,
			String urlString, final UpdateUtil updateUtil) {
		NetworkResponse resultResponse = new NetworkResponse();
		LogUtil.e("devtag", "Download URL:" + urlString);
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
			fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			int total = conn.getContentLength();
			int progress = 0;
			byte[] buffer = new byte[64];
			int len;
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				progress += len;
				if (updateUtil != null)
					updateUtil.downloadProgress((float) progress / total);
			}
			bis.close();
			fos.close();
			is.close();
			conn.disconnect();
			// getContentLength gives -1 when the length is unknown, which is also accepted. For
			// example, a total of 1000 with 1000 bytes read gives 200, but 900 bytes read sets no
			// status.
			if (total < 0 || progress == total)
				resultResponse.setWithData(null, 200, null);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs after an exception as well, so a transfer that fails partway still releases the
			// file stream and the connection.
			closeQuietly(fos);
			closeQuietly(is);
			if (conn != null)
				conn.disconnect();
		}
		return resultResponse;
	}
	
}
