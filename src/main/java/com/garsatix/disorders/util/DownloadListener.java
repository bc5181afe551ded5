/* Result of a DownloadHelper download, on the main thread. */
package com.garsatix.disorders.util;

public interface DownloadListener {
    void onSuccess(String targetPath);

    void onFailure();
}
