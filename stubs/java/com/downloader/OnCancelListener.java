// Stand-in for PRDownloader (com.downloader): told on the main thread when the download is cancelled.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
