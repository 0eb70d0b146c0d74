/*
 * Holds audio frames back until video has caught up, so audio is released no more than 100 ms
 * ahead of the latest video timestamp. Video frames pass straight through on the calling thread
 * and post their pts to a private handler thread. Audio frames are copied into pooled buffers and
 * queued on that thread, which releases them in arrival order once their pts falls below the last
 * video pts plus the window. The queue and sync timestamp are changed only on the handler thread.
 * A recursive disconnect on either input stops the thread.
 */
package com.ksyun.media.shortvideo.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ksyun.media.streamer.framework.AVFrameBase;
import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;
import com.ksyun.media.streamer.util.FrameBufferCache;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AVSync {
	private static final String TAG = "AVSync";
	private static final int MSG_AUDIO_FRAME = 1;
	private static final int MSG_TIMESTAMP = 2;
	private static final int MSG_QUIT = 3;
	private static final int MSG_AUDIO_EOS = 4;

	private static final int BUFFER_COUNT = 128;
	private static final int BUFFER_SIZE = 8192;
	/**
	 * For example, video at 2000 releases audio whose pts is below 2100.
	 */
	private static final long SYNC_WINDOW_MS = 100;  //100ms
	
	protected HandlerThread handlerThread;
	protected Handler handler;
	/**
	 * Starts at 0, so before any video arrives only audio with pts below 100 is released.
	 */
	private long syncTimestamp;
	private SinkPin<ImgTexFrame> videoSinkPin;
	private SinkPin<AudioBufFrame> audioSinkPin;
	private SrcPin<ImgTexFrame> videoSrcPin;
	private SrcPin<AudioBufFrame> audioSrcPin;
	private FrameBufferCache bufferCache;
	/**
	 * FIFO of audio frames waiting for video.
	 */
	private LinkedList<AVFrameBase> pendingFrames;

	public AVSync() {
		pendingFrames = new LinkedList<>();
		videoSinkPin = new VideoSinkPin();
		audioSinkPin = new AudioSinkPin();
		videoSrcPin = new SrcPin<>();
		audioSrcPin = new SrcPin<>();
		bufferCache = new FrameBufferCache(BUFFER_COUNT, BUFFER_SIZE);
		initThread();
	}

	/**
	 * Get {@link SinkPin} to receive audio frames.
	 *
	 * @return A {@link SinkPin} to connect input node.
	 */
	public SinkPin<AudioBufFrame> getAudioSinkPin() {
		return audioSinkPin;
	}

	/**
	 * Get {@link SinkPin} to receive image frames.
	 *
	 * @return A {@link SinkPin} to connect input node.
	 */
	public SinkPin<ImgTexFrame> getVideoSinkPin() {
		return videoSinkPin;
	}

	/**
	 * Get {@code SrcPin} to deliver image frames.
	 *
	 * @return A {@link SrcPin} to connect output node.
	 */
	public SrcPin<ImgTexFrame> getVideoSrcPin() {
		return videoSrcPin;
	}

	/**
	 * Get {@link SrcPin} to deliver audio frames.
	 *
	 * @return A {@link SrcPin} to connect output node.
	 */
	public SrcPin<AudioBufFrame> getAudioSrcPin() {
		return audioSrcPin;
	}

	/**
	 * Clears handlerThread at once so the pins stop posting; the quit message still runs after
	 * earlier messages and releases the pool and queue on the thread itself.
	 */
	private void stopThread() {
		if (handlerThread != null) {
			Message msg = handler.obtainMessage(MSG_QUIT,handlerThread);
			handler.sendMessage(msg);
			handlerThread = null;
		}
	}

	private void enqueueFrame(AVFrameBase pendingFrame) {
		pendingFrames.add(pendingFrame);
	}

	private void initThread() {
		// Thread used for sync frames
		handlerThread = new HandlerThread("AVSyncThread");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case MSG_TIMESTAMP: {
						syncTimestamp = ((Long) (msg.obj)).longValue();
						// Releases frames only from the head and stops at the first frame still
						// too far ahead, so order is kept even if later frames would qualify.
						while (pendingFrames.size() > 0) {
							AudioBufFrame bufFrame = (AudioBufFrame) pendingFrames.getFirst();
							// Frames without a buffer wait here until end of stream.
							if (bufFrame.buf != null && bufFrame.pts < syncTimestamp + SYNC_WINDOW_MS) {
								audioSrcPin.onFrameAvailable(bufFrame);
								// The copy returns to the pool as soon as onFrameAvailable
								// returns.
								bufferCache.offer(bufFrame.buf);
								pendingFrames.remove(bufFrame);
							} else {
								break;
							}
						}
					}
					break;
					case MSG_AUDIO_FRAME: {
						AVFrameBase frame = (AVFrameBase) msg.obj;

						// Queues the new frame and then drains as for a timestamp, because the
						// frame may already be behind video.
						enqueueFrame(frame);
						while (pendingFrames.size() > 0) {
							AudioBufFrame bufFrame = (AudioBufFrame) pendingFrames.getFirst();
							if (bufFrame.buf != null && bufFrame.pts < syncTimestamp + SYNC_WINDOW_MS) {
								audioSrcPin.onFrameAvailable(bufFrame);
								bufferCache.offer(bufFrame.buf);
								pendingFrames.remove(bufFrame);
							} else {
								break;
							}

						}
					}
					break;
					case MSG_AUDIO_EOS: {
						AVFrameBase frame = (AVFrameBase) msg.obj;
						enqueueFrame(frame);
						// End of stream flushes every queued frame regardless of timing,
						// buffer-less ones included; the EOS frame was queued last, so it goes out
						// last.
						while (pendingFrames.size() > 0) {
							AudioBufFrame bufFrame = (AudioBufFrame) pendingFrames.getFirst();
							if (bufFrame.buf != null) {
								audioSrcPin.onFrameAvailable(bufFrame);
								bufferCache.offer(bufFrame.buf);
							}else {
								audioSrcPin.onFrameAvailable(bufFrame);
							}
							pendingFrames.remove(bufFrame);
						}
					}
					break;
					case MSG_QUIT: {
						if (bufferCache != null) {
							bufferCache.clear();
							bufferCache = null;
						}
						if(pendingFrames != null) {
							pendingFrames.clear();
							pendingFrames = null;
						}
						// The thread comes with the message because handlerThread is already null
						// when this runs.
						HandlerThread thread = (HandlerThread) msg.obj;
						thread.quit();
					}
					break;
				}
			}
		};
	}


	public class AudioSinkPin extends SinkPin<AudioBufFrame>{
		@Override
		public void onFormatChanged(Object format) {
			audioSrcPin.onFormatChanged(format);
		}

		@Override
		public void onFrameAvailable(AudioBufFrame frame) {
			// flag 4 marks the end of stream
			if ((frame.flags & 4) != 0) {
				// The EOS frame is queued without copying its buffer.
				if (handlerThread != null) {
					Message msg = handler.obtainMessage(MSG_AUDIO_EOS, frame);
					handler.sendMessage(msg);
				}
			} else {
				if (frame.buf != null && handlerThread != null) {
					// Copies the payload so the sender's buffer is not held in the queue; the
					// source is rewound so its position returns to the start.
					ByteBuffer newBuf = bufferCache.poll(frame.buf.limit());
					if (newBuf == null) {
						// The frame is dropped when the pool returns no buffer.
						return;
					}
					newBuf.put(frame.buf);
					((Buffer) newBuf).flip();
					((Buffer) frame.buf).rewind();
					// The frame object is changed to point at the copy, and that same object is
					// queued.
					frame.buf = newBuf;
				}
				if (handlerThread != null) {
					Message msg = handler.obtainMessage(MSG_AUDIO_FRAME, frame);
					handler.sendMessage(msg);
				}
			}
		}

		@Override
		public void onDisconnect(boolean recursive) {
			super.onDisconnect(recursive);
			if (recursive) {
				stopThread();
			}
		}
	}

	public class VideoSinkPin extends SinkPin<ImgTexFrame> {

		@Override
		public void onFormatChanged(Object format) {
			videoSrcPin.onFormatChanged(format);
		}

		@Override
		public void onFrameAvailable(ImgTexFrame frame) {
			if (handlerThread != null) {
				// Video is never delayed; only its pts is handed to the sync thread.
				Message msg = handler.obtainMessage(MSG_TIMESTAMP, frame.pts);
				handler.sendMessage(msg);
			}
			videoSrcPin.onFrameAvailable(frame);	
		}

		@Override
		public void onDisconnect(boolean recursive) {
			super.onDisconnect(recursive);
			if (recursive) {
				stopThread();
			}
		}
	}
}
