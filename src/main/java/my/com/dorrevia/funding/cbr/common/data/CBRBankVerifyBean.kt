/*
 * Bank verification bean adding country code, currency, receiving amount and two regex strings to
 * the base fields.
 */
package my.com.dorrevia.funding.cbr.common.data

import java.io.Serializable

class CBRBankVerifyBean : BaseCBRBean(), Serializable {

    var countryCode: String = ""
    var currency: String = ""
    var receivingAmount: String = "" //收款金额
    var regex: String = "" // 正则表达式
    var bankRegex: String = ""
}
