// Stand-in for the update library's InstallUtils: downloads the APK URL to the given path on a worker
// thread with HttpURLConnection and reports start, progress, completion or failure on the main thread.
package com.maning.updatelibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InstallUtils {
    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        /**
         * The library calls cancle when a download is cancelled, while this stub never calls it
         * and offers no way to cancel.
         */
        void cancle();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    public static InstallUtils with(Context context) {
        return new InstallUtils();
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        new Thread(() -> {
            mainHandler.post(callBack::onStart);
            try {
                File file = new File(apkPath);
                file.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        long loaded = current;
                        mainHandler.post(() -> callBack.onLoading(total, loaded));
                    }
                } finally {
                    connection.disconnect();
                }
                mainHandler.post(() -> callBack.onComplete(file.getPath()));
            } catch (Exception e) {
                mainHandler.post(() -> callBack.onFail(e));
            }
        }).start();
    }
}
