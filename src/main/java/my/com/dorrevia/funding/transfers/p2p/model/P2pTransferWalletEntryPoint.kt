/*
 * Routes the user to the wallet transfer amount-input screen, first filling in the transfer
 * arguments through a remote lookup. Both public entry points show the loading indicator and run
 * their lookup in the activity's lifecycle coroutine scope. Each writes its results into the
 * caller's args object in place and then hands off to doEnterP2p. The DuitNow path replaces the
 * receiver's identity fields with the looked-up wallet details, while the trader path only sets
 * isP2pTrader.
 */
package my.com.dorrevia.funding.transfers.p2p.model

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.scanP2pTransferCloseScanContingency
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.common.view.LoadingController
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.model.QueryP2pTraderRequest
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.transfer.model.PayeeInfo
import my.com.dorrevia.funding.transfer.rpc.IDuitnowApi
import my.com.dorrevia.funding.transfers.P2pTransferWalletEntryPointArgs
import my.com.dorrevia.funding.transfers.p2p.input.TransferWalletInputAmountActivity

class P2pTransferWalletEntryPoint @JvmOverloads constructor(
    private val activity: AppCompatActivity,
    private val loadingController: ILoadingController =
        DialogController()
            .also { activity.lifecycle.addObserver(it) }
            .let { LoadingController(activity, it, DialogHelperLoadingCreator()) },
    private val repo: IFundApi =
        my.com.dorrevia.common.component.provider<IFundApi>(IFundApi::class.java),
    private val duitNowRepo: IDuitnowApi =
        my.com.dorrevia.common.component.provider<IDuitnowApi>(IDuitnowApi::class.java),
) {

    // Starts the amount-input activity first, then finishes the current activity only when
    // args.from is 101 and scanP2pTransferCloseScanContingency is set; otherwise the current
    // activity stays open.
    private fun doEnterP2p(args: P2pTransferWalletEntryPointArgs) {
        TransferWalletInputAmountActivity.start(activity, args)

        if (args.from == 101 && scanP2pTransferCloseScanContingency) {
            activity.finish()
        }
    }

    fun enterP2pFromDuitNowOnUs(
        args: P2pTransferWalletEntryPointArgs,
        error: (String, String) -> Unit
    ) {
        loadingController.showLoading()
        activity.lifecycleScope.launch {
            // A null ID is logged and hides the loading indicator without calling either callback.
            val duitNowAccountId = try {
                requireNotNull(args.receiverInfo.duitNowAccountId) { "DuitNow ID must not be null" }
            } catch (e: IllegalArgumentException) {
                LogUtils.e(e, true)
                loadingController.hideLoading()
                return@launch
            }
            // On success, args.receiverInfo is overwritten in place with the looked-up account
            // number, customer ID and a new PayeeInfo, so earlier payee fields are discarded and a
            // null name becomes an empty string.
            duitNowRepo.getReceiverWalletInfo(duitNowAccountId, {
                loadingController.hideLoading()

                // alter receiverInfo
                args.receiverInfo.apply {
                    this.duitNowAccountId = it.receiverAccountNumber
                    tnguserId = it.customerId
                    payeeInfo = PayeeInfo().apply {
                        userName = it.name.orEmpty()
                        userId = it.customerId
                        countryCode = it.countryCode
                        mobileNo = it.mobileNumber
                    }
                }
                doEnterP2p(args)
            }, { code, msg ->
                error(code, msg)
                // The error callback runs while the loading indicator is still showing; the
                // indicator is hidden only after the callback returns.
                loadingController.hideLoading()
            })
        }
    }

    fun enterP2pTransfer(args: P2pTransferWalletEntryPointArgs) {
        // When this flag is off, there is no lookup and no loading indicator, and the receiver is
        // always entered as a non-trader.
        if (!FundingAmcsCenter.isNtToP2pTraderTransferable) {
            args.isP2pTrader = false
            doEnterP2p(args)
            return
        }

        loadingController.showLoading()
        activity.lifecycleScope.launch {
            // Starts as false so that a missing userId or an RpcApiException still enters the
            // transfer as a non-trader.
            var isTrader = false

            try {

                val userId =
                    requireNotNull(args.receiverInfo.payeeInfo?.userId) { "userId must not be null" }

                val resp = repo.isP2pTrader(QueryP2pTraderRequest(userId))
                isTrader = resp.isP2pTrader

            } catch (e: RpcApiException) {

                // RPC failure: continue as a non-trader

            } catch (e: IllegalArgumentException) {
                LogUtils.e(e, true)
            } finally {
                // Hides the loading indicator on success and on both caught failures, before args
                // is updated and the next screen opens.
                loadingController.hideLoading()
            }

            args.isP2pTrader = isTrader

            doEnterP2p(args)
        }
    }
}
