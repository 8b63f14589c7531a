/*
 * Routes callers into the reload screens in two ways: it builds explicit Intents for activity
 * classes and starts them, or it hands a deep-link URI string to URIDispatcherImp. When an Intent
 * is started from a plain Context rather than an Activity, FLAG_ACTIVITY_NEW_TASK is added,
 * because Android needs a new task to start an activity from outside an Activity. Data goes to the
 * target screens as Intent extras under string keys, which those screens must read with the same
 * keys. Only the cardholder popup returns a result, through navigateToForResult.
 */
package my.com.dorrevia.funding.reload

import android.app.Activity
import android.content.Context
import android.content.Intent
import my.com.dorrevia.common.aliservice.amcs.internationalReloadNewFlowEnable
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.model.PartnerModel
import my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmActivity
import my.com.dorrevia.funding.reload.common.util.ReloadDeepLinKUtils
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeActivity
import my.com.dorrevia.funding.reload.homeentry.HowToReceiveActivity
import my.com.dorrevia.funding.reload.homeentry.InternationalOptionsActivity
import my.com.dorrevia.funding.reload.homeentry.bank.view.CrossBorderFundTransferActivity
import my.com.dorrevia.funding.reload.softpin.view.FundSoftPinActivity

class ReloadNavigator : IReloadNavigator  {

    /**
     * Builds a plain explicit Intent for clazz with no extras. navigateToSoftPin is its only
     * caller.
     */
    @Suppress("SameParameterValue")
    private fun <T : Activity> getIntent(clazz: Class<T>, context: Context): Intent =
        Intent(context, clazz).apply {
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

    @Suppress("SameParameterValue")
    private fun navigateToAddMoneyHome(context: Context, intentFlag: Int, autoPopulateAmount: Int?) {
        val intent = Intent(context, AddMoneyHomeActivity::class.java).apply {
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // A null amount leaves the extra out entirely, while intentFlag is stored every time.
            autoPopulateAmount?.let {
                putExtra("extra_intent_auto_populate_amount", it)
            }
            putExtra("extra_intent_flag", intentFlag)
        }
        context.startActivity(intent)
    }

    /**
     * The full auto_reload path comes from ReloadDeepLinKUtils, and activity goes to the
     * dispatcher unchanged, even when it is null.
     */
    override fun navigateToAutoReload(activity: Activity?) {
        URIDispatcherImp.dispatchURI(
            activity,
            ReloadDeepLinKUtils.getFullPath("auto_reload")
        )
    }

    override fun navigateToHomeCardholderConfirmPopup(
        activity: Activity,
        fundChannels: FundChannels,
        handler: (result: Int?, data: Intent?) -> Unit
    ) {
        val intent = Intent(activity, HomeCardholderConfirmActivity::class.java).apply {
            // The explicit cast picks the Serializable overload of putExtra, so the channel is
            // stored under fund_channel as a Serializable.
            putExtra("fund_channel", fundChannels as java.io.Serializable)
        }
        // The handler receives the popup's result code and its data Intent, and either one can be
        // null.
        activity.navigateToForResult(intent, handler)
    }

    /**
     * Nothing is built or started for a null context.
     */
    override fun navigateToInternationOptions(context: Activity?, optionList: ArrayList<PartnerModel>) {
        if (context == null) return
        val intent = Intent(context, InternationalOptionsActivity::class.java).apply {
            // No putExtra overload takes an ArrayList, so the list goes in through the
            // Serializable overload.
            putExtra("extra_intent_international_partner_list", optionList)
        }
        if (context != null) {
            context.startActivity(intent)
        }
    }

    override fun navigateToInternationOptionsWithTab(context: Context, targetTab: String?) {
        // A dedicated screen opens only when internationalReloadNewFlowEnable is on and targetTab
        // matches exactly. The literal comes first, so a null tab simply fails the match. For
        // example, with the flag off and targetTab set to howToReceive,
        // InternationalOptionsActivity still opens and carries that tab as an extra.
        if (internationalReloadNewFlowEnable &&
            "howToReceive" == targetTab
        ) {
            val intent = Intent(context, HowToReceiveActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        } else if (internationalReloadNewFlowEnable &&
            "mobileNumberEducation" == targetTab
        ) {
            val intent = Intent(context, CrossBorderFundTransferActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        } else {
            val intent = Intent(context, InternationalOptionsActivity::class.java).apply {
                // If targetTab is null, the extra is stored as null.
                putExtra("extra_intent_international_target_tab", targetTab)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun navigateToReloadHome(context: Context, intentFlag: Int, autoPopulateAmount: Int?) =
        navigateToAddMoneyHome(context, intentFlag, autoPopulateAmount)

    override fun navigateToReloadHomeFromResult(
        activity: Activity?,
        notifyReloadResult: Boolean,
        clearTop: Boolean,
        resultFlag: String?
    ) {
        // The values are put into the query as they are. For example, true, false and a null
        // resultFlag give ?notifyReloadResult=true&clearTop=false&extra_intent_result_state=null.
        URIDispatcherImp.dispatchURI(
            activity,
            "${ReloadDeepLinKUtils.getReloadHomePath()}?notifyReloadResult=$notifyReloadResult&clearTop=$clearTop&extra_intent_result_state=$resultFlag"
        )
    }

    /**
     * The url goes to the dispatcher unchanged, with no deep-link path built around it.
     */
    override fun navigateToReloadTopup(context: Activity?, url: String) {
        URIDispatcherImp.dispatchURI(
            context,
            url
        )
    }

    override fun navigateToSoftPin(context: Context) {
        context.startActivity(getIntent(FundSoftPinActivity::class.java, context))
    }
}
