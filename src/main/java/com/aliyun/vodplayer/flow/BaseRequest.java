/*
 * Runs a subclass's execute either on a worker thread or on the caller's thread, and routes its
 * outcome to a RequestCallback. Subclasses call deliverResult or deliverError from execute; each
 * packs the outcome into a Message (what 1 for success, 0 for error, request id in a Bundle). When
 * inThread is set, that Message is posted to a main-looper Handler; otherwise it is dispatched at
 * once. Both start2 and the delivery methods read inThread, so setInThread must be called before
 * start2.
 */
package com.aliyun.vodplayer.flow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.vodplayer.core.ThreadPool;

import java.util.concurrent.ExecutorService;

public abstract class BaseRequest {
    /**
     * May be null; callback then drops every outcome instead of failing.
     */
    private RequestCallback listener = null;
    /**
     * Defaults to true, so start2 runs execute off the calling thread and results come back on the
     * main thread.
     */
    private boolean inThread = true;
    private RequestCallback callback = new RequestCallback() {
        @Override
        public void onError(int errorCode, String msg, String requestId) {
            if (BaseRequest.this.listener != null) {
                BaseRequest.this.listener.onError(errorCode, msg, requestId);
            }
        }

        @Override
        public void onSuccess(Object requestInfo, String requestId) {
            if (BaseRequest.this.listener != null) {
                BaseRequest.this.listener.onSuccess(requestInfo, requestId);
            }
        }
    };
    // Delivers results on the main thread when the request runs in a background thread
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseRequest.this.dispatchMessage(msg);
        }
    };

    public BaseRequest(RequestCallback listener) {
        this.listener = listener;
    }

    public abstract void execute();

    /**
     * Error messages use what 0, put the error code in arg1 and the text in obj, and store the
     * request id in the Bundle under "requestId".
     */
    public void deliverError(int errorCode, String msgStr, String requestId) {
        Message msg = obtainMessage();
        msg.what = 0;
        msg.arg1 = errorCode;
        msg.obj = msgStr;
        Bundle bundle = new Bundle();
        bundle.putString("requestId", requestId);
        msg.setData(bundle);
        sendOrDispatch(msg);
    }

    public void deliverResult(Object requestInfo, String requestId) {
        Message msg = obtainMessage();
        msg.what = 1;
        msg.obj = requestInfo;

        Bundle bundle = new Bundle();
        bundle.putString("requestId", requestId);
        msg.setData(bundle);

        sendOrDispatch(msg);
    }

    /**
     * A missing Bundle or key gives an empty request id, and any what other than 0 or 1 is
     * ignored.
     */
    private void dispatchMessage(Message msg) {
        String requestId = "";
        Bundle bundle = msg.getData();
        if (bundle != null) {
            requestId = bundle.getString("requestId", "");
        }

        if (msg.what == 1) {
            callback.onSuccess(msg.obj, requestId);
        } else if (msg.what == 0) {
            callback.onError(msg.arg1, (String) msg.obj, requestId);
        }
    }

    /**
     * With inThread false, the callback runs synchronously on whichever thread called
     * deliverResult or deliverError.
     */
    private void sendOrDispatch(Message msg) {
        if (inThread) {
            handler.sendMessage(msg);
        } else {
            dispatchMessage(msg);
        }
    }

    /**
     * handler.obtainMessage sets the handler as the target that sendMessage needs; direct dispatch
     * only needs a plain container.
     */
    private Message obtainMessage() {
        return inThread ? handler.obtainMessage() : new Message();
    }

    public void setInThread(boolean inThread) {
        this.inThread = inThread;
    }

    /**
     * Uses the shared executor from ThreadPool.getExecutor, and starts a new thread for this
     * request when that returns null.
     */
    public void start2() {
        if (inThread) {
            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    BaseRequest.this.execute();
                }
            };
            ExecutorService threadPool = ThreadPool.getExecutor();
            if (threadPool == null) {
                new Thread(run).start();
            } else {
                threadPool.execute(run);
            }
        } else {
            BaseRequest.this.execute();
        }
    }

    public static interface RequestCallback<T> {
        void onSuccess(T requestInfo, String requestId);

        void onError(int errorCode, String msg, String requestId);
    }
}
