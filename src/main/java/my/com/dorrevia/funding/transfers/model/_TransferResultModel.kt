/*
 * Extension that builds a conversion breakdown from the extra-info map of any ITransferResult.
 */
package my.com.dorrevia.funding.transfers.model

import my.com.dorrevia.common.fund.TngAmount

private const val CONVERT_AMOUNT = "convertAmount"

private const val ADMIN_FEE = "adminFee"

private const val ADMIN_FEE_RATE = "adminFeeRate"

/**
 * Returns null unless both the convertAmount and adminFee entries exist, while the fee rate may be
 * absent. provideExtendInfo is called afresh for each lookup. Example: a map holding "1050" and
 * "50" for the two amounts and no rate yields both amounts through TngAmount.cent and a null
 * adminFeeRate.
 */
fun ITransferResult.getTNTConversionBreakdown(): TNTConversionBreakdown? {

    return provideExtendInfo()?.get(CONVERT_AMOUNT)?.let { amount ->
        provideExtendInfo()?.get(ADMIN_FEE)?.let { fee ->

            TNTConversionBreakdown(
                convertAmount = TngAmount.cent(amount),
                adminFee = TngAmount.cent(fee),
                adminFeeRate = provideExtendInfo()?.get(ADMIN_FEE_RATE)
            )
        }
    }
}
