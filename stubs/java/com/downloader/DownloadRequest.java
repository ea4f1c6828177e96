// Stand-in for PRDownloader (com.downloader): one download, fetched with HttpURLConnection on a background
// thread into dirPath/fileName (through a ".part" file, so an unfinished download never takes the name);
// listeners are called on the main thread, and none but the cancel listener after cancel.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final AtomicInteger ids = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener startListener;
    private OnProgressListener progressListener;
    private OnCancelListener cancelListener;
    private volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    /** Nothing here pauses a download, so this listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    static void cancel(int id) {
        DownloadRequest request = running.remove(id);
        if (request != null) {
            request.cancelled = true;
            if (request.cancelListener != null) {
                request.main.post(request.cancelListener::onCancel);
            }
        }
    }

    public int start(final OnDownloadListener listener) {
        final int id = ids.incrementAndGet();
        running.put(id, this);
        main.post(() -> {
            if (startListener != null && !cancelled) {
                startListener.onStartOrResume();
            }
        });
        executor.execute(() -> {
            try {
                download();
                main.post(() -> {
                    if (!cancelled) {
                        listener.onDownloadComplete();
                    }
                });
            } catch (IOException e) {
                Log.w("PRDownloader", "download of " + url + " failed", e);
                main.post(() -> {
                    if (!cancelled) {
                        // The Error passed on is empty, unlike PRDownloader's, which tells whether
                        // the server or the connection failed; here the cause only reaches the
                        // log.
                        listener.onError(new Error());
                    }
                });
            } finally {
                running.remove(id);
            }
        });
        return id;
    }

    private void download() throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(dir, fileName + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            final long total = connection.getContentLengthLong();
            long done = 0;
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                // Each start reads the whole body from byte zero into a fresh part file;
                // PRDownloader can instead pause and later resume a partial download, which this
                // stub never does.
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = SystemClock.uptimeMillis();
                    if (progressListener != null && now - lastReport >= 100) {
                        lastReport = now;
                        final Progress progress = new Progress(done, total);
                        main.post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            if (progressListener != null) {
                final Progress progress = new Progress(done, total);
                main.post(() -> progressListener.onProgress(progress));
            }
        } finally {
            connection.disconnect();
        }
        if (cancelled) {
            part.delete();
            throw new IOException("cancelled");
        }
        if (!part.renameTo(new File(dir, fileName))) {
            throw new IOException("cannot rename " + part);
        }
    }
}
