package my.com.dorrevia.payment.wear.common

/**
 * Ordered stages of the BLE session with the watch, each with its failure outcome.
 */
enum class PaymentWearConnectionState {
    INIT_FAIL, // 初始化失败
    DISCOVER_SERVICE, // 开始获取服务
    CONNECT_FAIL, // 连接失败
    ENABLE_NOTIFY, // 开始订阅
    ENABLE_NOTIFY_FAIL, // 开始订阅失败
    FOUND_SERVICE_FAIL,
    ENABLE_NOTIFY_SUCCESS, // 开始订阅成功
    WRITE_COMMAND, // 写入命令
    WRITE_SUCCESS, //  写入成功
    WRITE_FAIL,  // 写入失败
    WAIT_RESPOSE, // 等待返回
    RESPONSE_SUCCESS, // 返回成功
    RESPONSE_FAIL // 返回失败
}
