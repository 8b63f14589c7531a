/*
 * Manages the auto-debit profile entry as a right-text item. A click logs the tracker event and
 * opens a web page whose URL comes from the string config key auto_debit_unbinding_url.
 * refreshStatus makes the entry visible and sets or clears its status text from the
 * isProfilePageAutoDebitBanner flag, then asks for a redraw.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import app.urls.CdpActionType
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isProfilePageAutoDebitBanner
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem

class MyAutoDebitManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {
    override fun onClick(activity: BaseActivity) {
        tracker.onAutoDebitClick()
        var url = getStringConfig("auto_debit_unbinding_url")
        // A null or empty config value falls back to CdpActionType.autoDebitListUrl.
        if (url.isNullOrEmpty()) {
            url = CdpActionType.autoDebitListUrl
        }
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
    }

    fun refreshStatus() {
        item.visible = true
        // Stays null when the flag is off, which clears any earlier status text. The cast below
        // relies on initItem having built a ProfileRightTextItem.
        var i18n: I18n? = null
        if (isProfilePageAutoDebitBanner) {
            i18n = I18n("profile.item.auto.debit.status", R.string.user_profile_auto_debit_status)
        }
        (item as ProfileRightTextItem).rightTextI18n = i18n
        requestItemRefresh()
    }

    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.AUTO_DEBIT,
            R.drawable.profile_auto_debit_permission_item,
            I18n("profile.item.auto_debit", R.string.user_profile_auto_debit),
            rightTextColorId = my.com.dorrevia.common.R.color.tngd_FF3B30
        )
    }
}
