/*
 * Holds fixed string keys and names used across the app, plus mutable static fields that cache one
 * user's profile values for the whole process. The final strings never change. The other fields
 * are plain public statics, so any class can read or overwrite them at any time, with no locking.
 * Until something assigns them, they hold Java defaults: 0, 0.0, false or null.
 */
package com.selvirix.yangtuoke.common.global;

public class Constants {

    public static final String EXTRA_RESULT = "select_result"; // 返回界面数据

    public static final String EXTRA_IMAGE_LIST = "SelectList"; // 传递图片列表

    /**
     * Not final, so this starts false and stays that way until some code sets it; every reader
     * sees the same single value.
     */
    public static boolean UPDATE = false; //需要更新

    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_BOTTOM_PREVIEW = "bottom_preview";
    public static final String EXTRA_PREVIEW_LIST = "previewList"; // 单前选中的图片列表
    public static final String EXTRA_PREVIEW_SELECT_LIST = "previewSelectList"; // 预览选中的图片列表

    public static final String SP_NAME = "config";

    public static final String BUNDLE_CAMERA_PATH = "CameraPath"; // 保存默认路径

    public static final String IMAGE = "image";

    public static final String PUBLISHTYPE = "publish_type"; //当前编辑图片的种类

    public static final String VIDEO = "video"; //视频

    public static final String FINISH = "FINISH";

    public static final String CANCEL = "CANCEL"; //取消

    /**
     * Typed as Object, so any value can be stored here and readers must cast it to whatever type
     * was put in.
     */
    public static Object openid;

    public static Object unionid;

    //user_id
    public static int user_id;
    //level
    public static int level;
    //sex
    public static int sex;
    //birthday
    public static int birthday;
    //user_money
    public static String user_money;
    //frozen_money
    public static String frozen_money;
    //deposit
    public static double deposit;
    //total_amount
    public static String total_amount;
    //distribut_level
    public static int distribut_level;
    //distribut_money
    public static String distribut_money;
    //paypwd
    public static Object paypwd;
    //pay_points
    public static int pay_points;
    //address_id
    public static int address_id;
    //mobile
    public static String mobile;
    //password
    public static String password;
    public static String pwd;
    //qq
    public static String qq;
    //email
    public static String email;

    //last_ip
    public static String last_ip;

    public static String discount;

    //email_validated
    public static int email_validated;

    //mobile_validated
    public static int mobile_validated;

    //first_leader
    public static int first_leader;

    //second_leader
    public static int second_leader;

    //third_leader
    public static int third_leader;

    //is_lock
    public static int is_lock;

    //is_distribut
    public static int is_distribut;

    public static int message_mask;

    //level_name
    public static String level_name;

    //nickname
    public static String nickname;

    //head_pic
    public static String head_pic;

    public static String signature;

    public static int type;

    //credit_point
    public static int credit_point;

    /**
     * A fixed key string, separate from the mutable profile fields around it.
     */
    public static final String CURRENT_USER = "sp_current";

    //push_id
    public static String push_id;

    public static String version_info;

    public static String version_name;

    //oauth
    public static String oauth;

    //cart_num
    public static int cart_num;

    /**
     * A double like deposit above; the two are independent fields, and setting one leaves the
     * other unchanged.
     */
    public static double is_deposit;

    /**
     * The only non-final field given a starting value, so it reads "40" until reassigned rather
     * than null.
     */
    public static String testGoods_id = "40";

    public static final String HOT = "hot";

    public static final String FOLLOW = "follow";

    public static final String COLLECTION = "collection";

    public static final String COMMENT = "comment";

    public static final String LIKE = "like";

    public static final String EXTRA_INTENT = "intent_info";


    /**
     * These fields carry no notes; each one keeps its Java default (0 or null) until assigned.
     */
    public static int underling_number;
    public static int is_real;
    public static String token;
    public static int last_login;
    public static int reg_time;
    public static int is_black;
    public static int identity;
    public static int is_force;
    public static int growth;
    public static int district;
    public static int province;
    public static int city;
    public static String resident;
    public static int is_sale;
    //video_src
    public static String video_src;
    //video_name
    public static String video_name;
    //video_version
    public static String video_version;


    /**
     * Order-state names kept as strings, so compare them with equals rather than ==.
     */
    public static final String WAITPAY = "WAITPAY";
    public static final String WAITRECEIVE = "WAITRECEIVE";
    public static final String WAITSEND = "WAITSEND";

    public static int reward_num;

    public static final String ID = "id";
    public static final String COMMENT_ID = "comment_id";


    //FolderName
    public static final String FOLDER_NAME = "folderName";
    /**
     * Lower-case names, but these are still final constants, like the upper-case keys.
     */
    public static final String buy_now ="buy_now";
    public static final String cart_buy ="cart_buy";

    public static final String LOGIN_FILE_NAME = "LOGIN.txt";


}
