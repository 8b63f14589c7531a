/*
 * Response to the account enquiry call. It carries a transaction type and the enquiry details, and
 * both stay null when absent from the JSON.
 */
package my.com.dorrevia.funding.cbr.common.rpc

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.cbr.common.rpc.bean.DuitnowAccountEnquiryInfo

class AccountEnquiryResult : RpcResult() {

    /**
     * The JSON key is pinned to the property name.
     */
    @JSONField(name = "duitNowTxnType")
    var duitNowTxnType: String? = null

    @JSONField(name = "duitnowAccountEnquiryInfo")
    var duitnowAccountEnquiryInfo: DuitnowAccountEnquiryInfo? = null

}
