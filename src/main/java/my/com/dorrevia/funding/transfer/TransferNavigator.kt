/*
 * Implements ITransferNavigator by sending each request to one destination: the DuitNow amount
 * page, the p2pTransfer deep link, the amount bottom sheet or the dynamic QR page. Nothing is kept
 * between calls. Everything a page needs travels in its start call, in intent extras or in the
 * deep link query.
 */
package my.com.dorrevia.funding.transfer

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitnowInputAmountActivity
import my.com.dorrevia.funding.transfers.pages.receive.view.FundDuitnowDynamicActivity
import my.com.dorrevia.funding.transfers.pages.receive.view.FundInputMoneyBottomDialog
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowTransferRequest
import my.com.dorrevia.funding.transfers.utils.DuitNowP2pUtil

class TransferNavigator : ITransferNavigator {

    /**
     * The QR string and the rpp result of the decode go with the transfer, which pays the QR's
     * account; a dynamic QR brings its preset amount.
     */
    override fun navigatorToDuitnowTransfer(activity: Activity, response: QrDecodeRpcResult) {
        // A new ReceiverInfo typed as a DuitNow account transfer. amount is set only for a dynamic
        // QR, from extendInfo's "amount" entry, and stays unset for a static QR.
        val receiverInfo = ReceiverInfo()
        receiverInfo.transferType = ReceiverInfo.TYPE_DUITNOW_ACCOUNT_TRANSFER
        if (DuitNowP2pUtil.isDynamicDuitNowP2P(response.bizType)) {
            receiverInfo.amount = response.extendInfo?.get("amount")
        }
        TransferDuitnowInputAmountActivity.start(
            activity,
            receiverInfo,
            response.bizType,
            response.qrString,
            response.extendInfo?.get(DuitNowTransferRequest.RPP_RESULT)
        )
    }

    /**
     * Goes through the same p2pTransfer deep link as the favourite list; the enquired name stands
     * in for a missing local name.
     */
    override fun navigationToP2pTransfer(activity: Activity, receiverInfo: ReceiverInfo, from: Int, name: String?) {
        // Both null and empty local names are replaced, even when name itself is null.
        if (receiverInfo.localName.isNullOrEmpty()) {
            receiverInfo.localName = name
        }
        // Keys and the JSON value are URL-encoded; from is an Int and goes in as is. For example,
        // from 2 ends the link with "&from=2".
        URIDispatcherImp.dispatchURI(
            activity,
            "tngdwallet://client/dl/transfer/p2pTransfer?" +
                    EncodeUtils.urlEncode("contactbean") + "=" + EncodeUtils.urlEncode(receiverInfo.toJson()) +
                    "&" + EncodeUtils.urlEncode("from") + "=" + from
        )
    }

    override fun showInputMoneyBottomSheet(
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        onAmountInput: (String) -> Unit
    ) {
        // Registered before the sheet is shown and tied to lifecycleOwner, so it stops when that
        // owner is destroyed. Registering again under the same key replaces the earlier listener.
        fragmentManager.setFragmentResultListener(FundInputMoneyBottomDialog.REQUEST_KEY, lifecycleOwner) { _, bundle ->
            // Only a confirm (RETRY) carries an amount; closing the sheet reports CLOSE_POPUP.
            val amount = bundle.getString(FundInputMoneyBottomDialog.AMOUNT)
            // Example: RETRY with an empty amount is ignored, and so is any bundle whose EVENT is
            // not RETRY.
            if (bundle.getSerializable("EVENT") == GeneralNetworkPopupEvent.RETRY && !amount.isNullOrEmpty()) {
                onAmountInput(amount)
            }
        }
        FundInputMoneyBottomDialog.newInstance().show(fragmentManager)
    }

    /**
     * name and seed may be null and are then put as null extras under their keys.
     */
    override fun navigateToDynamicDetailActivity(activity: Activity, amount: String, name: String?, seed: String?) {
        activity.startActivity(
            Intent(activity, FundDuitnowDynamicActivity::class.java)
                .putExtra("amount", amount)
                .putExtra("name", name)
                .putExtra("seed", seed)
        )
    }
}
