/*
 * Reacts to download-complete broadcasts by looking up the finished download in DownloadManager.
 * When its MIME type is an APK, it starts the system installer on the downloaded file's URI.
 */
package com.renvaren.broadcastreceiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 下载完成的广播接收者: 下完的是安装包 (见 ActivityUtil.downloadApk) 时打开安装界面
 */
public class DownloadCompletedReceiver extends BroadcastReceiver {
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) return;
        // The default of -1 is returned when the extra is missing, so such broadcasts stop here.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (id == -1) return;
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || !APK_MIME_TYPE.equals(manager.getMimeTypeForDownloadedFile(id))) return;
        Uri apk = manager.getUriForDownloadedFile(id);
        if (apk == null) return;
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apk, APK_MIME_TYPE);
        // A receiver has no activity task, so NEW_TASK is needed. The read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
