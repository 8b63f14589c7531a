package my.com.dorrevia.funding.reload.autoreload.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Auto-reload screen; ReloadMicroApp opens it through [startAutoReloadActivity].
 */
@AndroidEntryPoint
class FundAutoReloadActivity : Hilt_FundAutoReloadActivity() {

    companion object {
        fun startAutoReloadActivity(context: Context) {
            context.startActivity(Intent(context, FundAutoReloadActivity::class.java).apply {
                // A non-Activity context has no task of its own.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }
}
