/*
 * Integer codes shared by the filter package: three authorization states, authorization failure
 * codes from 1001 to 1009, and material list and download error codes in the 2000 and 3000 ranges.
 */
package com.ksyun.media.kmcfilter;

/**
 * States (-1, 0, 1) and error codes (1001 and up) do not overlap, so a listener can tell a state
 * passed as an error code, as KMCFilterManager does when not authorized, from a real failure code.
 */
public class Constants {
    // 授权状态：已经授权
    public static final int AUTH_SUCCESS = 1;
    // 授权状态：授权无效
    public static final int AUTH_FAILED = -1;
    // 授权状态：授权过期
    public static final int AUTH_EXPIRED = 0;

    // 授权失败错误码：参数错误
    public static final int AUTH_ERROR_WRONG_PARAMETER = 1001;
    // 授权失败错误码：Token和包名不匹配
    public static final int AUTH_ERROR_TOKEN_NOT_MATCHED = 1002;
    // 授权失败错误码：Token无效
    public static final int AUTH_ERROR_TOKEN_NOT_VALID = 1003;
    // 授权失败错误码：KMCS错误，未知错误
    public static final int AUTH_ERROR_KMCS_ERROR_UNKONWN = 1004;
    // 授权失败错误码：授权工厂返回错误
    public static final int AUTHORIZE_ERROR_FACTORY_ERROR = 1005;
    // 授权失败错误码：未知错误
    public static final int AUTH_ERROR_UNKNOWN = 1006;
    // 授权失败错误码：Token过期
    public static final int AUTH_ERROR_TOKEN_EXPIRED = 1007;
    // 授权失败错误码：KMCS服务内部出错
    public static final int AUTH_ERROR_SERVICE_EXCEPTION = 1008;
    // 授权失败错误码：网络连接失败
    public static final int AUTH_NETWORK_ERROR = 1009;

    // 错误码：读取material列表错误
    public static final int MATERIAL_LIST_NOT_AVAILABLE = 2001;
    // 错误码：解析material列表错误
    public static final int MATERIAL_LIST_PARSE_ERROR = 2002;
    // 错误码：下载资源错误
    public static final int DOWNLOAD_MATERIAL_ERROR = 3001;
    // 错误码：资源不在材料列表中
    public static final int MATERIAL_NOT_IN_LIST = 3002;
}
