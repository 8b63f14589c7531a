/*
 * Merchant query result with bank codes, BnmMerchantCategory entries and a string-to-string
 * sub-type map, each null until set.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.mpaascore.MpResult

class QueryMerchantResult : MpResult() {
    var bankCodes: List<BankCode>? = null
    var bnmMerchantCategories: List<BnmMerchantCategory>? = null
    var merchantSubTypes: Map<String, String>? = null
}
