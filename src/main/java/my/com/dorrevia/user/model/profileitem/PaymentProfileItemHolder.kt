/*
 * Builds the managers for the profile page's payment section. Every manager gets the holder's data
 * live data, so each can signal its own refresh. The title manager comes first, followed by nine
 * entry managers. Each call to createManagers makes new instances.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.user.ProfileSection
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.view.UserProfileActivity

class PaymentProfileItemHolder(recyclerView: RecyclerView, tracker: ProfileItemTracker) :
    AbsUserProfileItemManagerHolder(ProfileSection.PAYMENT, recyclerView, tracker) {
    override fun createManagers(activity: UserProfileActivity): List<AbsProfileItemManager> {
        return listOf(
            TitleManager(data, I18n("profile.tab.payment", R.string.user_profile_payment)),
            GoCreditItemManager(data),
            VisaCardItemManager(data),
            DuitNowManager(data),
            BankCardsManager(data),
            RecurringPaymentManager(data),
            PaymentOrderManager(data),
            MyAutoDebitManager(data),
            TNTManager(data),
            WearManager(data)
        )
    }
}
