/*
 * Stand-in for the closed TuSDK engine class org.lasque.tusdk.core.network.TuSdkDownloadItem:
 * one downloadable resource package (filters, stickers).
 */
package org.lasque.tusdk.core.network;

public class TuSdkDownloadItem
{
    /** Package id */
    public long id;
}
