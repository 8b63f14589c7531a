/*
 * Builds the item managers for the GENERAL section of the profile screen. The title manager comes
 * first, followed by the feature rows, with the logout manager from createLogoutManager last.
 * Every manager is given the holder's data, so all their refresh requests go through the same
 * notifier.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.user.ProfileSection
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.view.UserProfileActivity

internal class GeneralProfileItemHolder(
    recyclerView: RecyclerView,
    tracker: ProfileItemTracker
) : AbsUserProfileItemManagerHolder(ProfileSection.GENERAL, recyclerView, tracker) {
    override fun createManagers(activity: UserProfileActivity): List<AbsProfileItemManager> {
        val titleTranslation = I18n("profile.tab.general", R.string.user_profile_general)
        // Reads the inherited data property once, so every manager receives the same instance.
        val data = data
        return listOf(
            TitleManager(data, titleTranslation),
            TierManager(data),
            MyVehicleManager(data),
            FamilyWalletManager(data),
            LanguageManager(data),
            InviteFriendManager(data),
            PreferenceSettingManager(data),
            HelpCenterManager(data),
            TermsManager(data),
            MPChatBotManager(data),
            ERefundManager(data),
            DeleteAccountManager(data),
            createLogoutManager(data)
        )
    }
}
