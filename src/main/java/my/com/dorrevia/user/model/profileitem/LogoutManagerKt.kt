/*
 * Top-level factory that returns a LogoutManager typed as its base class.
 */
@file:JvmName("LogoutManagerKt")

package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

fun createLogoutManager(
        notifyLiveData: MutableLiveData<Int>
): AbsProfileItemManager {
    return LogoutManager(notifyLiveData)
}
