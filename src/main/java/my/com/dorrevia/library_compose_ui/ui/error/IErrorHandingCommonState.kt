/*
 * Holds the texts, image and content an error screen shows, and lets the chatbot strings,
 * secondary text and question default to computed values.
 */
package my.com.dorrevia.library_compose_ui.ui.error

import androidx.compose.runtime.Composable

interface IErrorHandingCommonState{
    val imgResId: Int
    val title: String
    val subTitle : String
    /**
     * Both chatbot getters re-run their function on every read unless an implementation overrides
     * them.
     */
    val chatBotAskQuestion:String?
        get() = getErrorTitleText()
    val chatBotAssistance: String?
        get() = getErrorMessageText()
    val content: @Composable () -> Unit
    val bottomPrimaryText: String
    val bottomSecondaryText: String?

}
