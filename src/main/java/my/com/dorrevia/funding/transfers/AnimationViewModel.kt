/*
 * Exposes the animation load state and a play flag to observers as LiveData. loadAnimation runs
 * one coroutine that first publishes local asset info, then replaces it with the remote enquiry
 * result. Observers therefore see Loading, then LocalReady, then RemoteReady or RemoteFailure, in
 * that order. playAnimation and stopAnimation only toggle the flag and are independent of the load
 * state.
 */
package my.com.dorrevia.funding.transfers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.ads.TransferAnimationTracker
import my.com.dorrevia.funding.ads.data.repo.IAnimationRepo
import my.com.dorrevia.funding.ads.data.rpc.AnimationEnquiryRequest
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class AnimationViewModel @Inject constructor(
    private val repository: IAnimationRepo
) : ViewModel() {

    /**
     * Starts in Loading so observers get a value before either load step finishes.
     */
    private val _animationState = MutableLiveData<AnimationState>(AnimationState.Loading)
    val animationState: LiveData<AnimationState> = _animationState

    private val _shouldPlayAnimation = MutableLiveData(false)
    val shouldPlayAnimation: LiveData<Boolean> = _shouldPlayAnimation

    fun loadAnimation(transferType: TransferAnimationTracker.AnimationTransferType) {
        // Both steps run one after the other in a single coroutine on viewModelScope, which is
        // cancelled when the ViewModel is cleared, so the remote request starts only after
        // LocalReady is set.
        viewModelScope.launch {
            loadLocalAnimation()
            loadRemoteAnimation(transferType)
        }
    }

    private suspend fun loadLocalAnimation() {
        val (folder, jsonFile) = repository.getLocalAnimationInfo()
        _animationState.value = AnimationState.LocalReady(folder, jsonFile)
    }

    private suspend fun loadRemoteAnimation(transferType: TransferAnimationTracker.AnimationTransferType) {
        val loginStorage = provider(ILoginStorage::class.java)
        val enquiryRequest = AnimationEnquiryRequest().apply {
            this.sessionId = loginStorage.getSessionId()
            this.adsType = "TRANSFER"
        }
        val remote = repository.getAnimationUrl(transferType, enquiryRequest)
        // A null result becomes RemoteFailure, while a non-null one is passed through as
        // RemoteReady even if its id or url is null.
        _animationState.value = if (remote != null) {
            AnimationState.RemoteReady(remote.id, remote.url)
        } else {
            AnimationState.RemoteFailure
        }
    }

    fun playAnimation() {
        _shouldPlayAnimation.value = true
    }

    fun stopAnimation() {
        _shouldPlayAnimation.value = false
    }
}
