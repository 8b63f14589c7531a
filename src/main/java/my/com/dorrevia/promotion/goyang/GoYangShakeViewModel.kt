/*
 * Fetches rewards for the device's location and publishes them for observers.
 * getRewardsByGeoLocation takes the location handed to getGpsLocation's callback and builds a
 * RewardsRequest from it. It then awaits GoYangRepository inside viewModelScope. A success is
 * posted to rewardsState, and an RpcApiException is wrapped in a BizError and posted to
 * errorState.
 */
package my.com.dorrevia.promotion.goyang

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.getGpsLocation
import my.com.dorrevia.promotion.goyang.data.GoYangRepository
import my.com.dorrevia.promotion.goyang.data.RewardsRequest
import my.com.dorrevia.promotion.goyang.data.RewardsResult
import java.util.UUID

@HiltViewModel
class GoYangShakeViewModel @Inject constructor(
    private val repository: GoYangRepository
) : ViewModel() {

    private val _rewardsState = MutableLiveData<RewardsResult>()
    private val _errorState = MutableLiveData<BizError<Nothing>>()
    val rewardsState: LiveData<RewardsResult> = _rewardsState
    val errorState: LiveData<BizError<Nothing>> = _errorState

    fun getRewardsByGeoLocation() {
        getGpsLocation{ gpsData ->
            viewModelScope.launch {
                try {
                    // A fresh random requestId is made on every call, so repeated calls never
                    // share an id.
                    val request = RewardsRequest(gpsData.latitude, gpsData.longitude, UUID.randomUUID().toString())
                    val result = repository.getRewardsByGeoLocation(request)
                    // Setting value directly is fine here because viewModelScope runs on the main
                    // thread, and the repository's withContext returns there after the RPC.
                    _rewardsState.value = result
                } catch (e: RpcApiException) {
                    _errorState.value = BizError.create<Nothing>(e)
                }
            }
        }
    }

}
