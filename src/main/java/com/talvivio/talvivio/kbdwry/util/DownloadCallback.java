package com.talvivio.talvivio.kbdwry.util;

/**
 * The outcome of a download, reported on the UI thread.
 */
public interface DownloadCallback {
    void onSuccess(String path);

    void onFailure();
}
