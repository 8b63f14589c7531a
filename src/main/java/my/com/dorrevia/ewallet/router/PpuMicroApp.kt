/*
 * Opens a PPU card page from a deep link. launch first picks a usable activity: the passed one
 * when it is neither destroyed nor finishing, otherwise the top activity. If the funding config
 * disables the banner, it opens the limit screen instead. Otherwise queryPpuStatusFlow calls the
 * fund API on the IO dispatcher, then switches to the main thread for jumpToPPUWebPage, which
 * records the status and opens "bank-cards" when a card is set or "set-ppu" when not. An exception
 * in the call is only logged, so no page opens in that case.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.ewallet.h5.PPUEnterHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.rpc.IFundApi

class PpuMicroApp : BaseMicroApp() {

    /**
     * True when the "quickpayment" PPU banner is disabled; launch then skips the status query.
     */
    @VisibleForTesting
    fun isNotCallPPuStatus(): Boolean = FundingAmcsCenter.isPpuBannerDisabled("quickpayment")

    @VisibleForTesting
    fun jumpToPPUWebPage(activity: Activity, isPPUCardSet: Boolean) {
        LogUtils.i("PpuMicroApp.RPC.result.isSet: ${isPPUCardSet}")
        CleverTapTracker.uploadPPUStatusEvent(isPPUCardSet)
        // The set flag decides the page, and "HomeReminder" is passed as the entry source in both
        // cases.
        PPUEnterHelper.openBindCardPage(activity, if (isPPUCardSet) "bank-cards" else "set-ppu", "HomeReminder")
    }

    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {
        if (list.size < 2) {
            return
        }
        var act = if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            activity
        } else {
            TopActivityProvider.getInstance().currentActivity
        }
        if (isNotCallPPuStatus()) {
            // Receives the resolved activity, which also supplies the title string.
            LimitActivity.openLimitActivity(act, act.getString(R.string.limit_title_ppu))
            return
        }
        queryPpuStatusFlow(act!!)
    }

    @VisibleForTesting
    fun queryPpuStatusFlow(context: Activity) {
        // The handler only logs the exception message; it does not retry and opens no page.
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                LogUtils.i("PpuMicroApp.RPC.failed.error: ${exception.message}")
            }
        }
        ClientHelper.getClientScope().launch(Dispatchers.IO + handler) {
            val api = Hummingbird.provide(IFundApi::class.java)
            val result = api.queryPpuStatus()
            LogUtils.i("PpuMicroApp.RPC.result.isSet: ${result?.set}")
            // A null result or null set counts as not set, which leads to the "set-ppu" page.
            val isSet = result?.set ?: false
            // The page is opened from the main dispatcher because the RPC ran on IO.
            withContext(Dispatchers.Main) {
                jumpToPPUWebPage(context, isSet)
            }
        }
    }
}
