/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package com.belvarel.fortnite.skins.entity;

public interface BlogDownloadCallback {

    void onDownloaded();
}
