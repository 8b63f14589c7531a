/*
 * Renders an invalid-recovery-email error through CErrorScreen.General.Custom, taking its icon,
 * title, body and close-button text from the IRecoveryEmailI8n instance. When showDetails is true,
 * a rounded, tinted card goes into the screen's content slot with a subtitle, explanatory text and
 * a chatbot entry. onPageCreate runs once when the screen is first composed. onClose is bound to
 * the footer's positive button, and onChatbot goes straight to ChatbotNowView. A preview renders
 * the detailed variant with sample strings.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.user.multilang.IRecoveryEmailI8n
import my.com.dorrevia.user.multilang.PreviewRecoveryEmailInvalidI18n
import my.com.dorrevia.user.view.dialog.ChatbotNowView

/**
 * Error screen shown when the recovery email is invalid for a user without eKYC.
 */
@Composable
fun NoEkycRecoveryEmailInvalidScreen(
    i18n: IRecoveryEmailI8n,
    showDetails: Boolean,
    onClose: () -> Unit,
    onPageCreate: (()->Unit)? = null,
    onChatbot: (()->Unit)? = null
) {
    // Keyed on Unit, so the effect starts when the screen enters composition and is not restarted
    // by recomposition. If the screen leaves composition and comes back, it runs again.
    LaunchedEffect(Unit) {
        // A null onPageCreate makes this a no-op.
        onPageCreate?.invoke()

    }
    CErrorScreen.General.Custom(
        imageRes = i18n.getIcon(),
        title = i18n.getTitle(),
        body = i18n.getContent(),
        content = {
            // Detail card with sub title, sub content and chatbot entry
            if (showDetails) {
                // Clipping comes before background so the tint follows the 8dp corners. Padding
                // comes after background, so the 16dp inset lies inside the tinted area.
                Box(
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(8.dp)
                        )
                        .background(cColor().tngdBackgroundLight)
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = i18n.getSubTitle(),
                            color = cColor().tngdTextStrong,
                            style = cTextStyle().textLink,
                            textAlign = TextAlign.Left
                        )
                        // The 4dp top padding separates the sub content from the subtitle above
                        // it.
                        Text(
                            modifier = Modifier.padding(top = 4.dp),
                            text = i18n.getSubContent(),
                            style = cTextStyle().xSmall,
                            color = cColor().tngdTextSemiStrong,
                            textAlign = TextAlign.Left
                        )

                        // onChatbot is passed as given, null included.
                        ChatbotNowView(
                            i18n = i18n,
                            onClick = onChatbot
                        )
                    }
                }
            }
        },
        footer = ErrorViewFooter.DefaultFooter(
            positiveBtnText = i18n.getBtnClose(), onPositiveBtnClickAction = onClose
        )
    )
}

@Preview(showBackground = true, backgroundColor = 0XFFFFFFFF)
@Composable
private fun PreView() {
    val i18n = PreviewRecoveryEmailInvalidI18n()
    // showDetails is true so the preview shows the detail card, with onChatbot left null.
    NoEkycRecoveryEmailInvalidScreen(
        i18n = i18n,
        showDetails = true,
        onClose = {},
        onPageCreate = {

        },
        onChatbot = null
    )
}
