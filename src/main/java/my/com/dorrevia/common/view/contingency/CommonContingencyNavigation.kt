package my.com.dorrevia.common.view.contingency

import android.app.Activity
import android.content.Context
import android.content.Intent
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

/**
 * Opens the single-image page filled by the manager (by default the high-risk transaction page).
 */
fun Context.navigateToCommonContingencyActivity(
    manager: ISingleImgPageManager = HighRiskTransactionContingencyManager()
) {
    val intent = SingleButtonImgActivity.newIntent(this, manager)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

@JvmName("navigateToCommonContingencyActivityOf")
fun navigateToCommonContingencyActivity(
    context: Context,
    manager: ISingleImgPageManager = HighRiskTransactionContingencyManager()
) = context.navigateToCommonContingencyActivity(manager)

/**
 * A tracker that reports the page's showing and its close button, named by the manager's class.
 */
fun createTracker(manager: ISingleImgPageManager): CommonISingleImgPageTracker =
    object : CommonISingleImgPageTracker() {
        private val page = manager.javaClass.simpleName

        override fun onCreateTracker() {
            EventTrack.behaviour("TNGAPP.CONTINGENCY.EXPOSE", page) {}
        }

        override fun onCloseBtnClicked() {
            EventTrack.behaviour("TNGAPP.CONTINGENCY.CLOSE", page) {}
        }
    }

/**
 * Opens the risk-reject page (by default the common one); with backToHome its close button leads
 * to the home page, otherwise it just closes.
 */
fun navigatorToRiskRejectActivity(
    activity: Activity,
    manager: ISingleImgPageManager = DefaultRiskRejectManager(),
    backToHome: Boolean = true
) {
    val target = if (backToHome) CommonRiskRejectToHomePageActivity::class.java else SingleButtonImgActivity::class.java
    activity.startActivity(SingleButtonImgActivity.newIntent(activity, manager, target))
}
