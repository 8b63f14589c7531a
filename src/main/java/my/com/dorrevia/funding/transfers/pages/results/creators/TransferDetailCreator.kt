package my.com.dorrevia.funding.transfers.pages.results.creators

import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.funding.transfers.model.TNTConversionBreakdown

// Transfer detail constructor interface
interface TransferDetailCreator {
    /**
     * Transaction Details when creating a waiting receipt page
     */
    fun createPendingResult(): ArrayList<PaySuccessBean>

    /**
     * Transaction Details when building a transfer success page
     */
    fun createSuccessResult(tntConversionBreakdown: TNTConversionBreakdown?): ArrayList<PaySuccessBean>
}
