/*
 * Gives each kind of request a named int code, so code can tell requests apart by comparing
 * numbers. Every field is a static final int set from a literal, so it is a compile-time constant
 * that can be used where Java needs one, such as a switch case label. The codes are plain ints
 * rather than an enum, so the compiler accepts any int where a code is expected. Two codes are
 * equal only if their numbers are equal, whatever their names.
 */
package com.selvirix.yangtuoke.common.global;

public class NetworkRequestCode {
    /**
     * Numbering starts at 1, so a 0 left in an unset int field matches none of these codes.
     */
    public static final int REQUEST_LOGIN = 1; // 登录

    public static final int REQUEST_CART = 2; // 进入购物车减少网络请求

    public static final int REQUEST_CART_GET_PRICE = 3; //购物车商品下单去结算减少网络请求

    public static final int REQUEST_SUBMIT_ORDER = 4; // 订单提交

    public static final int REQUEST_DELETE_CART = 5; //删除购物车元素

    public static final int REQUEST_ADDRESS_LIST = 6; //获取地址列表

    public static final int REQUEST_SET_DEFAULT = 7; //设置默认收货地址

    public static final int REQUEST_PROVINCE = 8; //获取省份

    public static final int REQUEST_CITY = 9; //获取城市

    public static final int REQUEST_DISTRICT = 10; //获取区/县

    public static final int REQUEST_ADD_ADDRESS = 11; //添加收货地址

    public static final int REQUEST_EDIT_ADDRESS = 12; //编辑收货地址

    /**
     * The sequence jumps from 12 to 14 here, so no name in this class has the value 13.
     */
    public static final int REQUEST_CONFIRM_ORDER = 14; //获取单确认确认商品

    public static final int REQUEST_CHECK_CODE = 15; //验证码

    public static final int REQUEST_FORGET_PASSWORD = 16; //忘记密码

    public static final int REQUEST_REGISTER = 17; //注册

    public static final int REQUEST_ORDER_LIST = 18; //订单列表


    public static final int REQUEST_GET_ATTENTION = 19; //是否关注


    public static final int REQUEST_LIKE = 20; // 用户点赞

    public static final int REQUEST_COLLECTION = 21; //用户收藏

    public static final int REQUEST_NOTE_DETAIL = 22; //笔记详情

    public static final int REQUEST_FOLLOW = 23; //用户关注

    /**
     * Has no note; a caller learns what this code means only from where it is used.
     */
    public static final int REQUEST_SEND = 24;

    public static final int REQUEST_COMMENT = 25; //评论列表

    public static final int REQUEST_RECOMMEND = 26; //推荐相似笔记

    public static final int REQUEST_COLLECTION_FALLS = 27; //获取收藏的笔记列表

    public static final int REQUEST_SEARCH_NOTE = 28; //搜索笔记

    public static final int REQUEST_SEARCH_GOODS = 29; //搜索商品

    public static final int REQUEST_SEARCH_USER = 30; //搜索用户

    public static final int REQUEST_MY_GOODS = 31; //我的商品

    public static final int REQUEST_PUBLISH_NOTE = 32; //发表笔记

    public static final int REQUEST_HOT_CIRCLE = 33; //最热圈子

    public static final int REQUEST_PICTURE = 34; //普通图片上传

    public static final int REQUEST_GOODS_CLASS = 35; //第一级商品列表

    public static final int REQUEST_HOME_PAGE = 36; //推荐首页

    public static final int REQUEST_MY_NOTE = 37; //自己发布的笔记列表

    public static final int REQUEST_GOODS_DETAIL = 38; //商品详情

    public static final int REQUEST_SET_USER_INFO = 39; //设置基本信息

    public static final int REQUEST_CHOOSE_CIRCLE = 40; //保存选择圈子

    public static final int REQUEST_CHOOSE_USER = 41; //保存选择用户

    public static final int REQUEST_REWARD = 42; //打赏

    public static final int REQUEST_ALIPAY_SIGN = 43; //支付宝签名获取

    public static final int REQUEST_ALIPAY_RESULT = 44; //支付宝支付结果

    public static final int REQUEST_GRAB_RED_PACKET = 45; //抢红包

    public static final int REQUEST_RED_PACKET_LIST = 46; //红包领取列表

    public static final int REQUEST_COUNTRY = 47; //国家列表

    public static final int REQUEST_REPORT = 48; //举报

    public static final int REQUEST_ADD_CIRCLE = 49; //添加圈子

    public static final int REQUEST_GET_CIRCLE_DETAIL = 50; //获取圈子详情

    public static final int REQUEST_UPLOAD_CONTACT = 51; //上传通讯录

    public static final int REQUEST_SEARCH_CONTACT = 52; //查询好友

    public static final int REQUEST_DELETE_NOTE = 53; //删除笔记

    public static final int REQUEST_NOTE_GOODS = 54; //笔记商品

    public static final int REQUEST_RECHARGE = 55; //充值

    public static final int REQUEST_UPDATE_USER_INFO = 56; //修改个人信息

    public static final int REQUEST_CHANGE_PASSWORD = 57; //修改密码

    public static final int REQUEST_CHANGE_PHONE = 58; //修改手机号码

    public static final int REQUEST_DELETE_COMMENT = 59; //删除商品的评论

    public static final int REQUEST_DELETE_GOODS = 60; //删除一个商品/发布一个商品

    public static final int REQUEST_VERSION = 61; //获取最新版本

    public static final int REQUEST_TALK_LIST = 62; //获取聊天列表

    public static final int REQUEST_SEND_MESSAGE = 63; //发送短信

    public static final int REQUEST_GOODS_CLASS_2 = 64; //商品的第二级别

    public static final int REQUEST_GOODS_CLASS_3 = 65; //商品的第三级别

    /**
     * Codes are told apart by value alone, so any name sharing this number is handled the same way
     * by a comparison or switch.
     */
    public static final int REQUEST_REFERSH_DATA = 66; //刷新页面

    /**
     * Holds 66, the same number as REQUEST_REFERSH_DATA just above, so comparing codes by number
     * alone matches both names.
     */
    public static final int REQUEST_TUO_TUO = 66; //获取拖拖客
}
