/*
 * Holds the JSON field names and fixed field values that XflushLogHelper writes into each
 * behaviour log record; LOG_KEY_ constants are keys and LOG_VALUE_ constants are the values stored
 * under them.
 */
package com.alipay.plus.android.common.log.xflush;

/**
 * 日志埋点常量定义
 */
public class LogConstants {

    /** 日志格式标识 */
    public static final String LOG_KEY_LOG_HEADER = "logHeader";
    /**
     * Written under LOG_KEY_LOG_HEADER as the first field added by appendPrefixInfo.
     */
    public static final String LOG_VALUE_LOG_HEADER = "A-TC";

    /** 调用本地服务的产品版本号 */
    public static final String LOG_KEY_APP_VERSION = "targetVersion";

    /** 保留字段 */
    public static final String LOG_KEY_DEVICE_ID = "deviceId";

    /** 用户信息 */
    public static final String LOG_KEY_USER_ID = "userId";

    /** 日志类型 */
    public static final String LOG_KEY_LOG_TYPE = "logType";
    /**
     * Stored under LOG_KEY_LOG_TYPE for every record built by XflushLogHelper.
     */
    public static final String LOG_VALUE_LOG_TYPE_APP = "c";

    /** 所属模块 */
    public static final String LOG_KEY_MODULE = "module";

    /** 行为类型 */
    public static final String LOG_KEY_BEHAVIOR_ID = "behaviorId";
    /* 行为类型 */
    public static final String LOG_VALUE_BEHAVIOR_ID_BEHAVIOR = "b";
    /**
     * Alternative values for LOG_KEY_BEHAVIOR_ID; appendPrefixInfo always writes
     * LOG_VALUE_BEHAVIOR_ID_BEHAVIOR.
     */
    public static final String LOG_VALUE_BEHAVIOR_ID_ERROR = "e";
    public static final String LOG_VALUE_BEHAVIOR_ID_Perform = "p";
    public static final String LOG_VALUE_BEHAVIOR_ID_TRAFFIC_FLOW = "f";

    /** 埋点标识 */
    public static final String LOG_KEY_SEED_ID = "seed";
    /* 日志删除失败 */
    public static final String SEED_ID_LOG_DELETE_FAILED = "iap_log_d_f";

    /**
     * 埋点事件发生的时间
     */
    public static final String LOG_KEY_TIME = "time";

    /** 当前客户端所在机器使用的网络环境 */
    public static final String LOG_KEY_NETWORK_TYPE = "networkType";

    /** 当前客户端所在机器的操作系统 */
    public static final String LOG_KEY_OS_TYPE = "osType";
    /**
     * Stored under LOG_KEY_OS_TYPE, not LOG_KEY_OS_VERSION, by appendPostfixInfo.
     */
    public static final String LOG_VALUE_OS_VERSION_ANDROID = "Android";

    /** 当前客户端所在机器的版本 */
    public static final String LOG_KEY_OS_VERSION = "osVersion";

    /** 当前使用的移动设备的机型 */
    public static final String LOG_KEY_PHONE_MODEL = "phoneModel";

    /** 当前客户端UI使用的语言 */
    public static final String LOG_KEY_LANGUAGE = "language";

    /** 行为扩展字段 */
    public static final String LOG_KEY_EXT_PARAM1 = "extParam1";
    /**
     * appendPostfixInfo sets all four extension keys to "-" after copying the caller's params, so
     * a caller value under any of these keys is replaced.
     */
    public static final String LOG_KEY_EXT_PARAM2 = "extParam2";
    public static final String LOG_KEY_EXT_PARAM3 = "extParam3";
    public static final String LOG_KEY_EXT_PARAM4 = "extParam4";

    /**
     * 调用唯一标识
     */
    public static final String LOG_KEY_TRACE_ID = "TraceId";

    /** 该模块名 */
    public static final String LOG_VALUE_MODULE_NAME = "IAPTransitCode";

}
