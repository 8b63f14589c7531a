/*
 * Renders an error screen whose footer holds a primary button, an optional secondary button and an
 * optional chatbot help row. BottomChatbotErrorScreen fills the general error-screen template with
 * the image, title and body text from an IErrorHandingCommonState, then passes its callbacks and
 * flags to ChatbotFooter. ChatbotFooter builds the sticky footer and, when asked, nests
 * ChatbotAssistanceView beneath the buttons. ChatbotAssistanceView shows an icon, a
 * gradient-filled prompt drawn by a classic Android view, and a small caption. All shown text is
 * read from the state object.
 */
package my.com.dorrevia.library_compose_ui.ui.error

import android.content.Context
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.torlador.uikitsdk.view.GradientFillTextView
import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.ui.AnnotatedText
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

/**
 * Only the state and the primary action are required; a null onSecondaryClick or onAssistanceClick
 * is tolerated because both are called with a safe call.
 */
@Composable
fun BottomChatbotErrorScreen(
    i18n: IErrorHandingCommonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
    showChatbotAssistance: Boolean = true,
    isFooterHidden: Boolean = false,
    onAssistanceClick: (() -> Unit)? = null,
    isFooterSticky: Boolean = true,
) {
    // The showChatbotAssistance flag drives the footer's assistance row, which is also left out
    // when isFooterHidden is true.
    CErrorScreen.General.CustomView(
        imgResId = i18n.imgResId,
        title = {
            Text(
                modifier = Modifier,
                text = i18n.title,
                textAlign = TextAlign.Center,
                color = cColor().tngdTextStrong,
                style = cTextStyle().subHeader,
            )
        },
        body = {
            AnnotatedText(
                text = i18n.subTitle,
                style = cTextStyle().body.copy(textAlign = TextAlign.Center),
                tngdColorTextHigh = cColor().tngdTextMedium,
                tngdTextStyleBold = cTextStyle().subTitle.copy(color = cColor().tngdTextMedium),
                linkColor = cColor().tngdTextMedium,
                softWrap = true,
                maxLines = Int.MAX_VALUE,
                onClick = null,
            )
        },
        footer =
            ErrorViewFooter.CustomFooter {
                // The two flags are merged into one value here, so isFooterHidden affects only the
                // assistance row and never the buttons; for example, showChatbotAssistance true
                // with isFooterHidden true gives false, and both buttons still render.
                ChatbotFooter(i18n, i18n.bottomPrimaryText, onPrimaryClick, i18n.bottomSecondaryText, onSecondaryClick, showChatbotAssistance && !isFooterHidden, onAssistanceClick, isFooterSticky)
            },
    )
}

/**
 * Only the gradient prompt reacts to taps; the icon and the caption do not, and a null onClick
 * turns the tap into a no-op.
 */
@Composable
fun ChatbotAssistanceView(
    i18n: IErrorHandingCommonState,
    onClick: (() -> Unit)?,
) {
    // The row is fixed at 24dp tall with 16dp side padding, and its children are centred as a
    // group, both horizontally and vertically.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(2.dp))
        Image(
            painter = painterResource(CommonR.drawable.help_center_chatbot),
            contentDescription = "Chatbot Icon",
        )
        Spacer(modifier = Modifier.width(8.dp))
        // No update block is given, so the text, font and gradient are applied once when the
        // factory creates the view and are not reapplied on later recompositions.
        AndroidView(
            factory = { context: Context ->
                GradientFillTextView(context).apply {
                    text = i18n.chatBotAskQuestion
                    setTextSize(14.0f)
                    setTypefaceName(context.getString(R.string.font_type_rb_Bold))
                    // Three colour stops are passed in this order, which fixes the direction of
                    // the gradient across the text.
                    setGradientColors(
                        AndroidColor.parseColor("#0062FF"),
                        AndroidColor.parseColor("#8F78FF"),
                        AndroidColor.parseColor("#FD6D7A"),
                    )
                }
            },
            modifier =
                Modifier.clickableWithoutRipple {
                    onClick?.invoke()
                },
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = i18n.chatBotAssistance.toValidString(),
            color = cColor().tngdTextMedium,
            style = cTextStyle().xSmall,
        )
    }
}

/**
 * The button labels arrive as separate parameters, while the state object is used only to feed
 * ChatbotAssistanceView.
 */
@Composable
private fun ChatbotFooter(
    state: IErrorHandingCommonState,
    bottomPrimaryText: String?,
    onPrimaryClick: () -> Unit,
    bottomSecondaryText: String?,
    onSecondaryClick: (() -> Unit)?,
    showChatbotAssistance: Boolean,
    onAssistanceClick: (() -> Unit)?,
    isFooterSticky: Boolean,
) {
    // The primary button is always present; its label may be null and is passed through unchanged.
    CStickyBtn.CStickyFooter(
        Modifier,
        isSticky = isFooterSticky,
        primaryButton = {
            CButton.Primary.Large(
                attr =
                    ComponentAttr(
                        Modifier.testTag("errorPriButtonTestTag"),
                        ComponentSize.MatchParent,
                    ),
                label = bottomPrimaryText,
                onClick = {
                    onPrimaryClick()
                },
            )
        },
        secondaryButton =
            if (!bottomSecondaryText.isNullOrBlank()) {
                {
                    // Inside this branch the isNullOrBlank check smart-casts bottomSecondaryText
                    // to a non-null String, so the button receives real text.
                    CButton.Secondary.Large(
                        attr =
                            ComponentAttr(
                                Modifier.testTag("errorSecButtonTestTag"),
                                ComponentSize.MatchParent,
                            ),
                        text = bottomSecondaryText,
                        onClick = {
                            onSecondaryClick?.invoke()
                        },
                    )
                }
            } else {
                // A null, empty or whitespace-only secondary label leaves this slot null, so the
                // footer shows no secondary button at all rather than an empty one.
                null
            },
        content = {
            if (showChatbotAssistance) {
                // When the flag is false the content lambda emits nothing, so no padding is added
                // either; when it is true, the column adds 8dp above and 8dp below the row.
                Column(
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ChatbotAssistanceView(state, onAssistanceClick)
                }
            }
        },
    )
}
