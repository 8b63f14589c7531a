/*
 * Serializable set of nullable extension fields: a name, an entry point, browser and app ids,
 * redirect urls, a code, an active flag, and string flags about instalments and cash-out fee and
 * ownership checks. Only some of them can be exported as a string map through toRtpMap.
 */
package my.com.dorrevia.funding.model

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf

import java.io.Serializable

/**
 * APP 自定义的扩展信息
 */
class ExtendInfo : Serializable {
    var name: String? = null

    // 交易入口
    var from: String? = null

    var browser: String? = null

    var iosApplicationId: String? = null

    var androidApplicationId: String? = null

    var redirectUrls: String? = null

    var code :String? = null

    var active: Boolean? = null

    //分期是否可用
    var availableForAr:String? = null

    //本地的paymentId
    var localPaymentId:String? = null

    //是否正在分期
    var inUsedForAr: String? = null

    //取现是否需要费用
    var requireAdminFee:String? = null

    //取现是否需要身份认证
    var requiredCardOwnership:String? = null

    /**
     * Only seven fields go into the map; from, localPaymentId and the four string flags are left
     * out. active.toString() turns a null active into the text "null", while other null fields
     * stay null values.
     */
    fun toRtpMap(): ArrayMap<String, String?> {
        return arrayMapOf(
            "code" to code,
            "name" to name,
            "active" to active.toString(),
            "browser" to browser,
            "iosApplicationId" to iosApplicationId,
            "androidApplicationId" to androidApplicationId,
            "redirectUrls" to redirectUrls
        )
    }
}
