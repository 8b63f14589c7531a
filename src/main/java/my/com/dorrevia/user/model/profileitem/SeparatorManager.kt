/*
 * Supplies a divider row keyed SEPARATOR. It carries no icon or text, and its empty onClick means
 * a tap on it triggers nothing.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileSeparatorItem

/**
 * Separator
 */
internal class SeparatorManager(
    notifyLiveData: MutableLiveData<Int>
) : AbsProfileItemManager(notifyLiveData) {

    override fun onClick(activity: BaseActivity) {
    }

    override fun initItem(): ProfileItem {
        return ProfileSeparatorItem(
            key = ProfileItem.Key.SEPARATOR
        )
    }
}
