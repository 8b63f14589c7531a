/*
 * Decides whether to show a device scan consent popup and records the user's answer.
 * initConsentFlow stores a completion callback. It then reads the cached consent state, or queries
 * it over RPC when the cache is missing or older than the remote TTL. The state is checked against
 * the remote popup conditions and published through needShowDeviceScanConsent, and endConsentFlow
 * closes the flow when no popup is needed. User answers go through
 * upsertConsentStateBasedOnUserAction, which reports loading, finish or error through
 * upsertConsentState.
 */
package my.com.dorrevia.user.consent

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import my.com.dorrevia.common.aliservice.amcs.UserConsentAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.consent.repo.QueryConsentStateRequest
import my.com.dorrevia.user.consent.repo.UpsertConsentStateRequest
import my.com.dorrevia.user.consent.repo.UserConsentRepository
import my.com.dorrevia.user.consent.repo.UserConsentRepositoryImpl

internal class DeviceScanConsentManagerImpl(
  internal val userConsentStorage: UserConsentStorage = UserConsentStorageImpl(),
  private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
  internal val userConsentRepository: UserConsentRepository = UserConsentRepositoryImpl(),
  internal val loginStorage: ILoginStorage = provider(),
) : DeviceScanConsentManager {
  /**
   * Read from the remote switch on every access, so a changed TTL applies to the next check.
   */
  private val cacheTTL: Duration?
    get() = UserConsentAmcsCenter.deviceScanConsentSwitch.cacheTTL

  private suspend fun getConsentStateFromRpc(): String {
    // The account id is sent together with the fixed device scan type and category constants.
    val request = QueryConsentStateRequest(
      loginStorage.getAccountId(),
      CONSENT_TYPE_DEVICE_SCAN,
      CONSENT_CATEGORY_DEVICE_SCAN,
    )
    val response = userConsentRepository.queryConsentState(request)
    return mapToState(response.consentStatus)
  }

  // Without a configured TTL the cache never expires.
  private fun UserConsentStorage.UserConsentCache.isCacheExpired(): Boolean {
    val ttl = cacheTTL ?: return false
    // The comparison is strict. For example, with a cache time of 1,000 ms, a current time of
    // 61,000 ms and a TTL of 60 s, the difference equals the TTL and the cache is still valid.
    return (System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS) -
      this.cacheTimeMillions.toDuration(DurationUnit.MILLISECONDS)) > ttl
  }

  /**
   * Null or empty becomes "NONE", and any other value passes through unchanged, so "ACCEPTED"
   * stays "ACCEPTED".
   */
  internal fun mapToState(rpcState: String?): String {
    if (rpcState.isNullOrEmpty()) {
      return "NONE"
    }
    return rpcState
  }

  /**
   * If the conditions list contains "NONE", a user with no recorded consent is shown the popup.
   */
  private fun matchConsentState(state: String): Boolean =
    state in UserConsentAmcsCenter.getDeviceScanConsentPopupConfig().conditions

  override val needShowDeviceScanConsent: MutableLiveData<PopupConsentState> =
    MutableLiveData<PopupConsentState>()

  /**
   * Clearing the callback after invoking it means it runs at most once, and it makes isInProcess
   * return false.
   */
  override fun endConsentFlow() {
    needShowDeviceScanConsent.value = null
    upsertConsentState.value = UpsertConsentState(finishPopup = true)
    onCompleteCallback?.invoke()
    onCompleteCallback = null
  }

  @VisibleForTesting
  suspend fun getConsentState(): String {
    val currentCache = userConsentStorage.getUserConsent("device_scan")
    // A valid cache entry skips the RPC entirely.
    if (currentCache == null || currentCache.isCacheExpired()) {
      val timeout = UserConsentAmcsCenter.deviceScanConsentSwitch.apiTimeout
      try {
        val rpcResult = withTimeout(timeout) {
          getConsentStateFromRpc()
        }
        // The result is saved before the listener runs, so isConsented called from the listener
        // already sees the new state.
        userConsentStorage.saveUserConsent("device_scan", rpcResult)
        LogUtils.i("czcz getConsentState: rpcResult = $rpcResult")

        isConsentedStatusUpdateListener(rpcResult == "ACCEPTED")

        return rpcResult
      } catch (e: Exception) {
        LogUtils.i("czcz getConsentState: exception = $e")
        if (e is TimeoutCancellationException) {
          EventTrack.behaviour("TNGD.FE.DEV.CUSTOM_API_TIMEOUT", values = mapOf("which" to "device_scan_consent_query", "timeout" to timeout.inWholeSeconds.toString()))
        }
        return currentCache?.state ?: CONSENT_STATE_NONE
      }
    }
    return currentCache.state
  }

  @VisibleForTesting
  var onCompleteCallback: (() -> Unit)? = null

  override fun initConsentFlow(onCompleteCallback: () -> Unit) {
    // A second init while a flow is open only logs an error. The new callback replaces the old
    // one, and the old one is never called.
    if (this.onCompleteCallback != null) {
      LogUtils.e(
        e = IllegalStateException("DeviceScanConsentManagerImpl already initialized"),
      )
    }
    this.onCompleteCallback = onCompleteCallback

    // With the default scope this runs on Dispatchers.Main.immediate, so the LiveData values are
    // set on the main thread.
    scope.launch {
      val state = getConsentState()

      needShowDeviceScanConsent.value = PopupConsentState(
        needToShow = matchConsentState(state),
        consentState = state,
      )

      // When the popup is needed, the flow stays open until the caller invokes endConsentFlow.
      if (needShowDeviceScanConsent.value?.needToShow != true) {
        endConsentFlow()
      }
    }
  }

  override fun isConsented(): Boolean {
    // Never triggers an RPC, so a missing or expired cache counts as not consented.
    val currentCache = userConsentStorage.getUserConsent("device_scan") ?: return false
    if (currentCache.isCacheExpired()) {
      return false
    }
    return currentCache.state == "ACCEPTED"
  }

  override var isConsentedStatusUpdateListener: (Boolean) -> Unit = {}
  override fun isInProcess(): Boolean = onCompleteCallback != null

  override val upsertConsentState: MutableLiveData<UpsertConsentState> =
    MutableLiveData<UpsertConsentState>()

  override fun upsertConsentStateBasedOnUserAction(state: String) {
    // With skipError, success is reported up front and later errors are not surfaced.
    val ignoreError = UserConsentAmcsCenter.getDeviceScanConsentPopupConfig().skipError
    scope.launch {
      try {
        if (ignoreError) {
          upsertConsentState.value = UpsertConsentState(finishPopup = true)
        }

        upsertConsentState.value = UpsertConsentState(isLoading = true)

        // Owner and giver are both the logged-in account, with the relation SELF.
        val response = userConsentRepository.upsertConsentState(
          UpsertConsentStateRequest(
            ownerId = loginStorage.getAccountId(),
            giverId = loginStorage.getAccountId(),
            type = CONSENT_TYPE_DEVICE_SCAN,
            category = CONSENT_CATEGORY_DEVICE_SCAN,
            consentStatus = state,
            status = "ACTIVE",
            giverRelation = "SELF",
          ),
        )

        // The cache stores the mapped state, while the listener checks the raw response status.
        userConsentStorage.saveUserConsent("device_scan", mapToState(response.consentStatus))
        isConsentedStatusUpdateListener(response.consentStatus == "ACCEPTED")
        upsertConsentState.value = UpsertConsentState(isLoading = false, finishPopup = true)
      } catch (e: RpcApiException) {
        if (!ignoreError) {
          upsertConsentState.value = UpsertConsentState(
            isLoading = false,
            error = BizError.create<Any>(e),
          )
        }
      }
    }
  }
}
