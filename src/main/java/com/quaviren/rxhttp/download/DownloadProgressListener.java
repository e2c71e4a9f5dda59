/*
 * Receives bytes read, total length and done flag; DownloadManager implements it.
 */
package com.quaviren.rxhttp.download;

public interface DownloadProgressListener {
    void onProgressCallback(long read, long contentLength, boolean done);
}
