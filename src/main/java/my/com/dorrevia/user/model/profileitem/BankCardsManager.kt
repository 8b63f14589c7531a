/*
 * Defines a fixed profile row with no refresh logic of its own. Each click logs to the tracker and
 * records the CDP click before opening the bind-card page with the bank-cards and Profile
 * arguments.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData


import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.h5.PPUEnterHelper
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem

/**
 * Profile row for bank cards, opened through the bind-card page helper with the page and source names
 * shown.
 */
class BankCardsManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {
    override fun initItem(): ProfileItem {
        return ProfileItem(
            key = ProfileItem.Key.BANK_CARDS,
            iconRes = R.drawable.ic_profile_bankcards,
            titleI18n = I18n(
                "profile.item.mybankcard",
                localId = R.string.user_profile_my_bank_cards
            )
        )
    }

    /**
     * Constant label overriding the base class's cdpTag for this row.
     */
    override val cdpTag: String get() {
        return "Bank Cards"
    }

    override fun onClick(activity: BaseActivity) {
        // Both tracking calls run before the page opens, so a click is counted even if opening the
        // page fails.
        tracker.onMyBankClick()
        updateCdpClick(true)
        PPUEnterHelper.openBindCardPage(activity, "bank-cards", "Profile")
    }
}
