/*
 * Builds the face-verification error screen in Compose by filling the slots of
 * CErrorScreen.General.CustomView with the title, the body, an optional sub-body and a footer. The
 * footer always holds a large primary button. It adds a tertiary button only when a negative label
 * is given. It adds a chatbot entry row only when a chatbot screen is given and
 * ChatbotEntryAmcsCenter reports that screen as open. Tapping that row hands the current Activity
 * and the chosen screen to the chatbot delegate. A preview at the end renders the screen with
 * sample text and instruction content.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.ChatbotEntryAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvChatbotEntryI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.FvInstructionsI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n.IFvChatbotEntryI18n
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.FvInstructions
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.SubBody
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.hasContent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

/**
 * Shared error screen for the face-verification flow. Renders a title, body,
 * optional sub-body and a mandatory positive button plus an optional
 * negative button. An optional chatbot entry is shown when the given
 * chatbot screen is enabled.
 */
@Composable
fun FvStandardErrorScreen(
    title: String,
    body: String,
    data: IFvSubBodyData? = null,
    positiveButton: String,
    negativeButton: String? = null,
    onPositiveClick: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null,
    iconRes: Int = R.drawable.common_face_verify_error,
    showClose: Boolean = false,
    chatbotScreen: ChatbotScreen? = null,
    chatbotI18n: IFvChatbotEntryI18n = FvChatbotEntryI18n(),
) {
    // Read during composition because the click lambda below runs outside composition, where
    // LocalContext cannot be read; it is also a remember key, so the lambda is rebuilt if the
    // context changes.
    val context = LocalContext.current
    // Arguments are passed by position, so they must stay in the order CustomView declares;
    // swapping the three content lambdas would put the title, body and sub-body in each other's
    // slots.
    CErrorScreen.General.CustomView(
        showClose,
        iconRes,
        {
            Text(
                text = title,
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Center,
                style = cTextStyle().subHeader,
            )
        },
        {
            Text(
                text = body,
                color = cColor().tngdTextMedium,
                textAlign = TextAlign.Center,
                style = cTextStyle().body,
            )
        },
        {
            // When data is null or hasContent() is false, this slot composes nothing at all.
            if (data != null && data.hasContent()) {
                SubBody(data)
            }
        },
        ErrorViewFooter.CustomFooter {
            Column {
                // Each click wrapper is remembered and keyed on its callback, so a new lambda is
                // made only when the caller passes a different callback; a null callback still
                // leaves a clickable button whose tap does nothing.
                CStickyBtn.CStickyFooter(
                    showDivider = true,
                    primaryButton = {
                        CButton.Primary.Large(
                            attr = ComponentAttr(Modifier.fillMaxWidth(), ComponentSize.MatchParent),
                            text = positiveButton.toValidString(),
                            onClick = remember(onPositiveClick) { { onPositiveClick?.invoke() } },
                        )
                    },
                    secondaryButton = if (negativeButton != null) {
                        {
                            // Composed only when negativeButton is non-null, and the smart cast
                            // from that check lets negativeButton be used here without a null
                            // check.
                            CButton.Tertiary.Large(
                                attr = ComponentAttr(Modifier.fillMaxWidth(), ComponentSize.MatchParent),
                                state = CButtonState.Tertiary.ActiveGrey,
                                text = negativeButton.toValidString(),
                                onClick = remember(onNegativeClick) { { onNegativeClick?.invoke() } },
                            )
                        }
                    } else {
                        // A null secondary slot leaves the sticky footer with the primary button
                        // alone.
                        null
                    },
                    bottomContent = if (chatbotScreen != null &&
                        ChatbotEntryAmcsCenter.isChatbotScreenOpen(chatbotScreen)
                    ) {
                        {
                            // Both conditions must hold: a non-null chatbotScreen and
                            // isChatbotScreenOpen returning true for it; otherwise bottomContent
                            // is null and no entry row appears.
                            FvChatbotEntry(
                                i18n = chatbotI18n,
                                onClick = remember(context, chatbotScreen) {
                                    {
                                        // The delegate is always fetched for INHOUSE_FACE,
                                        // whatever screen was passed, while the passed screen goes
                                        // to onEntryClick; if the context is not an Activity, the
                                        // safe cast passes null.
                                        ChatbotEntryDelegate.getInstance(ChatbotScreen.INHOUSE_FACE)
                                            .onEntryClick(context as? Activity, chatbotScreen)
                                    }
                                },
                            )
                        }
                    } else {
                        // Without bottom content the footer ends after the buttons.
                        null
                    },
                )
            }
        },
    )
}

/** Clickable "ask questions for assistance" row that opens the chatbot. */
@Composable
private fun FvChatbotEntry(
    i18n: IFvChatbotEntryI18n,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The clickable modifier comes before padding, so the 8dp top padding lies inside the tappable
    // area; the test tag lets UI tests find this row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .testTag("fv_chatbot_entry")
            .clickableWithoutRipple(onClick = onClick)
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services skip the icon, so the row is read
        // out only from its text.
        Image(
            painter = painterResource(R.drawable.help_center_chatbot),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = buildAnnotatedString {
                // The first phrase is painted with a left-to-right gradient across three fixed
                // colours. The second phrase uses the medium text colour. Both spans set 14sp,
                // which overrides the size from the body style given to the Text.
                withStyle(
                    SpanStyle(
                        brush = Brush.horizontalGradient(
                            listOf(Color(0xFF0062FF), Color(0xFF8F78FF), Color(0xFFFD6D7A))
                        ),
                        fontSize = 14.sp,
                    )
                ) {
                    append(i18n.askQuestions)
                }
                // The separating space is appended outside both spans, so it takes the base body
                // style.
                append(" ")
                withStyle(SpanStyle(color = cColor().tngdTextMedium, fontSize = 14.sp)) {
                    append(i18n.forAssistance)
                }
            },
            style = cTextStyle().body,
        )
    }
}

/**
 * Kept out of the coverage report and used only for the IDE preview.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewFvStandardErrorScreen() {
    // Needed to build the preview versions of the instructions and chatbot strings.
    val context = LocalContext.current
    // The chatbot row appears in this preview only if isChatbotScreenOpen returns true for
    // ChatbotScreen.UNKNOWN.
    FvStandardErrorScreen(
        title = "Verification Failed",
        body = "We couldn't verify your face. Please try again.",
        data = object : IFvSubBodyData {
            // Supplies the sub-body as custom composable content showing the preview instructions.
            override val customContent: @Composable () -> Unit = { FvInstructions(FvInstructionsI18n.Preview(context)) }
        },
        positiveButton = "Try Again",
        negativeButton = "Cancel",
        onPositiveClick = {},
        onNegativeClick = {},
        showClose = true,
        chatbotScreen = ChatbotScreen.UNKNOWN,
        chatbotI18n = FvChatbotEntryI18n.Preview(context),
    )
}
