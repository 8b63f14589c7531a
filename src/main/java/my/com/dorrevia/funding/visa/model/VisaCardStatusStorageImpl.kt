/*
 * Keeps Visa card state (card status plus the international, auto-billing and click-to-pay flags)
 * in a preferences store, and also holds the card status in an in-memory cache under the key
 * "visaCardStatus". queryCardInfo sends a card-details RPC and, on success, writes the first
 * returned info's flags and status through the save methods before calling the caller's callback.
 * Which preferences API stores the status (origin or plain string) depends on
 * visaSpMigrationEnable, so reads and writes agree only while that switch stays the same.
 * queryCardStatusByHome runs a BASIC query when the feature is on and the API is not listed as
 * disabled.
 */
package my.com.dorrevia.funding.visa.model

import my.com.dorrevia.common.aliservice.amcs.homepageApiQueryDisableList
import my.com.dorrevia.common.aliservice.amcs.visaCardEnable
import my.com.dorrevia.common.aliservice.amcs.visaSpMigrationEnable
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.IVisaCardStatusStorage
import my.com.dorrevia.funding.visa.VisaCardDetailsResult
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.rpc.VisaCardDashboardTask
import my.com.dorrevia.funding.visa.rpc.VisaCardDetailsRequest
import my.com.dorrevia.funding.visa.visaSp
import my.com.dorrevia.member.ILoginStorage

private const val AUTO_BILLING_FLAG = "AUTO_BILLING_FLAG"
private const val INTERNATIONAL_FLAG = "INTERNATIONAL_FLAG"
const val VISA_CLICK_TO_PAY_FLAG = "VISA_CLICK_TO_PAY_FLAG"

open class VisaCardStatusStorageImpl(
        protected val mock: Mock? = null,
        protected val sp: ISharedPreferencesInterface = visaSp
) : IVisaCardStatusStorage {

    /**
     * Looked up on every access, so each request carries the account id the login storage reports
     * at that moment.
     */
    private val userId
        get() = Hummingbird.provide(ILoginStorage::class.java).getAccountId()

    /**
     * An unset flag is read as "" and then passed through toValidString.
     */
    override fun getAutoBillingEnabledStatus() = sp.getString(AUTO_BILLING_FLAG, "").toValidString()

    override fun getInternationalStatus() = sp.getString(INTERNATIONAL_FLAG, "").toValidString()

    /**
     * clearVisaCardInfo writes empty values to preferences and sets the cached status to EMPTY,
     * so getVisaCardStatus and saveVisaCardStatus match the stored value.
     */
    override fun clearVisaCardInfo() {
        with(sp.edit()) {
            if (visaSpMigrationEnable()) {
                putOriginString("visaCardStatus", "".toValidString())
            } else {
                putString("visaCardStatus", "".toValidString())
            }
            putString(INTERNATIONAL_FLAG, "")
            commit()
            // EMPTY is what matchCardStatus("") returns, so the cache agrees with the cleared
            // preference value.
            TngdMemoryCache.setValue("visaCardStatus", VisaCardStatus.EMPTY)
        }
    }

    override fun saveAutoBillingEnabledStatus(flag: String?) {
        // apply() writes in the background, unlike the status and click-to-pay writes, which use
        // commit().
        sp.edit().putString(AUTO_BILLING_FLAG, flag.toValidString()).apply()
    }

    override fun saveInternationalStatus(flag: String?) {
        sp.edit().putString(INTERNATIONAL_FLAG, flag.toValidString()).apply()
    }


    /**
     * Matching is exact and case-sensitive: "issued", null or any unknown text all give EMPTY.
     */
    override fun matchCardStatus(string: String?) = when (string) {
        "ISSUED" -> VisaCardStatus.ISSUED
        "LOCKED" -> VisaCardStatus.LOCKED
        "TERMINATED" -> VisaCardStatus.TERMINATED
        "INIT" -> VisaCardStatus.INIT
        "ACTIVE" -> VisaCardStatus.ACTIVE
        else -> VisaCardStatus.EMPTY
    }

    /**
     * True only for INIT or ISSUED; ACTIVE, LOCKED, TERMINATED and EMPTY give false.
     */
    override fun needActive() = getVisaCardStatus().run { this == VisaCardStatus.INIT || this == VisaCardStatus.ISSUED }

    override fun getVisaCardStatus(): VisaCardStatus {
        return TngdMemoryCache.requireValue("visaCardStatus") {
            // The status is read with the same origin or plain API that saveVisaCardStatus and
            // clearVisaCardInfo pick, then mapped to the enum.
            matchCardStatus(if (visaSpMigrationEnable()) sp.getOriginString("visaCardStatus", "") else sp.getString("visaCardStatus", ""))
        }
    }

    override fun queryCardInfo(
            queryModel: String,
            success: ((VisaCardDetailsResult) -> Unit)?,
            fail: ((String, String) -> Unit)?
    ) {
        // newInstance needs VisaCardDetailsRequest to have a public no-argument constructor.
        val request: RpcRequest = VisaCardDetailsRequest::class.java.newInstance()
        val pack = RpcPackage(request, VisaCardDetailsResult::class.java, VisaCardDashboardTask::class.java)
        (pack.request as VisaCardDetailsRequest).also {
            it.userId = userId
            it.queryMode = queryModel
        }

        pack.addMock(mock)

        // The task method is resolved reflectively from the result and request types
        if (!pack.invokerInitialized) {
            // If findMethod finds no match, method!! throws when the invoker runs, not here.
            val method = VisaCardDashboardTask::class.java.findMethod(VisaCardDetailsResult::class.java, VisaCardDetailsRequest::class.java)
            pack.invoker = { service, rpcRequest ->
                method!!.invoke(service, rpcRequest) as VisaCardDetailsResult
            }
        }

        RpcExpress.pack(pack).enqueue(object : RpcListener<VisaCardDetailsResult> {
            override fun onSuccess(result: VisaCardDetailsResult) {
                // Only the first info is used; if it is null, every saved value is toValidString
                // of null.
                val info = result.queryFirstInfo()
                saveInternationalStatus(info?.cardSecuritySetting?.internationalEnabled.toValidString())
                saveAutoBillingEnabledStatus(info?.cardSecuritySetting?.autoBillingEnabled.toValidString())
                // This save is skipped when the cached status already matches the mapped value.
                saveVisaCardStatus(info?.cardStatus.toValidString())
                success?.invoke(result)
            }

            override fun onFailure(cause: RpcApiException) {
                // The caller gets the RPC status and the message, with a null message passed
                // through toValidString.
                fail?.invoke(cause.status, cause.message.toValidString())
            }
        })
    }


    override fun getVisaClickToPayStatus(): Boolean? =
        sp.getOriginString(VISA_CLICK_TO_PAY_FLAG, null)?.toBooleanStrictOrNull()

    override fun saveVisaCardStatus(string: String?) {
        val status = matchCardStatus(string)
        // If "ACTIVE" is saved twice, only the first call writes. An unknown string such as "FOO"
        // maps to EMPTY and is not written while the cache already holds EMPTY.
        if (TngdMemoryCache.getValue<VisaCardStatus>("visaCardStatus") == status) {
            return
        }
        TngdMemoryCache.setValue("visaCardStatus", status)
        with(sp.edit()) {
            if (visaSpMigrationEnable()) {
                putOriginString("visaCardStatus", string.toValidString())
            } else {
                putString("visaCardStatus", string.toValidString())
            }
            commit()
        }
    }

    override fun clearVisaClickToPayStatus() {
        with(sp.edit()) {
            putOriginString(VISA_CLICK_TO_PAY_FLAG, "")
            commit()
        }
    }

    override fun saveVisaClickToPayStatus(isEnabled: Boolean) {
        with(sp.edit()) {
            putOriginString(VISA_CLICK_TO_PAY_FLAG, isEnabled.toString())
            commit()
        }
    }

    override fun queryCardStatusByHome() {
        // The homepage can switch off this query by listing its API name.
        if (homepageApiQueryDisableList.contains("ap.tngdwallet.finprod.card.query.userid")) {
            return
        }
        if (visaCardEnable()) {
            queryCardInfo("BASIC")
        }
    }
}
