/*
 * Shifts the presentation timestamp of each passing video texture or audio buffer frame by an
 * accumulated offset, then forwards the frame unchanged in every other way, so clips played one
 * after another form one running timeline. Offsets are added with addPtsOffset and cleared with
 * resetPtsOffset. The sink pin reads the offset when a frame arrives and changes the frame in
 * place before handing it to the source pin.
 */
package com.ksyun.media.shortvideo.transition;

import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

public class PTSFilter<T>{
    private static final String TAG = "PTSFilter";
    private static final boolean DEBUG = false;
    
    /**
     * Running total of every value passed to addPtsOffset; it is read on each frame, so a change
     * applies from the next frame on.
     */
    private long ptsOffset = 0;
    
    
    /**
     * Adds to the offset rather than replacing it; for example, adding 3000 and then 2000 shifts
     * later frames by 5000.
     */
    public void addPtsOffset(long pts){	
    	ptsOffset += pts;
    }

    /**
     * Drops the offsets added so far, for a new run from the start.
     */
    public void resetPtsOffset(){
    	ptsOffset = 0;
    }

    /**
     * Receives input frames and shifts their timestamps by the current offset.
     */
    public SinkPin<T> inputPin;
    public class PTSFilterSinkPin extends SinkPin<T>{

		@Override
		public void onFormatChanged(Object format) {
            outputPin.onFormatChanged(format);
		}

		@Override
		public void onFrameAvailable(T frame) {
            // Frames of any other type pass through with their timestamps untouched.
            if (frame instanceof ImgTexFrame) {
            	((ImgTexFrame) frame).pts += ptsOffset;
            }
            if (frame instanceof AudioBufFrame) {
            	((AudioBufFrame) frame).pts += ptsOffset;
            }
			outputPin.onFrameAvailable(frame);
		}

		@Override
		public void onDisconnect(boolean recursive) {
			super.onDisconnect(recursive);
			// The hook runs before the downstream disconnect, and it runs whether or not the
			// disconnect is recursive.
			onDisconnected(recursive);
			if (recursive) {
	            outputPin.disconnect(true);
	        }
		}
    }
    
    public SrcPin<T> outputPin;
    
    public PTSFilter(){
    	outputPin = new SrcPin<T>();
    	inputPin = new PTSFilterSinkPin();
    }
    
    /**
     * Hook called on every input disconnect; it does nothing here, so subclasses can override it.
     */
    public void onDisconnected(boolean recursive){
    	
    }
    
}
