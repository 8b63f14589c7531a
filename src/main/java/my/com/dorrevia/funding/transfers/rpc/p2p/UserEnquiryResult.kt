/*
 * Holds the users found by a phone-number enquiry, along with a position value.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.mpaascore.MpResult

/**
 * 用户查询返回类
 */

class UserEnquiryResult : MpResult() {

    var position: Int? = null

    /**
     * Null until the response sets it.
     */
    var userList: List<TransferUserInfo>? = null
}
