/*
 * Opens the chatbot WebView from a route launch, using the deep-link screen both to look up the
 * delegate and as the screen name, and forwarding every route param as custom params.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen

/**
 * Chatbot 微应用
 *
 * 功能：打开 Chatbot WebView
 *
 * Params：
 * - errorCode: 可选，错误码
 */
class ChatbotMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, list: MutableList<String>, params: MutableMap<String, String>) {
        // Launches with fewer than two path segments do nothing.
        if(list.size < 2) {
            return
        }

        val errorCode = params["errorCode"] ?: ""

        ChatbotEntryDelegate.getInstance(ChatbotScreen.DEEPLINK).openChatbotWebView(
            activity = activity,
            screenName = ChatbotScreen.DEEPLINK,
            errorCode = errorCode,
            customParams = params
        )


    }
}
