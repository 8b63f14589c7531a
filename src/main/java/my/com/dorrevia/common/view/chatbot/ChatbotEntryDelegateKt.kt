@file:JvmName("ChatbotEntryDelegateKt")

package my.com.dorrevia.common.view.chatbot

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * Connect a ChatBot entry view to the help button and layout them together.
 * If the chatbot need be hidden, do not call this method and keep the [chatbotEntry] gone.
 */
fun ChatBotEntryView.connectHelpAndChatbotView(needHelpBtn: View, chatbotEntry: View, rootView: View, startPadding: Int = TngDensityUtil.dp2px(16), endPadding: Int = TngDensityUtil.dp2px(16)) {
    val constraintSet = ConstraintSet()
    // The root must be a ConstraintLayout, or the cast throws.
    constraintSet.clone(rootView as ConstraintLayout)

    constraintSet.clear(needHelpBtn.id, ConstraintSet.END)
    constraintSet.clear(needHelpBtn.id, ConstraintSet.BOTTOM)
    // Old end/bottom links of the help button and the start link of the entry are dropped so the
    // two can be chained side by side.
    constraintSet.clear(chatbotEntry.id, ConstraintSet.START)

    // Set the end, top, bottom of the needHelpBtn
    constraintSet.connect(needHelpBtn.id, ConstraintSet.END, chatbotEntry.id, ConstraintSet.START)
    constraintSet.connect(needHelpBtn.id, ConstraintSet.TOP, chatbotEntry.id, ConstraintSet.TOP)
    constraintSet.connect(needHelpBtn.id, ConstraintSet.BOTTOM, chatbotEntry.id, ConstraintSet.BOTTOM)

    // Set the start of the chatbotEntry
    constraintSet.connect(chatbotEntry.id, ConstraintSet.START, needHelpBtn.id, ConstraintSet.END)

    // Set the margins
    constraintSet.setMargin(needHelpBtn.id, ConstraintSet.START, startPadding)
    // 8 dp on each side gives a 16 dp gap between the two views.
    constraintSet.setMargin(needHelpBtn.id, ConstraintSet.END, TngDensityUtil.dp2px(8))
    constraintSet.setMargin(chatbotEntry.id, ConstraintSet.START, TngDensityUtil.dp2px(8))
    constraintSet.setMargin(chatbotEntry.id, ConstraintSet.END, endPadding)

    // Apply constraints
    constraintSet.applyTo(rootView)
    // The entry is shown only after constraints are in place.
    chatbotEntry.visibility = View.VISIBLE


    (needHelpBtn.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
        // Zero sizes with weight 1 make both views share the width equally; the help button also
        // stretches to the entry's height through its top/bottom links.
        width = 0
        height = 0
        horizontalWeight = 1f
    }

    (chatbotEntry.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
        width = 0
        horizontalWeight = 1f
    }
}
