/*
 * Holds what one eKYC request popup shows and does: scene type, status, image, title, message,
 * optional button labels with callbacks, chatbot settings, a url, a tracker and optional extra
 * info. Each callback receives an EkycRequestActionView when invoked.
 */
package my.com.dorrevia.home.ekyc

import androidx.annotation.DrawableRes
import java.io.Serializable
import my.com.dorrevia.common.view.chatbot.ChatbotScreen

class EkycRequestModel(
    val scenesType: String,
    val status: String,
    @DrawableRes val img: Int,
    val title: String,
    val msg: String,
    val primary: String? = null,
    val secondary: String? = null,
    val primaryAction: ((EkycRequestActionView) -> Unit)? = null,
    val secondaryAction: ((EkycRequestActionView) -> Unit)? = null,
    val chatbotAction: ((EkycRequestActionView) -> Unit)? = null,
    val chatBot: String? = null,
    val chatbotDesc: String? = null,
    val chatBotScreen: ChatbotScreen = ChatbotScreen.UNKNOWN,
    val url: String = "",
    val tracker: EkycRequestPopupTracker,
    val extendInfo: EkycRequestExtendInfo? = null
) : Serializable
