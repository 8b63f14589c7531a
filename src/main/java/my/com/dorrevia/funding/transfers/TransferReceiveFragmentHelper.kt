package my.com.dorrevia.funding.transfers

import android.content.Intent

/**
 * Both hooks accept their arguments and return without acting, so calling them has no effect.
 */
object TransferReceiveFragmentHelper {

    // Default implementation does nothing.
    @JvmStatic
    fun handleIntent(fragment: ITransferReceiveFragment, intent: Intent?) {
    }

    // Default implementation does nothing.
    @JvmStatic
    fun setPendingState(fragment: ITransferReceiveFragment, pending: Boolean) {
    }
}
