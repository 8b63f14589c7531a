/*
 * Routes p2p gifting deep links by path to one of three screens, but first checks a remote switch
 * that can disable the link. navigateByPath resolves a context, calls checkGrayscaleAndShowError,
 * and dispatches on the path only when that check returns false. When the link is disabled, the
 * dialog is built and shown later in a coroutine on the client scope, while the check returns true
 * at once, so navigation stops before the dialog appears.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.P2pGiftingAmcsCenter
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.view.TranslucentActivity
import my.com.dorrevia.funding.gifting.contigency.GiftMaintenanceDialog
import my.com.dorrevia.funding.gifting.listing.startMyGiftsActivity
import my.com.dorrevia.funding.gifting.listing.startReceiveGiftDetailActivity
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

/**
 * Helpers for p2p gifting deep-link navigation.
 */

object P2pGiftingNavigator {

    /** P2P gifting: Received list path. */
    private const val ROUTE_P2P_GIFTING_LIST_OF_RECEIVED = "received"

    /** P2P gifting: Receiver card detail path. */
    private const val ROUTE_P2P_GIFTING_RECEIVER_DETAIL = "carddetail"

    /**
     * Shows the maintenance dialog or error screen when the deep link is disabled.
     * Returns true if navigation should stop.
     */
    private fun checkGrayscaleAndShowError(activity: Activity?): Boolean {
        val deepLinkDisableType = P2pGiftingAmcsCenter.isDeeplinkDisabled()
        // NOT_DISABLED is the only value that lets navigation continue. Any other type shows a
        // dialog.
        if (deepLinkDisableType == P2pGiftingAmcsCenter.DeepLinkDisableType.NOT_DISABLED) {
            return false
        }
        // The function does not wait for this coroutine and returns true right away, so callers
        // stop before the dialog exists.
        ClientHelper.clientScope.launch {
            val fragmentActivity = getOrWaitActivity(activity) as FragmentActivity
            // MAINTENANCE gets the gift maintenance dialog. Every other disabled type falls
            // through to the generic error screen.
            val dialog: DialogFragment = if (deepLinkDisableType == P2pGiftingAmcsCenter.DeepLinkDisableType.MAINTENANCE) {
                GiftMaintenanceDialog().apply {
                    // Dismissing finishes the host only when it is a TranslucentActivity. A
                    // regular host activity stays open.
                    onDismissListener = DialogInterface.OnDismissListener {
                        (fragmentActivity as? TranslucentActivity)?.finish()
                    }
                }
            } else {
                // Dismiss once the error screen posts its result.
                ErrorScreenDialogFragment().apply {
                    // The error screen uses the full layout and is not cancellable, so it closes
                    // through the result listener below.
                    arguments = bundleOf(
                        "ES_CUSTOM_DATA" to ErrorDialogData(
                            layout = ErrorScreenLayoutMode.FULL,
                            cancellable = false,
                        ),
                    )
                    // The listener is registered with the activity as lifecycle owner, so it is
                    // removed when the activity is destroyed. dismissAllowingStateLoss avoids an
                    // exception if the activity's state was already saved.
                    fragmentActivity.supportFragmentManager.setFragmentResultListener(
                        "ES_REQUEST_KEY",
                        fragmentActivity,
                    ) { _, _ ->
                        dismissAllowingStateLoss()
                    }
                }
            }
            dialog.showWithLifecycle(fragmentActivity)
        }
        return true
    }

    /**
     * - [ROUTE_P2P_GIFTING_RECEIVER_DETAIL] → [startReceiveGiftDetailActivity]
     * - [ROUTE_P2P_GIFTING_LIST_OF_RECEIVED] → [startMyGiftsActivity] (received list)
     * - other paths → [TransferReceiveActivity.start] gift tab
     */
    fun navigateByPath(
        activity: Activity?,
        path: String?,
        params: Map<String, String>,
    ) {
        // Falls back to the application context when no activity is given. The possibly null
        // activity is still passed to the check, which resolves its own activity for the dialog.
        val ctx = activity ?: ClientHelper.client.context
        if (checkGrayscaleAndShowError(activity)) {
            return
        }
        when (path) {
            ROUTE_P2P_GIFTING_RECEIVER_DETAIL -> {
                // giftCardVO is null, so the detail screen gets only the query values "orderId",
                // "certId" and "source". A missing key passes null.
                ctx.startReceiveGiftDetailActivity(
                    giftCardVO = null,
                    orderId = params["orderId"],
                    certificateId = params["certId"],
                    source = params["source"],
                )
            }

            ROUTE_P2P_GIFTING_LIST_OF_RECEIVED -> {
                startMyGiftsActivity(ctx, isReceiver = true)
            }

            else -> {
                // Any other path, including null, opens the gift tab of the receive screen.
                TransferReceiveActivity.start(ctx, "gift")
            }
        }
    }
}
