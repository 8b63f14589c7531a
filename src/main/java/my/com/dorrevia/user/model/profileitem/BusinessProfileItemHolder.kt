/*
 * Assembles the business section of the profile list. The holder binds to the given RecyclerView
 * and tracker under the BUSINESS section type and, for each activity, creates a title row followed
 * by the merchant dashboard and business wallet managers.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.user.ProfileSection
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.view.UserProfileActivity

class BusinessProfileItemHolder(
    recyclerView: RecyclerView,
    tracker: ProfileItemTracker,
) : AbsUserProfileItemManagerHolder(
    type = ProfileSection.BUSINESS,
    recyclerView = recyclerView,
    tracker = tracker
) {

    /**
     * Every manager receives the holder's data LiveData as its notify target.
     */
    override fun createManagers(activity: UserProfileActivity) = listOf(
        TitleManager(
            data, I18n(
                "profile.section.mybusiness",
                R.string.user_profile_mybusiness
            )
        ),
        MerchantDashboardManager(data),
        BusinessWalletManager(data),
    )

}
