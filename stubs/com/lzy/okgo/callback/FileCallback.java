/*
 * Stand-in for OkGo 3.x (not served): a callback that saves the answer to a file.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Streams the body to destFileDir/destFileName (the folder is made if missing), reports the
 * progress on the main thread and answers the File.
 */
public abstract class FileCallback extends AbsCallback<File> {

    /** Least time between two progress reports, in nanoseconds. */
    private static final long PROGRESS_INTERVAL = 100_000_000L;

    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        // A null destFileName makes this line throw in this stub, and an empty destFileDir is used
        // as it stands; OkGo instead takes the name from the response and falls back to its
        // default download folder.
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        long lastReport = System.nanoTime();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                long now = System.nanoTime();
                if (now - lastReport >= PROGRESS_INTERVAL) {
                    lastReport = now;
                    postProgress(done, total, false);
                }
            }
        }
        postProgress(done, total, true);
        return file;
    }

    private void postProgress(long done, long total, boolean finished) {
        final Progress progress = new Progress();
        progress.currentSize = done;
        progress.totalSize = total;
        if (finished) {
            progress.fraction = 1f;
        } else if (total > 0) {
            progress.fraction = done * 1f / total;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
