/*
 * Fetches the SenseTime material list and downloads materials for the caller, converting between
 * SDK SenseArMaterial objects and KMCArMaterial. fetchMaterials fills materialMap keyed by id, and
 * findSdkMaterial, isMaterialDownloaded and downloadMaterial depend on it, so a fetch must succeed
 * before a material can be checked or downloaded. Each entry point first asks KMCAuthManager
 * whether it is authorized and which module is active, and only the "SenseTime" module leads to
 * SDK calls. release() clears the listener fields and the singleton, so pending SDK callbacks then
 * do nothing.
 */
package com.ksyun.media.kmcfilter;

import android.content.Context;

import com.ksyun.media.kmcfilter.STFilter.ModelCacheCleaner;
import com.sensetime.sensear.SenseArBroadcasterClient;
import com.sensetime.sensear.SenseArClient;
import com.sensetime.sensear.SenseArMaterial;
import com.sensetime.sensear.SenseArMaterialService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class KMCFilterManager{

    private static volatile KMCFilterManager instance = null;
    private static final String TAG = "KMCFilterManager";
    /**
     * Filled only by a successful fetch and never cleared here, so ids from earlier fetches stay
     * resolvable until release() lets getInstance() build a new manager.
     */
    private Map<String, SenseArMaterial> materialMap = new HashMap<>();

    public static KMCFilterManager getInstance() {
        if (instance == null) {
            synchronized (KMCFilterManager.class) {
                if (instance == null) {
                    instance = new KMCFilterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nulling instance makes the next getInstance() create a manager with an empty materialMap, so
     * materials must be fetched again before download.
     */
    public void release() {
        fetchListener = null;
        downloadListener = null;
        instance = null;
    }

    private FetchMaterialListener fetchListener = null;
    private DownloadMaterialListener downloadListener = null;

    /**
     * Used as the group to fetch from and as the broadcaster id; the field is public and mutable,
     * so changing it affects later fetches.
     */
    public static String GROUP_ID = "ST201601";

    public void fetchMaterials(final Context context, String category, final FetchMaterialListener listener) {
        if (!KMCAuthManager.getInstance().isAuthorized()) {
            // When not authorized, the auth state (AUTH_FAILED -1 or AUTH_EXPIRED 0) is passed as
            // the error code instead of one of the 2000-range codes.
            listener.onFailure(KMCAuthManager.getInstance().getAuthState(), "not authorized");
            return;
        }
        // authState becomes AUTH_SUCCESS only in initSenseTimeAuth, which runs after authModule is
        // assigned, so authModule is non-null here.
        final String authModule = KMCAuthManager.getInstance().getAuthModule();
        // Each fetch reports to its own listener. release() clears this field, so pending SDK
        // callbacks then do nothing.
        fetchListener = listener;
        if (authModule.equals("SenseTime")) {
            SenseArMaterialService.shareInstance().fetchMaterialsFromGroupId(GROUP_ID, category, new SenseArMaterialService.FetchMaterialListener() {
                @Override
                public void onSuccess(List<SenseArMaterial> list) {
                    List<KMCArMaterial> materialList = new LinkedList<>();
                    for (int i = 0; i < list.size(); i++) {
                        SenseArMaterial sdkMaterial = list.get(i);
                        // The latest SDK object for an id replaces any earlier one.
                        materialMap.put(sdkMaterial.id, sdkMaterial);
                        KMCArMaterial material = new KMCArMaterial(sdkMaterial);
                        materialList.add(material);
                    }
                    initBroadcaster();
                    // The SDK material cache limit is set to 100 * 1024 * 1024, that is 104857600,
                    // on every successful fetch.
                    SenseArMaterialService.shareInstance().setMaterialCacheSize(context, 100 * 1024 * 1024);
                    // The field serves only as a gate; if a later fetch replaced it with another
                    // listener, this result still goes to the listener captured for this call.
                    if (fetchListener != null) {
                        listener.onSuccess(materialList);
                    }
                    // Cache cleaning runs after the listener is notified, once per successful
                    // fetch.
                    ModelCacheCleaner cleaner = new ModelCacheCleaner(context);
                    if (cleaner != null) {
                        cleaner.clean();
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    if (fetchListener != null) {
                        // The SDK's own error code is dropped; callers always receive
                        // MATERIAL_LIST_NOT_AVAILABLE together with the SDK message.
                        listener.onFailure(Constants.MATERIAL_LIST_NOT_AVAILABLE, s);
                    }
                }
            });
        }
    }

    /**
     * Builds a broadcaster profile from constant values, with id and name taken from GROUP_ID
     * (name "ST_Broadcaster_ST201601" by default), calls broadcastStart() and registers it as the
     * SDK's Broadcaster client; it runs again after each successful fetch.
     */
    private void initBroadcaster() {
        SenseArBroadcasterClient broadcaster = new SenseArBroadcasterClient();
        if (broadcaster != null) {
            broadcaster.id = GROUP_ID;
            broadcaster.birthday = "19920320";
            broadcaster.name = "ST_Broadcaster_" + GROUP_ID;
            broadcaster.gender = "女";
            broadcaster.area = "北京市/海淀区";
            broadcaster.followCount = 12000;
            broadcaster.fansCount = 12000;
            broadcaster.audienceCount = 14000;
            broadcaster.currentFansCount = 2000;
            broadcaster.type = "娱乐";
            broadcaster.telephone = "10000000000";
            broadcaster.email = "broadcaster@mail.example";
            broadcaster.latitude = 39.977814f;
            broadcaster.longitude = 116.317184f;
            broadcaster.postcode = "067306";
            broadcaster.broadcastStart();

            SenseArMaterialService.shareInstance().configureClientWithType(SenseArClient.Type.Broadcaster, broadcaster);
        }
    }

    public interface FetchMaterialListener {
        void onSuccess(List<KMCArMaterial> materials);
        void onFailure(int errorCode, String message);
    }

    public SenseArMaterial findSdkMaterial(KMCArMaterial material) {
        // Returns null for a material whose id was in no successful fetch, such as one built with
        // the no-argument KMCArMaterial constructor.
        if (materialMap.containsKey(material.id)) {
            return materialMap.get(material.id);
        }
        return null;
    }

    public boolean isMaterialDownloaded(Context context, KMCArMaterial material) {
        // False covers not being authorized, a module other than SenseTime and a material unknown
        // to materialMap; only otherwise does the SDK decide.
        if (KMCAuthManager.getInstance().isAuthorized()) {
            String module = KMCAuthManager.getInstance().getAuthModule();
            if (module.equals("SenseTime")) {
                SenseArMaterial sdkMaterial = findSdkMaterial(material);
                if (sdkMaterial != null) {
                    return SenseArMaterialService.shareInstance().isMaterialDownloaded(context, sdkMaterial);
                }
            }
        }
        return false;
    }

    public void downloadMaterial(Context context, KMCArMaterial material, final DownloadMaterialListener listener) {
        if (!KMCAuthManager.getInstance().isAuthorized()) {
            listener.onFailure(material, KMCAuthManager.getInstance().getAuthState(), "not authorized");
            return;
        }
        final String authModule = KMCAuthManager.getInstance().getAuthModule();
        // Each download reports to its own listener. release() clears this field, so pending SDK
        // callbacks then do nothing.
        downloadListener = listener;
        if (authModule.equals("SenseTime")) {
            SenseArMaterial sdkMaterial = findSdkMaterial(material);
            // For a material missing from materialMap no SDK call is made and the listener is
            // never invoked, though downloadListener has already been replaced.
            if (sdkMaterial != null) {
                SenseArMaterialService.shareInstance().downloadMaterial(context, sdkMaterial, new SenseArMaterialService.DownloadMaterialListener() {
                    @Override
                    public void onSuccess(SenseArMaterial senseArMaterial) {
                        if (downloadListener != null) {
                            // Each callback wraps the SDK object in a new KMCArMaterial, so
                            // callers receive a fresh instance on every success, failure or
                            // progress event and should match materials by id.
                            listener.onSuccess(new KMCArMaterial(senseArMaterial));
                        }
                    }

                    @Override
                    public void onFailure(SenseArMaterial senseArMaterial, int i, String s) {
                        if (downloadListener != null) {
                            listener.onFailure(new KMCArMaterial(senseArMaterial), i, s);
                        }
                    }

                    @Override
                    public void onProgress(SenseArMaterial senseArMaterial, float v, int i) {
                        if (downloadListener != null) {
                            listener.onProgress(new KMCArMaterial(senseArMaterial), v, i);
                        }
                    }
                });
            }
        }
    }

    public interface DownloadMaterialListener {
        void onSuccess(KMCArMaterial material);
        void onFailure(KMCArMaterial material, int errorCode, String message);
        void onProgress(KMCArMaterial material, float v, int percent);
    }
}
