package my.com.dorrevia.funding.transfer

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.component.INavigator
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.funding.transfer.model.ReceiverInfo

/**
 * navigator for the transfer module, for the scan and receive pages of other modules
 */
interface ITransferNavigator : INavigator {

    /**
     * opens the DuitNow transfer page for a scanned DuitNow P2P QR code
     */
    fun navigatorToDuitnowTransfer(activity: Activity, response: QrDecodeRpcResult)

    /**
     * opens the wallet P2P transfer page for the receiver; from tells the page where the user came from
     */
    fun navigationToP2pTransfer(activity: Activity, receiverInfo: ReceiverInfo, from: Int, name: String?)

    /**
     * shows the amount input sheet; onAmountInput gets the amount once the user confirms
     */
    fun showInputMoneyBottomSheet(
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        onAmountInput: (String) -> Unit
    )

    /**
     * opens the DuitNow dynamic QR page for the amount and the seed made for it
     */
    fun navigateToDynamicDetailActivity(activity: Activity, amount: String, name: String?, seed: String?)
}
