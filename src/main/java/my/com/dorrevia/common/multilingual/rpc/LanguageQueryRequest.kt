/*
 * RPC request for a language pack. appId defaults to mobilephone, while the locale and data
 * version stay null until a caller sets them.
 */
package my.com.dorrevia.common.multilingual.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class LanguageQueryRequest : RpcRequest() {
    /**
     * app关联语言的类型，手机钱包为"mobilephone"等
     */
    var appId: String = "mobilephone"

    /**
     * 语言如"zh-CN"等
     */
    var localeId: String? = null

    /**
     * 数据的version
     */
    var version: String? = null
}
