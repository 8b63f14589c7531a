/*
 * Supplies the security banner entry as a SecurityScoreItem keyed SECURITY_BANNER; its onClick
 * returns at once, so a tap through this manager does nothing.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.SecurityScoreItem

class MoneySafeFaqManager(notifyLiveData: MutableLiveData<Int>) : AbsProfileItemManager(notifyLiveData) {

    override fun onClick(activity: BaseActivity) {
        return
    }

    override fun initItem(): ProfileItem = SecurityScoreItem(key = ProfileItem.Key.SECURITY_BANNER)
}
