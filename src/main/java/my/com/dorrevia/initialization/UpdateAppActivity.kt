/*
 * Builds its whole screen as one dialog that back and outside taps cannot dismiss, so the user
 * must choose a button. Each button runs its action and then finishes the activity, leaving
 * nothing of it behind.
 */
package my.com.dorrevia.initialization

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.navigation.INearMeNavigation
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.initialization.checker.VersionCheckI18n

/**
 * Shown when the NearMe module needs a newer app: "Update" opens the app's store page, "Maybe
 * later" goes back to the home screen.
 */
@AndroidEntryPoint
class UpdateAppActivity : Hilt_UpdateAppActivity() {

    @Inject
    lateinit var nearMeNavigation: INearMeNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first: Hilt injects nearMeNavigation during super.onCreate, and the negative button
        // reads it.
        super.onCreate(savedInstanceState)
        val i18n = VersionCheckI18n()
        AlertDialog.Builder(this)
            .setTitle(i18n.checkAppUpdateTitle())
            .setMessage(i18n.checkAppUpdateMessage())
            .setCancelable(false)
            .setPositiveButton(i18n.checkAppUpdateCtaUpdate()) { _, _ ->
                URIDispatcherImp.dispatchURI(this, APP_MARKET_LINK)
                // Finishing after the dispatch keeps this dialog from showing again when the user
                // returns.
                finish()
            }
            .setNegativeButton(i18n.checkAppUpdateCtaMaybeLater()) { _, _ ->
                nearMeNavigation.navigateToHomeActivity(this)
                finish()
            }
            .show()
    }

    private companion object {
        const val APP_MARKET_LINK = "tngdwallet://client/dl/appmarket"
    }
}
