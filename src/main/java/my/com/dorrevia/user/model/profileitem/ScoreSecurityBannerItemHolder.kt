/*
 * Builds the managers for the profile page's security score section, each sharing the holder's
 * data live data. MoneySafeFaqManager supplies the banner item itself.
 * SecurityScoreAccountUpgradeManager receives a new UserInfoStorage on every createManagers call.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.user.ProfileSection
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.view.UserProfileActivity

class ScoreSecurityBannerItemHolder(recyclerView: RecyclerView, tracker: ProfileItemTracker) :
    AbsUserProfileItemManagerHolder(ProfileSection.SECURITY_SCORE, recyclerView, tracker) {

    override fun createManagers(activity: UserProfileActivity): List<AbsProfileItemManager> {
        return listOf(
                MoneySafeFaqManager(data),
                SecurityScoreAccountUpgradeManager(data, UserInfoStorage()),
                EmailVerificationManager(data),
                SecurityLinkDevicesManager(data),
                SecurityAuthenticationManager(data),
            MoneyBackManager(data),
            SecurityFaqManager(data)
        )
    }
}
