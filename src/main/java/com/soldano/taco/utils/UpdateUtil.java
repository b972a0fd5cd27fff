/*
 * Downloads and installs an APK update while reporting progress in the notification bar.
 * initUpdateUtil must run first, because every notification and install step uses its activity and
 * NotificationManager. The drawable should also be set first, since every notification uses it as
 * its icon. downloadApkFile shows the starting notification, then runs ServiceMediator.downloadAPK
 * on a worker thread. The response goes to downloadHandler as a Message whose what is the return
 * code. Code 200 with a file leads to finishedDownloadApk(file), which posts a completion notice
 * and launches the installer. Any other code toasts the description and shows a failure notice.
 * All notifications use id 0, so each one replaces the last.
 */
package com.soldano.taco.utils;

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

import com.soldano.taco.networkservice.ServiceMediator;
import com.soldano.taco.networkservice.ServiceResponse;

import java.io.File;

@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class UpdateUtil {

    // The APK that install hands to the package installer; set by finishedDownloadApk.
    private File mfile;

    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private Activity mainActivity;
    // Used as both the small and the large icon of every notification; stays 0 until
    // setDrawabledIconId is called.
    private int drawabledIconId;
    // True from showNotification until finishedDownloadApk runs.
    private Boolean isApkDownloading = false;
    // Last percentage shown, used to limit how often downloadProgress redraws the notification.
    private int lastProgress;

    private AlertDialog versionUpdateDialog;
    public static UpdateUtil update;

    public Activity getActivity() {
        return mainActivity;
    }

    public void validationVersionFailed(String errDesc) {
        ToastUtils.show(getActivity(), errDesc);
    }

    /**
     * 设置下载apk通知的图标id
     *
     * @param drawId
     */
    public void setDrawabledIconId(int drawId) {
        this.drawabledIconId = drawId;
    }

    // Must be called before showNotification, downloadProgress or finishedDownloadApk, which all
    // dereference these fields.
    public void initUpdateUtil(Activity act) {
        mainActivity = act;
        mNotificationManager = (NotificationManager) mainActivity.getSystemService(mainActivity.NOTIFICATION_SERVICE);
    }

    public UpdateUtil() {
        super();

        // The no-argument Handler binds to the constructing thread's Looper, so the object must be
        // built on a Looper thread such as the UI thread. handleMessage later runs there.
        downloadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // 200 is the success code, and its response payload is the downloaded File.
                    case 200:

                        ServiceResponse<?> response = (ServiceResponse<?>) msg.obj;
                        if (response.getResponse() != null) {
                            finishedDownloadApk((File) response.getResponse());
                        }
                        break;

                    // Any other code counts as a failure. The description is toasted if present,
                    // then the failure notification replaces the progress one.
                    default:
                        ServiceResponse<?> errorResp = (ServiceResponse<?>) msg.obj;
                        if (errorResp.getReturnDesc() != null) {
                            validationVersionFailed(errorResp.getReturnDesc());
                        }

                        finishedDownloadApk(null);
                        break;
                }
            }
        };
    }

    public Boolean isUpdating() {
        return isApkDownloading;
    }

    public void setIsUpdating(Boolean updating) {
        this.isApkDownloading = updating;
    }

    public AlertDialog getVersionUpdateDialog() {
        return versionUpdateDialog;
    }

    public void setFile(File file) {
        mfile = file;
    }

    public void setVersionUpdateDialog(String title, String confirmString, String secondString, Activity context) {
        versionUpdateDialog = alertDialog(title, confirmString, secondString, context);
    }

    //安装
    private void install(Context ctx) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // NEW_TASK lets a non-activity context start the installer. GRANT_READ_URI_PERMISSION
            // lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The authority must match a FileProvider entry whose paths cover mfile, otherwise
            // getUriForFile throws and the catch below runs.
            intent.setDataAndType(FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", mfile), "application/vnd.android.package-archive");

            ctx.startActivity(intent);

        } catch (Exception e) {
            ToastUtils.show(getActivity(), "无法安装更新包");
        }
    }

    /**
     * 通知通知栏
     */
    @SuppressWarnings("deprecation")
    public void showNotification() {

        // Resetting lastProgress means the first update is shown once progress passes 1%.
        isApkDownloading = true;
        lastProgress = 0;
        mNotification = new Notification.Builder(mainActivity)

                .setContentTitle("下载更新包")
                .setContentText("正在下载更新...1%")
                .setSmallIcon(drawabledIconId)
                .setLargeIcon(
                        BitmapFactory.decodeResource(mainActivity
                                        .getResources(),
                                drawabledIconId))
                .build();

        mNotificationManager.notify(0, mNotification);
    }

    @SuppressWarnings("deprecation")
    private PendingIntent makeMoodIntent(int moodId) {
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent instead of
        // creating a second one.
        PendingIntent contentIntent = PendingIntent
                .getActivity(mainActivity, 0,
                        new Intent(mainActivity, mainActivity.getClass())
                                .putExtra("moodimg", moodId),
                        PendingIntent.FLAG_UPDATE_CURRENT);
        return contentIntent;
    }

    public AlertDialog getVersionUpdateAlertDialog() {
        return this.versionUpdateDialog;
    }

    /**
     * 完成下载
     */
    @SuppressWarnings("deprecation")
    public void finishedDownloadApk(File file) {

        isApkDownloading = false;

        if (file != null) {
            setFile(file);
            mNotification = new Notification.Builder(mainActivity)
                    .setContentTitle("更新")
                    .setContentText("下载更新包完成。")
                    .setSmallIcon(drawabledIconId)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(mainActivity
                                            .getResources(),
                                    drawabledIconId))
                    .build();

            // The completion notice is posted, the installer is started, and then notification 0
            // is cancelled right away.
            mNotificationManager.notify(0, mNotification);
            install(mainActivity);
            mNotificationManager.cancel(0);

        } else {
            // 下载失败
            mNotification = new Notification.Builder(mainActivity)
                    .setContentTitle("更新")
                    .setContentText("下载更新包失败")
                    .setSmallIcon(drawabledIconId)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(mainActivity
                                            .getResources(),
                                    drawabledIconId))
                    .build();
            mNotificationManager.notify(0, mNotification);

        }
    }

    /**
     * 更新通知栏进度
     *
     * @param progress
     */
    @SuppressLint("DefaultLocale")
    @SuppressWarnings("deprecation")
    public void downloadProgress(float progress) {

        // Clamps progress to the range 0..1 before turning it into a percentage.
        if (progress < 0) {
            progress = 0;
        }
        progress = progress > 1 ? 1 : progress;
        int pro = (int) (100 * progress);
        // Only a gain of at least 2 points redraws the notification. For example, 0.456 gives 45,
        // which is shown if lastProgress is 43 but skipped if it is 44.
        if (pro - lastProgress > 1) {
            lastProgress = pro;
            String str = String.format("正在下载更新...%d%%", pro);
            mNotification = new Notification.Builder(mainActivity)
                    .setContentTitle("更新").setContentText(str)
                    .setSmallIcon(drawabledIconId)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(mainActivity
                                    .getResources(), drawabledIconId))
                    .build();
            mNotificationManager.notify(0, mNotification);
        }

    }

    public AlertDialog alertDialog(String title, String confirmString, String secondString, Activity context) {
        return null;
    }

    public Handler getHandler() {
        return downloadHandler;
    }

    public Handler downloadHandler = null;

    public void downloadApkFile(final String url, final Context context) {

        // The notification is posted on the calling thread before the download thread starts.
        showNotification();
        new Thread(new Runnable() {
            @Override
            public void run() {


                // A blocking download on the worker thread; this instance and the context are
                // passed to the mediator.
                ServiceResponse<?> response = ServiceMediator.downloadAPK(url, UpdateUtil.this, context);


                Message message = new Message();

                // The return code becomes what, so the handler's switch separates success (200)
                // from every other result.
                message.what = response.getReturnCode();

                message.obj = response;

                // Hands the result to the handler's Looper thread, where the notifications and
                // install run.
                getHandler().sendMessage(message);

            }
        }).start();
    }

    // The update file lives in the app's internal files directory as "update.apk".
    public static String getUpdatePath(Context context) {

        String path = "/update.apk";

        return context.getFilesDir().getAbsolutePath() + path;
    }


}
