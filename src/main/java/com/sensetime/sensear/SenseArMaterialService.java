package com.sensetime.sensear;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.Log;

import com.sensetime.sensear.api.RemoteApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * SenseAr material management with various API to interact with Ad server side:
 * <p>
 * The process to start a SenseAr Ad material:</p>
 * <p>
 * 0. initialize().</p>
 * <p>
 * 1. call authorizeWithAppId(appId, appSecret) to activate SenseAr.</p>
 * <p>
 * 2. call fetchAllGroups(fetchGroupslListener) to get Ad group list.</p>
 * <p>
 * 3. call fetchMaterialsFromGroupId(accountId, groupId, fetchMaterialListener) to get
 * Ad material list. (Optional: call validateMaterial() to validate the
 * material).</p>
 * <p>
 * 4. call downloadMaterial(context, material, downloadMaterialListener) to download the
 * material.</p>
 * <p>
 * 5. Now you can start rendering the ad materials with SenseArMaterialRender.
 */
public class SenseArMaterialService {

    /* Authorization related error code */

    public static final int AUTHORIZE_ERROR_KEY_NOT_MATCHED = 1;
    /**
     * Codes passed to OnAuthorizedListener.onFailure; they are distinct from the DownloadErrorCode
     * values.
     */
    public static final int AUTHORIZE_ERROR_NETWORK_NOT_AVAILABLE = 2;
    public static final int AUTHORIZE_ERROR_UNKNOWN = 3;

    /**
     * Name of the action model file.
     */
    public static final String MODEL_FILE_NAME = "action3.3.1.model";


    /**
     * Possible resultant status when configure a client to be broadcaster or audience.
     */
    public enum ConfigStatus {
        /**
         * The constructor ignores its code, so callers see only the constant names, never the
         * numbers.
         */
        CONFIG_OK(0), CONFIG_CLIENT_NOT_ALLOWED(1), CONFIG_CLIENT_UNKNOWN(2);

        ConfigStatus(int code) {
        }
    }

    /**
     * Shared instance, created lazily under the class lock in shareInstance and dropped by
     * release.
     */
    private static SenseArMaterialService instance = null;

    private SenseArClient client;
    private boolean clientCheckEnabled = true;


    /**
     * Get SenseAr SDK version code
     *
     * @return version code
     */
    public static int getSdkVersionCode() {
        return 143;
    }

    /**
     * Calculate activeCode from input license file and feature type
     *
     * @param path the filePath of the input license to query
     * @param type the feature type to query, see SenseArClient.Type
     * @return the generated active code.
     */
    public static String generateActiveCodeWithLicensePath(String path, Integer type) {
        // Reporting runs before the native call and only while logging is on.
        if (LogReporter.isLogEnabled) {
            LogReporter.reportErrorCode(type);
        }

        return SenseArJni.generateActiveCodeWithLicensePath(path, type);
    }

    /**
     * Check the input activeCodeStr is valid based on the input license file and feature type
     *
     * @param activeCodeStr the activeCode to query
     * @param path          the filePath of the input license to query
     * @param type          the feature type to query, see SenseArClient.Type
     * @return true if the active code is valid, otherwise false.
     */
    public static boolean checkActiveCodeWithLicensePath(String activeCodeStr, String path, Integer type) {
        return SenseArJni.checkActiveCodeWithLicensePath(activeCodeStr, path, type);
    }

    /**
     * Calculate activeCode from input license data and feature type
     *
     * @param buffer the byte buffer of the input license to query
     * @param type   the feature type to query, see SenseArClient.Type
     * @return the generated active code.
     */
    public static String generateActiveCodeWithLicenseData(byte[] buffer, Integer type) {
        return SenseArJni.generateActiveCodeWithLicenseData(buffer, type);
    }

    /**
     * Check the input activeCodeStr is valid based on the input license buffer and feature type
     *
     * @param activeCodeStr the activeCode to query
     * @param licenseBuffer the byte buffer of the input license to query
     * @param type          the feature type to query, see SenseArClient.Type
     * @return true if the active code is valid, otherwise false.
     */
    public static boolean checkActiveCodeWithLicenseData(String activeCodeStr, byte[] licenseBuffer, Integer type) {
        return SenseArJni.checkActiveCodeWithLicenseData(activeCodeStr, licenseBuffer, type);
    }

    /**
     * Singleton of SenseAr material service.
     *
     * @return the shared instance
     */
    public static SenseArMaterialService shareInstance() {
        // The whole check and create runs under the class lock, so concurrent first calls build
        // only one instance.
        synchronized (SenseArMaterialService.class) {
            if (instance == null) {
                instance = new SenseArMaterialService();
                Log.e("sensetime", "sdk version: " + getSdkVersionCode());
            }
        }
        return instance;
    }

    /**
     * A type is allowed only if it has been added to allowedTypes; the list starts empty, so every
     * type is refused until one is added.
     */
    private boolean isTypeAllowed(SenseArClient.Type type) {
        return allowedTypes.contains(type);
    }

    ArrayList<SenseArClient.Type> allowedTypes = new ArrayList<>();

    /**
     * configure SenseArMaterialService to be either AUDIENCE or BROADCASTER.
     *
     * @param type.   currently support AUDIENCE or BROADCASTER
     * @param client, can be SenseArBroadcasterClient or SenseArAudienceClient.
     * @return ConfigStatus, CONFIG_CLIENT_NOT_ALLOWED if client is not allowed, otherwise CONFIG_OK.
     */
    public ConfigStatus configureClientWithType(SenseArClient.Type type, SenseArClient client) {
        // Both checks must pass; on failure the previous client is kept and nothing is changed.
        boolean valid = client.isTypeSupported(type) && isTypeAllowed(type);
        ConfigStatus result = ConfigStatus.CONFIG_CLIENT_NOT_ALLOWED;
        if (valid) {
            result = ConfigStatus.CONFIG_OK;
            // The report flag is copied from the type only when the configuration succeeds.
            client.isReport = type.getIsReport();
            this.client = client;
        }
        return result;
    }

    /**
     * Audience called internal when rendering SenseAr material on display surface.
     *
     * @return the audience client's result, or null if the client is not an audience.
     */
    String getAudienceResult(String materialId, int[] pixel2D, int[] pixel3D, Point screenSize, PointF pos) {
        // Stays null when no client is configured or the client is not an audience client.
        String result = null;
        if (client != null && client instanceof SenseArAudienceClient) {
            result = ((SenseArAudienceClient) client).getAudienceResult(materialId, pixel2D, pixel3D, screenSize, pos);
        }
        return result;
    }

    /**
     * Broadcaster called internal for Ad material loading/unloading.
     */
    void sendMaterialUpdate(SenseArMaterial previous, SenseArMaterial freshMat) {
        if (client != null && client instanceof SenseArBroadcasterClient) {
            ((SenseArBroadcasterClient) client).sendMaterialUpdate(previous, freshMat);
        }
    }

    /**
     * Only an audience client loads the data; every other case, including no client, reports the
     * material as loaded at once.
     */
    void loadMaterialData(SenseArMaterial material, byte[] data, SenseArMaterialRender.MaterialChangeListener callback) {
        if (client != null && client instanceof SenseArAudienceClient) {
            ((SenseArAudienceClient) client).loadMaterialData(material, data, callback);
        } else {
            if (callback != null) callback.onMaterialLoaded(material);
        }
    }


    /**
     * With no client, or with checking turned off, the service always counts as active.
     */
    boolean isClientActive() {
        boolean active = true;
        if (client != null && clientCheckEnabled) {
            active = client.checkStatus();
        }
        return active;
    }

    /**
     * Flag that indicate the validity of the initialization.
     */
    boolean authorized = false;
    /**
     * Lock the authorization callback is expected to notify when it sets authorized.
     */
    Object authLock = new Object();

    private SenseArMaterialService() {
        // Prevent from initialization
    }

    /**
     * Submit SenseAr AppId/Secret and wait up to 5 seconds for the result.
     *
     * @param appKey: App authorization Key
     * @param appId:  APP id
     * @return true if authorized, otherwise false.
     */
    public boolean authorizeWithAppId(String appKey, String appId) {
        // The credentials go into static fields, so they replace any earlier values for every user
        // of RemoteApi.
        RemoteApi.broadcasterToken = appKey;
        RemoteApi.userId = appId;
        System.currentTimeMillis();
        // The request is sent before the wait begins, so the result can arrive during the wait or
        // after the timeout.
        synchronized (authLock) {
            RemoteApi.getInstance().authorize(new MaterialListResponseHandler(this));
            try {
                // Waits at most 5000 ms; on timeout or interrupt the current value of authorized
                // is returned, which may still be false.
                if (!authorized) {
                    authLock.wait(5000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return authorized;
    }

    /**
     * This interface is used to associate with material validation result callback
     */
    public interface ValidateMaterialListener {
        /**
         * Validation succeeded.
         */
        void onSuccess(SenseArMaterial material, boolean valid);

        /**
         * Upon failure.
         */
        void onFailure(SenseArMaterial material, int errCode, String errMsg);
    }


    /**
     * This interface is used to associate with initialization result callback
     */
    public interface OnAuthorizedListener {
        /**
         * Initialization succeeded
         */
        void onSuccess();

        /**
         * Upon failure.
         *
         * @param errCode: Error code, possible values include AUTHORIZE_ERROR_KEY_NOT_MATCHED,
         *                 AUTHORIZE_ERROR_NETWORK_NOT_AVAILABLE, AUTHORIZE_ERROR_UNKNOWN
         */
        void onFailure(int errCode);
    }

    /**
     * clear disk cache of Ad material files.
     */
    public void clearCache(Context context) {
        // Logs are flushed before the cache files are deleted.
        LogReporter.flushLogs();
        MaterialCache.getInstance(context).clearCache();
    }

    /**
     * Set up the log directory and the shared preferences used by the broadcaster.
     */
    public void initialize(Context context) {
        if (context != null) {
            if (LogReporter.currentLogDir == null) {
                // Set only once; the first non-null context fixes the log directory for the
                // process.
                LogReporter.currentLogDir = context.getExternalCacheDir() + File.separator + "/log/";
            }
            if(SenseArBroadcasterClient.sharedPreferences==null) {
                // Set only if not yet set, so later calls keep the first preferences object.
                SenseArBroadcasterClient.sharedPreferences = context.getSharedPreferences("seconds", Context.MODE_PRIVATE);
            }
        }
    }

    public interface FetchGroupslListener {
        /**
         * Get all SenseAr groups from server.
         *
         * @param groups: list of SenseArMaterialGroupId if Group list fetching is successful.
         */
        void onSuccess(List<SenseArMaterialGroupId> groups);

        /**
         * @param errCode: Error code if failed.
         * @param msg:     Error message if failed.
         */
        void onFailure(int errCode, String msg);
    }

    /**
     * Get all ad groups
     *
     * @param listener: Callback to route the result of Ad group list from server
     */
    public void fetchAllGroups(FetchGroupslListener listener) {
        // The result comes back through the listener, not as a return value.
        RemoteApi.getInstance().getGroupList(new GroupListCallback(this, listener));
    }

    /**
     * This interface is used to associate with Material list callback
     */
    public interface FetchMaterialListener {
        /**
         * Fetch materials successfully.
         *
         * @param materialLists: list of SenseArMaterial
         */
        void onSuccess(List<SenseArMaterial> materialLists);

        /**
         * Upon failure.
         *
         * @param errCode: Error code
         * @param msg:     Error message if failed.
         */
        void onFailure(int errCode, String msg);
    }


    /**
     * Get materials from input group id
     *
     * @param groupId:  String, group id of the material
     * @param listener: Callback to invoke with the result of the Ad Material list request.
     */
    public void fetchMaterialsFromGroupId(@Nullable String accountId, String groupId, FetchMaterialListener listener) {
        // accountId may be null; groupId goes to both the request and the parser.
        RemoteApi.getInstance().getFansMaterialList(accountId, groupId, new MaterialListParser(this, listener, groupId));
    }


    /**
     * Error codes of download requests.
     */
    public interface DownloadErrorCode {
        /**
         * Download Successfully.
         */
        int Success = 0;
        /**
         * Download error code indicate that the network is unavailable.
         */
        int NetworkUnAvailable = 1;
        /**
         * Download error code indicate the group is not found.
         */
        int GroupNotFound = 2;
        /**
         * Download error code indicate the request is not authorized.
         */
        int NotAuthorized = 3;
        /**
         * Download error code indicate there is an unknown error.
         */
        int UnknownError = 4;
    }

    /**
     * This interface used to associate with download task callback
     */
    public interface DownloadMaterialListener {
        void onProgress(SenseArMaterial material, float progress, int downloadedBytes);

        void onSuccess(SenseArMaterial material);

        void onFailure(SenseArMaterial material, int errCode, String errMsg);
    }

    public void validateMaterial(SenseArMaterial material, ValidateMaterialListener listener) {
        // material must not be null, since its id is read at once.
        RemoteApi.getInstance().checkAdStatus(material.id, new MaterialValidateCallback(this, listener, material));
    }

    /**
     * Download a single material.
     *
     * @param material: material that needs to download
     */
    public void downloadMaterial(Context context, SenseArMaterial material, DownloadMaterialListener listener) {
        // The cache is a process-wide singleton, so only the context from the first call is kept.
        MaterialCache materialCache = MaterialCache.getInstance(context);
        materialCache.downloadMaterial(material, listener);
    }

    /**
     * Check if a single material has been downloaded.
     *
     * @param material: material that needs to check
     */
    public boolean isMaterialDownloaded(Context context, SenseArMaterial material) {
        MaterialCache materialCache = MaterialCache.getInstance(context);
        return materialCache.isMaterialCached(material.id);
    }

    /**
     * Release interface.
     */
    public void release() {
        // Only the service reference is cleared; the cache singleton and the static RemoteApi
        // fields stay as they were.
        instance = null;
    }

    /**
     * Interface to set disk cache size of ad materials.
     */
    public void setMaterialCacheSize(Context context, int maxSize) {
        MaterialCache materialCache = MaterialCache.getInstance(context);
        // The size is in bytes, matching the 250 MB default set in DiskMaterialCache.
        materialCache.setCacheSize(maxSize);
    }

    /**
     * Get disk cache size of ad materials.
     */
    public long getMaterialCacheSize(Context context) {
        MaterialCache materialCache = MaterialCache.getInstance(context);
        return materialCache.getCacheSize();
    }
}
