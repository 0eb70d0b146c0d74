/*
 * Singleton that decides whether the SenseTime effects SDK may be used and reports the outcome to
 * registered listeners. authorize() stores the context and token and runs checkAuthorization(),
 * which reuses cached credentials from PrivateDataStore when they are not expired, or else
 * requests them from the auth server through KMCHttpRequest. CheckAuthResponse decrypts the AppId,
 * AppKey and license in the server reply, caches them and calls authorizeByModule(). That method
 * checks the network and runs initSenseTimeAuth(): SDK appId check, model asset copy, activation
 * code refresh and filter registry setup. Results go through markAuthorized() or failAuth(), which
 * set authState and errorCode and notify the listeners; other classes poll isAuthorized() and
 * getAuthModule().
 */
package com.ksyun.media.kmcfilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.kmcfilter.STFilter.STFilterRegistry;
import com.ksyun.media.kmcfilter.util.CipherUtil;
import com.ksyun.media.kmcfilter.util.HashUtil;
import com.sensetime.sensear.SenseArMaterialService;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KMCAuthManager {

    private static final String TAG = "KMCAuthManager";

    /**
     * 激活码缓存的SharedPreferences和Key
     */
    private final static String ACTIVATE_CODE_FILE = "activate_code_file";
    /**
     * Holds the activation code generated from the license, so initSenseTimeAuth can reuse it
     * while it still checks against the license instead of generating a new one each time.
     */
    private final static String ACTIVATE_CODE_KEY = "activate_code";

    /**
     * 授权回调接口
     */
    public interface AuthResultListener {
        void onSuccess();
        /**
         * Receives the errorCode field as last set; that field starts as AUTH_ERROR_UNKNOWN and is
         * only changed by failAuth or the parameter checks in checkAuthorization.
         */
        void onFailure(int errorCodde);
    }

    /**
     * SDK授权服务器相关
     * The setting "kmc.authServer" (a system property) points the auth server elsewhere.
     */
    private final static String SERVER_URL = System.getProperty("kmc.authServer", "https://auth.api.example");
    /**
     * Sent as the Module query parameter and compared with the server's Module field and with the
     * cached module name; only this value leads to SDK setup.
     */
    private final static String SENSETIME_MODULE = "SenseTime";

    /**
     * 授权状态
     */
    private int authState = Constants.AUTH_FAILED;
    /**
     * 当前的错误码
     */
    private int errorCode = Constants.AUTH_ERROR_UNKNOWN;
    /**
     * 授权缓存
     */
    private PrivateDataStore authInfoCache = null;

    /**
     * 模块名
     */
    private String authModule = null;
    /**
     * AppId，用于SenseTime授权
     */
    private String appId = null;
    /**
     * AppKey，用于SenseTime授权
     */
    private String appKey = null;
    /**
     * License字符串，用于SenseTime授权
     */
    private String licenseString = null;

    /**
     * 服务器校验的Token
     */
    private String token;
    /**
     * Application Context，访问授权信息缓存、外部存储和Asset
     */
    private Context appContext;
    /**
     * 服务器授权时的消息处理
     */
    private KMCHttpRequest httpRequest;
    /**
     * 服务器授权时返回的消息处理
     */
    private KMCHttpRequest.OnHttpResponseListener checkAuthResponse;

    /**
     * SenseTime 对应的 SDK APPID/KEY 是否有效
     */
    private boolean sdkAuthorized = false;
    /**
     * 授权结果侦听器
     */
    private List<AuthResultListener> authListeners = new LinkedList<AuthResultListener>();

    /**
     * 单例声明
     */
    private static KMCAuthManager instance = null;
    /**
     * Lazily creates the shared manager with double-checked locking; after release() a call here
     * builds a fresh instance with no listeners, cache or token.
     */
    public static KMCAuthManager getInstance() {
        if (instance == null) {
            synchronized (KMCAuthManager.class) {
                if (instance == null) {
                    instance = new KMCAuthManager();
                }
            }
        }
        return instance;
    }

    private KMCAuthManager() {

    }

    /**
     * 清理数据
     */
    public void release() {
        // Nulling instance only detaches this object from getInstance(); its cache, token,
        // httpRequest and authState stay, and with appContext null a later authorizeByModule call
        // on it does nothing.
        removeAllAuthListeners();
        checkAuthResponse = null;
        appContext = null;
        instance = null;
    }

    /**
     * 初始化授权参数
     */
    private void initAuth(Context context, String token) {
        // The application context is kept rather than the one passed in, so the long-lived
        // singleton holds no shorter-lived component; the cache store still receives the original
        // context.
        appContext = context.getApplicationContext();
        authInfoCache = new PrivateDataStore(context);
        this.token = token;
    }

    /**
     * 添加授权回调
     */
    synchronized public void addAuthResultListener(AuthResultListener listener) {
        // Duplicates are not filtered: a listener added twice receives each notification twice,
        // and authorize() adds its listener on every call.
        authListeners.add(listener);
    }

    /**
     * 移除授权回调
     */
    synchronized public void removeAuthResultListener(AuthResultListener listener) {
        // remove() drops only the first occurrence, so a listener that was added twice needs two
        // calls.
        if (authListeners.contains(listener)) {
            authListeners.remove(listener);
        }
    }

    /**
     * 移除所有的授权回调
     */
    synchronized public void removeAllAuthListeners() {
        authListeners.clear();
    }

    /**
     * 消息通知
     */
    synchronized public void notifyAuthListener() {
        // All listeners get the same outcome, chosen by authState: AUTH_SUCCESS calls onSuccess,
        // and AUTH_FAILED or AUTH_EXPIRED calls onFailure with the current errorCode; the calls
        // run in insertion order while holding this object's lock.
        if (authListeners != null) {
            for (int i = 0; i < authListeners.size(); i++) {
                if (authState == Constants.AUTH_SUCCESS) {
                    authListeners.get(i).onSuccess();
                } else {
                    authListeners.get(i).onFailure(errorCode);
                }
            }
        }
    }

    /**
     * 检查是否需要发起服务器校验
     */
    private void checkAuthorization() {
        // Step one: cached credentials that PrivateData.isExpired() reports as current skip the
        // server and go straight to SDK setup; authorize() always runs initAuth first, so the
        // cache exists here.
        if (authInfoCache != null) {
            // 尝试从缓存中获取授权信息，包含appId，appKey等内容
            PrivateData authInfo = authInfoCache.load();
            if (authInfo != null && !authInfo.isExpired()) {
                // 缓存中存在授权信息
                appId = authInfo.id;
                appKey = authInfo.key;
                authModule = authInfo.module;
                licenseString = authInfo.array;
                authorizeByModule();
                return;
            }
        }

        // Step two: isAuthorized() rereads the cache and may set AUTH_EXPIRED; only an earlier
        // AUTH_SUCCESS on this instance passes, and it just notifies the listeners again.
        if (isAuthorized()) {
            Log.d(TAG, "auth success");
            markAuthorized();
        } else {
            // Step three checks preconditions; a missing context and an empty token both report
            // AUTH_ERROR_WRONG_PARAMETER.
            if (appContext == null) {
                Log.d(TAG, "must call setAuthInfo");
                authState = Constants.AUTH_FAILED;
                errorCode = Constants.AUTH_ERROR_WRONG_PARAMETER;
                notifyAuthListener();
            } else if (TextUtils.isEmpty(token)) {
                Log.d(TAG, "must call setAuthInfo");
                authState = Constants.AUTH_FAILED;
                errorCode = Constants.AUTH_ERROR_WRONG_PARAMETER;
                notifyAuthListener();
            } else if (httpRequest != null) {
                Log.e(TAG, "now check auth info from server");
            } else {
                if (checkAuthResponse == null) {
                    checkAuthResponse = new CheckAuthResponse();
                }

                String packageName = appContext.getPackageName();
                // The resulting query has the form
                // SERVER_URL?PackageName=<package>&Token=<token>&Action=GetAuthInfo&Version=...&OS=Android&Module=SenseTime.
                final String url = SERVER_URL + "?PackageName=" + packageName
                        + "&Token=" + token + "&Action=GetAuthInfo"
                        + "&Version=2017-05-31&OS=Android&Module=" + SENSETIME_MODULE;
                httpRequest = new KMCHttpRequest(checkAuthResponse);
                // Both the connect and read timeouts are set to 5000 through KMCHttpRequest.
                httpRequest.setConnectTimeout(5000);        // 连接超时
                httpRequest.setTimeout(5000);               // 读取超时
                httpRequest.addHostName(SERVER_URL);    // host检查
                // The reply is handled in CheckAuthResponse.onHttpResponse, which resets
                // httpRequest on its parsing paths.
                httpRequest.execute(url);
            }
        }
    }

    /**
     * 标记授权成功并通知侦听器
     */
    private void markAuthorized() {
        // errorCode keeps its old value; notifyAuthListener reads it only when the state is not
        // AUTH_SUCCESS.
        authState = Constants.AUTH_SUCCESS;
        notifyAuthListener();
    }

    /**
     * 标记授权失败并通知侦听器
     * @param errorCode 失败原因
     */
    private void failAuth(int errorCode) {
        authState = Constants.AUTH_FAILED;
        this.errorCode = errorCode;
        notifyAuthListener();
    }

    /**
     * 获取解密密钥
     * @param base 密钥基
     * @param keyRefer 混淆密钥
     * @return 密钥
     */
    private String deriveKey(String base, String keyRefer) {
        // The key is the server's Tag followed by characters 14 to 17 of HashUtil.md5("CUBE" +
        // UserRefer); for example, a 12-character Tag gives a 16-character key. substring throws
        // if the md5 string is shorter than 18 characters.
        return base + HashUtil.md5("CUBE" + keyRefer).substring(14, 18);
    }

    /**
     * 解密字符串
     * @param value 待解密字符串
     * @param key 密钥
     * @return 解密后的字符串
     */
    private String decryptValue(String value, String key) {
        // Each listed checked crypto exception is printed and becomes a null return; a null AppId,
        // AppKey or license later makes initSenseTimeAuth return without setup.
        String ret = null;
        try {
            ret = CipherUtil.decrypt(value, key);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /*==============================================================================================
     * 公共接口
     *=============================================================================================*/

    /**
     * 获取鉴权状态
     * @return 鉴权状态
     */
    public int getAuthState() {
        // Returns the raw field without rereading the cache, unlike isAuthorized().
        return authState;
    }

    /**
     * 判断鉴权是否有效
     * @return 是否有效
     */
    public boolean isAuthorized() {
        // Side effect: when the cache holds data for which PrivateData.isValid() is true,
        // authState is overwritten with AUTH_EXPIRED and false is returned, whatever happened
        // before; otherwise the answer is authState == AUTH_SUCCESS.
        boolean flag = false;
        if (authInfoCache != null) {
            // 根据缓存的授权信息更新授权状态
            PrivateData authInfo = authInfoCache.load();
            if (authInfo != null && authInfo.isValid()) {
                authState = Constants.AUTH_EXPIRED;
                return flag;
            }
        }
        flag = (authState == Constants.AUTH_SUCCESS);
        return flag;
    }

    /**
     * 获取授权的模块名称
     * @return 模块名称
     */
    public String getAuthModule() {
        return authModule;
    }

    /**
     * 授权
     * @param context 应用的Context
     * @param token 服务器请求用的Token
     * @param listener 授权回调
     */
    public void authorize(Context context, String token, AuthResultListener listener) {
        // The listener is registered before any check, so it also hears results delivered before
        // authorize() returns; a cache hit or an empty token both notify synchronously.
        addAuthResultListener(listener);
        initAuth(context, token);
        // 获取到token之后，判断是否需要从服务器更新授权
        checkAuthorization();
    }

    /**
     * 根据模块名称进行相应授权
     */
    private void authorizeByModule() {
        // Does nothing without a module or context (as after release()) or for module names other
        // than SenseTime, and no listener is notified in those cases.
        if (authModule != null && appContext != null) {
            // The network check also runs on the cache path, so cached credentials do not complete
            // setup offline; AUTH_NETWORK_ERROR is reported instead.
            if (!isNetworkAvailable(appContext)) {
                Log.e(TAG, "network not available");
                failAuth(Constants.AUTH_NETWORK_ERROR);
                return;
            }

            if (authModule.equals(SENSETIME_MODULE)) {
                initSenseTimeAuth();
            }
        }
    }

    /**
     * 初始化SenseTime授权
     */
    private void initSenseTimeAuth() {
        // All three credentials must be non-null; a failed decrypt, or a KeyList missing AppId or
        // AppKey, leaves a null, and the method returns without notifying.
        if (appId != null && appKey != null && licenseString != null) {
            SenseArMaterialService materialService = SenseArMaterialService.shareInstance();
            // The SDK service is initialized with the app context before the appId check that runs
            // on it.
            materialService.initialize(appContext);

            // A rejection by the SDK's authorizeWithAppId maps to AUTHORIZE_ERROR_FACTORY_ERROR
            // and stops setup before the model copy.
            sdkAuthorized = verifyAppId(appContext, appId, appKey, false);
            if (!sdkAuthorized) {
                failAuth(Constants.AUTHORIZE_ERROR_FACTORY_ERROR);
                return;
            } else {
                // put default model, must model file located in assets
                copyAssetFile("action3.3.1.model");
            }

            SharedPreferences preferences = appContext.getApplicationContext().getSharedPreferences(ACTIVATE_CODE_FILE, Context.MODE_PRIVATE);
            String activeCodeOld = preferences.getString(ACTIVATE_CODE_KEY, null);

            Integer error = new Integer(-1);
            // A stored code is reused only if the SDK confirms it against the current license
            // bytes; otherwise, including on first run, a new code is generated from the license
            // and saved when non-null.
            if (activeCodeOld == null || !SenseArMaterialService.checkActiveCodeWithLicenseData(activeCodeOld, licenseString.getBytes(), error)) {
                // generate activate code with license data
                String activeCodeNew = SenseArMaterialService.generateActiveCodeWithLicenseData(licenseString.getBytes(), error);
                if (activeCodeNew != null) {
                    // save the new code
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(ACTIVATE_CODE_KEY, activeCodeNew);
                    // commit() writes synchronously, so the code is stored before setup continues.
                    editor.commit();
                }
            }

            // Registration uses the same external path that copyAssetFile wrote to, so the copy
            // must happen first.
            STFilterRegistry.getInstance().register(getExternalFilePath("action3.3.1.model"), appContext);
            // 到此为止，鉴权工作完成
            markAuthorized();
        }
    }

    /**
     * 验证AppID是否有效
     * @param activity 当前App的Context
     * @param appId 认证的APPID
     * @param appKey 认证的APPKEY
     * @param isOnLine 是否在线认证
     * @return 是否有效
     */
    private boolean verifyAppId(Context activity, String appId, String appKey, boolean isOnLine) {
        boolean isValid = SenseArMaterialService.shareInstance().authorizeWithAppId(appId, appKey);
        if (isValid == false) {
            Log.e(TAG, "Application isSTParaValid failed ");
        }
        return isValid;
    }

    /**
     * 拷贝Asset中的模型文件到存储中
     * @param modeName 模型文件名称
     * @return 是否拷贝成功
     */
    private boolean copyAssetFile(String modeName) {
        // Returns true without copying when there is no external files directory or the file
        // already exists, so an existing file of that name is never replaced; returns false when
        // the asset cannot be opened or an IOException occurs.
        String path = getExternalFilePath(modeName);
        if (path != null) {
            File destFile = new File(path);
            if (!destFile.exists()) {
                InputStream myInput = null;
                OutputStream myOutput = null;
                try {
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                    destFile.createNewFile();
                    myInput = appContext.getApplicationContext().getAssets().open(modeName);
                    if (null == myInput) {
                        Log.e("copyMode", "the src is not existed");
                        return false;
                    }
                    // Streams are closed on every path. An IOException deletes the
                    // partial file and returns false.
                    myOutput = new FileOutputStream(destFile);
                    byte[] buffer = new byte[4096];
                    // The buffer is copied in 4096-byte chunks; read() returns -1 at end of
                    // stream, which ends the loop.
                    int length = myInput.read(buffer);
                    while (length > 0) {
                        myOutput.write(buffer, 0, length);
                        length = myInput.read(buffer);
                    }
                    myInput.close();
                    myOutput.close();
                } catch (IOException e) {
                    destFile.delete();
                    return false;
                } finally {
                    closeQuietly(myInput);
                    closeQuietly(myOutput);
                }
            }
        }
        return true;
    }

    /**
     * Closing an already closed stream has no effect, so the finally block can follow the explicit
     * close() calls in the try.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取模型在SDcard中的存储路径
     * @param fileName 模型名称
     * @return 模型的存储路径
     */
    private String getExternalFilePath(String fileName) {
        // getExternalFilesDir(null) returns null when shared storage is unavailable; otherwise the
        // result looks like <files dir>/action3.3.1.model.
        File path = appContext.getApplicationContext().getExternalFilesDir(null);
        if (path == null) {
            return null;
        }
        return (path.getAbsolutePath() + File.separator + fileName);
    }

    /**
     * 判断设备网络是否可用，鉴权时使用
     * @param context 当前App的Context
     * @return 网络是否可用
     */
    private boolean isNetworkAvailable(Context context) {
        boolean netSataus = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            NetworkInfo.State states = networkInfo.getState();
            // CONNECTING counts as available, so setup may go ahead while a connection is still
            // being made; no active network counts as unavailable.
            if (states == NetworkInfo.State.CONNECTED || states == NetworkInfo.State.CONNECTING) {
                netSataus = true;
            }
        }
        return netSataus;
    }

    /**
     * 获取服务器返回的结果的消息处理类
     */
    public class CheckAuthResponse implements KMCHttpRequest.OnHttpResponseListener {

        /**
         * 请求完成
         * @param status HTTP状态码
         * @param response 返回的结果，JSON字符串
         */
        @Override
        public void onHttpResponse(int status, String response) {
            // Only status 200 is parsed as credential data; every other status takes the error
            // branch below.
            if (status == 200) {
                try {
                    // Missing keys make getJSONObject, getInt, getString or getJSONArray throw
                    // JSONException, which the catch turns into AUTH_ERROR_UNKNOWN; Interval and
                    // Timeout are stored with the credentials in PrivateData.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject dataObj = jsonObject.getJSONObject("Data");
                    Integer interval = dataObj.getInt("Interval");
                    Integer timeout = dataObj.getInt("Timeout");
                    String refer = dataObj.getString("UserRefer");
                    JSONArray moduleList = dataObj.getJSONArray("ModuleList");
                    // 如果授权信息为空，则报错
                    if (moduleList.length() == 0) {
                        failAuth(Constants.AUTH_ERROR_UNKNOWN);
                    } else {
                        // 遍历授权信息组，目前只使用SenseTime模块
                        for (int i = 0; i < moduleList.length(); i++) {
                            // LicenseString, Module, Tag and KeyList are read for every module
                            // before the name test, so a module of any name that lacks one of them
                            // fails the whole response.
                            JSONObject module = moduleList.getJSONObject(i);
                            String licenseCipher = module.getString("LicenseString");
                            String moduleName = module.getString("Module");
                            String keyBase = module.getString("Tag");
                            String deriveKey = deriveKey(keyBase, refer);
                            String keys = module.getString("KeyList");
                            // KeyList names the fields to decrypt; with "AppId,AppKey", both are
                            // decrypted and LicenseString stays as received, and a name missing
                            // from the list leaves that AppId or AppKey null.
                            String[] keyList = keys.split(",");
                            // 只使用SenseTime模块的授权信息
                            if (moduleName.equals(SENSETIME_MODULE)) {
                                String id = null, key = null;
                                // 遍历密钥列表，获取AppId和AppKey
                                for (int j = 0; j < keyList.length; j++) {
                                    String k = keyList[j];
                                    if (k.equals("AppId")) {
                                        String idCipher = module.getString("AppId");
                                        id = decryptValue(idCipher, deriveKey);
                                    } else if (k.equals("AppKey")) {
                                        String keyCipher = module.getString("AppKey");
                                        key = decryptValue(keyCipher, deriveKey);
                                    } else if (k.equals("LicenseString")) {
                                        licenseCipher = decryptValue(licenseCipher, deriveKey);
                                    }
                                }
                                // 更新授权信息，写入缓存
                                authModule = moduleName;
                                appId = id;
                                appKey = key;
                                licenseString = licenseCipher;

                                // The cache is written before SDK setup, so the credentials are
                                // kept even if authorizeByModule then fails.
                                PrivateData authInfo = new PrivateData(appId, appKey,
                                        authModule, licenseString, interval, timeout);
                                authInfo.time = System.currentTimeMillis();
                                authInfoCache.save(authInfo);
                                // 根据获取的授权信息进行授权
                                authorizeByModule();
                            }
                        }
                    }
                } catch (JSONException e) {
                    failAuth(Constants.AUTH_ERROR_UNKNOWN);
                } finally {
                    // Clearing the in-flight marker after success or a parse failure lets a later
                    // checkAuthorization send a new request.
                    httpRequest = null;
                }
            } else {
                // Only statuses above 500 count as an unreachable server; 500 itself and 4xx
                // replies are parsed for Error.Code.
                if (status > 500) {
                    // 如果服务器不可达
                    // 尝试从缓存中获取
                    if (authInfoCache != null) {
                        PrivateData authInfo = authInfoCache.load();
                        // This fallback takes cached data when isValid() returns false, the same
                        // condition under which isAuthorized() does not force AUTH_EXPIRED.
                        if (authInfo != null && !authInfo.isValid()) {
                            // 缓存中存在授权信息
                            appId = authInfo.id;
                            appKey = authInfo.key;
                            authModule = authInfo.module;
                            licenseString = authInfo.array;
                            authorizeByModule();
                            return;
                        }
                    }
                    // 缓存中没有有效的授权信息
                    failAuth(Constants.AUTH_NETWORK_ERROR);
                } else {
                    // 根据服务器返回的错误码进行处理
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject errorObj = jsonObject.getJSONObject("Error");
                        if (errorObj != null) {
                            String code = errorObj.getString("Code");
                            // Server code strings map to constants, with ServiceTimeout giving
                            // AUTH_ERROR_TOKEN_EXPIRED; any unlisted code or unparseable body
                            // gives AUTH_ERROR_KMCS_ERROR_UNKONWN.
                            if (code.equals("InvalidToken")) {
                                failAuth(Constants.AUTH_ERROR_TOKEN_NOT_VALID);
                            } else if (code.equals("TokenNotMatch")) {
                                failAuth(Constants.AUTH_ERROR_TOKEN_NOT_MATCHED);
                            } else if (code.equals("ServiceTimeout")) {
                                failAuth(Constants.AUTH_ERROR_TOKEN_EXPIRED);
                            } else if (code.equals("ServiceException")) {
                                failAuth(Constants.AUTH_ERROR_SERVICE_EXCEPTION);
                            } else if (code.equals("InvalidParameters")) {
                                failAuth(Constants.AUTH_ERROR_WRONG_PARAMETER);
                            } else {
                                failAuth(Constants.AUTH_ERROR_KMCS_ERROR_UNKONWN);
                            }
                        }
                    } catch (JSONException e) {
                        failAuth(Constants.AUTH_ERROR_KMCS_ERROR_UNKONWN);
                    }
                }
                // Clearing httpRequest lets the next checkAuthorization issue a fresh request
                // instead of only logging.
                httpRequest = null;
            }
        }
    }
}
