/*
 * Request body carrying the login ID and the tag that the cache filter checks.
 */
package my.com.dorrevia.common.customer

import my.com.dorrevia.common.internal.mpaascore.MpRequest

/**
 * 查询用户信息请求参数<br/>
 *
 *
 */
class NameEnquiryRequest : MpRequest() {
    /**
     * loginId
     */
    var loginId: String? = ""

    var tag: String? = ""

}
