package com.aliyun.vodplayer.logreport;

import com.alivc.player.VcPlayerLog;
import com.alivc.player.logreport.PublicPraram;

/**
 * Download events for the event log: each one is written with its arguments and the public
 * parameters of its download.
 */
public class DownLoaderEvent {

    private static final String TAG = DownLoaderEvent.class.getSimpleName();

    public static class DownLoaderStartEventArgs {
        public boolean encrypted;
        public String definition;
        public boolean continue_download;
    }

    public static class DownLoaderErrorEventArgs {
        public int error_code;
        public String error_msg;
    }

    public static void sendStartEvent(DownLoaderStartEventArgs args, PublicPraram param) {
        send("start", "encrypted=" + args.encrypted + ", definition=" + args.definition
                + ", continue_download=" + args.continue_download, param);
    }

    public static void sendErrorEvent(DownLoaderErrorEventArgs args, PublicPraram param) {
        send("error", "error_code=" + args.error_code + ", error_msg=" + args.error_msg, param);
    }

    public static void sendFinishEvent(PublicPraram param) {
        send("finish", "", param);
    }

    public static void sendStopEvent(PublicPraram param) {
        send("stop", "", param);
    }

    public static void sendRemoveEvent(boolean finished, PublicPraram param) {
        send("remove", "finished=" + finished, param);
    }

    private static void send(String event, String args, PublicPraram param) {
        VcPlayerLog.d(TAG, "download event " + event + " {" + args + "} [" + param + "]");
    }
}
