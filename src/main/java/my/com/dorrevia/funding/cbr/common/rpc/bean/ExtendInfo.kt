package my.com.dorrevia.funding.cbr.common.rpc.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Extend info
 */
class ExtendInfo : Serializable {
    /**
     * Service type
     */
    @JSONField(name = "serviceType")
    var serviceType = "PTP"

    /**
     * Operation type
     */
    @JSONField(name = "operationType")
    var operationType = "DUITNOW_OFI_CBRPTP"

    /**
     * Payee name
     */
    @JSONField(name = "payeeName")
    var payeeName: String? = null

    /**
     * Country code
     */
    @JSONField(name = "countryCode")
    var countryCode: String? = null

    /**
     * Payment details
     */
    @JSONField(name = "paymentDetails")
    var paymentDetails: String? = null

    /**
     * Purpose of payment
     */
    @JSONField(name = "purposeOfPayment")
    var purposeOfPayment: String? = null

    /**
     * Relationship
     */
    @JSONField(name = "relationship")
    var relationship: String? = null

    /**
     * Remarks
     */
    @JSONField(name = "remarks")
    var remarks: String? = null

    /**
     * Source of funds
     */
    @JSONField(name = "sourceOfFunds")
    var sourceOfFunds: String? = null

    /**
     * Source of funds desc
     */
    @JSONField(name = "sourceOfFundsDesc")
    var sourceOfFundsDesc: String? = null
}
