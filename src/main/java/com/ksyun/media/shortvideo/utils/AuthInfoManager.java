/*
 * Keeps one process-wide authorization result and answers whether given feature bits are allowed.
 * setAuthInfo stores an encoded string. checkAuth decodes it with AuthInfoDecoder and then checks
 * channel, package name, platform and expiry date in turn, storing an AuthResult that holds the
 * outcome and, on success, the allowed feature mask. checkAuthFeature runs checkAuth on demand
 * whenever no successful result is held.
 */
package com.ksyun.media.shortvideo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ksy.statlibrary.util.ContextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthInfoManager {

    private static final String TAG = "AuthInfoManager";

    /**
     * Each feature is a single bit, so several can be combined with | and tested together as a
     * mask.
     */
    public static int FEA_BASE = 1;
    public static int FEA_EDIT_BGM = 2;    //背景音乐
    public static int FEA_EDIT_TEXT_BITMAP_STICKER = 4;   //文字，水印，贴纸
    public static int FEA_RECORD_MV = 8;      //拍摄MV
    public static int FEA_TRANSITION = 16; //转场
    public static int FEA_EDIT_SCALE = 32;
    public static String FEA_FAILED_LOG = " you don't have permission to use this function, please connect us";

    public static int AUTH_SUCCESS = 1;
    public static int AUTH_FAILED = -1;
    /**
     * An expired result keeps the date but has a feature mask of 0.
     */
    private static int AUTH_EXPIRED = 0;

    private String authData;
    private static AuthInfoManager instance;
    private Context context;
    private AuthResult authResult;

    /**
     * Double-checked creation; the context is taken from ContextUtil when the instance is first
     * built.
     */
    public static AuthInfoManager getInstance() {
        if (instance == null) {
            synchronized (AuthInfoManager.class) {
                if (instance == null) {
                    instance = new AuthInfoManager();
                }
            }
        }
        return instance;
    }

    private AuthInfoManager() {
        context = ContextUtil.getContext();
    }

    public void release() {
        context = null;
    }

    public void setAuthInfo(String authData) {
        this.authData = authData;
    }

    /**
     * Does nothing when a successful result is already held or no string has been set; otherwise
     * each path below stores a new AuthResult.
     */
    public void checkAuth() {
        boolean auth = getAuthState();
        if (auth) {
            Log.d(TAG, "auth success");
        } else {

            if (TextUtils.isEmpty(authData)) {
                return;
            }

            // Decodes with a fixed string as the second argument; a null result counts as failure.
            AuthInfoDecoder.AuthInfo authInfo = AuthInfoDecoder.decode(authData,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMWEKeQiYlkjHPlByIVlbqcYsH\nlJ5SYkjXqVgvgqbSemloFDfySaYxsWnv8cyq9agYlb8PxjjQcWWqL06O5HKp1ced\nbUbjlZ3mRb3qnkLH4j8QTQjyPW6F2nvWln6djF10b2RdGSsYZYqLEk1QkQk50QL1\ngUiL8KtPiDReJet4uQIDAQAB");
            if (authInfo != null) {
                // Channel must match exactly, while package name and platform also accept
                // AuthInfoDecoder.WILDCARD.
                if (!TextUtils.isEmpty(authInfo.channel) && authInfo.channel.equals("KSYMediaEditorKit")) {
                    if (!TextUtils.isEmpty(authInfo.packageName) && (authInfo.packageName.equals(context.getPackageName()) || authInfo.packageName.equals(AuthInfoDecoder.WILDCARD))) {
                        if (!TextUtils.isEmpty(authInfo.platform) && (authInfo.platform.equals("Android") || authInfo.platform.equals(AuthInfoDecoder.WILDCARD))) {
                            if (!TextUtils.isEmpty(authInfo.expireDate)) {
                                if (!TextUtils.isEmpty(authInfo.expireDate)) {
                                    // Compares whole days: today is formatted and parsed again to
                                    // drop the time of day, and the result is valid only while the
                                    // expiry day is strictly after today, so it already fails on
                                    // the expiry day itself.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                                    try {
                                        Date expDate = simpleDateFormat.parse(authInfo.expireDate);
                                        Date nowDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                                        if (expDate.compareTo(nowDate) > 0) {
                                            Log.d(TAG, "auth success");
                                            // Only success records features; the features string
                                            // must parse as an integer, or Integer.valueOf throws
                                            // NumberFormatException.
                                            authResult = new AuthResult(AUTH_SUCCESS, authInfo.expireDate, authInfo.features);
                                        } else {
                                            Log.w(TAG, "expired, auth failed");
                                            authResult = new AuthResult(AUTH_EXPIRED, authInfo.expireDate);
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        Log.w(TAG, "exp error, auth failed");
                                        authResult = new AuthResult(AUTH_FAILED);
                                    }
                                } else {
                                    Log.w(TAG, "auth failed");
                                    authResult = new AuthResult(AUTH_FAILED);
                                }

                            } else {
                                Log.w(TAG, "exp error, auth failed");
                                authResult = new AuthResult(AUTH_FAILED);
                            }
                        } else {
                            Log.w(TAG, "plat error, auth failed");
                            authResult = new AuthResult(AUTH_FAILED);
                        }
                    } else {
                        Log.w(TAG, "package error, auth failed");
                        authResult = new AuthResult(AUTH_FAILED);
                    }
                } else {
                    Log.w(TAG, "channel error, auth failed");
                    authResult = new AuthResult(AUTH_FAILED);
                }
            } else {
                Log.w(TAG, "auth failed");
                authResult = new AuthResult(AUTH_FAILED);
            }
        }
    }


    public AuthResult getAuthInfo() {
        return authResult;
    }

    /**
     * Every bit of feature must be set: with a mask of 2|4, asking for 6 passes and asking for 8
     * fails.
     */
    public boolean checkAuthFeature(int feature) {
        if (!getAuthState()) {
            checkAuth();
        }
        return authResult != null && (authResult.featureMask & feature) == feature;
    }

    public boolean getAuthState() {
        return authResult != null && authResult.state == AUTH_SUCCESS;
    }

    public String getAuthExpiredData() {
        // Returns an empty string when no check has run.
        return authResult != null ? authResult.expiredDate : "";
    }

    public class AuthResult {
        protected int state = AUTH_FAILED;
        private String expiredDate = "";
        public int featureMask = 0;

        public AuthResult(int state) {
            this.state = state;
        }

        public AuthResult(int state, String expiredDate) {
            this.state = state;
            this.expiredDate = expiredDate;
        }

        public AuthResult(int state, String expiredDate, String featureMask) {
            this.state = state;
            this.expiredDate = expiredDate;
            this.featureMask = Integer.valueOf(featureMask);
        }

        /**
         * Builds a result from a JSON reply: RetCode 0 under Data means success and any other code
         * means failure; if parsing throws, state keeps its default AUTH_FAILED.
         */
        public AuthResult(JSONObject object) {
            try {
                JSONObject jsonObject = object.getJSONObject("Data");
                int result = jsonObject.getInt("RetCode");
                if (result == 0) {
                    state = AUTH_SUCCESS;
                } else {
                    state = AUTH_FAILED;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
