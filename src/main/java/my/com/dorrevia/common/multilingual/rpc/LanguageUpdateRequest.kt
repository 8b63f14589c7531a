/*
 * Request for the profile update; its defaults target a static profile entry keyed
 * LAST_PREFER_LANGUAGE whose string value initProfileDoc fills with JSON.
 */
package my.com.dorrevia.common.multilingual.rpc

import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.internal.rpccore.RpcRequest

class LanguageUpdateRequest : RpcRequest() {

    var category: String = "PREFER_STATIC"

    var profileKey: String = "LAST_PREFER_LANGUAGE"

    var profileDoc: String? = null

    var profileDocClazz: String = "java.lang.String"

    fun initProfileDoc(language: String) {
        profileDoc = JSON.toJSONString(mapOf(
            "language" to language))
    }
}
