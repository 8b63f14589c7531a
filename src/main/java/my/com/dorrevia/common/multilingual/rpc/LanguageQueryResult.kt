/*
 * RPC result carrying a language pack. resultObject holds the app id and a list of AppMessages,
 * and each entry has a locale id, a version and a map from message key to text. The nested classes
 * are Serializable, and every field is nullable.
 */
package my.com.dorrevia.common.multilingual.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import java.io.Serializable

open class LanguageQueryResult : RpcResult() {
    var extendInfo: Any? = null
    var resultObject: LangPackMessageResult? = null
    /**
     * Prints only resultObject and leaves out the outer extendInfo.
     */
    override fun toString(): String {
        return "LanguageQueryResult(resultObject=$resultObject)"
    }

    class LangPackMessageResult : Serializable {
        var extendInfo: Any? = null
        var appId: String? = null
        var appMessages: List<AppMessages>? = null
        override fun toString(): String {
            return "ResultObject(extendInfo=$extendInfo,appId=$appId, appMessages=$appMessages)"
        }
    }

    /**
     * copyWriter 数据
     */
    class AppMessages : Serializable {
        var localeId: String? = null
        var messages: Map<String, String>? = null
        var version: String? = null
        override fun toString(): String {
            return "AppMessages(localeId=$localeId, messages=$messages, version=$version)"
        }
    }
}
