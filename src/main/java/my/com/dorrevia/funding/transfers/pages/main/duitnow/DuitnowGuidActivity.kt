package my.com.dorrevia.funding.transfers.pages.main.duitnow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.pages.transfer.tracker.DuitnowGuideTracker

/**
 * DuitNow guide screen (the minimum-reload education page): the reload link
 * tngdwallet://client/dl/reload/minimum_reload_education opens it through ReloadMicroApp and
 * [navigateToDestination]; it reports its page view with [DuitnowGuideTracker].
 */
class DuitnowGuidActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fund_activity_duitnow_guid)
        DuitnowGuideTracker().guidPageExposure()
    }

    companion object {
        fun navigateToDestination(context: Context) {
            context.startActivity(Intent(context, DuitnowGuidActivity::class.java).apply {
                // A non-Activity context has no task of its own.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }
}
