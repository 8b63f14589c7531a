/*
 * Holds a chatbot screen plus error code and message, empty by default.
 */
package my.com.dorrevia.common.view.chatbot

data class ChatbotScreenInfo (
    val screeName : ChatbotScreen,
    var errorCode : String = "",
    var errorMsg : String = "",
)
