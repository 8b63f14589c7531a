/*
 * Turns the callback-based CdpContentLoader into a suspend call that loads home corner marks, and
 * records corner mark clicks through CdpDataMangerImp. The repository keeps no state of its own,
 * so the result comes only from the loader's callback.
 */
package my.com.dorrevia.home.cornermark

import com.alipay.iap.android.common.errorcode.IAPError
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.aliservice.cdp.CdpDataMangerImp
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

class HomeCornerMarkRepository @Inject constructor() {
    suspend fun getHomeCornerMark(): List<CdpCornerMark> {
        // Suspends until the loader calls back. onSuccess resumes with the returned list, and
        // onFail resumes with CornerMarkFetchFailedException whose message is the error's text, or
        // null when no error is given.
        return suspendCancellableCoroutine { continuation ->
            CdpContentLoader.loadHomeCornerMarks(null, object : CdpContentLoader.CornerMarkCallback {
                override fun onSuccess(cdpCornerMarks: java.util.ArrayList<CdpCornerMark>) {
                    continuation.resume(cdpCornerMarks)
                }

                override fun onFail(iapError: IAPError?) {
                    continuation.resumeWithException(
                        CornerMarkFetchFailedException(
                            iapError?.toString()
                        )
                    )
                }
            })
        }
    }

    fun markCornerMarkClicked(cornerMark: CdpCornerMark) {
        // Flags the object in place, so every holder of this instance sees it as clicked, then
        // logs a CLICK fatigue action keyed by its contentId.
        cornerMark.isOnClick = true
        CdpDataMangerImp.addFatigueAction(
            CdpClickTracker.HOME_PAGE_CORNERMARK,
            cornerMark.contentId,
            "CLICK"
        )
    }

}
