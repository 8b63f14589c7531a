/*
 * Carries one eKYC request record whose extendInfo is JSON text, from which getSubStatus reads
 * subStatus.
 */
package my.com.dorrevia.user.rpc

import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import java.io.Serializable

class EkycRequest : Serializable {
    var requestType: String? = null
    var requestStatus: String? = null
    var requestId: String? = null
    var extendInfo: String? = null
    var actionType: String? = null

    fun getSubStatus(): String {
        // A null extendInfo or any parse failure is logged and yields an empty string, so callers
        // get a String rather than an exception.
        return try {
            toValidString(JSON.parseObject(toValidString(extendInfo), MutableMap::class.java).get("subStatus"))
        } catch (e: Exception) {
            LogUtils.e(e, true)
            ""
        }

    }
}
