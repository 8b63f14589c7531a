/*
 * Notified true when a screen's chatbot error is stored, false when cleared.
 */
package my.com.dorrevia.common.view.chatbot

fun interface ChatbotErrorInfoStatusCallback {
    fun onErrorInfoStatusChange(screenName: ChatbotScreen, hasError: Boolean)
}
