/*
 * Wraps a JSON string and parses it into a VisaHighlightItem on request.
 */
package my.com.dorrevia.funding.visa.dashboard

import java.io.Serializable

import my.com.dorrevia.common.util.GsonHelper

class VisaCdpItem : Serializable {

    var text: String? = null

    /**
     * Parses text again on each call.
     */
    fun createHighlightItem(): VisaHighlightItem? {
        return GsonHelper.fromJson(text, VisaHighlightItem::class.java)
    }

}
