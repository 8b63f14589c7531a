/*
 * Reuses LinkDevicesManager unchanged except that onRefresh always returns false.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

internal class SecurityLinkDevicesManager(
    notifyLiveData: MutableLiveData<Int>,
) : LinkDevicesManager(notifyLiveData){
    override fun onRefresh(): Boolean {
        return false
    }
}
