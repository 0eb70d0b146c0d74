/*
 * Loads an MV package: a directory holding config.json plus the media files it names. The path
 * constructor reads the file through getMVConfigString, and configMVFrom parses it into version,
 * loop, platform, an optional duration, movie and music track info, a list of KSYMVFilterInfo and
 * a list of KSYMVFrameInfo animation frames. Media names are resolved against the package
 * directory, and the loop flag is passed on to both tracks. The other constructors fill the same
 * fields directly and do not touch the file system.
 */
package com.ksyun.media.shortvideo.mv;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MV的配置信息落地实体
 */
public class KSYMVInfo {
    public String ver;
    public String plat; //适用平台
    public boolean loop; //是否循环

    public KSYMVAVInfo movieInfo;
    public KSYMVAVInfo musicInfo;

    /**
     * Null unless the config's filters array has at least one entry, so readers have to handle
     * null as well as empty.
     */
    public ArrayList<KSYMVFilterInfo> filters;
    /**
     * Null unless the animations frames array has at least one entry.
     */
    public ArrayList<KSYMVFrameInfo> frames;

    /**
     * Set only by the path constructor; configMVFrom works from its own argument and does not
     * update this field.
     */
    public String path;

    public static String VER_KEY = "ver";
    public static String LOOP_KEY = "loop";
    public static String PLAT_KEY = "plat";
    public static String DURATION_KEY = "duration";
    public static String MUSIC_KEY = "music";
    public static String MOVIE_KEY = "movie";
    public static String ANIMATION_KEY = "animations";
    public static String FRAMES_KEY = "frames";
    public static String FRAMES_EID_KEY = "eid";
    public static String FRAMES_T_KEY = "t";
    public static String FRAMES_VTRACK_KEY = "vtrack";
    public static String FRAMES_FID_KEY = "fid";
    public static String FRAMES_FS_KEY = "fs";

    /**
     * Optional per frame; configMVFrom falls back to 1000 when it is absent.
     */
    public static String FRAMES_FDUR_KEY = "fdur";

    public static String FILTERS_KEY = "filters";
    public static String FILTER_VERTEX_KEY = "vertex";
    public static String FILTER_FRAGMENT_KEY = "fragment";
    public static String FILTER_NAME_KEY = "name";
    public static String FILTER_FID_KEY = "fid";
    public static String FILTER_VTRACK_VALUE_ORIGIN = "a";//抽象值，特效作用在原始视频上
    public static String FILTER_VTRACK_VALUE_MOVIE = "b"; //抽象值，特效作用在movie视频上
    public static String FILTER_PARAMS_KEY = "params";

    public static String CONFIG_FILE_NAME = "config.json";

    public KSYMVInfo() {

    }

    /**
     * Parses right away; if the file can't be read or parsed, fields keep their defaults or
     * whatever was set before the failing key.
     */
    public KSYMVInfo(String path) {
        this.path = path;
        configMVFrom(path);
    }


    public KSYMVInfo(String ver, boolean loop, String plat, KSYMVAVInfo movieInfo, KSYMVAVInfo musicInfo, ArrayList<KSYMVFilterInfo> filters, ArrayList<KSYMVFrameInfo> frames) {
        this.ver = ver;
        this.loop = loop;
        this.plat = plat;
        this.movieInfo = movieInfo;
        this.musicInfo = musicInfo;
        this.filters = filters;
        this.frames = frames;
    }

    /**
     * Same as the previous constructor, but also sets duration.
     */
    public KSYMVInfo(String ver, boolean loop, String plat, long duration, KSYMVAVInfo movieInfo, KSYMVAVInfo musicInfo, ArrayList<KSYMVFilterInfo> filters, ArrayList<KSYMVFrameInfo> frames) {
        this.ver = ver;
        this.loop = loop;
        this.plat = plat;
        this.movieInfo = movieInfo;
        this.musicInfo = musicInfo;
        this.filters = filters;
        this.frames = frames;
        this.duration = duration;
    }

    /**
     * Left at 0 when a parsed config has no duration key.
     */
    public long duration;

    /**
     * Does nothing for an empty path or an unreadable file. ver, loop, plat, the filters array,
     * the animations object with its frames array, each filter's vertex, fragment, name and fid,
     * and each frame's eid, fid, t, vtrack and fs are required. A missing one throws
     * JSONException, which ends parsing at that point, so fields parsed earlier keep their values
     * and later ones stay unset. duration, movie, music, each filter's params and each frame's
     * fdur are optional.
     */
    public void configMVFrom(String path) {
        if (!TextUtils.isEmpty(path)) {
            // For a package directory D this reads D/config.json.
            String configJson = getMVConfigString(path+File.separator+CONFIG_FILE_NAME);
            if (configJson == null) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(configJson);
                if (obj != null) {
                    ver = obj.getString(VER_KEY);
                    loop = obj.getBoolean(LOOP_KEY);
                    plat = obj.getString(PLAT_KEY);
                    try {
                        duration = obj.getLong(DURATION_KEY);
                    } catch (JSONException e) {
                        //ignore
                    }
                    try {
                        String moviePath = obj.getString(MOVIE_KEY);
                        if (!TextUtils.isEmpty(moviePath)) {
                            // Media names are relative to the package directory, so movie.mp4 in D
                            // becomes D/movie.mp4; an empty name leaves movieInfo null.
                            moviePath = path + File.separator + moviePath;
                            movieInfo = new KSYMVAVInfo(moviePath, loop);
                        }
                    } catch (JSONException e) {
                        //ignore
                    }
                    try {
                        String musicPath = obj.getString(MUSIC_KEY);
                        if (!TextUtils.isEmpty(musicPath)) {
                            musicPath = path + File.separator + musicPath;
                            musicInfo = new KSYMVAVInfo(musicPath,loop);
                        }
                    } catch (JSONException e) {
                        //ignore
                    }
                    //解析filter
                    JSONArray filterArray = obj.getJSONArray(FILTERS_KEY);
                    if (filterArray != null && filterArray.length() > 0) {
                        filters = new ArrayList<KSYMVFilterInfo>();
                        for (int i = 0; i < filterArray.length(); i++) {
                            JSONObject tempObj = filterArray.getJSONObject(i);
                            if (tempObj != null) {
                                KSYMVFilterInfo filterInfo = new KSYMVFilterInfo(tempObj.getString(FILTER_VERTEX_KEY),
                                                        tempObj.getString(FILTER_FRAGMENT_KEY),
                                                        tempObj.getString(FILTER_NAME_KEY),
                                                         tempObj.getInt(FILTER_FID_KEY));
                                // A missing params object is skipped and leaves that filter's
                                // params unset.
                                try {
                                    filterInfo.configParams(tempObj.getJSONObject(FILTER_PARAMS_KEY));
                                } catch (JSONException e) {
                                    //ignore
                                }
                                filters.add(filterInfo);
                            }
                        }
                    }
                    //解析animations
                    JSONObject animationObj = obj.getJSONObject(ANIMATION_KEY);
                    JSONArray frameArray = animationObj.getJSONArray(FRAMES_KEY);
                    if (frameArray != null && frameArray.length() > 0) {
                        frames = new ArrayList<KSYMVFrameInfo>();
                        for (int i = 0; i < frameArray.length(); i++) {
                            JSONObject tempObj = frameArray.getJSONObject(i);
                            long fdur = 1000;
                            try {
                                fdur = tempObj.getLong(FRAMES_FDUR_KEY);
                            } catch (JSONException e) {
                                //fdur默认为1000
                            }
                            if (tempObj != null) {
                                // Arguments are eid, fid, t, vtrack, fs and fdur in that order;
                                // any missing required key here stops the remaining frames from
                                // being added.
                                KSYMVFrameInfo frameInfo = new KSYMVFrameInfo(tempObj.getInt(FRAMES_EID_KEY),
                                                                            tempObj.getInt(FRAMES_FID_KEY),
                                                                            tempObj.getLong(FRAMES_T_KEY),
                                                                            tempObj.getString(FRAMES_VTRACK_KEY),
                                                                            tempObj.getBoolean(FRAMES_FS_KEY),
                                                                            fdur);
                                frames.add(frameInfo);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only printed; the caller gets no error and must check fields
                // such as filters or frames for null.
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads the file as UTF-8 line by line and appends a newline after each line, so text from a
     * non-empty file always ends with one. It returns null only when the file can't be opened; a
     * read error partway through returns the lines read so far, and an empty file gives an empty
     * string.
     */
    public String getMVConfigString(String jsonPath) {
        String jsonString = null;
        FileInputStream inputStream = null;
        InputStreamReader isReader = null;
        BufferedReader reader = null;
        try {
            inputStream = new FileInputStream(jsonPath);
            try {
                isReader = new InputStreamReader(inputStream,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            reader = new BufferedReader(isReader);
            StringBuilder builder = new StringBuilder("");
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            jsonString = builder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Only the underlying stream is closed; the readers wrapping it hold no file handle of
            // their own.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonString;
    }

}
