package my.com.dorrevia.common.view.contingency

import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint

/**
 * The risk-reject page whose close button leads back to the app's home: the launcher screen is
 * brought up over a cleared task and routes to the home page.
 */
@AndroidEntryPoint
class CommonRiskRejectToHomePageActivity : Hilt_CommonRiskRejectToHomePageActivity() {

    override fun initManager() {
        super.initManager()
        // Opened without a manager, the page shows the common risk reject.
        if (manager == null) setManager(DefaultRiskRejectManager())
        binding.btnClose.setOnClickListener { backToHome() }
    }

    private fun backToHome() {
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
        finish()
    }
}
