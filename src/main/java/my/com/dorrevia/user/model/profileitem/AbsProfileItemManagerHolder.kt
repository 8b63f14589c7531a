/*
 * Factory that picks the holder subclass for a profile section, passing the same RecyclerView and
 * tracker to each.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.user.ProfileSection
import my.com.dorrevia.user.config.ProfileItemTracker

/**
 * 创建相应类型的holder
 */
fun createProfileManagerHolder(
    recyclerView: RecyclerView,
    tracker: ProfileItemTracker,
    type: ProfileSection
): AbsUserProfileItemManagerHolder {
    // This when is used as a value with no else branch, so every ProfileSection case must map to a
    // holder.
    return when (type) {
        ProfileSection.PAYMENT -> PaymentProfileItemHolder(recyclerView, tracker)
        ProfileSection.GENERAL -> GeneralProfileItemHolder(recyclerView, tracker)
        ProfileSection.SECURITY -> SecurityProfileItemHolder(recyclerView, tracker)
        ProfileSection.SECURITY_SCORE -> ScoreSecurityBannerItemHolder(recyclerView, tracker)
        ProfileSection.BUSINESS -> BusinessProfileItemHolder(recyclerView, tracker)
    }
}
