/*
 * Keeps the user's device scan consent in step with the server. Each public call launches a
 * coroutine that posts a loading UpsertConsentState, calls UserConsentRepository, stores the
 * returned status under "device_scan" in UserConsentStorage, and then posts a finished or error
 * state. getConsentStateFromCache reads only that stored value, so it reflects the last successful
 * fetch or update. The scope runs on Dispatchers.Main.immediate, which lets the LiveData value be
 * set directly, and its SupervisorJob keeps one failed launch from cancelling the others.
 */
package my.com.dorrevia.user.appprotection

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.security.malwarescan.MalwareScanUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.consent.UpsertConsentState
import my.com.dorrevia.user.consent.UserConsentStorage
import my.com.dorrevia.user.consent.UserConsentStorageImpl
import my.com.dorrevia.user.consent.repo.QueryConsentStateRequest
import my.com.dorrevia.user.consent.repo.UpsertConsentStateRequest
import my.com.dorrevia.user.consent.repo.UserConsentRepository
import my.com.dorrevia.user.consent.repo.UserConsentRepositoryImpl

internal class AppProtectionManagerImpl(
    private val userConsentStorage: UserConsentStorage = UserConsentStorageImpl(),
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
    private val userConsentRepository: UserConsentRepository = UserConsentRepositoryImpl(),
    private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java)
) : AppProtectionManager {

    override val upsertConsentState: MutableLiveData<UpsertConsentState> = MutableLiveData()

    /**
     * Queries the server for the current account's consent and normalizes the returned status
     * through mapToState.
     */
    private suspend fun getConsentStateFromRpc(): String {
        val request = QueryConsentStateRequest(
            ownerId = loginStorage.getAccountId(),
            type = "DEVICE_SCAN_CONSENT",
            category = "COMPLIANCE"
        )
        return userConsentRepository.queryConsentState(request).consentStatus.mapToState()
    }

    // A missing or empty state is treated as "NONE".
    private fun String?.mapToState(): String {
        // For example, null gives "NONE", "" gives "NONE", and "ACCEPTED" stays "ACCEPTED".
        return this?.takeIf { it.isNotEmpty() } ?: "NONE"
    }

    override fun getConsentState() {
        scope.launch {
            try {
                // Setting error to null clears any earlier error for observers before the request
                // starts.
                upsertConsentState.value = UpsertConsentState(isLoading = true, error = null)
                val state = getConsentStateFromRpc()
                userConsentStorage.saveUserConsent("device_scan", state.mapToState())
                upsertConsentState.value = UpsertConsentState(isLoading = false, finishPopup = true)
            } catch (exception: Exception) {
                // Any exception, including one from storage, ends as an error state with isLoading
                // false, so observers stop showing progress.
                upsertConsentState.value =
                    UpsertConsentState(isLoading = false, error = BizError.create<Any>(exception))
            }
        }
    }

    override fun getConsentStateFromCache(): String {
        // This makes no network call, and a missing entry or a null state gives "NONE".
        return userConsentStorage.getUserConsent("device_scan")?.state ?: "NONE"
    }

    override fun upsertConsentStateBasedOnUserAction(state: String) {
        scope.launch {
            try {
                upsertConsentState.value = UpsertConsentState(isLoading = true, error = null)
                val request = UpsertConsentStateRequest(
                    ownerId = loginStorage.getAccountId(),
                    giverId = loginStorage.getAccountId(),
                    type = "DEVICE_SCAN_CONSENT",
                    category = "COMPLIANCE",
                    consentStatus = state,
                    status = "ACTIVE",
                    giverRelation = "SELF"
                )
                // The server's returned status, not the requested one, is what gets cached and
                // checked below.
                val newState = userConsentRepository.upsertConsentState(request).consentStatus.mapToState()
                userConsentStorage.saveUserConsent("device_scan", newState)
                // The malware scan starts only after the server confirms ACCEPTED, and only after
                // the cache has been written.
                if (newState == "ACCEPTED") {
                    MalwareScanUtils.startMalwareScan(ClientHelper.client.context, true)
                }
                upsertConsentState.value = UpsertConsentState(isLoading = false, finishPopup = true)
            } catch (exception: RpcApiException) {
                upsertConsentState.value =
                    UpsertConsentState(isLoading = false, error = BizError.create<Any>(exception))
            }
        }
    }
}
