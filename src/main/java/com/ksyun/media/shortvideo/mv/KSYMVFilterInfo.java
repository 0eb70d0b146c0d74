/*
 * Holds one filter entry from an MV config and turns it into a render filter. An entry comes
 * either as shader source plus an fid, with optional numeric params read by configParams, or with
 * a ready filter passed in. configFilter returns that ready filter when there is one. Otherwise an
 * fid of 100 or above picks one of four built-in beauty, effect or stylize filters tuned from
 * params, and a lower fid builds an MVImgTexFilterBase from the vertex and fragment sources. For
 * built-in fids configFilter reads the params map, so configParams should run first.
 */
package com.ksyun.media.shortvideo.mv;

import android.content.Context;
import android.text.TextUtils;

import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautySoftFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautySpecialEffectsFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyStylizeFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特效相关配置信息
 */
public class KSYMVFilterInfo {
    public String name;
    public String vertex;
    public String fragment;
    /**
     * Values from 100 up select a built-in filter, lower values mean custom shaders.
     */
    public int fid;  //用来判断是否是自定义滤镜
    /**
     * Filled only by configParams, keyed by the BEAUTY_PARAM_* names; grind, white and ruddy are
     * stored as Float and idx as Integer, which is what the casts in configFilter expect.
     */
    public Map<String,Object> params;

    /**
     * Set only by the three-argument constructor; when present, configFilter returns it as is and
     * ignores fid, shaders and params.
     */
    private ImgFilterBase mFilter;

    public static final int BEAUTY_SOFT_FILTER = 100; //磨皮
    public static final int BEAUTY_PRO_FILTER = 101; //磨皮

    public static final int BEAUTY_SPECIAL_EFFECT_FILTER = 200; //特效滤镜
    public static final int BEAUTY_STYLIZE_FILTER = 201; //风格滤镜

    public static final String BEAUTY_PARAM_GRIND = "grind"; //磨皮设置
    public static final String BEAUTY_PARAM_WHITE = "white"; //美白设置
    public static final String BEAUTY_PARAM_RUDDY = "ruddy"; //红润设置
    public static final String BEAUTY_PARAM_IDX = "idx"; //滤镜id设置

    /**
     * Used for config-file entries; leaves mFilter null, so configFilter builds a new filter on
     * each call.
     */
    public KSYMVFilterInfo(String vertex, String fragment, String name, int fid) {
        this.vertex = vertex;
        this.fragment = fragment;
        this.name = name;
        this.fid = fid;
    }
    public KSYMVFilterInfo(String name,int fid, ImgFilterBase filter) {
        this.name = name;
        this.fid = fid;
        this.mFilter = filter;
    }

    /**
     * Replaces params with a fresh map and copies each of the four keys that reads as a number; a
     * missing or non-numeric key is skipped on its own, so {grind: 0.5, idx: 3} yields grind =
     * 0.5f and idx = 3 with no white or ruddy.
     */
    public void configParams(JSONObject configs) {
        params = new LinkedHashMap<>();
        try {
            float grind = (float)configs.getDouble(BEAUTY_PARAM_GRIND);
            params.put(BEAUTY_PARAM_GRIND, grind);
        } catch (JSONException e) {
            //ignore
        }

        try {
            float white = (float)configs.getDouble(BEAUTY_PARAM_WHITE);
            params.put(BEAUTY_PARAM_WHITE, white);
        } catch (JSONException e) {
            //ignore
        }

        try {
            float ruddy = (float)configs.getDouble(BEAUTY_PARAM_RUDDY);
            params.put(BEAUTY_PARAM_RUDDY, ruddy);
        } catch (JSONException e) {
            //ignore
        }

        try {
            // Read as a double and truncated, so an idx of 3.7 is stored as 3.
            int idx = (int)configs.getDouble(BEAUTY_PARAM_IDX);
            params.put(BEAUTY_PARAM_IDX, idx);
        } catch (JSONException e) {
            //ignore
        }
    }

    /**
     * Can return null: the effect and stylize cases build nothing without an idx, and an fid of
     * 100 or above that matches no case also falls through with no filter.
     */
    public ImgFilterBase configFilter(GLRender render, Context context) {
        if (mFilter != null) {
            return mFilter;
        }
        ImgFilterBase filter = null;
        if (isInternalFilter(fid)) {
            switch (fid) {
                case BEAUTY_SOFT_FILTER:  //磨皮
                    ImgBeautySoftFilter beauteSoftFilter = new ImgBeautySoftFilter(render);
                    if (params.containsKey(BEAUTY_PARAM_GRIND))
                        beauteSoftFilter.setGrindRatio((Float)params.get(BEAUTY_PARAM_GRIND));
                    if (params.containsKey(BEAUTY_PARAM_WHITE))
                        beauteSoftFilter.setWhitenRatio((Float)params.get(BEAUTY_PARAM_WHITE));
                    if (params.containsKey(BEAUTY_PARAM_RUDDY))
                        beauteSoftFilter.setRuddyRatio((Float)params.get(BEAUTY_PARAM_RUDDY));
                    filter = beauteSoftFilter;
                    break;
                case BEAUTY_PRO_FILTER://led磨皮
                    // Defaults to 1 when params has no idx, unlike the effect and stylize cases
                    // below.
                    int idx = 1;
                    if (params.containsKey(BEAUTY_PARAM_IDX))
                        idx = (Integer)params.get(BEAUTY_PARAM_IDX);
                    ImgBeautyProFilter mBeautyFilter = new ImgBeautyProFilter(render,context.getApplicationContext(), idx);
                    if (params.containsKey(BEAUTY_PARAM_GRIND))
                        mBeautyFilter.setGrindRatio((Float)params.get(BEAUTY_PARAM_GRIND));
                    if (params.containsKey(BEAUTY_PARAM_WHITE))
                        mBeautyFilter.setWhitenRatio((Float)params.get(BEAUTY_PARAM_WHITE));
                    if (params.containsKey(BEAUTY_PARAM_RUDDY))
                        mBeautyFilter.setRuddyRatio((Float)params.get(BEAUTY_PARAM_RUDDY));
                    filter = mBeautyFilter;
                    break;
                case BEAUTY_SPECIAL_EFFECT_FILTER:
                    if (params.containsKey(BEAUTY_PARAM_IDX))
                        filter = new ImgBeautySpecialEffectsFilter(render, context.getApplicationContext(), (Integer)params.get(BEAUTY_PARAM_IDX));
                    break;
                case BEAUTY_STYLIZE_FILTER:
                    if (params.containsKey(BEAUTY_PARAM_IDX))
                        filter = new ImgBeautyStylizeFilter(render, context.getApplicationContext(), (Integer)params.get(BEAUTY_PARAM_IDX));
                    break;
                default:
                    break;
            }
        } else {
            // For custom shaders the default vertex shader inside MVImgTexFilterBase is kept when
            // vertex is empty, while the fragment source is always set; Fbo reuse is turned off
            // for this filter.
            MVImgTexFilterBase mvFilterBase = new MVImgTexFilterBase(render);
            filter = mvFilterBase;
            if (!TextUtils.isEmpty(vertex)) {
                mvFilterBase.setVertex(vertex);
            }
            mvFilterBase.setFragment(fragment);
            mvFilterBase.setReuseFbo(false);
        }
        return filter;
    }

    /**
     * Any fid from 100 up counts as built-in, including values such as 150 that no case handles.
     */
    private boolean isInternalFilter(int fid) {
        return fid >= 100;
    }
}
