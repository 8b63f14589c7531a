/*
 * Renders the recovery-email-taken error as a composable screen. The i18n object supplies the
 * texts and icon, and the caller supplies the email, the help-box flag and the callbacks. The body
 * text is built into an annotated string on each composition. That string, the title, the optional
 * help box and a close footer are then passed as slots to CErrorScreen.General.CustomView. A
 * private preview drives the screen with sample i18n data.
 */
package my.com.dorrevia.user.view.dialog.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.user.multilang.IRecoveryEmailI8n
import my.com.dorrevia.user.multilang.PreviewRecoveryEmailTakenI18n
import my.com.dorrevia.user.view.dialog.ChatbotNowView

/**
 * Error screen telling the user the recovery email is already taken. The email is shown in
 * semi-bold only where it appears word for word inside the i18n content. The help box with the chatbot
 * link is shown only when showSubContent is true.
 */
@Composable
fun NoEkycRecoveryEmailTakenScreen(
    i18n: IRecoveryEmailI8n,
    showSubContent: Boolean,
    email: String,
    onClose: () -> Unit,
    onPageCreate: () -> Unit,
    onChatbotClick: (() -> Unit)? = null,
) {
    // Keyed on Unit, so onPageCreate runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        onPageCreate()
    }
    val text = i18n.getContent()
    val content = buildAnnotatedString {
        // The empty check is needed because every string contains the empty string, which would
        // otherwise yield an empty bold span at index 0.
        if (email.isNotEmpty() && text.contains(email)) {
            // 显示 email
            val startIndex = text.indexOf(email)
            // Skipped when the email starts the text, so no empty prefix is appended.
            if (startIndex > 0) {
                append(text.substring(0, startIndex))
            }
            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append(email)
            }
            // False when the email ends the text, in which case there is no trailing part to
            // append.
            if (startIndex + email.length < text.length) {
                append(text.substring(startIndex + email.length))
            }
        } else {
            // 不显示 email 时使用完整文本
            append(text)
        }
    }
    CErrorScreen.General.CustomView(
        imgResId = i18n.getIcon(),
        title = {
            Text(
                text = i18n.getTitle(),
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Center,
                style = cTextStyle().subHeader,
            )
        },
        body = {
            Text(
                text = content,
                color = cColor().tngdTextMedium,
                textAlign = TextAlign.Center,
                style = cTextStyle().body,
            )
        },
        extra = {
            if (showSubContent) {
                // Clip comes before background so the fill follows the 8dp rounded corners, and
                // padding comes last so the 16dp inset sits inside the coloured area.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(cColor().tngdBackgroundLight)
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = i18n.getSubTitle(),
                            color = cColor().tngdTextStrong,
                            textAlign = TextAlign.Left,
                            style = cTextStyle().textLink,
                        )
                        Text(
                            text = i18n.getSubContent(),
                            color = cColor().tngdTextSemiStrong,
                            textAlign = TextAlign.Left,
                            style = cTextStyle().xSmall,
                            modifier = Modifier.padding(top = 4.dp)
                        )
                        // Gets the same i18n and the optional onChatbotClick, which stays null
                        // unless the caller passes one.
                        ChatbotNowView(i18n, onChatbotClick)
                    }
                }
            }

        },
        footer = ErrorViewFooter.DefaultFooter(
            onPositiveBtnClickAction = onClose,
            positiveBtnText = i18n.getBtnClose()
        )
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun PreView() {
    val i18n = PreviewRecoveryEmailTakenI18n()
    // onChatbotClick is left at its default null. The masked email is bolded only if the preview
    // i18n content contains it word for word.
    NoEkycRecoveryEmailTakenScreen(
        i18n = i18n,
        showSubContent = true,
        email = "m******@example.com",
        onClose = {},
        onPageCreate = {}
    )
}
