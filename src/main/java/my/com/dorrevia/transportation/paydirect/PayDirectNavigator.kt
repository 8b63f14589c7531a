/*
 * Routes users to the pay direct management screen or the pay direct web page. When the remote
 * switch disables pay direct, a contingency screen is shown instead and no management intent is
 * built. Otherwise the status and card number go in as intent extras. A result-returning launch is
 * used when a handler is given, and a plain launch otherwise. Both launches clear the activities
 * above an existing management screen.
 */
package my.com.dorrevia.transportation.paydirect

import android.app.Activity
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.transportation.card.ui.contingency.Ev2CardContingencyManager
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.paydirect.ui.PayDirectActivity

class PayDirectNavigator @Inject constructor() : IPayDirectNavigator {

    override fun navigateToPayDirectManage(
        context: Context,
        payDirectStatus: Boolean,
        mfgNo: String?,
        handler: ((resultCode: Int, data: Intent) -> Unit)?
    ) {
        // This check runs first, so a disabled feature never reaches the management screen,
        // whatever the caller passed.
        if (TransportationAmcsCenter.isPayDirectDisabled()) {
            val manager = Ev2CardContingencyManager()
            navigateToCommonContingencyActivity(context, manager)
            return
        }
        if (handler != null) {
            Intent(context, PayDirectActivity::class.java).run {
                if (context !is Activity) {
                    // a non-activity context needs a new task to start an activity
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                // addFlags keeps the NEW_TASK flag set just above, whereas assigning flags here
                // would drop it.
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )

                putExtra(Companion.EXTRA_PAYDIRECT_STATUS, payDirectStatus)
                // mfgNo may be null, in which case the receiving screen gets no card number.
                putExtra(Companion.EXTRA_CARD_NUMBER, mfgNo)

                // A missing result intent is replaced by an empty one, so the handler always
                // receives a non-null Intent.
                context.navigateToForResult(this) { code, data -> handler(code, data ?: Intent()) }
            }
        } else {
            // Without a handler the launch returns nothing to the caller, but the same flags and
            // extras are set as in the result path.
            context.navigateTo(PayDirectActivity::class.java) { intent ->
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                intent.putExtra(Companion.EXTRA_PAYDIRECT_STATUS, payDirectStatus)
                intent.putExtra(Companion.EXTRA_CARD_NUMBER, mfgNo)
            }
        }
    }

    override fun navigateToHome(activity: Activity?) {
        // The page address is passed to the web container helper together with the activity, which
        // may be null.
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, URL_PAY_DIRECT)

    }

    companion object {
        /**
         * Built once, when the companion is first loaded, from the web base URL plus the pay
         * direct page path ending in a hash.
         */
        private val URL_PAY_DIRECT = ClientHelper.getTngBuildConfig().webBaseUrl + "promotion/pay_direct.html#"
        const val EXTRA_PAYDIRECT_STATUS_LATEST = "payDirectStatusLatest"
        const val EXTRA_PAYDIRECT_STATUS = "payDirectStatus"
        const val EXTRA_CARD_NUMBER = "cardNumber"
    }

}
