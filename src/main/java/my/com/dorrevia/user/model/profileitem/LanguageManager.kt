/*
 * Builds the language profile row, which is always visible. On tap it records a CDP click, logs a
 * tracking event and routes to the language picker.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.router.UserRouter

class LanguageManager(
        notifyLiveData: MutableLiveData<Int>
) : AbsProfileItemManager(notifyLiveData) {
    override fun initItem() =
            ProfileItem(
                    ProfileItem.Key.LANGUAGE,
                    R.drawable.user_profile_language,
                    I18n("settings.item.language", R.string.profile_language)
            )

    override fun onClick(activity: BaseActivity) {
        updateCdpClick(true)
        tracker.onLanguageClick()
        UserRouter.navigateToSelectLanguage(activity)
    }

    /**
     * Tag this row reports for CDP, stored once when the manager is constructed.
     */
    override val cdpTag = "Language"
}
