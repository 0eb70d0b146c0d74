/*
 * Stand-in for com.ksyun.media.streamer.util.FrameBufferCache (closed KSY streamer library):
 * a pool of reusable byte buffers.
 */
package com.ksyun.media.streamer.util;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class FrameBufferCache {
    private final ArrayDeque<ByteBuffer> free = new ArrayDeque<>();
    private final int count;
    private final int size;
    private int made;

    /**
     * At most count buffers, each at least size bytes.
     */
    public FrameBufferCache(int count, int size) {
        this.count = count;
        this.size = size;
    }

    /**
     * A cleared buffer of at least the given capacity, or null when all buffers are in use.
     */
    public synchronized ByteBuffer poll(int capacity) {
        ByteBuffer buf = free.poll();
        if (buf == null) {
            if (made >= count) {
                return null;
            }
            made++;
            buf = ByteBuffer.allocateDirect(Math.max(size, capacity));
        } else if (buf.capacity() < capacity) {
            buf = ByteBuffer.allocateDirect(capacity);
        }
        buf.clear();
        return buf;
    }

    public synchronized void offer(ByteBuffer buf) {
        if (buf != null && free.size() < count) {
            free.offer(buf);
        }
    }

    public synchronized void clear() {
        free.clear();
        made = 0;
    }
}
