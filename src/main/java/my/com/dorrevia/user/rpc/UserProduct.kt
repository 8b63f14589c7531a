/*
 * Serializable user product that exposes its fields through UserProductCheckAble. Expiry is read
 * from the expireDate value in the extInfo JSON and judged by TimeUtils.distanceTimeStatus.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.member.UserProductCheckAble

import org.json.JSONObject

class UserProduct : UserProductCheckAble, Serializable {

    override fun getUserProductName(): String? = product
    override fun getUserProductDes(): String? = description
    override fun getUserProductExtInfo(): String? = extInfo
    override fun getUserProductStatus(): Boolean = status

    override fun isExpired(): Boolean {
        return try {
            // Missing extInfo, unparseable JSON and any thrown exception all count as not expired.
            if (extInfo.isNullOrEmpty()) {
                false
            } else {
                // optLong returns 0 when expireDate is absent or cannot be converted, and that 0
                // is still passed on to TimeUtils.
                val expireDate = JSONObject(extInfo!!).optLong("expireDate")
                TimeUtils.distanceTimeStatus(expireDate)
            }
        } catch (e: Exception) {
            false
        }
    }

    var product: String? = null
    var description: String? = null
    var extInfo: String? = null
    var status: Boolean = false
}
