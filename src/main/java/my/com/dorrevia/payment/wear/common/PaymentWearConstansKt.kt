/*
 * Shared constants for the wear binding flow: timing delays, command prefixes and byte flags, the
 * Bluetooth service and characteristic UUIDs, data field indices, supported version bounds, and
 * keys for cached data and fragment arguments. The JvmName annotation fixes the Java-facing class
 * name to PaymentWearConstansKt.
 */
@file:JvmName("PaymentWearConstansKt")

package my.com.dorrevia.payment.wear.common

/**
 * Delay in milliseconds; RETRY_DELAY below is ten times as long, 5000 against 500.
 */
const val SEND_COMMAND_DELAY = 500L
// 手表用于发起绑定的前缀
const val PRE_COMMAND_BIND = "Bind?"
// 蓝牙UUID
const val UUID_SERVICE = "0000e2cb-0000-1000-8000-00805f9b34fb"
const val UUID_WRITE_CHARACTERISTIC = "0000e914-0000-1000-8000-00805f9b34fb"
const val UUID_NOTIFY_CHARACTERISTIC = "00001a19-0000-1000-8000-00805f9b34fb"
const val UUID_DESCRIPTOR_CHARACTERISTIC = "00002902-0000-1000-8000-00805f9b34fb"
// 手表限制
const val WEAR_ERROR_LIMIT = "--"
const val RETRY_DELAY = 5000L
// 手表命令前缀
const val PRESUFFIX_WEAR = "TNGDWearBind?"

// 支持的版本号
const val VERSION_SUPPORT = 100 // support wear version
const val VERSION_MIN_SUPPORT = 100 // minimum wear version

// 数据索引
const val INDEX_VERSION = 0
const val INDEX_DEVICE_ID = 1
const val INDEX_MODEL = 2
const val INDEX_BRAND = 3
// 品牌型号支持情况
const val HUAWEI_MODEL = "HUAWEI WATCH"
// 等待通知的时间
const val NOTIFY_WAIT_TIME = 10000L // millisecond
// Service data子数据的长度
const val SERVICE_DATA_SUB_LENGTH = 3 // Bytes
// 启动流程的类型
const val SCENE_TYPE_WEAR_BIND = "ENABLE_QR_WEAR_BIND"
// 存入缓存的key，用于后续获取
const val KEY_BLUETOOTH_DEVICE = "KEY_BLUETOOTH_DEVICE"
// 有效命令最大长度
const val BLUETOOTH_MSG_MAX_LENGTH = 18
// 开始命令
const val FLAG_COMMAND_START: Byte = 10
// 结束命令
const val FLAG_COMMAND_END: Byte = 15
// 通知返回成功
const val FLAG_NOTIFY_RESPONSE_SUCCESS = "a000"
const val WATCH_SPORT = "sport"
/**
 * Bundle key under which createPaymentWearErrorBundle stores the PaymentWearErrorEvent for the
 * error fragment.
 */
const val EXTRA_EVENT = "event"
