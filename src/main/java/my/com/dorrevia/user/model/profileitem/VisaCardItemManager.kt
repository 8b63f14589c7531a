/*
 * Supplies the Visa card row on the profile screen as a right-text item. Its visibility comes from
 * visaCardEnable(), and its right text is chosen from the stored card status, both when the item
 * is created and again on each onRefresh. Clicking the row opens the Visa dashboard and then
 * reports the click to the tracker.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.aliservice.amcs.visaCardEnable
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.funding.visa.IVisaCardStatusStorage
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem

class VisaCardItemManager(notifyLiveData: MutableLiveData<Int>) :
    AbsProfileItemManager(notifyLiveData) {

    /**
     * ISSUED or INIT gives the activate text. ACTIVE or LOCKED gives an I18n with no key and the
     * user_visa_card_empty resource. Any other status gives the register text.
     */
    private fun getRightText() = when (provider<IVisaCardStatusStorage>().getVisaCardStatus()) {
        VisaCardStatus.ISSUED, VisaCardStatus.INIT -> I18n(
            "profile.item.visa_card_activate",
            R.string.user_visa_card_activate
        )
        VisaCardStatus.ACTIVE, VisaCardStatus.LOCKED -> I18n(
            "",
            R.string.user_visa_card_empty
        )
        else -> I18n(
            "profile.item.visa_card_register",
            R.string.user_visa_card_register
        )
    }

    override fun onClick(activity: BaseActivity) {
        provider<IVisaCardNavigator>().navigateToDashBoardFromProfile(activity)
        tracker.onVisaCardClick()
    }

    /**
     * The cast depends on initItem having created a ProfileRightTextItem. The method always
     * returns true after replacing the text.
     */
    override fun onRefresh(): Boolean {
        (item as ProfileRightTextItem).rightTextI18n = getRightText()
        return true
    }

    override fun initItem() = ProfileRightTextItem(
        ProfileItem.Key.VISA_CARD,
        R.drawable.ic_profile_visa,
        I18n("profile.item.visa_card", R.string.user_visa_card),
        visaCardEnable(),
        my.com.dorrevia.common.R.color.tngd_FF3B30,
        false,
        rightTextI18n = getRightText()
    )
}
