/*
 * Row manager base that also offers the right-hand text click callback.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

abstract class AbsProfileRightTextItemManager(notifyLiveData: MutableLiveData<Int>) :
    AbsProfileItemManager(notifyLiveData), ProfileRightTextItemManager
