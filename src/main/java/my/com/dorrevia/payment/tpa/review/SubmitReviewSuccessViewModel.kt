/*
 * Loads an image URL for the review-success screen from the CDP space
 * SUBMIT_REVIEW_DRAWER_DONE_VISUAL and publishes it as a StateFlow. A GetSubmitDoneVisual event
 * launches a coroutine that checks the space is enabled, suspends on the callback-based
 * getSpaceInfo, then parses the first content item's JSON. Every miss yields an empty string.
 */
package my.com.dorrevia.payment.tpa.review

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import my.com.dorrevia.common.aliservice.cdp.CdpDataMangerImp
import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager
import my.com.dorrevia.common.util.LogUtils

@HiltViewModel
class SubmitReviewSuccessViewModel @Inject constructor() : ViewModel() {
    /**
     * Starts as "", and every failure path also produces "", so observers cannot tell a pending
     * load from an absent image.
     */
    private val _submitDoneVisual = MutableStateFlow("")
    val submitDoneVisual: StateFlow<String> = _submitDoneVisual

    fun sendEvent(event: SubmitReviewsSuccessEvent) {
        when (event) {
            is SubmitReviewsSuccessEvent.GetSubmitDoneVisual -> {
                // Each event starts its own coroutine, so repeated events run side by side and
                // whichever finishes last sets the value.
                viewModelScope.launch {
                    _submitDoneVisual.value = getSubmitDoneVisual()
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun getSubmitDoneVisual(): String = if (CdpLoadSpaceCodeManager.isEnable(SUBMIT_REVIEW_DRAWER_DONE_VISUAL)) {
        // Bridges the callback API into a suspend call. Both callbacks resume with a String, so
        // failures surface as "" rather than as thrown errors.
        suspendCancellableCoroutine {
            CdpDataMangerImp.getSpaceInfo(
                SUBMIT_REVIEW_DRAWER_DONE_VISUAL,
                object : CdpGetSpaceInfoCallback {
                    override fun onSuccess(cdpSpaceInfo: CdpSpaceInfo?) {
                        it.resume(processSubmitDoneVisual(cdpSpaceInfo))
                    }

                    override fun onFailure(error: IAPError?) {
                        it.resume("")
                    }
                },
            )
        }
    } else {
        ""
    }

    // Image URL of the first content item in the space, or "" when absent or unparsable.
    internal fun processSubmitDoneVisual(
        cdpSpaceInfo: CdpSpaceInfo?,
    ): String = cdpSpaceInfo?.cdpContentInfos?.firstOrNull()?.let {
        try {
            val data: String = it.data
            val cdpDataDTO = JSON.parseObject(data, CdpDataDTO::class.java)
            cdpDataDTO.imgUrl
        } catch (e: Exception) {
            LogUtils.e(e, true)
            // Because let is inline, this return exits processSubmitDoneVisual itself and skips
            // the trailing ?: fallback.
            return ""
        }
    } ?: ""
}
