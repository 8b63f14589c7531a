package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge

/**
 * @Description: 响应数据状态码对照类
 */
object NetworkStatusCode {
/**用户取消操作*/
lateinit var CODE_CANCEL: String

/**
 * Unlike its neighbours this holds a message rather than a code, yet it is filled the same way.
 */
lateinit var UNKNOWN_MESSAGE: String

/**未授权*/
lateinit var CODE_UNAUTHORIZED: String

/**禁止访问*/
lateinit var CODE_FORBIDDEN: String

/**服务器内部错误*/
lateinit var CODE_INTERNAL_SERVER_ERROR: String

/**服务器维护*/
lateinit var CODE_SERVICE_UNAVAILABLE: String

/**网关超时*/
lateinit var CODE_GATEWAY_TIMEOUT: String

/**未知错误*/
lateinit var CODE_UNKNOWN: String

/**验证码错误*/
lateinit var CAPTCHA_ERROR: String

/**无网络信号，无网络连接*/
lateinit var CODE_NO_NETWORK_SIGNAL: String

/**
 * The lateinit fields are filled here; reading any of them before this object is initialised
 * throws UninitializedPropertyAccessException.
 */
init {
// 以上字段的值由 NativeBridge 填充
NativeBridge.initClassStrings(NetworkStatusCode::class.java, 19)
}

}
