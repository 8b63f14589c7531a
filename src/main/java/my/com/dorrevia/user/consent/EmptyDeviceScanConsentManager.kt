/*
 * Stands in as the consent manager when the switch is off or after release. It never reports
 * consent or an active flow, and it finishes initConsentFlow at once. Its LiveData stay empty
 * unless a user action arrives.
 */
package my.com.dorrevia.user.consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils

@ExcludeFromGeneratedJacocoReport
internal class EmptyDeviceScanConsentManager : DeviceScanConsentManager {
    override val needShowDeviceScanConsent: LiveData<PopupConsentState> = MutableLiveData()
    override val upsertConsentState: MutableLiveData<UpsertConsentState> = MutableLiveData()

    override var isConsentedStatusUpdateListener: (Boolean) -> Unit = {}

    override fun initConsentFlow(onCompleteCallback: () -> Unit) {
        // Calls back synchronously so callers waiting for the flow to end still continue.
        onCompleteCallback()
    }

    override fun endConsentFlow() {
        // do nothing
    }

    override fun isInProcess(): Boolean = false

    override fun isConsented(): Boolean = false

    /**
     * Logs an IllegalStateException, then posts a state that is not loading, has no error and
     * closes the popup; it uses setValue, so it must run on the main thread.
     */
    override fun upsertConsentStateBasedOnUserAction(state: String) {
        LogUtils.e(IllegalStateException("use empty consent manager on user's action"), true)
        upsertConsentState.value = UpsertConsentState(false, null, true)
    }
}
