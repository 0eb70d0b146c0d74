/*
 * Stand-in for the closed TuSDK engine enum org.lasque.tusdk.core.type.DownloadTaskStatus: the
 * states of a resource download.
 */
package org.lasque.tusdk.core.type;

public enum DownloadTaskStatus
{
    StatusInit, StatusDowning, StatusDowned, StatusFailed, StatusCancel, StatusRemoved
}
