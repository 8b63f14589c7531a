package my.com.dorrevia.funding.transfers.dialogs

import androidx.compose.runtime.Composable
import my.com.dorrevia.library_compose_ui.ui.error.BottomChatbotErrorScreen
import my.com.dorrevia.library_compose_ui.ui.error.IErrorHandingCommonState

/**
 * 可供 Fragment 或 Activity 用作内容的 Compose Screen。
 *
 * @param state 此界面的 i18n 状态持有者。
 * @param onPrimaryClick 主按钮的点击事件处理函数。
 * @param onSecondaryClick 次按钮的点击事件处理函数。
 */
@Composable
fun TransferRiskScreen(
    state: IErrorHandingCommonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
    showCloseButton: Boolean = true,
    showChatbot: Boolean = false,
    onChatbotClick: (() -> Unit)? = null,
) {
    // Pure pass-through: defaults here decide the close button is shown and the chatbot is hidden
    // unless a caller asks for it.
    BottomChatbotErrorScreen(
        i18n = state,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
        showChatbotAssistance = showChatbot,
        onAssistanceClick = onChatbotClick,
    )
}
