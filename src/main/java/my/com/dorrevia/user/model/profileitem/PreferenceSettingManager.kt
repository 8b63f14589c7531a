/*
 * Defines the preference settings profile entry. It is visible only when
 * NotificationPreferenceConfig.showBanner() is true at the time initItem runs. A click marks the
 * CDP tag "Preference Settings" as clicked, logs the tracker event and opens the preference
 * settings landing page. The item is built with named arguments.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.preferencesetting.NotificationPreferenceConfig
import my.com.dorrevia.user.router.UserRouter

class PreferenceSettingManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {

    override val cdpTag: String get() = "Preference Settings"

    override fun onClick(activity: BaseActivity) {
        updateCdpClick(true)
        tracker.onPreferenceSettingClick()
        UserRouter.navigateToPreferenceSettingLandingPage(activity)
    }

    override fun initItem(): ProfileItem {
        return ProfileItem(
            key = ProfileItem.Key.PREFERENCE,
            iconRes = R.drawable.user_profile_preference_setting,
            titleI18n = I18n("settings.item.preference.settings", R.string.profile_preference_settings),
            visible = NotificationPreferenceConfig.showBanner()
        )
    }
}
