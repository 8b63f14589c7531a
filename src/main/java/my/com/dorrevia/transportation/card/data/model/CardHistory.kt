/*
 * Mutable, Serializable record of one card transaction whose text fields all start as null and
 * whose two flags start as false.
 */
package my.com.dorrevia.transportation.card.data.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class CardHistory : Serializable {
    var txnDateTime: String? = null
    var txnAmount: String? = null
    var txnRefNumber: String? = null
    var balance: String? = null
    var remarks: String? = null
    var status: String? = null

    var txnDesc: String? = null
    var serialNumber: String? = null
    var deviceNo: String? = null
    var ccy: String? = null
    var diffBalance: String? = null
    var walletBalance: String? = null
    var entryDateTime: String? = null
    var entryLocName: String? = null
    var entrySPName: String? = null
    /**
     * Fastjson maps this property to the JSON key existDateTime, not exitDateTime, so keep that
     * key if the property is renamed.
     */
    @JSONField(name = "existDateTime")
    var exitDateTime: String? = null
    var exitLocName: String? = null
    var exitSPName: String? = null
    var vehicleClass: String? = null
    var dbCrInd: String? = null
    var reloadLocation: String? = null
    var delayDate: String? = null
    var txnType: String? = null
    var isDebit: Boolean = false
    var isTxnCardType: Boolean = false
}
