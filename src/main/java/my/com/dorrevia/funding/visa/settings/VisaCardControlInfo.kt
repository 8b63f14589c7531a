/*
 * Serializable holder for one card control setting: its transaction type, whether it is active,
 * and a start and end date.
 */
package my.com.dorrevia.funding.visa.settings

import java.io.Serializable

/**
 * 卡信息
 */
class VisaCardControlInfo : Serializable {
    var transactionType: String = ""
    var active: Boolean = false
    var startDate: String = ""
    var endDate: String = ""

    override fun toString(): String {
        return "CardSecuritySettingsControlInfoBean(transactionType='$transactionType', isActive=$active, startDate='$startDate', endDate='$endDate')"
    }
}
