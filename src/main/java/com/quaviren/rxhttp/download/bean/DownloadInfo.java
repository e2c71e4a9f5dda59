/*
 * Mutable holder for one download's state, read and written through plain getters and setters that
 * check nothing. toString prints every field except the service.
 */
package com.quaviren.rxhttp.download.bean;

import com.quaviren.rxhttp.download.api.DownloadApi;

/**
 * State of one download: target file, total and read bytes, url and the service that fetches it.
 */
public class DownloadInfo {

    private String savePath;

    /**
     * FileUtil.write replaces it with the number of bytes written when it is zero or less, so an
     * unknown length ends up as the actual size.
     */
    private long contentLength;

    /**
     * FileUtil.write sets it once, after the whole body is on disk, not during the copy.
     */
    private long readLength;

    private String url;

    /**
     * Left out of toString.
     */
    private DownloadApi downloadService;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DownloadApi getDownloadService() {
        return downloadService;
    }

    public void setDownloadService(DownloadApi downloadService) {
        this.downloadService = downloadService;
    }

    @Override
    public String toString() {
        return "DownloadInfo{savePath='" + savePath + "', contentLength=" + contentLength
                + ", readLength=" + readLength + ", url='" + url + "'}";
    }
}
