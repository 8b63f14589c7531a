/*
 * Hosts the Compose BlueTap help screen in its own activity.
 */
package my.com.dorrevia.payment.consolidated

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.payment.api.IConsolidateBlueTapI18n
import my.com.dorrevia.payment.bluetap.ui.components.BlueTapHelpScreen

/**
 * The BlueTap help page (BlueTapHelpScreen), opened from the FAQ entry of the BlueTap tab; its
 * back button closes it.
 */
class BlueTapHelpActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            // No new-task flag is added, so the caller should pass an activity context.
            context.startActivity(Intent(context, BlueTapHelpActivity::class.java))
        }
    }

    private val i18n: IConsolidateBlueTapI18n by lazy {
        // This is resolved on first use, which is the first composition inside setContent.
        Hummingbird.provide(IConsolidateBlueTapI18n::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The screen's back callback finishes the activity.
            BlueTapHelpScreen(i18n) { finish() }
        }
    }
}
