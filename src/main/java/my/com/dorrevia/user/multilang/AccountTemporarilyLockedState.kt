/*
 * Describes the temporarily locked account screen. The title and content texts are translated once
 * at construction, while the subtitle is whatever message the caller passes in. When the content
 * enters composition, it sends one SPM exposure and one CleverTap page view through a
 * LaunchedEffect keyed on Unit. It then draws AccountTemporarilyLockedContent, a rounded panel
 * with a heading and one bulleted line per message.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.library_compose_ui.ui.TextWithDotItem
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserCleverTapTracker

/**
 *  Account Temporarily Locked
 */
class AccountTemporarilyLockedState(beMsg: String) : IErrorHandingCommonState {
    private val contentTitle = translate("login.account.locked.content.title", R.string.login_account_locked_content_title)
    /**
     * The list order is the on-screen bullet order, so the four messages appear top to bottom as
     * keys 1 through 4.
     */
    private val contentMessageList = listOf(
        translate("login.account.locked.content.message.1", R.string.login_account_locked_content_message_1),
        translate("login.account.locked.content.message.2", R.string.login_account_locked_content_message_2),
        translate("login.account.locked.content.message.3", R.string.login_account_locked_content_message_3),
        translate("login.account.locked.content.message.4", R.string.login_account_locked_content_message_4),
    )
    override val imgResId: Int = R.drawable.account_lock_icon
    override val title: String = translate("login.account.locked.title", R.string.login_account_locked_title)
    /**
     * The caller's text is shown as given, without translation. An empty string yields an empty
     * subtitle.
     */
    override val subTitle: String = beMsg
    override val bottomSecondaryText: String? = null
    /**
     * Exposure and page-view tracking fire once when the content enters composition.
     */
    override val content: @Composable () -> Unit = {
        LaunchedEffect(Unit) {
            // The state object is the page for the SPM event. Because the key is Unit,
            // recomposition does not resend these events.
            EventTrack.spmExpose(this@AccountTemporarilyLockedState, SPM_ABC)
            UserCleverTapTracker.errorPageView(PAGE_VIEW)
        }
        AccountTemporarilyLockedContent(contentTitle, contentMessageList)
    }
    override val bottomPrimaryText: String = translate("base.result.button.close", R.string.user_common_close)

    companion object{
        // This is public, so other code can share the same SPM id and page-view name.
        const val SPM_ABC = "TNGAPP.ERROR_LOGIN.MAX_PIN_ATTEMPT_FAIL"
        const val PAGE_VIEW = "maxPinAttemptFail"
    }
}

/**
 * Renders a heading followed by one dot item per string. An empty list shows only the heading
 * inside the panel.
 */
@Composable
fun AccountTemporarilyLockedContent(title: String, messageList: List<String>) {
    // The clip comes before background so the coloured fill takes the 8dp rounded shape. Padding
    // comes after background, so the 16dp inset sits inside the coloured area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(cColor().tngdBackgroundLight)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading uses the link text style and the strong text colour, and it is left
            // aligned.
            Text(
                text = title,
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Left,
                style = cTextStyle().textLink
            )
            messageList.forEach {
                // Each item gets 4dp of bottom padding, including the last one. That space adds to
                // the panel's 16dp inner padding at the bottom.
                TextWithDotItem(
                    text = it,
                    padding = PaddingValues(bottom = 4.dp)
                )
            }
        }
    }
}
