/*
 * Declares the Security section of the user profile. It hands ProfileSection.SECURITY, the
 * RecyclerView and the tracker to its base class. createManagers supplies the ordered managers
 * whose items make up the section, and every manager shares the holder's data LiveData.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.user.ProfileSection
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.view.UserProfileActivity

class SecurityProfileItemHolder(
    recyclerView: RecyclerView,
    tracker: ProfileItemTracker,
) : AbsUserProfileItemManagerHolder(
    ProfileSection.SECURITY,
    recyclerView,
    tracker
) {

    /**
     * The list is built fresh on each call and leads with the section title.
     * FaceRecognitionManager and AccountUpgradeManager also receive the activity's
     * userInfoStorage.
     */
    override fun createManagers(activity: UserProfileActivity): List<AbsProfileItemManager> = listOf(
        TitleManager(data, I18n("profile.tab.security", R.string.user_profile_security)),
        FaceRecognitionManager(data,  activity.userInfoStorage),
        SecurityAuthenticationManager(
            data
        ),
        AccountUpgradeManager(data, activity.userInfoStorage).apply {
            // Overrides the account upgrade row's visibility right after construction with
            // userLimitSwitch(), whatever value it started with.
            item.visible = userLimitSwitch()
        },
        SecureTapManager(data),
        ChangePinManager(data),
        TransactionLimitManager(data),
        ChangeSecurityQuestionManager(data),
        ChangeMobileNumberManager(data),
        LinkDevicesManager(data),
        AppProtectionManager(data),
        MoneyBackManager(data),
        KillSwitchManager(data),
    )
}
