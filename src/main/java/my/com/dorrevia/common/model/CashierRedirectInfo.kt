/*
 * Holds a serializable redirect target (method, params, content type, url) and converts it into a
 * RedirectUrlInfo.
 */
package my.com.dorrevia.common.model

import java.io.Serializable

import my.com.dorrevia.common.verify3ds.model.RedirectUrlInfo

class CashierRedirectInfo : Serializable {
    var method : String = ""
    var params : String = ""
    var contentType : String = ""
    var url : String = ""

    /**
     * Creates a new RedirectUrlInfo on each call and copies all four fields.
     */
    fun toRedirectUrlInfo() = RedirectUrlInfo().also {
        it.method = this@CashierRedirectInfo.method
        it.params = this@CashierRedirectInfo.params
        it.contentType = this@CashierRedirectInfo.contentType
        it.url = this@CashierRedirectInfo.url
    }
}
