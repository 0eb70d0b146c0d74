/*
 * Stand-in for com.alipay.device.sdk.core.report.upload.LogReporter (closed Alipay device SDK):
 * the uploader that LogCleaner hands a log report to. The upload service cannot be had, so this
 * is the interface alone; the app supplies the implementation.
 */
package com.alipay.device.sdk.core.report.upload;

public interface LogReporter {

    /**
     * Sends one report; true when it was accepted.
     */
    boolean report(String content);
}
