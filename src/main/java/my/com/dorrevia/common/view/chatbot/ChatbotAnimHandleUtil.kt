/*
 * Shows and starts the glow animation when hasError is true, and otherwise hides and stops it.
 */
package my.com.dorrevia.common.view.chatbot

import android.app.Activity
import android.view.View
import com.torlador.uikitsdk.view.GlowingButtonView
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
object ChatbotAnimHandleUtil {
    fun updateChatbotAnimStatus(
        activity: Activity,
        chatbotEntry: ChatBotEntryView,
        chatbotEntryAnim: GlowingButtonView,
        hasError: Boolean
    ) {
        // When the activity is finishing or destroyed, or the entry is not visible, nothing
        // changes and the glow keeps its previous state.
        if (!activity.isFinishing && !activity.isDestroyed && chatbotEntry.visibility == View.VISIBLE) {
            if (hasError) {
                chatbotEntryAnim.visibility = View.VISIBLE
                chatbotEntryAnim.startAnimation()
            } else {
                chatbotEntryAnim.visibility = View.GONE
                chatbotEntryAnim.stopAnimation()
            }
        }
    }
}
