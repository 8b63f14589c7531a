/*
 * Loads an image URL for the review-done drawer and exposes it as a StateFlow of String. Sending
 * GetSubmitDoneVisual launches getSubmitDoneVisual in viewModelScope. That call returns "" when
 * the space is disabled or the fetch fails. Otherwise it turns the callback into a suspension and
 * passes the result to processSubmitDoneVisual. The flow holds "" until a load finishes, and a
 * failed load writes "" as well.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.common.aliservice.cdp.CdpDataMangerImp
import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager

@StabilityInferred(parameters = 0)
@HiltViewModel
class SubmitReviewSuccessViewModel @Inject constructor() : ViewModel() {
    /**
     * Starts at "", which observers receive before any load completes.
     */
    private val _submitDoneVisual = MutableStateFlow("")
    val submitDoneVisual: StateFlow<String> = _submitDoneVisual
    fun sendEvent(event: SubmitReviewsSuccessEvent) {
        when(event) {
            SubmitReviewsSuccessEvent.GetSubmitDoneVisual -> {
                // Runs in viewModelScope, so a pending fetch is cancelled when the ViewModel is
                // cleared and the value is then never written.
                viewModelScope.launch {
                    _submitDoneVisual.value = getSubmitDoneVisual()
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun getSubmitDoneVisual(): String {
        // The enablement check comes first, so a disabled space skips the network callback
        // entirely.
        return if(CdpLoadSpaceCodeManager.isEnable(SUBMIT_REVIEW_DRAWER_DONE_VISUAL)) {
            // Suspends until one of the two callbacks resumes it; a failure resumes with "" rather
            // than throwing.
            suspendCancellableCoroutine<String> { continuation ->
                CdpDataMangerImp.getSpaceInfo(SUBMIT_REVIEW_DRAWER_DONE_VISUAL, object : CdpGetSpaceInfoCallback{
                    override fun onFailure(error: IAPError) {
                        continuation.resume("")
                    }
                    override fun onSuccess(spaceInfo: CdpSpaceInfo?) {
                        continuation.resume(processSubmitDoneVisual(spaceInfo))
                    }
                })
            }
        } else ""
    }

    // Image URL of the first content item, or "" when missing or unparsable
    fun processSubmitDoneVisual(cdpSpaceInfo: CdpSpaceInfo?):String {
        return cdpSpaceInfo?.cdpContentInfos?.firstOrNull()?.let { item ->
            try {
                // A parse exception is caught and turned into "", so malformed item data never
                // reaches the flow.
                JSON.parseObject(item.data, CdpDataDTO::class.java).imgUrl
            }catch (_: Exception) {
                ""
            }
        } ?: ""
    }
}
