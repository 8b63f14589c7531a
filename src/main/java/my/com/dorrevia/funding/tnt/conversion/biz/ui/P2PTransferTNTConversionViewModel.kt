/*
 * Sets up the shared conversion view model for P2P transfers. The calculator depends on the entry
 * arguments stored under "extra_args": a trader entry gets P2pBizTraderTransferCalculator, and any
 * other entry gets the default calculator built with the P2P conversion switch.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.DefaultTransferableAmountCalculator
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.IMaxTransferableAmountCalculator
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.P2pBizTraderTransferCalculator
import my.com.dorrevia.funding.tnt.conversion.biz.data.TransferableAmountRepository
import my.com.dorrevia.funding.tngTransferMax
import my.com.dorrevia.funding.transfers.P2pTransferWalletEntryPointArgs

@HiltViewModel
class P2PTransferTNTConversionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repo: TransferableAmountRepository
) : AbsTNTConversionViewModel(repo) {

    override val maxAmountOfConfiguration = tngTransferMax

    override val isTntConversionEnabled: Boolean =
        FundingAmcsCenter.isTNTConversionP2pTransferEnable

    /**
     * Unlike the Duitnow model, this can be true with conversion off, when
     * isNtToP2pTraderTransferable is set.
     */
    override val refreshBalanceOnCreate: Boolean =
        isTntConversionEnabled || FundingAmcsCenter.isNtToP2pTraderTransferable

    /**
     * Has no initializer, so init must assign it exactly once.
     */
    override val calculator: IMaxTransferableAmountCalculator

    init {
        val args: P2pTransferWalletEntryPointArgs =
            savedStateHandle.get<P2pTransferWalletEntryPointArgs>("extra_args")!!
        // If isP2pTrader is true, the trader calculator is used and the switch is ignored. If it
        // is false, DefaultTransferableAmountCalculator receives the switch value.
        calculator = if (args.isP2pTrader) {
            P2pBizTraderTransferCalculator()
        } else {
            DefaultTransferableAmountCalculator(isTntConversionEnabled)
        }
    }

}
