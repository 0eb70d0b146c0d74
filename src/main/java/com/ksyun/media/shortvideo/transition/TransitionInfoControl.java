/*
 * Holds the settings and timing of one transition effect, placed between two clips or at the title
 * or tail, and drives its GL filter. configFilter builds the filter for the chosen type and sets
 * whether the effect overlaps the next clip. configFilterTime then takes the first clip's path and
 * duration and computes the window from start_filter_time to stop_filter_time in which the effect
 * plays. updateFilterGradientValue turns play times into the filter's progress factor.
 * configFilter must run first, because the other two depend on filter and time_overlap.
 */
package com.ksyun.media.shortvideo.transition;

import android.util.Log;

import com.ksyun.media.shortvideo.filter.ImgBgColorFilter;
import com.ksyun.media.shortvideo.filter.ImgBlurFilter;
import com.ksyun.media.shortvideo.filter.ImgEffectFilterBase;
import com.ksyun.media.shortvideo.filter.ImgFadeInOutFilter;
import com.ksyun.media.shortvideo.filter.ImgPushFilter;
import com.ksyun.media.streamer.util.gles.GLRender;

public class TransitionInfoControl{
private static final String TAG = "TransitionInfoControl";
    private static final boolean VERBOSE = false;
    
    public static final int TRANSITION_TYPE_NONE = 0;
	public static final int TRANSITION_TYPE_BLUR = 1;
	public static final int TRANSITION_TYPE_FADESINOUT = 2;
	public static final int TRANSITION_TYPE_FLASH_WHITE = 3;
	public static final int TRANSITION_TYPE_FLASH_BLACK = 4;
	public static final int TRANSITION_TYPE_PUSH_UP = 5;
	public static final int TRANSITION_TYPE_PUSH_DOWN = 6;
	public static final int TRANSITION_TYPE_PUSH_LEFT = 7;
	public static final int TRANSITION_TYPE_PUSH_RIGHT = 8;
	public static final int TRANSITION_TYPE_MAX_VALUE = TRANSITION_TYPE_PUSH_RIGHT;
	
	public static final int DEFAULT_TRANSITION_DURATION = 1000;

    public ImgEffectFilterBase filter;
    
    public int type = TRANSITION_TYPE_NONE; 
    public long time = 0; //in ms
    
    /**
     * configFilter sets this to time for the fade and push types and to 0 for all other types;
     * isOverlap and configFilterTime read it.
     */
    public long time_overlap = 0;  // 0:before   >0:after (is overlap with next video) 
    
    /**
     * While true, configFilterTime returns without changes, so the window stays fixed during a
     * switch.
     */
    public boolean is_trans_switching;
    
    //----may be update from each transfer
    public String[] paths = new String[2]; 
    /**
     * Duration of the clip in paths[0], set by configFilterTime; the window is placed relative to
     * its end.
     */
    public long first_media_duration;
    
    /**
     * Window bounds, in the same unit as time and the clip duration; filled in by
     * configFilterTime.
     */
    public long start_filter_time = 0;  
    public long stop_filter_time = 0;  
    
    public static final int POS_TYPE_TITLE = 0;
    public static final int POS_TYPE_TAIL = 1;
    public static final int POS_TYPE_TRANSITION = 2;  
    public int pos_type = POS_TYPE_TRANSITION; 
    
	/**
	 * Active only with a built filter, a non-negative type and a positive length;
	 * TRANSITION_TYPE_NONE always fails because configFilter clears both filter and time.
	 */
	public boolean isTransferEnable() {
		return (filter != null && type > -1 && time > 0);
	}
    
	/**
	 * Copies the settings and computed times but not filter or is_trans_switching, so configFilter
	 * must be called on the copy to get a filter.
	 */
	public void copy(TransitionInfoControl iTransferSetting){
		
		this.type = iTransferSetting.type;
		this.time = iTransferSetting.time;
		this.time_overlap = iTransferSetting.time_overlap;
        this.paths[0] = iTransferSetting.paths[0];
        this.paths[1] = iTransferSetting.paths[1];
        this.first_media_duration = iTransferSetting.first_media_duration;
        this.start_filter_time = iTransferSetting.start_filter_time;
        this.stop_filter_time = iTransferSetting.stop_filter_time;
        this.pos_type = iTransferSetting.pos_type;
	}
	
	public void configFilter(GLRender glRender){

	    // A type value that matches no case leaves filter, time and time_overlap as they were.
	    switch (type) {
            case TRANSITION_TYPE_NONE:
                filter = null;
                time_overlap = 0;
                time = 0;
                break;
            case TRANSITION_TYPE_BLUR: {
                ImgBlurFilter blurFilter = new ImgBlurFilter(glRender);
                // Factor type 3 makes updateFilterGradientValue ramp the factor over half the
                // effect length instead of the full length.
                blurFilter.setGradientFactorType(3);
                filter = blurFilter;
                time_overlap = 0;
            }
                break;
            case TRANSITION_TYPE_FADESINOUT:
            	filter = new ImgFadeInOutFilter(glRender);
                // Fade and push effects overlap the next clip for their whole length, so their
                // window ends at the first clip's end.
                time_overlap = time;
                break;
            case TRANSITION_TYPE_FLASH_WHITE: {
                ImgBgColorFilter bgColorFilter = new ImgBgColorFilter(glRender);
                bgColorFilter.setGradientFactorType(3);
                filter = bgColorFilter;
                time_overlap = 0;
            }
            	break;
            case TRANSITION_TYPE_FLASH_BLACK:{
            	ImgBgColorFilter bgColorFilter = new ImgBgColorFilter(glRender);
                bgColorFilter.setGradientFactorType(3);
                // Differs from the white flash only by setting this opaque black background.
                bgColorFilter.setBgColor(new float[]{0.0f, 0.0f, 0.0f, 1.0f});
                filter = bgColorFilter;
                time_overlap = 0;
            }
                break;
            case TRANSITION_TYPE_PUSH_UP:{
            	ImgPushFilter imgPushFilter = new ImgPushFilter(glRender);
            	// The four push types differ only in the direction given here.
            	imgPushFilter.setDirection(ImgPushFilter.DIRECTION_TOP);
            	filter = imgPushFilter;
            	time_overlap = time;
            }
            break;
			
            case TRANSITION_TYPE_PUSH_DOWN:{
            	ImgPushFilter imgPushFilter = new ImgPushFilter(glRender);
            	imgPushFilter.setDirection(ImgPushFilter.DIRECTION_BOTTOM);
            	filter = imgPushFilter;
            	time_overlap = time;
            }
            break;
            
            case TRANSITION_TYPE_PUSH_LEFT:{
            	ImgPushFilter imgPushFilter = new ImgPushFilter(glRender);
            	imgPushFilter.setDirection(ImgPushFilter.DIRECTION_LEFT);
            	filter = imgPushFilter;
            	time_overlap = time;
            }
            break;
            
            case TRANSITION_TYPE_PUSH_RIGHT:{
            	ImgPushFilter imgPushFilter = new ImgPushFilter(glRender);
            	imgPushFilter.setDirection(ImgPushFilter.DIRECTION_RIGHT);
            	filter = imgPushFilter;
            	time_overlap = time;
            }
            break;
        }
	}

	public void configFilterTime(String playUrl, long duration) {
        if (is_trans_switching) {
            Log.d(TAG, "is transitioning do not need config");
            return;
        }

        if (!paths[0].equals(playUrl)) {
            Log.d(TAG, "the wrong playUrl for config" + playUrl + "-" + paths[0]);
            return;
        }
	    
        this.first_media_duration = duration;
        Log.d(TAG, "duration:" + duration);

        // A zero duration leaves any earlier window in place.
        if (this.first_media_duration == 0) {
            Log.d(TAG, "duration is 0 can not config filter time");
            return;
        }
        
        if (isTransferEnable()) {
            if ( pos_type == POS_TYPE_TITLE) {
                // Title: the window covers the first time units, from 0.
                start_filter_time = 0;
                stop_filter_time = time;
            } else if ( pos_type == POS_TYPE_TAIL) {
                // Tail: the window covers the last time units; for example, duration 10000 and
                // time 1000 give 9000 to 10000.
                start_filter_time = this.first_media_duration - time;
                stop_filter_time = this.first_media_duration;
	    } else {
            //POS_TYPE_TRANSITION:
            if (!isOverlap()) {
                // A non-overlapping effect straddles the cut, so half plays on each clip: duration
                // 10000 and time 1000 give 9500 to 10500.
                start_filter_time = this.first_media_duration - time / 2;
                stop_filter_time = this.first_media_duration + time / 2;
            } else {
                // An overlapping effect ends at the cut while the next clip is already playing:
                // duration 10000 and time 1000 give 9000 to 10000.
                start_filter_time = this.first_media_duration - time;
                stop_filter_time = this.first_media_duration;
            }
            }
        }
    }
	
	/**
	 * Maps a play time to the filter's gradient factor according to the filter's factor type and
	 * returns it, or returns -1 for any other type; filter must already be set.
	 */
	public float updateFilterGradientValue(long playTime) {
        float ratio = -1f;
        ImgEffectFilterBase filterBase = filter;
            if (filterBase.getGradientFactorType() == 3) {
                // A window that starts at 0 is treated as a title, so the factor falls instead of
                // rising: with time 1000, t=250 gives 1-250/500=0.5, and it reaches 0 at t=500.
                if (start_filter_time != 0) {
                    // Rises to 1 half-way through the window, using integer time/2; for example,
                    // start 9500, time 1000 and t 9750 give 250/500=0.5. Only the upper end is
                    // capped.
                    ratio = (float)((float)((double)playTime - start_filter_time) / (double)(time/2));
                    if (ratio > 1.0) ratio = 1.0f;
                    filterBase.setGradientFactorValue(ratio);
                } else
                    {
                    ratio = (float)(1.0 - (double)playTime / (time/2));
                    if (ratio <= 0) ratio = 0;
                    filterBase.setGradientFactorValue(ratio);
                    }
                } else if(filterBase.getGradientFactorType() == 1) {
                // Rises linearly over the full length, capped at 1.
                ratio = (float) ((float) ((double) playTime - start_filter_time) / (double) (time));
                if (ratio > 1.0) ratio = 1.0f;
                filterBase.setGradientFactorValue(ratio);
            } else if(filterBase.getGradientFactorType() == 2) {
                // Falls from 1 over the full length, floored at 0.
                ratio = (float) ((float) ((double) playTime - start_filter_time) / (double) (time));
                ratio = 1.0f - ratio;
                if (ratio < 0) ratio = 0.0f;
                filterBase.setGradientFactorValue(ratio);
            }

        return ratio;
	}

	public boolean isOverlap() {
		return time_overlap > 0;
	}

}
