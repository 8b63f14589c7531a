/*
 * Bridges the CDP space-info callback to a suspended coroutine by resuming the held continuation.
 * Failure resumes it with no capsules, and success resumes it with the capsule list built by the
 * view model.
 */
package my.com.dorrevia.home.viewmodel

import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.collections.emptyList
import kotlin.coroutines.resume
import my.com.dorrevia.home.ui.capsule.DynamicCapsuleData

/**
 * 动态 CDP 回调处理
 * Capsule 资源位
 */
class CapsuleSpaceInfoCallback(
    private val continuation: CancellableContinuation<List<DynamicCapsuleData>>,
    private val model: HomeListActivityViewModel
) : CdpGetSpaceInfoCallback {
    override fun onFailure(error: IAPError?) {
        // A failure resumes with an empty list, not an exception, so the awaiting caller gets no
        // capsules and never sees the IAPError.
        continuation.resume(emptyList())
    }

    override fun onSuccess(result: CdpSpaceInfo?) {
        // The possibly null result goes to processDynamicCapsule unchanged, which decides the
        // list.
        continuation.resume(model.processDynamicCapsule(result))
    }
}
