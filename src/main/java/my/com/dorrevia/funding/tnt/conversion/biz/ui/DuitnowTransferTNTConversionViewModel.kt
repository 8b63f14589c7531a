/*
 * Sets up the shared conversion view model for Duitnow transfers. The cap comes from
 * tngTransferMax, and one switch from FundingAmcsCenter drives both the calculator and whether
 * balance is refreshed on creation.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.DefaultTransferableAmountCalculator
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.IMaxTransferableAmountCalculator
import my.com.dorrevia.funding.tnt.conversion.biz.data.TransferableAmountRepository
import my.com.dorrevia.funding.tngTransferMax

@HiltViewModel
class DuitnowTransferTNTConversionViewModel @Inject constructor(
    repo: TransferableAmountRepository
) : AbsTNTConversionViewModel(repo) {

    override val maxAmountOfConfiguration = tngTransferMax
    /**
     * Read once when the view model is built, so a later change to the switch does not affect this
     * instance.
     */
    override val isTntConversionEnabled: Boolean = FundingAmcsCenter.isTNTConversionDuitnowTransferEnable
    override val calculator: IMaxTransferableAmountCalculator =
        DefaultTransferableAmountCalculator(isTntConversionEnabled)

    /**
     * Equal to the switch: with conversion off, no refresh on create is requested.
     */
    override val refreshBalanceOnCreate: Boolean = isTntConversionEnabled

}
