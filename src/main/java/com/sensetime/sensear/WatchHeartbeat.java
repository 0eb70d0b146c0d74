/*
 * Runs on its own thread with no exit from the loop, sending the time since startWatchingTime with
 * the current watchingId every 10000 ms through sendWatchingDuration. An interrupt is printed and
 * the loop goes on.
 */
package com.sensetime.sensear;

class WatchHeartbeat implements Runnable {
    final StartWatchingCallback callback;

    WatchHeartbeat(StartWatchingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        while (true) {
            // The value is in milliseconds; for example 25000 after 25 s.
            long elapsedMillis = (System.currentTimeMillis() - callback.audience.startWatchingTime);
            callback.audience.sendWatchingDuration(callback.audience.watchingId, elapsedMillis);
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
