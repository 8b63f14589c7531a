/*
 * Turns cashier payment outcomes into view events for the payment screen and manages the
 * auto-apply voucher consent toggle. Results arrive through the handle overrides called by the
 * base class: success is built into a PaySuccess bean with labelled rows, while failure, pending
 * and PIN-risk outcomes are posted straight to cashierLiveData. Error codes are matched against
 * string-array resources loaded once into map. The voucher status is read from a per-day local
 * cache first, then from the consent service, and is written back by updateAutoApplyVoucherStatus,
 * which keeps the loading flag and status in autoApplyVoucherState in step. showAutoOptInCoachmark
 * is only set by the remote query, so that query must run before shouldShowAutoApplyCoachMark can
 * return true.
 */
package my.com.dorrevia.payment.tpa.viewmodel

import androidx.annotation.ArrayRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCLocalRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.common.toPayFailBean
import my.com.dorrevia.payment.api.tpa.state.BaseTpaCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.TpaCashierStateEvent
import my.com.dorrevia.payment.api.tpa.state.TpaCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.TpaCashierViewEvent
import my.com.dorrevia.payment.api.viewmodel.AutoApplyVoucherState
import my.com.dorrevia.payment.api.viewmodel.ITpaCashierViewModel
import my.com.dorrevia.payment.common.repository.CashierResultLanguage
import my.com.dorrevia.payment.common.repository.TpaCashierRepository
import my.com.dorrevia.payment.tpa.storage.AutoApplyVoucherSp
import my.com.dorrevia.payment.tpa.storage.IAutoApplyVoucherSp
import my.com.dorrevia.user.consent.repo.QueryConsentStateRequest
import my.com.dorrevia.user.consent.repo.UpsertConsentStateRequest
import my.com.dorrevia.user.consent.repo.UserConsentRepository

import org.json.JSONException
import org.json.JSONObject

/**
 * 收银台 view model
 */
class TpaCashierViewModel(
    repository: TpaCashierRepository = TpaCashierRepository(),
    private val userConsentRepository: UserConsentRepository = provider(UserConsentRepository::class.java),
    private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java),
    private val autoApplyVoucherSp: IAutoApplyVoucherSp = AutoApplyVoucherSp()
) : BaseTpaCashierViewModel(repository), ITpaCashierViewModel {

    /**
     * Backing field for cashierLiveData. Every post uses postValue, so events can be sent from any
     * thread, but if several are posted before the main thread runs, observers see only the last
     * one.
     */
    private val _cashierLiveData = MutableLiveData<TpaCashierViewEvent>()

    override val cashierLiveData: LiveData<TpaCashierViewEvent>
        get() = _cashierLiveData

    /**
     * Cast to a nullable type, so a missing tracker is allowed and the failure report in
     * onTpaPayQuerySuccess is then skipped.
     */
    private val bScanCLocalRmsTracker =
        BaseRmsTrackerManager.provide(TrackerType.B_SCAN_C_LOCAL) as BscanCLocalRmsTracker?

    override val autoApplyVoucherState = MutableStateFlow(
        AutoApplyVoucherState()
    )
    /**
     * Becomes true only when the remote consent query returns a status other than ACCEPTED or
     * REJECTED; nothing in this class resets it.
     */
    private var showAutoOptInCoachmark: Boolean = false

    /**
     * Only GoToTpaPayment is handled here; every other action is passed to the base class.
     */
    override fun dispatch(viewAction: BaseTpaCashierViewAction) {
        when (viewAction) {
            is TpaCashierViewAction.GoToTpaPayment -> {
                startCashierMain(viewAction.type, viewAction.tradeNo)
            }

            else -> super.dispatch(viewAction)
        }
    }

    /**
     * Success goes through onTpaPayQuerySuccess, which can still post PaymentFail if building the
     * result throws.
     */
    override fun handleCashierPayQuerySuccess(cashierResult: CashierRpcResult) {
        onTpaPayQuerySuccess(cashierResult)
    }

    override fun handleCashierFailed(payFailBean: PayFailBean) {
        _cashierLiveData.postValue(TpaCashierViewEvent.PaymentFail(payFailBean))
    }

    override fun handleCashierPayQueryPending() {
        _cashierLiveData.postValue(TpaCashierViewEvent.PaymentPending)
    }

    override fun handleCashierMainConsultPinRisk(businessNo: String?) {
        _cashierLiveData.postValue(TpaCashierViewEvent.ConsultPinRisk(businessNo))
    }

    /**
     * These four checks return true only for a non-null code found in their string array; a null
     * code gives false without loading the array.
     */
    override fun blockSgUser(errorCode: String?): Boolean {
        return checkCodeInArray(errorCode, my.com.dorrevia.common.R.array.common_payment_forbidden_code)
    }

    override fun dayLimit(errorCode: String?): Boolean {
        return checkCodeInArray(errorCode, my.com.dorrevia.common.R.array.common_pre_daily_limit_code)
    }

    override fun perLimit(errorCode: String?): Boolean {
        return checkCodeInArray(errorCode, my.com.dorrevia.common.R.array.common_pre_limit_code)
    }

    override fun blockCnUser(errorCode: String?): Boolean {
        return checkCodeInArray(errorCode, my.com.dorrevia.common.R.array.common_payment_cn_code)
    }

    /**
     * Returns true only when extendInfo parses as JSON and its isACLocalQRPayment value equals
     * "true" in any case. A missing key gives an empty string and so false; malformed JSON is
     * logged and also gives false.
     */
    override fun isLocalQr(result: F2FPayResult): Boolean {
        var isLocalQr = false
        if (result.orderInfo?.extendInfo != null) {
            isLocalQr = try {
                "true".equals(JSONObject(result.orderInfo.extendInfo).optString("isACLocalQRPayment"), ignoreCase = true)
            } catch (e: JSONException) {
                LogUtils.e(e, true)
                false
            }
        }
        return isLocalQr
    }

    /**
     * A cached status for today, including false, skips the remote query. The remote query returns
     * false rather than null for an unknown consent status, so the banner still shows; only a
     * failed query leads to the swipe-up coach mark.
     */
    override fun queryAutoApplyVoucherStatus() {
        viewModelScope.launch {
            val statusFromLocal: Boolean? = queryAutoApplyVoucherStatusCache()
            val status = statusFromLocal ?: queryAutoApplyVoucherStatusApi()
            if (status != null) {
                autoApplyVoucherState.value =
                    autoApplyVoucherState.value.copy(status = status)
                postStateEvent(TpaCashierStateEvent.ShowAutoApplyBanner)
            } else {
                postStateEvent(TpaCashierStateEvent.ShowSwipeUpCoachMark)
            }
        }
    }

    /**
     * Needs both an unknown remote status seen in this view model and a coach mark not yet
     * recorded as shown.
     */
    override fun shouldShowAutoApplyCoachMark(): Boolean =
        showAutoOptInCoachmark && !autoApplyVoucherSp.getIsAutoApplyVoucherCoachMarkShown()

    override fun updateAutoApplyCoachMarkShown() {
        autoApplyVoucherSp.saveAutoApplyVoucherCoachMark()
    }

    /**
     * Sets loading, sends the consent update, and on a matching reply caches the status, marks the
     * coach mark shown and updates state before calling onStatusUpdate.
     */
    override fun updateAutoApplyVoucherStatus(
        status: Boolean,
        onStatusUpdate: ((Boolean) -> Unit)?,
        onUpdateDone: (() -> Unit)?
    ) {
        viewModelScope.launch {
            autoApplyVoucherState.value = autoApplyVoucherState.value.copy(loading = true)
            val mappedStatus = if (status) "ACCEPTED" else "REJECTED"
            val request = UpsertConsentStateRequest(
                ownerId = loginStorage.getAccountId(),
                giverId = loginStorage.getAccountId(),
                type = AUTO_APPLY_VOUCHER_TYPE,
                category = AUTO_APPLY_VOUCHER_CATEGORY,
                consentStatus = mappedStatus,
                status = "ACTIVE",
                giverRelation = "SELF"
            )
            try {
                // The cache is cleared before the request and rewritten only on a matching reply,
                // so a failed update leaves no status for today to be read by
                // queryAutoApplyVoucherStatus.
                autoApplyVoucherSp.clearAutoApplyVoucherCache(false)
                val response = userConsentRepository.upsertConsentState(request)
                // A reply whose status differs from the one sent counts as a failure, and the
                // state status is left unchanged.
                if (response.consentStatus == mappedStatus) {
                    autoApplyVoucherSp.saveAutoApplyVoucherStatus(status, getTodayDate())
                    autoApplyVoucherSp.saveAutoApplyVoucherCoachMark()
                    autoApplyVoucherState.value =
                        autoApplyVoucherState.value.copy(status = status)
                    onStatusUpdate?.invoke(status)
                } else {
                    postStateEvent(TpaCashierStateEvent.UpdateToggleFailed)
                }
            } catch (e: Exception) {
                postStateEvent(TpaCashierStateEvent.UpdateToggleFailed)
            } finally {
                // Runs after success, mismatch or exception alike; onUpdateDone is called before
                // loading is reset to false.
                onUpdateDone?.invoke()
                autoApplyVoucherState.value =
                    autoApplyVoucherState.value.copy(loading = false)
            }
        }
    }

    /**
     * Any exception while building the result is logged, reported to the tracker as a runtime
     * exception, and turned into a PaymentFail built from an empty result language.
     */
    private fun onTpaPayQuerySuccess(cashierResult: CashierRpcResult) {
        try {
            val paySuccess = buildPaySuccessBean(cashierResult)
            _cashierLiveData.postValue(TpaCashierViewEvent.PaymentSuccess(paySuccess))
        } catch (e: Exception) {
            LogUtils.e(e, true)
            bScanCLocalRmsTracker?.uploadFailedRmsTrackerForPayment(
                "-",
                "CUSTOM_RUN_TIME_EXCEPTION",
                "Data Processing Error: buildPaySuccessBean()",
                true
            )
            _cashierLiveData.postValue(
                TpaCashierViewEvent.PaymentFail(CashierResultLanguage().toPayFailBean(null))
            )
        }
    }

    /**
     * Collects the fields from the result attributes, builds five labelled rows, fills the bean
     * and records a transaction with CleverTapTracker before returning.
     */
    private fun buildPaySuccessBean(cashierResult: CashierRpcResult): PaySuccess {
        val bizNos = cashierResult.attributes?.bizNos
        // Only the first business number is used as the request id. A null or empty list yields an
        // empty id further down.
        val requestId = bizNos?.firstOrNull()
        val channels = cashierResult.attributes?.channels
        val payMethod = PaymentUtil.getPayMethod(channels)
        val isCardPay = PaymentUtil.isCardPay(channels)
        val merchantName = cashierResult.attributes?.merchantName
        // A missing paid time falls back to 0, which is still formatted into the time row.
        val paidTime = cashierResult.attributes?.paidTime ?: 0L
        val ewalletNo = cashierResult.attributes?.ewalletNo
        val useTopUpPay = cashierResult.attributes?.useTopupPay ?: false// 是否ppu支付
        val merchantNo = cashierResult.attributes?.merchantNo
        val totalAmount = cashierResult.attributes?.totalAmount
        val paySuccessBean = PaySuccess().apply {
            bizType = cashierResult.bizType
            // Currency and amount are set only when totalAmount is present; otherwise they keep
            // the bean's defaults.
            totalAmount?.run {
                this@apply.currencyCode = currencyCode.toValidString()
                this@apply.currency = currency.toValidString()
                this@apply.amount = amount.toValidString()
            }
        }
        val paySuccessBeans: MutableList<PaySuccessBean> = ArrayList()
        // Exact, case-sensitive comparison of the localized MMF label with the payment method; it
        // only selects the row icon.
        val isMMFPayment =
            TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_paymethod_mmf",
                my.com.dorrevia.common.R.string.goplus_balance
            ) == payMethod
        // Rows are added in display order: receiver, time, e-wallet reference, merchant reference,
        // payment method.
        paySuccessBeans.add(
            PaySuccessBean(
                TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.revevier",
                    R.string.payment_pay_result_receiver
                ),
                merchantName
            )
        )
        paySuccessBeans.add(
            PaySuccessBean(
                TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.time",
                    R.string.payment_pay_sesult_time
                ),
                TimeUtils.stampToDate(paidTime, "dd/MM/yyyy HH:mm:ss")
            )
        )
        paySuccessBeans.add(
            PaySuccessBean(
                TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.eWalletReferenceNo",
                    R.string.payment_pay_result_wallet_no
                ),
                ewalletNo
            )
        )
        paySuccessBeans.add(
            PaySuccessBean(
                TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.MerchantReferenceNo",
                    R.string.payment_pay_result_merchant_no
                ),
                merchantNo
            )
        )
        // The payment-method row gets the icon only for an MMF payment; otherwise -1 is passed.
        paySuccessBeans.add(
            PaySuccessBean(
                TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.paymethod",
                    R.string.payment_method
                ),
                payMethod,
                if (isMMFPayment) R.drawable.payment_setting_goplus_icon else -1
            )
        )
        with(paySuccessBean) {
            this.eWalletNo = ewalletNo ?: ""
            // isBlueBtu and isPPUPayment follow useTopUpPay, and the PPU banner shows only when
            // top-up pay was not used.
            this.isBlueBtu = useTopUpPay
            this.isDisplayPPuBanner = !useTopUpPay
            this.isCardPay = isCardPay
            this.payMethod = payMethod
            this.isPPUPayment = useTopUpPay
            this.paySuccessBeans = paySuccessBeans
            this.requestId = requestId ?: ""
            this.merchantName = merchantName
            // Takes the raw paid time from the attributes, not the 0 fallback used for the time
            // row.
            this.dateTime = cashierResult.attributes?.paidTime.toValidString()
        }
        // 记录当前支付MMF类型
        val isCleverTapMMF = TNGLanguageStoreManager.getCopyWritingString(
            "tpa_ppu_paymethod_mmf",
            my.com.dorrevia.common.R.string.goplus_balance
        ).equals(
            payMethod,
            ignoreCase = true
        )
        // The first argument is the payment method only when it matches the MMF label ignoring
        // case; otherwise an empty string.
        CleverTapTracker.merchantTransaction(
            if (isCleverTapMMF) payMethod else "",
            totalAmount?.amount,
            paidTime.toString(),
            ewalletNo,
            payMethod
        )

        return paySuccessBean
    }

    /**
     * Loads each array once per resource id and keeps it in map for later calls on this instance;
     * a null code returns false before any loading.
     */
    private fun checkCodeInArray(errorCode: String?, @ArrayRes id: Int): Boolean {
        errorCode?.let {
            if (!map.containsKey(id)) {
                map[id] = ResourceHelper.getStringArray2(id)
            }
            return map[id]?.contains(it) == true
        }
        return false
    }

    /**
     * Cache of error-code arrays keyed by array resource id, filled lazily by checkCodeInArray.
     */
    @VisibleForTesting
    val map = mutableMapOf<Int, List<String>>()

    /**
     * Day key in yyyyMMdd form, used both to save and to read the cached voucher status.
     */
    private fun getTodayDate(): String {
        return TimeUtils.getCurrentDay("yyyyMMdd")
    }

    /**
     * Runs the consent query on the IO dispatcher and returns true or false for a known status,
     * false for an unknown one, or null on any exception.
     */
    private suspend fun queryAutoApplyVoucherStatusApi(): Boolean? {
        return withContext(Dispatchers.IO) {
            val request = QueryConsentStateRequest(
                ownerId = loginStorage.getAccountId(),
                type = AUTO_APPLY_VOUCHER_TYPE,
                category = AUTO_APPLY_VOUCHER_CATEGORY
            )
            try {
                val response = userConsentRepository.queryConsentState(request)
                val status = mapAutoApplyVoucherStatus(response.consentStatus)
                // An unknown status flags the coach mark and returns false without caching, so the
                // next call queries the service again.
                if (status == null) {
                    showAutoOptInCoachmark = true
                    return@withContext false
                } else {
                    // A known status is cached for today and the coach mark is recorded as shown,
                    // so shouldShowAutoApplyCoachMark then stays false.
                    autoApplyVoucherSp.saveAutoApplyVoucherStatus(status, getTodayDate())
                    autoApplyVoucherSp.saveAutoApplyVoucherCoachMark()
                }
                return@withContext status
            } catch (e: Exception) {
                return@withContext null
            }
        }
    }

    /**
     * Case-sensitive match; any other value, including null, maps to null.
     */
    private fun mapAutoApplyVoucherStatus(status: String?) = when (status) {
        "ACCEPTED" -> true
        "REJECTED" -> false
        else -> null
    }

    /**
     * Reads the status cached under today's date; a non-null value makes
     * queryAutoApplyVoucherStatus skip the remote query.
     */
    private fun queryAutoApplyVoucherStatusCache(): Boolean? {
        return autoApplyVoucherSp.getAutoApplyVoucherStatus(getTodayDate())
    }

    /**
     * Type and category identify the same consent record in both the query and the upsert
     * requests.
     */
    companion object {
        private const val AUTO_APPLY_VOUCHER_CATEGORY = "FEATURE_OPT_IN"
        private const val AUTO_APPLY_VOUCHER_TYPE = "PROMO_AUTO_APPLY_VOUCHER_CONSENT"

    }
}
