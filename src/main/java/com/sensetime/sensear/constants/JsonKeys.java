package com.sensetime.sensear.constants;

/**
 * Names of the fields exchanged with the SenseAr material server, and the server itself.
 * Upper-case names are fields of server replies; lower-case names are fields the SDK sends.
 */
public class JsonKeys {

    /**
     * Server address. The setting "sensear.server" (a system property) points it elsewhere, for
     * example at a stand-in server on this machine; without it the given host is used.
     */
    public static String baseUrl = System.getProperty("sensear.server", "https://sensear.api.example");

    // reply fields
    public static String STATUS = "status";
    public static String SIGN_SECRET = "sign_secret";
    public static String KEY_INFO = "key_info";
    public static String TYPE_LIST = "type_list";
    public static String CLIENT_TYPE = "client_type";
    public static String TYPE_FLAG = "type_flag";
    public static String CODE = "code";
    public static String ID = "id";
    public static String NAME = "name";
    public static String MATERIAL_ID = "material_id";
    public static String MATERIAL_TYPE = "material_type";
    public static String MATERIAL_URL = "material_url";
    public static String MATERIAL_INSTRUCTIONS = "material_instructions";
    public static String THUMBNAIL = "thumbnail";
    public static String PRICING_TYPE = "pricing_type";
    public static String PRICE = "price";
    public static String USAGE_RULE = "usage_rule";
    public static String USING_TIME = "using_time";
    public static String AUDIENCE_COUNT = "audience_count";
    public static String INTERVAL_TIME = "interval_time";
    public static String TRIGGER_ACTION = "trigger_action";
    public static String TRIGGER_ACTION_ID = "trigger_action_id";
    public static String TRIGGER_ACTION_TIP = "trigger_action_tip";
    public static String EXTEND_INFO = "extend_info";

    // request fields and reply envelope
    public static String payloadKey = "data";
    public static String errorKey = "error";
    public static String timestampKey = "timestamp";
    public static String versionKey = "version";
    public static String broadcasterTokenKey = "broadcaster_token";
    public static String userIdKey = "user_id";
    public static String idKey = "id";
    public static String fansIdKey = "fans_id";
    public static String tokenKey = "token";
    public static String filterKey = "filter";
    public static String actionKey = "action";
    public static String actionIndexKey = "action_index";
    public static String quitTimeKey = "quit_time";
    public static String quitReasonKey = "quit_reason";
    public static String touchPointKey = "touch_point";
    public static String normalizedPosKey = "normalized_pos";
    public static String screenSizeKey = "screen_size";
    public static String scaleKey = "scale";
    public static String sourceTypeKey = "source_type";

    // hotlink region fields
    public static String name = "name";
    public static String points = "points";
}
