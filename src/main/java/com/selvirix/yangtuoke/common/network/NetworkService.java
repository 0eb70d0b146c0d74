/*
 * Sends the app's HTTP POST requests to a single server and hands each result back to an Android
 * Handler as a Message. Most public methods take a map of form fields, add a "sign" field computed
 * by RequestHandler from that map, post the form to a fixed path under httpUrl, and enqueue the
 * call on one shared OkHttpClient. When the call finishes on an OkHttp background thread, the JSON
 * body is parsed with one shared Gson into the response type tied to that path and stored in
 * message.obj, with message.what set to the caller's stateCode; network and parse failures send
 * the same message with obj left null. Two upload methods post multipart image files without a
 * sign, sendRequset returns the raw body text for any path, and a synchronous helper resolves a
 * content Uri to a file path.
 */
package com.selvirix.yangtuoke.common.network;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.selvirix.yangtuoke.category.response.MyNoteResponse;
import com.selvirix.yangtuoke.category.response.SearchUserResponse;
import com.selvirix.yangtuoke.common.Response.BaseResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithCommentResponse;
import com.selvirix.yangtuoke.common.Response.BaseWithContentResponse;
import com.selvirix.yangtuoke.common.utils.LogUtil;
import com.selvirix.yangtuoke.common.utils.Utils;
import com.selvirix.yangtuoke.my.response.AddCircleResponse;
import com.selvirix.yangtuoke.my.response.ChooseCircleResponse;
import com.selvirix.yangtuoke.my.response.ChooseUserResponse;
import com.selvirix.yangtuoke.my.response.ContactResponse;
import com.selvirix.yangtuoke.my.response.HomePageResponse;
import com.selvirix.yangtuoke.my.response.LetterMessageResponse;
import com.selvirix.yangtuoke.my.response.LoginResponse;
import com.selvirix.yangtuoke.my.response.MyOrderResponse;
import com.selvirix.yangtuoke.my.response.NoteGoodsResponse;
import com.selvirix.yangtuoke.my.response.VersionResponse;
import com.selvirix.yangtuoke.publish.response.GoodsClassResponse;
import com.selvirix.yangtuoke.publish.response.UploadPictureResponse;
import com.selvirix.yangtuoke.shopping.response.CartResponse;
import com.selvirix.yangtuoke.shopping.response.CartToSubmitOrderResponse;
import com.selvirix.yangtuoke.shopping.response.ConfirmOrderResponse;
import com.selvirix.yangtuoke.shopping.response.GoodsDetailedResponse;
import com.selvirix.yangtuoke.shopping.response.MyAddressListResponse;
import com.selvirix.yangtuoke.shopping.response.OnCartGetPriceResponse;
import com.selvirix.yangtuoke.shopping.response.ProvinceResponse;
import com.selvirix.yangtuoke.topic.response.CircleDetailResponse;
import com.selvirix.yangtuoke.topic.response.NoteDetailResponse;
import com.selvirix.yangtuoke.topic.response.PostCommentResponse;
import com.selvirix.yangtuoke.topic.response.RedPacketResponse;
import com.selvirix.yangtuoke.topic.response.TopicResponse;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Only long-lived objects sit in fields: the client, the Gson instance and the two base URLs. Each
 * request method builds its own form, Request, Message and Callback, so overlapping calls share no
 * mutable state. Their results reach the handlers in the order the calls complete, which need not
 * be the order in which the methods were called.
 */
public class NetworkService {
    private static final String TAG = "NetworkService";
    /**
     * Set on the first getInstance call and never cleared, so the shared instance lasts as long as
     * the class stays loaded.
     */
    private static NetworkService mInstance;
    /**
     * One client carries every request sent through this object; OkHttp pools its connections and
     * runs enqueued calls on its own dispatcher threads.
     */
    private OkHttpClient client;
    /**
     * Used by every callback, and those run on OkHttp background threads; a Gson instance can be
     * used from several threads at once.
     */
    private Gson gson;
    // The setting yangtuoke.api.host points the app at another server (a stand-in on this machine, say).
    private static String httpUrl = System.getProperty("yangtuoke.api.host", "https://api.service.example") + "/api";
    /**
     * Read once, when the class is initialised, from the same system property as httpUrl but
     * without the /api suffix, so changing the property afterwards affects neither field. The
     * field is public, static and not final, so any code can read it or reassign it at runtime.
     */
    public static String httpUrlImage = System.getProperty("yangtuoke.api.host", "https://api.service.example");

    /**
     * Returns the shared instance and creates it on first use. The constructor is also public, so
     * code that calls new NetworkService() directly gets its own client and Gson, separate from
     * this one.
     */
    public static NetworkService getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkService();
        }
        return mInstance;
    }

    public NetworkService() {
        // Each of the three timeouts is 200 seconds and bounds a single phase: the connect, and
        // each individual read or write. No overall call timeout is set, so onFailure for a
        // stalled call can arrive several minutes after enqueue.
        client = new OkHttpClient.Builder()
                .readTimeout(200, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(200, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(200, TimeUnit.SECONDS)//设置连接超时时间
                .build();
        // Default Gson settings: JSON keys map to Java fields by exact name, unknown keys are
        // ignored, and fields missing from the JSON keep their Java defaults.
        gson = new Gson();
    }

    //登录
    public void login(HashMap<String, String> data, final Handler handler, int stateCode) {
        // The sign is computed from the caller's map before the sign field exists, so it never
        // covers itself. This method adds nothing to data, and the form is fully built before it
        // returns, so later changes to the map do not affect this request.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        // Fields enter the body in the HashMap's iteration order, which is unspecified, so their
        // order in the request is not fixed. A null key or value makes FormBody.Builder.add throw
        // here, on the caller's thread, before any network work starts.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        // Appended after all caller fields. If data already holds a sign key, the body carries two
        // sign fields: the caller's value first, then the computed one.
        formbody.add("sign", sign);
        // The address is httpUrl plus a fixed path. With the host property set to H, the request
        // goes to H/api/user/login.
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/login")
                .post(formbody.build())
                .build();
        // Taken from Android's shared message pool on the caller's thread. what carries stateCode
        // so that one Handler can tell which request a message answers. Both callbacks capture
        // this same object, and once it has been sent it belongs to the Handler's queue.
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        // enqueue returns at once. onFailure or onResponse runs later on an OkHttp dispatcher
        // thread, never on the handler's thread, so results are passed on through sendMessage
        // instead of touching the UI directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only the Call's string form is logged; the IOException e is neither logged nor
                // passed on. obj is still null, so the handler receives what == stateCode with obj
                // == null for network errors, timeouts and cancellations alike.
                String err = call.toString();
                LogUtil.i(TAG, "登录失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not checked, so any response that arrives, error statuses
                // included, comes here and its body is parsed. string() reads the whole body and
                // closes it. This line sits outside the try, so an IOException while reading
                // leaves onResponse before the message is sent.
                String res = response.body().string();
                LogUtil.i(TAG, "登录成功" + res);
                try {
                    // An unparseable body throws before the assignment, so obj stays null. Gson
                    // returns null for an empty body; obj is then set to null and getCode throws a
                    // NullPointerException, which the catch below also turns into a message with
                    // obj == null.
                    LoginResponse loginResponse = gson.fromJson(res, LoginResponse.class);
                    message.obj = loginResponse;
                    // The raw JSON text goes to LOGIN.txt through Utils.saveFile only when the
                    // parsed code is exactly 1. Any other code still reaches the handler with the
                    // parsed object in obj, so the caller has to check the code itself.
                    if (loginResponse.getCode() == 1) {
                        Utils.saveFile("LOGIN.txt", res);
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });

    }

    //注册
    public void register(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Builds and signs the form the same way login does, but posts to /user/reg; the reply
        // type is LoginResponse here as well.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/reg")
                .post(formbody.build())
                .build();
        // A fresh pooled Message for this call. If register and login run at the same time with
        // different stateCodes, each result arrives under its own what.
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "注册失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "注册成功" + res);
                try {
                    // Parsed as LoginResponse. On code 1 the raw JSON is written under the same
                    // LOGIN.txt name that login uses, so a successful registration replaces
                    // whatever an earlier login stored there.
                    LoginResponse loginResponse = gson.fromJson(res, LoginResponse.class);
                    message.obj = loginResponse;
                    if (loginResponse.getCode() == 1) {
                        Utils.saveFile("LOGIN.txt", res);
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    // As in login, a save failure arrives here with obj already set, while a parse
                    // failure leaves obj null.
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取验证码
    public void checkCode(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts the signed form to /user/sendsms. Unlike login and register, nothing is stored
        // locally, and the reply is parsed only as the shared BaseResponse type.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/sendsms")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The handler cannot tell a transport failure from an unparseable reply: both
                // arrive with obj == null under the same what.
                String err = call.toString();
                LogUtil.i(TAG, "获取验证码失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取验证码成功" + res);
                try {
                    // If fromJson throws, the assignment never happens and obj stays null, and an
                    // empty body also gives null. The handler therefore sees either a BaseResponse
                    // or null.
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //找回密码
    public void findPassword(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Signed form to /user/findPassword. The outcome reaches the caller only as a BaseResponse
        // in obj, or as null when the call or the parse failed.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/findPassword")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "找回密码失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in the methods above, the read sits before the try, so a body-read
                // IOException ends this callback without sending any message.
                String res = response.body().string();
                LogUtil.i(TAG, "找回密码成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取购物车列表
    public void getCartList(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /cart/index and parses the reply into CartResponse. No paging or filter fields
        // are added here, so any such fields must already be in data.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/cart/index")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                // On failure obj stays null; a handler that shows cart contents must check obj
                // before casting it to CartResponse.
                LogUtil.i(TAG, "获取购物车列表失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取购物车列表成功" + res);
                try {
                    // CartResponse is used by this method alone. A reply whose JSON value types
                    // clash with CartResponse's fields makes Gson throw, and obj stays null.
                    message.obj = gson.fromJson(res, CartResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //添加商品到购物车
    public void addToCart(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /cart/addCart. The reply is read only as BaseResponse, and Gson ignores any
        // extra keys the server sends.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/cart/addCart")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "添加商品到购物车失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                // This success log line is written whenever any response body arrives, whatever
                // its HTTP status or the code inside the JSON.
                LogUtil.i(TAG, "添加商品到购物车成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });

    }

    //用户增减商品数量
    public void onChooseNumChange(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts the signed form to /cart/changeNum and returns only a BaseResponse.
        // onGetCartTotalPrice posts separately to /cart/AsyncUpdateCart, and nothing in this class
        // chains the two calls.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/cart/changeNum")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "用户增减商品数量失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "用户增减商品数量成功" + res);
                try {
                    // Both methods take their own stateCode and run independently, so when a
                    // caller sends them back to back their replies can arrive in either order;
                    // distinct codes keep them apart.
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //用户增减商品数量之后获取价格
    public void onGetCartTotalPrice(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /cart/AsyncUpdateCart. It is the only method here that parses
        // OnCartGetPriceResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/cart/AsyncUpdateCart")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "用户增减商品数量后获取价格失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "用户增减商品数量后获取价格成功" + res);
                try {
                    // A failed parse leaves obj null, so a handler reading totals from obj has to
                    // check for null before use.
                    message.obj = gson.fromJson(res, OnCartGetPriceResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取我的地址列表
    public void getAddressList(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Signed form to /user/address_list, parsed as MyAddressListResponse. The set-default,
        // delete, edit and add methods below return only BaseResponse, so none of them carries the
        // updated list back.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/address_list")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取我的地址列表失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取我的地址列表成功" + res);
                try {
                    // MyAddressListResponse is produced only here in this class.
                    message.obj = gson.fromJson(res, MyAddressListResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取确认订单界面
    public void confirmOrder(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /cart/cart2 and parses ConfirmOrderResponse. The separate cartSubmitOrder posts
        // to a longer /cart/cart3 path and parses a different type.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/cart/cart2")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                // On failure the caller gets no ConfirmOrderResponse at all, only obj == null
                // under the given what.
                LogUtil.i(TAG, "获取确认订单页面失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取确认订单页面成功" + res);
                try {
                    message.obj = gson.fromJson(res, ConfirmOrderResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //设置默认地址
    public void addressSetDefault(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/set_default. Which address is affected depends entirely on the fields in
        // data; besides sign, nothing is added here.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/set_default")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "设置默认地址失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "设置默认地址成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //删除收货地址
    public void addressDelete(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/del_address and hands back a BaseResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/del_address")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "删除收货地址失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "删除收货地址成功" + res);
                try {
                    // A delete that the server rejects still arrives as a parsed BaseResponse
                    // rather than null; only transport and parse errors produce null.
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //编辑收货地址
    public void addressEdit(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/edit_address. addNewAddress further down uses /user/add_address with the
        // same BaseResponse result, so the two differ only in path and log text.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/edit_address")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "编辑收货地址失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "编辑收货地址成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //删除购物车商品
    public void deleteCartGoods(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /cart/delete. The reply is a BaseResponse, so the remaining cart contents come
        // back only from a fresh getCartList call.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/cart/delete")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "删除购物车商品失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "删除购物车商品成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取省份
    public void getProvince(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /index/regionList and parses ProvinceResponse. getCountry uses the same
        // response type for /index/countryList, so one handler branch can parse both as long as
        // their stateCodes differ.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/index/regionList")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取省份失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取省份成功" + res);
                try {
                    // Any nesting of regions is whatever ProvinceResponse maps; this method does
                    // no filtering or level handling of its own.
                    message.obj = gson.fromJson(res, ProvinceResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取国家
    public void getCountry(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Same as getProvince except for the path /index/countryList and the log text; the reply
        // is also parsed as ProvinceResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/index/countryList")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取国家失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取国家成功" + res);
                try {
                    message.obj = gson.fromJson(res, ProvinceResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //新增收货地址
    public void addNewAddress(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/add_address with the caller's fields plus sign and returns BaseResponse,
        // the same type as the edit and delete calls.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/add_address")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "新增收货地址失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "新增收货地址成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //普通商品-购物车-提交订单
    public void cartSubmitOrder(HashMap<String, String> data, final Handler handler, int stateCode) {
        // The fixed parameters action=cart_buy, act=submit_order and is_pre_sale=0 travel as path
        // segments of the URL, not as form fields, so they are not part of the map given to
        // createSign. Only the caller's fields and sign go in the body.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/cart/cart3/action/cart_buy/act/submit_order/is_pre_sale/0")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "普通商品-购物车-提交订单失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "普通商品-购物车-提交订单成功" + res);
                try {
                    // Parsed as CartToSubmitOrderResponse, which is used only here.
                    message.obj = gson.fromJson(res, CartToSubmitOrderResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取用户订单
    public void getOrderList(Map<String, String> data, final Handler handler, int stateCode) {
        // Unlike its neighbours, this method accepts any Map, not only a HashMap; with an ordered
        // map such as LinkedHashMap the body keeps that entry order. The path starts with a
        // capital O, /Order/order_list, and is sent exactly as written.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/Order/order_list")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取用户订单失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取用户订单成功" + res);
                try {
                    // MyOrderResponse is produced only here; the three order actions below return
                    // BaseResponse.
                    message.obj = gson.fromJson(res, MyOrderResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //未付款取消订单
    public void cancelOrderUnPay(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /Order/cancel_order. cancelOrderAlreadyPay uses /Order/record_refund_order
        // instead; this class does not look at any order state, so picking the right method is up
        // to the caller.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/Order/cancel_order")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "未付款取消订单失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "未付款取消订单成功" + res);
                try {
                    // Whether the cancel was accepted is visible only in the BaseResponse the
                    // server returns; obj is null only when the request or the parse failed.
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //付款后取消订单
    public void cancelOrderAlreadyPay(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /Order/record_refund_order with the caller's fields plus sign, and returns
        // BaseResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/Order/record_refund_order")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "付款后取消订单失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "付款后取消订单成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //确认收货
    public void confirmReceipt(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /Order/order_confirm. Like the two cancel calls it returns only BaseResponse,
        // so the refreshed order list has to come from getOrderList.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/Order/order_confirm")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "确认收货失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "确认收货成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取话题的关注、热门列表
    public void getAttentionList(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/notelist and parses TopicResponse. Only one path is used, so whatever
        // selects between the lists has to be a field in data.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/notelist")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取话题的关注热门列表失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取话题的关注热门列表成功" + res);
                try {
                    // TopicResponse is produced only by this method.
                    message.obj = gson.fromJson(res, TopicResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //点赞
    public void like(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/zan and parses BaseWithContentResponse, the same type that collection
        // and follow use.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/zan")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "点赞失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "点赞成功" + res);
                try {
                    // The three methods that share this type can share a handler branch only if
                    // they are given different stateCodes.
                    message.obj = gson.fromJson(res, BaseWithContentResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //收藏
    public void collection(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/collect with the same form, sign and BaseWithContentResponse handling as
        // like.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/collect")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "收藏失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "收藏成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseWithContentResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //通用请求接口，返回原始字符串
    public void sendRequset(Map<String, String> data, final Handler handler, String path, int stateCode) {
        // A general form of the methods above: it signs and posts data to httpUrl + path, so path
        // must begin with a slash. For example, path "/user/homepage" reaches the same address as
        // getHomePage. Nothing is logged or parsed here.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        String Rpath = httpUrl + path;
        final Request request = new Request.Builder()
                .url(Rpath)
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                // On failure obj is the Call's string form, not null. Unlike the typed methods,
                // the handler gets a String in both outcomes under the same what and must tell
                // them apart by content.
                message.obj = err;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                // The raw body text, whatever the HTTP status. There is no try here, so nothing is
                // caught, and a read IOException on the line above ends the callback without a
                // message.
                message.obj = res;
                handler.sendMessage(message);
            }
        });
    }

    //帖子详情
    public void getNoteDetail(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/noteinfo and parses NoteDetailResponse. The comments are fetched
        // separately through getPostComment.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/noteinfo")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取帖子详情失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取帖子详情成功" + res);
                try {
                    // NoteDetailResponse is produced only here; obj is null on transport or parse
                    // failure.
                    message.obj = gson.fromJson(res, NoteDetailResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取帖子评论详情
    public void getPostComment(HashMap<String, String> data, final Handler handler, int stateCode) {
        // The path /theme/get_repaly is sent exactly as spelled, and the reply is parsed as
        // PostCommentResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/get_repaly")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取帖子评论详情失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取帖子评论详情成功" + res);
                try {
                    // PostCommentResponse is used only by this method.
                    message.obj = gson.fromJson(res, PostCommentResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取帖子推荐列表
    public void getRecommendNote(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/recommend_note and parses MyNoteResponse, the type that getSearchNote
        // and getNote also produce.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/recommend_note")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取帖子推荐列表失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取帖子推荐列表成功" + res);
                try {
                    message.obj = gson.fromJson(res, MyNoteResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //关注接口
    public void follow(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/follow and parses BaseWithContentResponse, the same type as like and
        // collection.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/follow")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "关注接口失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "关注接口成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseWithContentResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //发表评论、回复
    public void addComment(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/comment. The reply type, BaseWithCommentResponse, is shared with
        // alipaySign and recharge, so a handler casting obj must pick the branch by what, not by
        // the object's class.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/comment")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "发表评论失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "发表评论成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseWithCommentResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取搜索帖子
    public void getSearchNote(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/search_notes. The search text and paging travel only as fields of data;
        // the reply is a MyNoteResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/search_notes")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取搜索帖子失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取搜索帖子成功" + res);
                try {
                    message.obj = gson.fromJson(res, MyNoteResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取搜索商品
    public void getSearchGoods(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/search_goods and parses NoteGoodsResponse, the type also used by
        // getMyGoods, getNoteGoods and getGoods.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/search_goods")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取搜索商品失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取搜索商品成功" + res);
                try {
                    message.obj = gson.fromJson(res, NoteGoodsResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取搜索用户
    public void getSearchUser(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/search_users; SearchUserResponse is produced only here.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/search_users")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取搜索用户失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取搜索用户成功" + res);
                try {
                    message.obj = gson.fromJson(res, SearchUserResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取我的商品
    public void getMyGoods(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/myGoods and parses NoteGoodsResponse, like the search and note-goods
        // calls.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/myGoods")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取我的商品失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取我的商品成功" + res);
                try {
                    message.obj = gson.fromJson(res, NoteGoodsResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //发布帖子
    public void publishNote(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/translate_note. editNote uses /theme/edit_note; both return only
        // BaseResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/translate_note")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "发布帖子失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "发布帖子成功" + res);
                try {
                    // A BaseResponse in obj means some reply was parsed, not that the publish
                    // succeeded; the code inside has to be checked.
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //编辑帖子
    public void editNote(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/edit_note with the caller's fields plus sign.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/edit_note")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "编辑帖子失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "编辑帖子成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //发布商品
    public void publishGoods(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /goods/addEdit_goods, the same path that deleteEditGoods uses. Both parse
        // BaseResponse, so the server can tell a publish from an edit or delete only by the fields
        // in data.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/goods/addEdit_goods")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "发布商品失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "发布商品成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //文件上传
    public void uploadFile(List<File> files, final Handler handler, int stateCode, String type) {
        // The Message is taken before the body is built. This upload is a multipart form with no
        // sign field and no call to createSign.
        final Message message = Message.obtain();
        message.what = stateCode;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM selects multipart/form-data, the encoding that file form fields need.
        builder.setType(MultipartBody.FORM);
        // The type string is sent both as its own field and as the prefix of each file part's
        // name.
        builder.addFormDataPart("type", type);
        // Part names are type followed by the index: with type "x" and two files the parts are x0
        // and x1, each carrying its own file name. An empty list sends only the type field.
        for (int i = 0; i < files.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), files.get(i));
            builder.addFormDataPart(type + i, files.get(i).getName(), body);
        }
        final Request request = new Request.Builder()
                .url(httpUrl + "/index/upload")
                .post(builder.build())
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Here the IOException itself is logged, through android.util.Log directly rather
                // than LogUtil; obj stays null.
                Log.i(TAG, "上传文件失败" + e.toString());
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.i(TAG, "上传文件成功" + res);
                try {
                    // UploadPictureResponse is shared with uploadImagine, and both post to
                    // /index/upload.
                    message.obj = gson.fromJson(res, UploadPictureResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //文件上传
    public void uploadImagine(List<String> filePathList, final Handler handler, int stateCode, String type) {
        final Message message = Message.obtain();
        message.what = stateCode;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("type", type);
        List<File> files = new ArrayList<>();
        // No path is checked here. A path that names no readable file is found out only when the
        // body is written, and then the result comes through onFailure.
        for (String filePath : filePathList) {
            files.add(new File(filePath));
        }
        for (int i = 0; i < files.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), files.get(i));
            // The part name uses the list index, so the order of filePathList decides which file
            // becomes type0, type1 and so on.
            builder.addFormDataPart(type + i, files.get(i).getName(), body);
        }
        final Request request = new Request.Builder()
                .url(httpUrl + "/index/upload")
                .post(builder.build())
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "上传文件失败" + e.toString());
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.i(TAG, "上传文件成功" + res);
                try {
                    message.obj = gson.fromJson(res, UploadPictureResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取热门圈子
    public void hotCircle(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/hot_theme and parses ChooseCircleResponse, the same type that
        // getChooseCircle builds from /theme/get_all_theme.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/hot_theme")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取热门圈子失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取热门圈子成功" + res);
                try {
                    message.obj = gson.fromJson(res, ChooseCircleResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //添加圈子
    public void addCircle(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/add_theme; AddCircleResponse is produced only here.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/add_theme")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "添加圈子失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "添加圈子成功" + res);
                try {
                    message.obj = gson.fromJson(res, AddCircleResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取分类联动列表
    public void getGoodsClass(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /index/getClassify and parses GoodsClassResponse. Any level or parent selection
        // has to be a field in data, since the path is fixed.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/index/getClassify")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取分类联动列表失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取分类联动列表成功" + res);
                try {
                    message.obj = gson.fromJson(res, GoodsClassResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //个人主页
    public void getHomePage(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/homepage and parses HomePageResponse. Whose page is fetched depends only
        // on the fields in data.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/homepage")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取个人主页失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取个人主页成功" + res);
                try {
                    message.obj = gson.fromJson(res, HomePageResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取帖子列表(通过圈子或者用户筛选)
    public void getNote(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/get_note_list. Whether it filters by circle or by user depends only on
        // which fields data holds; the method sends whatever it is given.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/get_note_list")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取帖子列表(通过圈子或者用户筛选)失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取帖子列表(通过圈子或者用户筛选)成功" + res);
                try {
                    message.obj = gson.fromJson(res, MyNoteResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取对应帖子商品
    public void getNoteGoods(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/note_goods and parses NoteGoodsResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/note_goods")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取对应帖子商品失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取对应帖子商品成功" + res);
                try {
                    message.obj = gson.fromJson(res, NoteGoodsResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //删除帖子
    public void deleteNote(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/delete_note. deleteComment uses /theme/delete_reply; both return
        // BaseResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/delete_note")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "删除帖子失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "删除帖子成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //删除评论
    public void deleteComment(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/delete_reply with the caller's fields plus sign.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/delete_reply")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "删除评论失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "删除评论成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //删除或者修改商品
    public void deleteEditGoods(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Same path, /goods/addEdit_goods, and same BaseResponse parse as publishGoods; only the
        // log text differs, so the fields in data decide whether the server deletes or edits.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/goods/addEdit_goods")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "删除或者修改商品失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "删除或者修改商品成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //商品列表(根据用户或者圈子筛选)
    public void getGoods(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /goods/get_goods_list and parses NoteGoodsResponse; the user or circle filter
        // comes only from data.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/goods/get_goods_list")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "商品列表(根据用户或者圈子筛选)失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "商品列表(根据用户或者圈子筛选)成功" + res);
                try {
                    message.obj = gson.fromJson(res, NoteGoodsResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取我和别人的私信聊天记录
    public void talkList(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/talk_list; LetterMessageResponse is produced only here.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/talk_list")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取我和别人的私信聊天记录失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取我和别人的私信聊天记录成功" + res);
                try {
                    message.obj = gson.fromJson(res, LetterMessageResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //发表私信
    public void sendMessage(HashMap<String, String> data, final Handler handler, int stateCode) {
        // The method name matches Handler.sendMessage, but the calls in its callbacks go through
        // handler, so they reach the Handler and never come back into this method. Posts to
        // /user/add_letter.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/add_letter")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "发表私信失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "发表私信成功" + res);
                try {
                    // Only a BaseResponse comes back; the sent message is not echoed, so a
                    // refreshed conversation comes from talkList.
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取app版本信息
    public void getAppVersion(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /index/get_app_version and parses VersionResponse. Any comparison with the
        // installed version has to happen in the handler.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/index/get_app_version")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取app版本信息失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取app版本信息成功" + res);
                try {
                    message.obj = gson.fromJson(res, VersionResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取商品详情
    public void getGoodsDetail(HashMap<String, String> data, final Handler handler, int stateCode) {
        // The path ends with a slash, /goods/goodsInfo/, and is appended exactly as written; the
        // reply is parsed as GoodsDetailedResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/goods/goodsInfo/")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取商品详情失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取商品详情成功" + res);
                try {
                    message.obj = gson.fromJson(res, GoodsDetailedResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //设置个人资料
    public void setUserInfo(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Same path, /user/upd_user_info, and same BaseResponse parse as updateUserInfo further
        // down; the two differ only in log text.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/upd_user_info")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "设置个人资料失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "设置个人资料成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取第一次登录进来选择的圈子
    public void getChooseCircle(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/get_all_theme and parses ChooseCircleResponse, the type hotCircle also
        // uses.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/get_all_theme")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取第一次登录进来选择的圈子失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取第一次登录进来选择的圈子成功" + res);
                try {
                    message.obj = gson.fromJson(res, ChooseCircleResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取第一次登录进来选择的用户
    public void getChooseUser(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/friend_follow; ChooseUserResponse is produced only here.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/friend_follow")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取第一次登录进来选择的用户失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取第一次登录进来选择的用户成功" + res);
                try {
                    message.obj = gson.fromJson(res, ChooseUserResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //打赏帖子红包
    public void rewardNote(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/reward_note. The amount and target travel only as fields of data, and
        // the reply is a BaseResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/reward_note")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "打赏帖子红包失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "打赏帖子红包成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //支付宝加签
    public void alipaySign(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /index/payment path /index/alipay and parses BaseWithCommentResponse. This
        // class passes the parsed object on unchanged and does no payment work itself.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/index/alipay")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "支付宝加签失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "支付宝加签成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseWithCommentResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //支付宝异步验证
    public void alipayResult(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /index/order_query and parses BaseResponse; whether a payment is confirmed can
        // be read only from that response's fields.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/index/order_query")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "支付宝异步验证失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "支付宝异步验证成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //抢红包
    public void grabRedPacket(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/fight_red_packet and returns BaseResponse. getRedPacketList reads
        // results separately from /theme/get_reward_info.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/fight_red_packet")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "抢红包失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "抢红包成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取红包列表
    public void getRedPacketList(HashMap<String, String> data, final Handler handler, int stateCode) {
        // RedPacketResponse is produced only here, parsed from the /theme/get_reward_info reply.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/get_reward_info")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取红包列表失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取红包列表成功" + res);
                try {
                    message.obj = gson.fromJson(res, RedPacketResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //举报
    public void report(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/complaint with the caller's fields plus sign, and returns BaseResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/complaint")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "举报失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "举报成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //获取圈子详情
    public void getCircleDetail(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /theme/themeinfo; CircleDetailResponse is produced only here.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/theme/themeinfo")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "获取圈子详情失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "获取圈子详情成功" + res);
                try {
                    message.obj = gson.fromJson(res, CircleDetailResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //上传通讯录好友
    public void uploadContact(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Contact data goes as ordinary form fields taken from data, not as a multipart upload, so
        // it is covered by the sign. Posts to /index/mailList and parses ContactResponse.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/index/mailList")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "上传通讯录好友失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "上传通讯录好友成功" + res);
                try {
                    message.obj = gson.fromJson(res, ContactResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //充值
    public void recharge(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/recharges and parses BaseWithCommentResponse, the type shared with
        // addComment and alipaySign.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/recharges")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "充值失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "充值成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseWithCommentResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //修改个人资料
    public void updateUserInfo(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Identical request to setUserInfo, same /user/upd_user_info path and BaseResponse parse,
        // under a different log text.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/upd_user_info")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "修改个人资料失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "修改个人资料成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //更改密码
    public void changePassword(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/modify_psd. Password fields go as plain form fields from data; nothing
        // here transforms them beyond adding sign.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/modify_psd")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "更改密码失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "更改密码成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //更改手机号
    public void changeMobile(HashMap<String, String> data, final Handler handler, int stateCode) {
        // Posts to /user/change_mobile and returns BaseResponse; any verification code comes from
        // a separate checkCode call and must be placed in data by the caller.
        String sign = RequestHandler.createSign(data);
        FormBody.Builder formbody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            formbody.add(entry.getKey(), entry.getValue());
        }
        formbody.add("sign", sign);
        final Request request = new Request.Builder()
                .url(httpUrl + "/user/change_mobile")
                .post(formbody.build())
                .build();
        final Message message = Message.obtain();
        message.what = stateCode;

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String err = call.toString();
                LogUtil.i(TAG, "更改手机号失败" + err);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtil.i(TAG, "更改手机号成功" + res);
                try {
                    message.obj = gson.fromJson(res, BaseResponse.class);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Synchronous, unlike the rest of the class: it queries the ContentResolver on the caller's
     * thread and uses no network or Handler.
     */
    public String getFilePathFromContentUri(Uri selectedVideoUri,
                                            ContentResolver contentResolver) {
        String filePath = null;
        // Only the MediaStore DATA column is requested, whatever kind of content Uri is passed in.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null,
                null, null);
        // query returns null when it cannot run against the Uri, and the method then returns null
        // without touching any cursor.
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; an empty cursor leaves filePath null, so callers must
            // handle a null result.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
            }
        } finally {
            // Closing in finally releases the cursor even when reading the column throws.
            cursor.close();
        }
        return filePath;
    }

}
