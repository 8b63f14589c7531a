/*
 * Builds one ComposeView at construction that renders GoFinanceSection from the given state inside
 * the theme. Each section callback reports to the tracker first, and the two click callbacks then
 * open a web view. The language read from TComposeLanguageManager keys a LaunchedEffect, so
 * onI18nChanged runs on first composition and again after each language change.
 */
package my.com.dorrevia.home.control

import android.app.Activity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.control.tracker.GoFinanceSectionTracker
import my.com.dorrevia.home.view.GoFinanceSection
import my.com.dorrevia.home.view.GoFinanceSectionState
import my.com.dorrevia.uikit_v2.common.domain.modal.TComposeLanguageManager
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * Go Finance home section hosted in a [ComposeView].
 */
class GoFinanceView(
    private val activity: Activity,
    state: GoFinanceSectionState,
    tracker: GoFinanceSectionTracker = GoFinanceSectionTracker(),
    private val onI18nChanged: suspend CoroutineScope.() -> Unit,
) {

    /**
     * ComposeView that shows the Go Finance section.
     */
    val composeView: ComposeView = ComposeView(activity).apply {
        setContent {
            TngdTheme(TextStyleVersion.VERSION_1) {
                val currentLanguageType = TComposeLanguageManager.getCurrentLanguageType()
                // Re-run the i18n callback whenever the language changes
                LaunchedEffect(currentLanguageType) {
                    onI18nChanged()
                }
                // The Open button always goes to the fixed dashboard deep link. A tile click
                // tracks its serviceId after toValidString and opens the tile's own deeplink as
                // given.
                GoFinanceSection(
                    state = state,
                    onOpenClick = {
                        tracker.onOpenClick()
                        WebViewMicroApp.start(activity, LINK_GO_FINANCE_DASHBOARD)
                    },
                    onTileClick = { tile ->
                        tracker.onTileClick(tile.serviceId.toValidString())
                        WebViewMicroApp.start(activity, tile.deeplink)
                    },
                    onExpose = {
                        tracker.onExpose()
                    },
                )
            }
        }
    }
}
