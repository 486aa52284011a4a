/*
 * Runs an update download as a service and shows it in one ongoing custom notification with a
 * progress bar, a status text, a retry button and a tap-to-install action. onStartCommand builds
 * the notification and registers a receiver for its two button broadcasts. It stores the start
 * intent and then calls the inherited download with that intent's URL, path and name. The
 * overridden downloading, downloadFailure and downloadSuccess hooks rewrite the shared RemoteViews
 * and re-notify under the same ID. The receiver uses the stored intent to retry and the stored
 * file to install.
 */
package com.elvelio.checkupdatelibrary.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.elvelio.checkupdatelibrary.R;
import com.elvelio.checkupdatelibrary.utils.ApplicationUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

public class DownloadService extends BaseService {

    /**
     * Set only by downloadSuccess; the install branch in the receiver does nothing while this is
     * null.
     */
    private File file;

    private NotificationManager mNotificationManager = null;
    private Notification.Builder mBuilder = null;
    private Notification notification = null;
    private final int NotificationID = 1;
    //声明自定义的通知View
    private RemoteViews mRemoteViews;
    //广播接收者，用于处理用户按下按钮后的事件
    public ButtonBroadcastReceiver receiver;
    public static final String ACTION_BUTTON = "com.notification.intent.action.ButtonClick";
    public static final String INTENT_BUTTONID_TAG = "ButtonId";
    public static final String ACTION_BUTTON_DOWNLOAD = "com.notification.intent.action.DownloadButtonClick";
    public static final String INTENT_BUTTONID_DOWNLOAD_TAG = "ButtonId";
    public static final int BUTTON_PALY_ID = 1;
    public static final int BUTTON_PALY_ID_DOWNLOAD = 2;
    private static final String INTENT_BUTTON_TOKEN_TAG = "ButtonToken";
    /**
     * A fresh random token is generated each time the class loads. Only broadcasts built by this
     * process carry it, and the ACTION_BUTTON handler ignores any broadcast without it.
     */
    private static final String BUTTON_TOKEN = UUID.randomUUID().toString();
    private int iconResId;
    private String appName;

    private long currentProgress;
    private long totalProgress;
    private Intent mIntent;



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes with a restart that has no start data, so this returns before
        // anything is built, registered or shown.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(this);
        notification = mBuilder.build();
        // From Android O a notification needs a channel; the minimal importance keeps the progress
        // notification quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "1";
            // 渠道名字
            CharSequence name = "幸福天使";
            int importance = NotificationManager.IMPORTANCE_MIN;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(id);
        }

        mRemoteViews = new RemoteViews(getPackageName(), R.layout.checkupdate_notification);
        mBuilder.setContent(mRemoteViews);
        mBuilder.setSmallIcon(R.drawable.logo_round_c);
        mBuilder.setOngoing(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_round_c);
        mBuilder.setLargeIcon(bitmap);
        //在点击时，隐藏通知消失
        mBuilder.setAutoCancel(true);
        notification.contentView = mRemoteViews;
        notification.flags = Notification.FLAG_AUTO_CANCEL;


        // A repeated start would otherwise leave the previous receiver registered alongside the
        // new one.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new ButtonBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_BUTTON);
        filter.addAction(ACTION_BUTTON_DOWNLOAD);
        registerReceiver(receiver,filter);

        Intent buttonIntent = new Intent(ACTION_BUTTON);
        buttonIntent.setPackage(getPackageName());
        buttonIntent.putExtra(INTENT_BUTTONID_TAG,BUTTON_PALY_ID);
        buttonIntent.putExtra(INTENT_BUTTON_TOKEN_TAG, BUTTON_TOKEN);
        PendingIntent contentIntent = PendingIntent.getBroadcast(getApplicationContext(), BUTTON_PALY_ID, buttonIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.ll_notification, contentIntent);
        //给通知整个界面添加点击跳转事件
        notification.contentIntent = contentIntent;

        // Uses the same buttonIntent with request code 0 and no flags, and on the same view it
        // replaces the click target set just above; notification.contentIntent keeps the first
        // one.
        PendingIntent clickIntent = PendingIntent.getBroadcast(getApplicationContext(), 0,buttonIntent, 0);
        mRemoteViews.setOnClickPendingIntent(R.id.ll_notification,clickIntent);
        Intent downloadIntent = new Intent(ACTION_BUTTON_DOWNLOAD);
        downloadIntent.setPackage(getPackageName());
        downloadIntent.putExtra(INTENT_BUTTONID_DOWNLOAD_TAG, BUTTON_PALY_ID_DOWNLOAD);
        // The retry intent carries no token; its handler checks only the action.
        mRemoteViews.setOnClickPendingIntent(R.id.tv_download, PendingIntent.getBroadcast(getApplicationContext(),
                BUTTON_PALY_ID_DOWNLOAD, downloadIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        // Shows the notification before the download starts, so the user sees it at once.
        mNotificationManager.notify(NotificationID, mBuilder.build());
        // Kept so the retry button can restart the download with the same extras.
        mIntent = intent;
        appName = intent.getStringExtra("appName");
        iconResId = intent.getIntExtra("iconResId", -1);
        // -1 is the default for a missing extra, and it is replaced by the library's downloading
        // icon.
        if (iconResId == -1) {
            iconResId = R.drawable.icon_downloading;
        }
        String downloadUrl = intent.getStringExtra("downloadUrl");
        String filePath = intent.getStringExtra("filePath");
        String fileName = intent.getStringExtra("fileName");
        boolean showProgress = true;
        download(downloadUrl, filePath, fileName, showProgress);

        return super.onStartCommand(intent, flags, startId);
    }



    //下载失败后，更新通知界面
    @Override
    public void downloadFailure(String errorMsg,long currentLength,long totalLength) {
        // Stored so the last known position survives after the failure callback returns.
        currentProgress = currentLength;
        totalProgress = totalLength;
        mRemoteViews.setTextViewText(R.id.tv_notifi_name, "下载失败");
        // Turns the hidden action view into the retry button that fires ACTION_BUTTON_DOWNLOAD.
        mRemoteViews.setTextViewText(R.id.tv_download, "重新下载");
        mRemoteViews.setViewVisibility(R.id.tv_download, View.VISIBLE);
        mNotificationManager.notify(NotificationID, mBuilder.build());
        Log.e("检查更新","下载失败:"
                + errorMsg + "\n" + "当前进度：currentProgress==" + currentLength + "\n" + "apk总进度为：" + totalLength);
    }
    @Override
    public void downloadSuccess(File file) {
        this.file = file;
        Log.e("检查更新", "下载完成:" + file.toString());
        // Hides the progress widgets and leaves only the status text, which now asks the user to
        // tap to install.
        mRemoteViews.setViewVisibility(R.id.text_view,View.GONE);
        mRemoteViews.setViewVisibility(R.id.progress_bar_video,View.GONE);
        mRemoteViews.setTextViewText(R.id.tv_notifi_name, "下载完成,点击安装");
        mNotificationManager.notify(NotificationID, mBuilder.build());
    }

    @Override
    public void downloading(int currentLength, int totalLength) {
        // Text and bar share the same counts; for example, 30 of 120 shows 25% and a bar a quarter
        // full.
        mRemoteViews.setTextViewText(R.id.tv_notifi_name, "下载中..." + getPercent(currentLength, totalLength));
        mRemoteViews.setProgressBar(R.id.progress_bar_video,totalLength,currentLength,false);
        mNotificationManager.notify(NotificationID, mBuilder.build());
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public class ButtonBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)){
                return;
            }else {
                // Hides the retry button before the download restarts with the extras saved at
                // start.
                if (action.equals(ACTION_BUTTON_DOWNLOAD)){
                    Log.e("检查更新", "点击了继续下载按钮");
                    mRemoteViews.setViewVisibility(R.id.tv_download, View.GONE);
                    download(mIntent.getStringExtra("downloadUrl"), mIntent.getStringExtra("filePath"),
                            mIntent.getStringExtra("fileName"), true);
                }else if (action.equals(ACTION_BUTTON)){
                    //通过传递过来的ID判断按钮点击属性或者通过getResultCode()获得相应点击事件
                    int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
                    String buttonToken = intent.getStringExtra(INTENT_BUTTON_TOKEN_TAG);
                    // Both the id and the process token must match.
                    if (buttonId == BUTTON_PALY_ID && BUTTON_TOKEN.equals(buttonToken)){
                        if (file != null) {
                            mNotificationManager.cancel(NotificationID);
                            cancel();
                            // Installs automatically only when the app is not in the foreground;
                            // in either case the notification and receiver are removed and the
                            // service stops.
                            if (!isAppOnForeground()) {
                                //app退到后台，自动安装。
                                ApplicationUtil.installApk(context, file);
                            }
                            Log.e("检查更新", "进入安装1");
                            stopSelf();
                            Log.e("检查更新","需要安装的路径为: "+file.toString());
                        }

                    }
                }

            }
        }
    }

    /**
     * 判断app是否在前台显示
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        Log.e("版本更新", "包名" + packageName);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        // Returns true only if a process named exactly like the package is at foreground
        // importance.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Log.e("版本更新", "当前应用前台显示");
                return true;
            }
        }
        Log.e("版本更新", "当前应用不在前台显示");
        return false;
    }
    private String getPercent(int progress, int max){
        // The "0%" pattern multiplies by 100 and rounds to a whole number, so 0.25 formats as
        // "25%".
        DecimalFormat df = new DecimalFormat("0%");
        return df.format(progress * 1.0 / max);
    }

    /**
     * Reads the label the package manager reports for this package.
     */
    private String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * Unregisters the receiver without clearing the field and removes the notification; the
     * receiver calls this before stopSelf.
     */
    public void cancel() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NotificationID);
        }
    }
}
