/*
 * Appends the fee breakdown rows of a TNT conversion to an existing result list, changing that
 * list in place. A converted-amount row and an admin-fee row are added only when each amount is
 * above zero, and both are formatted through an RM string resource. When anything was appended,
 * the row just before the first new one gets a divider.
 */
package my.com.dorrevia.funding.transfers.pages.results.creators

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.transfers.i18n.TransferSuccessI18n
import my.com.dorrevia.funding.transfers.model.TNTConversionBreakdown

// Appends the conversion amount and admin fee rows to a result list
class TNTConversionResultCreator {
    private val transferSuccessI18n = TransferSuccessI18n()

    fun create(tntConversionBreakdown: TNTConversionBreakdown, list: MutableList<PaySuccessBean>) {
        // Kept so the code can tell whether rows were added and find the last row that existed
        // before them.
        val start = list.size

        val adminFee = tntConversionBreakdown.adminFee
        val convertAmount = tntConversionBreakdown.convertAmount

        // Converted amount
        if (convertAmount > TngAmount.ZERO) {
            list += PaySuccessBean(
                    transferSuccessI18n.getConvertAmountLabel(),
                    ClientHelper.client.context.getString(R.string.rm_no_space_param, convertAmount.toString())
            )
        }

        // Admin fee
        if (adminFee > TngAmount.ZERO) {
            // The label uses the breakdown's own admin fee rate, falling back to
            // FundingAmcsCenter.adminFeeRateForDisplay when it is null.
            list += PaySuccessBean(
                    transferSuccessI18n.getAdminFeeLabel(tntConversionBreakdown.adminFeeRate
                            ?: FundingAmcsCenter.adminFeeRateForDisplay),
                    ClientHelper.client.context.getString(R.string.rm_no_space_param, adminFee.toString())
            )
        }

        // Example: with 8 existing rows and both amounts positive, start is 8, the new rows land
        // at indexes 8 and 9, and index 7 gets showDivider set.
        if (list.size > start) {
            list[start - 1].showDivider = true
        }
    }
}
