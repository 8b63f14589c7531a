/*
 * Builds the chatbot profile row in one of two forms, chosen by
 * ChatbotEntryAmcsCenter.isSettingsOpen: a GenAI chatbot entry with its own icon and title, or the
 * mini-program chatbot. Visibility is set later in init from a separate contingency switch. A tap
 * checks the same switch again. It then either uses the chatbot entry delegate for the settings
 * screen or opens the mini app by CHAT_BOT_MINI_ID, and logs to both trackers.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.aliservice.amcs.ChatbotEntryAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.profileMpChatBotContingency
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.common.view.chatbot.GenAIChatbotTracker
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem

class MPChatBotManager(notifyLiveData: MutableLiveData<Int>) :
        AbsProfileItemManager(notifyLiveData) {

    override fun initItem() =
        if (ChatbotEntryAmcsCenter.isSettingsOpen()) {
            ProfileItem(
                ProfileItem.Key.MPC_CHAT_BOT, R.drawable.chatbot_icon_new, I18n(
                    "profile.item.genai.chat.bot", my.com.dorrevia.common.R.string.chatbot_btn_default_text_str
                )
            )
        } else {
            ProfileItem(
                ProfileItem.Key.MPC_CHAT_BOT, R.drawable.chatbot_icon, I18n(
                    "profile.item.mp.chat.bot", my.com.dorrevia.common.R.string.user_profile_mpc_chatbot
                )
            )
        }

    override fun init(activity: BaseActivity) {
        // Replaces the visibility the item was built with, so the row shows only when the
        // contingency returns true.
        item.visible = profileMpChatBotContingency()
    }

    override fun onClick(activity: BaseActivity) {
        if (ChatbotEntryAmcsCenter.isSettingsOpen()) {
            ChatbotEntryDelegate.getInstance(ChatbotScreen.SETTINGS)
                .onEntryClick(activity, ChatbotScreen.SETTINGS)
        } else {
            PelnevanUtils.openMiniApp(activity, CHAT_BOT_MINI_ID)
        }
        tracker.onMPChatBotClick()
        GenAIChatbotTracker.onSettingsChatbotClick()
    }
}
