/*
 * Declares a device scan consent flow. Callers start it with a completion callback and end it
 * explicitly, observe popup and upsert state as LiveData, and report user actions as strings.
 */
package my.com.dorrevia.user.consent

import androidx.lifecycle.LiveData

interface DeviceScanConsentManager {
    fun initConsentFlow(onCompleteCallback: () -> Unit)
    fun endConsentFlow()
    val needShowDeviceScanConsent: LiveData<PopupConsentState>
    val upsertConsentState: LiveData<UpsertConsentState>
    fun upsertConsentStateBasedOnUserAction(state: String)
    var isConsentedStatusUpdateListener: (Boolean) -> Unit
    fun isConsented(): Boolean
    fun isInProcess(): Boolean

    interface InstanceHolder {
        fun get(): DeviceScanConsentManager
        fun release()
    }
}
