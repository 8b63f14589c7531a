/*
 * Keeps per-user Visa card dashboard flags, a GoKredit close count and monthly-deal badge state in
 * preferences, and sends RPCs for card number, click-to-pay, security settings, contactless limit
 * and card status. Flag and badge reads go through TngdMemoryCache.requireValue with a lambda that
 * reads the preference. Writes set the cache and then commit the preference, so the two stay in
 * step. Callback queries enqueue an RpcPackage and pass results to the caller's lambdas, while the
 * suspend settings query runs two blocking executes on the injected dispatcher.
 * visaCardEnhanceUiInitiativeSwitch picks both the activated-marker key and the settings request
 * type.
 */
package my.com.dorrevia.funding.visa.dashboard

import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.visaCardEnhanceUiInitiativeSwitch
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.model.VisaCardStatusStorageImpl
import my.com.dorrevia.funding.visa.rpc.VisaCardClickToPayQueryRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessLimitTask
import my.com.dorrevia.funding.visa.rpc.VisaCardDashboardTask
import my.com.dorrevia.funding.visa.rpc.VisaCardNumberQueryRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardNumberQueryResult
import my.com.dorrevia.funding.visa.rpc.VisaCardQueryContactLessLimitRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardQueryContactLessLimitResult
import my.com.dorrevia.funding.visa.rpc.VisaCardSecuritySettingsEnhanceRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardSecuritySettingsRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardSecuritySettingsResult
import my.com.dorrevia.funding.visa.rpc.VisaCardSecuritySettingsTask
import my.com.dorrevia.funding.visa.rpc.VisaCardStatusUpdateRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardStatusUpdateResult
import my.com.dorrevia.funding.visa.settings.VisaCardSettingInfo

/**
 * The mock goes to VisaCardStatusStorageImpl and is attached to every RpcPackage built here. The
 * dispatcher defaults to Dispatchers.IO, so the blocking executes in
 * suspendQueryCardSecuritySettings run on that dispatcher rather than on the caller's thread.
 */
@Singleton
class VisaCardDashBoardRepository @Inject constructor(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    mock: Mock? = null
) : IVisaCardDashBoardRepository, VisaCardStatusStorageImpl(mock) {

    /**
     * The preference default is false, so a flag that was never set reads as not shown.
     */
    private fun getVisaStatusFlag(key: String): Boolean {
        return TngdMemoryCache.requireValue(key) {
            sp.getOriginBoolean(key, false)
        }
    }

    /**
     * Only ever writes true, and no method here clears these flags. commit writes the preference
     * synchronously.
     */
    private fun setVisaStatusFlag(key: String) {
        TngdMemoryCache.setValue(key, true)
        sp.edit()
            .putOriginBoolean(key, true)
            .commit()
    }

    /**
     * After both keys are removed, the badge getters read their defaults of 0 and false. Any
     * exception is logged and not rethrown.
     */
    override fun clearVisaMonthlyDealBadgeUserCache() {
        try {
            sp.edit()
                .removeOrigin("VISA_MONTHLY_DEAL_BADGE_LAST_SHOWED_DATETIME")
                .removeOrigin("VISA_MONTHLY_DEAL_BADGE_USER_HAS_CLICKED")
                .commit()
            // The cache is cleared as well, because otherwise the getters could keep returning the
            // values it still holds.
            TngdMemoryCache.remove("VISA_MONTHLY_DEAL_BADGE_LAST_SHOWED_DATETIME")
            TngdMemoryCache.remove("VISA_MONTHLY_DEAL_BADGE_USER_HAS_CLICKED")
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * The key is the prefix joined with userId, for example "visaGoKreditCloseCount42" for user
     * "42". It reads 0 until setGokClose first runs for that user.
     */
    override fun getGokCloseCount(userId: String): Int {
        return sp.getInt("visaGoKreditCloseCount" + userId, 0)
    }

    /**
     * Returns 0 when neither the cache nor the preference holds a value. The setter updates the
     * cache before committing the preference.
     */
    override var visaMonthlyDealBadgeLastShowedDateTime: Long
        get() = TngdMemoryCache.requireValue("VISA_MONTHLY_DEAL_BADGE_LAST_SHOWED_DATETIME") {
            sp.getOriginLong("VISA_MONTHLY_DEAL_BADGE_LAST_SHOWED_DATETIME", 0)
        }
        set(timeInMilis) {
            TngdMemoryCache.setValue("VISA_MONTHLY_DEAL_BADGE_LAST_SHOWED_DATETIME", timeInMilis)
            sp.edit()
                .putOriginLong("VISA_MONTHLY_DEAL_BADGE_LAST_SHOWED_DATETIME", timeInMilis)
                .commit()
        }

    override var visaMonthlyDealBadgeUserHasClicked: Boolean
        get() = TngdMemoryCache.requireValue("VISA_MONTHLY_DEAL_BADGE_USER_HAS_CLICKED") {
            sp.getOriginBoolean("VISA_MONTHLY_DEAL_BADGE_USER_HAS_CLICKED", false)
        }
        set(hasClicked) {
            TngdMemoryCache.setValue("VISA_MONTHLY_DEAL_BADGE_USER_HAS_CLICKED", hasClicked)
            sp.edit()
                .putOriginBoolean("VISA_MONTHLY_DEAL_BADGE_USER_HAS_CLICKED", hasClicked)
                .commit()
        }

    override fun isActivatedMarkerHasShowed(userId: String): Boolean {
        // With the switch on, user "42" reads "VISA_CARD_ACTIVATED_ENHANCE42"; with it off,
        // "VISA_CARD_ACTIVATED42". Turning the switch on therefore makes the marker read as not
        // shown again. The key must match the one setFirstActivated writes.
        return getVisaStatusFlag(if (visaCardEnhanceUiInitiativeSwitch) "VISA_CARD_ACTIVATED_ENHANCE" + userId else "VISA_CARD_ACTIVATED" + userId)
    }

    override fun isPurchasedMarked(userId: String): Boolean {
        return getVisaStatusFlag("VISA_CARD_PURCHASED" + userId)
    }

    /**
     * Runs asynchronously. On failure the caller gets the RPC status and the exception message
     * passed through toValidString.
     */
    override fun queryCardNumberInfo(
        request: VisaCardNumberQueryRequest,
        success: (result: VisaCardNumberQueryResult) -> Unit,
        fail: (code: String, msg: String) -> Unit
    ) {
        val rp = RpcPackage(
            request,
            VisaCardNumberQueryResult::class.java,
            VisaCardDashboardTask::class.java
        )
        rp.addMock(mock)
        RpcExpress.pack(rp).enqueue(object : RpcListener<VisaCardNumberQueryResult> {
            override fun onSuccess(result: VisaCardNumberQueryResult) {
                success(result)
            }

            override fun onFailure(cause: RpcApiException) {
                fail(cause.status, cause.message.toValidString())
            }

        })
    }

    /**
     * The result is parsed as VisaCardSecuritySettingsResult, and the first entry with
     * transactionType "C2P" is used. If there is no such entry, or its active is null, success is
     * never called. The caller gets no failure callback.
     */
    override fun queryClickToPayStatus(
        request: VisaCardClickToPayQueryRequest,
        success: (Boolean) -> Unit
    ) {
        RpcPackage(
            request,
            VisaCardSecuritySettingsResult::class.java,
            VisaCardDashboardTask::class.java
        ).apply { addMock(mock) }
            .let {
                RpcExpress.pack(it).enqueue(object : RpcListener<VisaCardSecuritySettingsResult> {
                    override fun onSuccess(result: VisaCardSecuritySettingsResult) {
                        val enable: Boolean? = result.securityControlInfos
                            ?.firstOrNull { it.transactionType == "C2P" }
                            ?.active
                        enable?.apply { success(this) }
                    }
                })
            }
    }

    /**
     * Blocks until the RPC returns and casts the result. In this class it is called only inside
     * withContext(dispatcher).
     */
    @VisibleForTesting
    fun queryLimit(
        userId: String,
        params: DashBoardVerifiedRequestParams
    ): VisaCardQueryContactLessLimitResult {
        val request = VisaCardQueryContactLessLimitRequest()
        request.userId = userId
        request.cardId = params.cardId
        val rp = RpcPackage(
            request,
            VisaCardQueryContactLessLimitResult::class.java,
            VisaCardContactLessLimitTask::class.java
        )
        rp.addMock(mock)
        return RpcExpress.pack(rp)
            .execute() as VisaCardQueryContactLessLimitResult
    }

    @VisibleForTesting
    fun querySettings(
        userId: String,
        params: DashBoardVerifiedRequestParams
    ): VisaCardSecuritySettingsResult {
        // With the switch on, the enhance request carries only userId and cardId. With it off, the
        // legacy request is filled through setParams with the whole params object.
        val request: RpcRequest = if (visaCardEnhanceUiInitiativeSwitch) {
            VisaCardSecuritySettingsEnhanceRequest().apply {
                this.userId = userId
                this.cardId = params.cardId
            }
        } else {
            VisaCardSecuritySettingsRequest().apply {
                this.userId = userId
                setParams(params)
            }
        }

        val rp = RpcPackage(
            request,
            VisaCardSecuritySettingsResult::class.java,
            VisaCardSecuritySettingsTask::class.java
        )
        rp.addMock(mock)
        return RpcExpress.pack(rp)
            .execute() as VisaCardSecuritySettingsResult
    }


    override fun setFirstActivated(userId: String) {
        setVisaStatusFlag(if (visaCardEnhanceUiInitiativeSwitch) "VISA_CARD_ACTIVATED_ENHANCE" + userId else "VISA_CARD_ACTIVATED" + userId)
    }

    override fun setFirstPurchased(userId: String) {
        setVisaStatusFlag("VISA_CARD_PURCHASED" + userId)
    }

    override fun setGokClose(userId: String) {
        val key = "visaGoKreditCloseCount" + userId
        val count = sp.getInt(key, 0)
        // the stored close count stops growing at 5
        val closeCount = if (count < 5) {
            count + 1
        } else {
            count
        }
        // For example, a stored 4 becomes 5 and a stored 5 stays 5. This write uses apply, unlike
        // the commit calls elsewhere in this class.
        sp.edit().putInt(key, closeCount).apply()
    }

    override fun setUpdatePinRemoveCoachMarkHasShowed(userId: String) {
        setVisaStatusFlag("VISA_CARD_UPDATE_IN_REMOVE_MARK_HAS_SHOWED" + userId)
    }

    /**
     * True only when the switch is on and neither the activated marker nor the PIN-removal coach
     * mark has been recorded for this user.
     */
    override fun showUpdatePinRemovedCoachMarkOrNot(userId: String): Boolean {
        return visaCardEnhanceUiInitiativeSwitch && !isActivatedMarkerHasShowed(userId) && !updatePinRemoveCoachMarkHasShowed(
            userId
        )
    }

    override suspend fun suspendQueryCardSecuritySettings(
        userId: String,
        params: DashBoardVerifiedRequestParams
    ): VisaCardSettingInfo {
        // Settings are fetched first, then the limit, one after the other. An exception from
        // either execute propagates out of this function.
        return withContext(dispatcher) {
            val infoList = querySettings(userId, params)
            val limit = queryLimit(userId, params).createContactLessInfo().apply {
                this.cardId = params.cardId
            }
            val internationInfo =
                infoList.securityControlInfos?.firstOrNull { item -> item.transactionType == "INTERNATIONAL" }
            // The INTERNATIONAL entry's active value is saved as a string, and the same is done
            // for AUTO_BILLING below. When the entry is absent, toValidString receives null.
            saveInternationalStatus(toValidString(internationInfo?.active))
            val autoBillingInfo =
                infoList.securityControlInfos?.firstOrNull { it.transactionType == "AUTO_BILLING" }
            saveAutoBillingEnabledStatus(toValidString(autoBillingInfo?.active))
            val settingInfo = VisaCardSettingInfo().apply {
                this.cardId = params.cardId
                // A null list from the server becomes an empty list, so the returned info never
                // holds a null list.
                this.list = infoList.securityControlInfos ?: arrayListOf()
                this.info = limit
            }
            settingInfo
        }
    }

    override fun updateCardStatus(
        request: VisaCardStatusUpdateRequest,
        success: (status: VisaCardStatus) -> Unit,
        fail: (code: String, msg: String) -> Unit
    ) {
        val rp = RpcPackage(
            request,
            VisaCardStatusUpdateResult::class.java,
            VisaCardDashboardTask::class.java
        )
        rp.addMock(mock)
        RpcExpress.pack(rp).enqueue(object : RpcListener<VisaCardStatusUpdateResult> {
            override fun onSuccess(result: VisaCardStatusUpdateResult) {
                // LOCKED comes from the request, not the result, so a lock request yields LOCKED
                // whatever result.activated is. Otherwise activated true gives ACTIVE and false
                // gives ISSUED.
                val status = if (request.cardStatus == "LOCKED") {
                    VisaCardStatus.LOCKED
                } else if (result.activated) {
                    VisaCardStatus.ACTIVE
                } else {
                    VisaCardStatus.ISSUED
                }
                // The status is saved by enum name before the caller is notified.
                saveVisaCardStatus(status.name)
                success(status)
            }

            override fun onFailure(cause: RpcApiException) {
                fail(cause.status, cause.message.toValidString())
            }

        })
    }

    override fun updatePinRemoveCoachMarkHasShowed(userId: String): Boolean {
        // Reads the flag written by setUpdatePinRemoveCoachMarkHasShowed. Unlike the activated
        // marker, this key does not depend on the switch.
        return getVisaStatusFlag("VISA_CARD_UPDATE_IN_REMOVE_MARK_HAS_SHOWED" + userId)
    }

}
