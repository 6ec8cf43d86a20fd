/*
 * Gets bytes written so far, the expected total, and whether the download finished.
 */
package com.solmelio.gansu.common.http.transfer.download.callback;

public interface DownloadListener {
    void onProgress(long current, long total, boolean done);
}
