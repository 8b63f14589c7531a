/*
 * Holds the result of a DuitNow account enquiry: the receiver bank, account number and account
 * name, plus the creditor account proprietary. Each field is a nullable string mapped by fastjson,
 * and it stays null when the reply omits it.
 */
package my.com.dorrevia.funding.cbr.common.rpc.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DuitnowAccountEnquiryInfo : Serializable {
    /**
     * Receiver bank
     */
    @JSONField(name = "receiverBank")
    var receiverBank: String? = null

    /**
     * Receiver account no
     */
    @JSONField(name = "receiverAccountNo")
    var receiverAccountNo: String? = null

    /**
     * Receiver account name
     */
    @JSONField(name = "receiverAccountName")
    var receiverAccountName: String? = null

    /**
     * Creditor acc proprietary
     */
    @JSONField(name = "creditorAccProprietary")
    var creditorAccProprietary: String? = null
}
