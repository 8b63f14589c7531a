/*
 * Error screen for this flow, built on a single-image, single-button page, that picks its content
 * manager from a boolean intent extra. initManager installs the rate-expired manager when the
 * "rateExpired" extra is true and the general manager otherwise. It then shows a close link and
 * adds the fail tracker to the page trackers. Finishing the page also removes the
 * consolidated-scan flag from the memory cache.
 */
package my.com.dorrevia.payment.duitnow.cb.activity

import android.view.View
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.getWhiteStatusBarEdgeConfig
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.view.contingency.SingleButtonImgActivity
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.duitnow.cb.tracker.DncbFailTracker

class DuitnowCbErrorActivity : SingleButtonImgActivity() {

    companion object {
        const val CACHE_KEY_EXPIRED_CODE = "ME001024"
        const val RATE_EXPIRED_CODE = "AE13101858018935"
        const val RATE_EXPIRED = "rateExpired"
    }

    /**
     * The activity and the chosen manager share one tracker, so close clicks and retry clicks go
     * to the same instance.
     */
    val tracker = DncbFailTracker(this)

    override val defaultEdgeConfig: EdgeToEdgeConfig
        get() = getWhiteStatusBarEdgeConfig()

    override fun initManager() {
        val isRateExpired = intent.getBooleanExtra(RATE_EXPIRED, false)
        setManager(
            if (isRateExpired) {
                DuitnowCbRateExpiredErrorManager(tracker)
            } else {
                DuitnowCbGeneralErrorManager(tracker)
            }
        )

        setupCloseButton(binding.ftvLink)
        pageTrackerObserver.add(tracker)
        setBackPressedAction {
            finish()
        }
    }

    private fun setupCloseButton(view: View) {
        view.visibility = View.VISIBLE
        TNGLanguageStoreManager.setStrInMultilingual(
            "duitnow.cb.error.cta.close",
            R.string.duitnow_cb_error_cta_close,
            view,
        )
        view.setOnClickListener { v: View? ->
            tracker.trackDncbFailDoneClick()
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Once the error page is done, clear the consolidated-scan source flag
        TngdMemoryCache.remove("from_consolidated_scan")
    }
}
