/*
 * Opens the DuitNow share screen on a tab chosen by the third path segment. "ptaSteps" selects tab
 * 0 and "ptaEdu" selects tab 1. Any other segment logs an error and opens nothing. Paths shorter
 * than three segments return early.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.transfers.duitnow.DuitNowShareActivity

private const val DUIT_NOW_PTA_STEPS = "ptaSteps"
private const val DUIT_NOW_EDUCATION_STEPS = "ptaEdu"

class PtaStepsMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, pathList: List<String>, map: Map<String, String>) {
        if (pathList.size < 3) {
            return
        }
        // The size check already guarantees index 2 exists, so getOrNull here always returns the
        // segment.
        val router = pathList.getOrNull(2)
        when {
            router == DUIT_NOW_PTA_STEPS -> gotoDestination(activity, 0)
            router == DUIT_NOW_EDUCATION_STEPS -> gotoDestination(activity, 1)
            else -> LogUtils.e(RuntimeException("PtaStepsMicroApp deeplink is wrong"), true)
        }
    }

    @VisibleForTesting
    fun gotoDestination(activity: Activity?, tab: Int = 0) {
        // With no activity passed, the top activity is used to start the share screen.
        val act = activity ?: TopActivityProvider.getInstance().currentActivity
        DuitNowShareActivity.startDuitnowShareActivity(act, tab)
    }
}
