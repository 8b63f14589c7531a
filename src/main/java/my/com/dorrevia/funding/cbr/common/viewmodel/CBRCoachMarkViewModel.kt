/*
 * Holds a popup event in a LiveData that screens subscribe to through observerPopEvent.
 * checkSkipCoachMark emits CLOSE_POPUP depending on the member's cached state, while setPopEvent
 * can emit any event directly.
 */
package my.com.dorrevia.funding.cbr.common.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.cbr.common.data.NetworkPopupEvent
import my.com.dorrevia.member.IMemberInfoStorage

class CBRCoachMarkViewModel(private val popEvent: MutableLiveData<NetworkPopupEvent> = MutableLiveData()) :
        ViewModel() {
    fun checkSkipCoachMark(notTransfer: Boolean) {
        // Closes when notTransfer is true, or when the cached member record is not CDD-completed.
        // If notTransfer is true, the provider lookup is skipped by short-circuit evaluation; if
        // neither condition holds, nothing is emitted.
        if (notTransfer || !provider(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isCddCompleted()) {
            setPopEvent(NetworkPopupEvent.CLOSE_POPUP)
        }
    }

    fun observerPopEvent(owner: LifecycleOwner, observer: Observer<NetworkPopupEvent>) {
        popEvent.observe(owner, observer)
    }

    fun setPopEvent(data: NetworkPopupEvent) {
        LogUtils.d("---cbr setPopEvent")
        // LiveData.setValue must run on the main thread, and an observer registered later still
        // receives the last value set.
        popEvent.value = data
    }
}
