/*
 * Open base view model that keeps an injected repository for subclasses and a LiveData of
 * CBRPopLiveEvent, which screens observe via observerPopEvent and setPopEvent updates.
 */
package my.com.dorrevia.funding.cbr.common.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.cbr.common.data.CBRPopLiveEvent
import my.com.dorrevia.funding.cbr.common.rpc.repo.ICBRRepository

open class CBRCommonModel(
    protected val repository: ICBRRepository,
    private val popEvent: MutableLiveData<CBRPopLiveEvent> = MutableLiveData()
) :
    ViewModel() {
    fun observerPopEvent(owner: LifecycleOwner, observer: Observer<CBRPopLiveEvent>) {
        popEvent.observe(owner, observer)
    }

    fun setPopEvent(data: CBRPopLiveEvent) {
        LogUtils.d("---cbr setPopEvent")
        // This uses LiveData.setValue, so callers must be on the main thread, and only the newest
        // value is kept for observers.
        popEvent.value = data
    }
}
