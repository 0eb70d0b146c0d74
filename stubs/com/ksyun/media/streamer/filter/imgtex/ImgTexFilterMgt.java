/*
 * Stand-in for com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt (closed KSY streamer
 * library): a chain of picture filters between one input and one output. Adding or replacing a
 * filter relinks the chain.
 */
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.PinAdapter;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.framework.SrcPin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImgTexFilterMgt {

    private final PinAdapter<ImgTexFrame> input = new PinAdapter<>();
    private final PinAdapter<ImgTexFrame> output = new PinAdapter<>();
    private final List<ImgFilterBase> filters = new ArrayList<>();

    public ImgTexFilterMgt(Context context) {
        input.mSrcPin.connect(output.mSinkPin);
    }

    public SinkPin<ImgTexFrame> getSinkPin() {
        return input.mSinkPin;
    }

    public SrcPin<ImgTexFrame> getSrcPin() {
        return output.mSrcPin;
    }

    /**
     * The filters in chain order.
     */
    public synchronized List<ImgFilterBase> getFilter() {
        return Collections.unmodifiableList(new ArrayList<>(filters));
    }

    public synchronized void addFilter(ImgFilterBase filter) {
        if (filter == null) {
            return;
        }
        unlink();
        filters.add(filter);
        link();
    }

    /**
     * Puts the new filter in the old one's place; a null new filter just takes the old one out.
     */
    public synchronized void replaceFilter(ImgFilterBase oldFilter, ImgFilterBase newFilter) {
        int index = filters.indexOf(oldFilter);
        if (index < 0) {
            return;
        }
        unlink();
        if (newFilter == null) {
            filters.remove(index);
        } else {
            filters.set(index, newFilter);
        }
        link();
    }

    private void unlink() {
        input.mSrcPin.disconnect(null, false, true);
        for (ImgFilterBase filter : filters) {
            filter.getSrcPin().disconnect(null, false, true);
        }
    }

    private void link() {
        SrcPin<ImgTexFrame> last = input.mSrcPin;
        for (ImgFilterBase filter : filters) {
            last.connect(filter.getSinkPin(0));
            last = filter.getSrcPin();
        }
        last.connect(output.mSinkPin);
    }
}
