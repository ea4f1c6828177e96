// Stand-in for PRDownloader (com.downloader): a failed download (the cause is logged by DownloadRequest).
package com.downloader;

public class Error {

    Error() {
    }
}
