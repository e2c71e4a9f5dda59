/*
 * Lists four download outcomes: success, failure, cancellation and pause.
 */
package com.quaviren.real_estate.service;

public enum DownloadStatus {
    SUCCESS, FAILED, CANCELED, PAUSED
}
