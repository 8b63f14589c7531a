/*
 * Callback contract for eKYC request popup actions: implementers must define the first five
 * methods, and the rest default to doing nothing.
 */
package my.com.dorrevia.home.ekyc

import my.com.dorrevia.common.view.chatbot.ChatbotScreen

interface EkycRequestActionView {
    fun needHelp()

    fun close()
    fun skip()
    fun openUrl(url: String)
    fun chatbotClick(screen: ChatbotScreen)

    // 仅用于旧版公共方法兼容
    fun justFinish() {
    }

    fun showFamilyWalletInitUI() {
    }

    fun shareInvitation(content: String) {
    }

    fun linkFamilyWallet(url: String) {
    }
}
