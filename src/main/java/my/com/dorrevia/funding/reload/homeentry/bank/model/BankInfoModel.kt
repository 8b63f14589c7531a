/*
 * A mutable, serializable holder for a bank's name, logo and url, all null until set, which
 * toString prints in full.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.model

import java.io.Serializable
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class BankInfoModel : Serializable{
    var bankName: String? = null
    var logo: String? = null
    var url: String? = null

    override fun toString(): String {
        return "BankInfoModel(bankName=$bankName, logo=$logo, url=$url)"
    }
}
