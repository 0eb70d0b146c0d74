// Stand-in for the status callback of the closed Aliyun downloader (com.alivc.player.downloader):
// what 19; arg1 24 progress, 25 error, 26 info (arg2 12 finished, 13 started, 14 stopped); msg JSON.
package com.alivc.player.downloader;

public interface IDownloadHandler {
    int onStatus(int what, int arg1, int arg2, String msg);
}
