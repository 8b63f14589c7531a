/*
 * Configures the shared TNT conversion and transferable-amount view model for the send money
 * packet screen. The consult result from the main screen is read from SavedStateHandle, and its
 * per-activity maximum caps the amount input. A feature flag decides whether TNT conversion is
 * used in the calculator.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.tngTransferMax
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketCreateConsultResult
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketActivityArgs
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.DefaultTransferableAmountCalculator
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.IMaxTransferableAmountCalculator
import my.com.dorrevia.funding.tnt.conversion.biz.data.TransferableAmountRepository
import my.com.dorrevia.funding.tnt.conversion.biz.ui.AbsTNTConversionViewModel

@HiltViewModel
internal class SendMoneyPacketActivityViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    repo: TransferableAmountRepository
) : AbsTNTConversionViewModel(repo) {

    /**
     * Read anew on each access; when the key is missing, default RANDOM args with an empty consult
     * result are used and an error is logged.
     */
    val args: MoneyPacketCreateConsultResult
        get() = (savedStateHandle.get<SendMoneyPacketActivityArgs>("KEY_MONEY_PACKET_MAIN_TO_RANDOM_EQUALS")
            ?: SendMoneyPacketActivityArgs(From.RANDOM, MoneyPacketCreateConsultResult()).also {
                LogUtils.e(IllegalArgumentException("args from savedStateHandle is null, default value is used"), true)
            }).consultResult

    /**
     * Evaluated at construction, so the args lookup runs then; the smaller of the global transfer
     * cap and the consult's per-activity cap in cents wins.
     */
    override val maxAmountOfConfiguration: TngAmount = minOf(
        tngTransferMax,
        TngAmount.cent(args.maxAmtPerActivity)
    )

    override val isTntConversionEnabled = FundingAmcsCenter.isTNTConversionMoneyPacketEnable

    override val refreshBalanceOnCreate: Boolean
        get() = true

    override val calculator: IMaxTransferableAmountCalculator =
        DefaultTransferableAmountCalculator(isTntConversionEnabled)
}
