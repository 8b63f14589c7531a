/*
 * Concrete security error screen, opened by navigateToErrorScreen when the event names no other
 * target; it draws Compose content from the base class's parsed state.
 */
package my.com.dorrevia.common.security.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the security error screen for the state it was opened with.
 */
@AndroidEntryPoint
class SecurityErrorActivity : Hilt_SecurityErrorActivity() {

    /**
     * Callbacks route to the base class, which picks closing the page or the whole app.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ErrorScreenContent(
                event = state.eventInfo,
                positiveButtonClick = { onPrimaryButtonClick() },
                onSecondaryCtaClick = { onLearnMoreClick() },
                onSecondaryButtonClick = { onSecondaryButtonClick() },
                onLinkClick = { onLearnMoreClick(it) }
            )
        }
    }
}
