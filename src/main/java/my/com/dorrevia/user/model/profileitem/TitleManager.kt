/*
 * Produces a non-interactive section header row keyed TITLE. Its text is the I18n handed in by the
 * holder, such as the security tab title, and its onClick is empty.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileTitleItem

/**
 * TitleManager
 */
internal class TitleManager(
    notifyLiveData: MutableLiveData<Int>,
    private val i18n: I18n,
) : AbsProfileItemManager(notifyLiveData) {

    override fun onClick(activity: BaseActivity) {
    }

    override fun initItem(): ProfileItem {
        return ProfileTitleItem(
            key = ProfileItem.Key.TITLE,
            titleI18n = i18n
        )
    }
}
