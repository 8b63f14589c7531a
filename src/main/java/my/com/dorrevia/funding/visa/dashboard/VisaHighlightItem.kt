/*
 * Models one dashboard highlight entry and answers whether it should be shown and which URL it
 * opens.
 */
package my.com.dorrevia.funding.visa.dashboard

import java.io.Serializable

import kotlin.text.startsWith

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getGeneralGrayScaleStatus
import my.com.dorrevia.common.util.toValidString

class VisaHighlightItem : Serializable {

    var type: String? = null
    var imgUrl: String? = null
    var href: String? = null
    var grayscaleKey: String? = null

    fun canVisible(): Boolean {
        // With no grayscaleKey the item is always visible; otherwise the general gray-scale status
        // for that key decides.
        return grayscaleKey?.let { getGeneralGrayScaleStatus(it) } ?: true
    }

    /**
     * An empty href stays empty. Values starting with "http" (including https) or "tngdwallet" are
     * returned as is. Anything else is treated as a relative path, so "/promo" becomes baseUrl +
     * "/promo".
     */
    fun queryUrl(): String {
        val url = href.toValidString()
        if (url.isEmpty()) {
            return url
        }
        if (url.startsWith("http") || url.startsWith("tngdwallet")) {
            return url
        }
        return ClientHelper.getTngBuildConfig().baseUrl + url
    }

}
