package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.mpaascore.MpRequest

/**
 * 用户查询request类
 */

class UserEnquiryRequest : MpRequest() {

    var loginId: String? = null

    /**
     * Filled from a phone list as "[a,b]" with no spaces.
     */
    var phoneList: String? = null // comma-separated phone numbers wrapped in brackets

    /**
     * Defaults to "2" unless the caller overrides it.
     */
    var apiVersion: String? = "2"
}
