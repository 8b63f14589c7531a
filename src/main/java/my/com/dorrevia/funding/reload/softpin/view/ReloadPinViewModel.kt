/*
 * Runs a soft-PIN reload screen. It checks the PIN text as the user types, asks the top-up
 * repository for the fee on a PIN, submits the reload, and shows the remaining soft-PIN quota.
 * Results reach the UI through LiveData: reloadPinEvent gets Loading and then an outcome for each
 * request, and pinViewState carries the input-error and submit-button flags. reloadPinConsult
 * picks between the old flow, which shows the fee on every successful consult, and the new flow,
 * which submits at once when the consult result has belowMinCovAmount set. A successful submit
 * clears the cached quota, so the next refreshRemainQuota fetches it from the wallet balance call.
 */
package my.com.dorrevia.funding.reload.softpin.view

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.aliservice.amcs.reloadPinNewFlowSwitch
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.reload.homeentry.model.repo.ITopUpRepository
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinConsultRequest
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinConsultResult
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinRequest
import my.com.dorrevia.funding.reload.softpin.rpc.ReloadPinResult
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.storage.IBalanceStorage

@HiltViewModel
class ReloadPinViewModel @Inject constructor(
    private val fundApi: IFundApi,
    private val topUpRepository: ITopUpRepository,
    private val balanceStorage: IBalanceStorage
) : ViewModel() {

    /**
     * Each request sets Loading first and then one outcome. Failed keeps the raw backend status in
     * code, next to the mapped ErrorState.
     */
    sealed interface ReloadPinEvent {

        object Loading : ReloadPinEvent

        /**
         * Holds the PIN and the flow flag along with the amounts, which are the values
         * reloadPinSubmit takes. Parcelable lets it travel in a Bundle.
         */
        @Parcelize
        class DisplayAdminFee(
            val pinCode: String,
            val reloadAmount: TngAmount,
            val adminFee: TngAmount,
            val feeRate: String,
            val total: TngAmount,
            val newFlow: Boolean
        ) : ReloadPinEvent, Parcelable

        @Parcelize
        class ReloadPinSuccess(
            val amount: TngAmount,
            val feeDetail: ReloadPinResult.FeeDetail?,
            val newFlow: Boolean
        ) : ReloadPinEvent, Parcelable

        class Failed(
            val errorState: ErrorState,
            val errorMsg: String,
            val code: String
        ) : ReloadPinEvent

        /**
         * Consult and submit map statuses through different tables, so some states come only from
         * one of them, such as RISK_REJECT from submit.
         */
        enum class ErrorState {
            RATE_LIMIT,

            PIN_INVALID,

            MAX_ATTEMPT,

            PIN_HAVE_USED,

            PIN_EXPIRED,

            RC_CANCELED,

            RISK_REJECT,

            UNKNOWN_ERROR
        }
    }

    /**
     * Every amount is built with TngAmount.cent from the consult result. The fee rate stays a
     * string and is only passed through toValidString.
     */
    private fun mapToDisplayAdminFee(
        result: ReloadPinConsultResult,
        pinCode: String,
        newFlow: Boolean
    ): ReloadPinEvent.DisplayAdminFee =
        ReloadPinEvent.DisplayAdminFee(
            pinCode = pinCode,
            reloadAmount = TngAmount.cent(result.txnAmount),
            adminFee = TngAmount.cent(result.adminFee),
            feeRate = toValidString(result.adminFeeRate),
            total = TngAmount.cent(result.totalReloadAmount),
            newFlow = newFlow
        )

    data class PinViewState(
        val inputError: Boolean,
        val submitBtnEnable: Boolean
    )

    private val _reloadPinEvent = MutableLiveData<ReloadPinEvent>()
    val reloadPinEvent: LiveData<ReloadPinEvent> = _reloadPinEvent

    /**
     * Starts with the button off and no error, so submit stays disabled until the first valid
     * input.
     */
    private val _pinViewState = MutableLiveData(
        PinViewState(
            inputError = false,
            submitBtnEnable = false
        )
    )
    val pinViewState: LiveData<PinViewState> = _pinViewState

    private val _remainQuota = MutableLiveData<TngAmount>()
    val remainQuota: LiveData<TngAmount> = _remainQuota
    /**
     * Only pinLengthMin is checked in this class; pinLengthMax is just exposed.
     */
    val pinLengthMax = 16
    private val pinLengthMin = 8

    private fun oldReloadPinConsult(pinCode: String) {
        // Loading is set before the coroutine starts, so the UI switches at once.
        _reloadPinEvent.value = ReloadPinEvent.Loading
        viewModelScope.launch {
            _reloadPinEvent.value = try {
                val result = topUpRepository.reloadPinConsult(ReloadPinConsultRequest(pinCode))
                mapToDisplayAdminFee(result, pinCode, false)
            } catch (exception: OpMpException) {
                // For example, status "AR2" gives PIN_EXPIRED with defaultMsg. Only "AR" uses
                // exception.message instead.
                val state = when (exception.status) {
                    "35" -> ReloadPinEvent.ErrorState.PIN_INVALID
                    "AR" -> ReloadPinEvent.ErrorState.MAX_ATTEMPT
                    "AR1" -> ReloadPinEvent.ErrorState.PIN_HAVE_USED
                    "AR2" -> ReloadPinEvent.ErrorState.PIN_EXPIRED
                    "1002" -> ReloadPinEvent.ErrorState.RATE_LIMIT
                    else -> ReloadPinEvent.ErrorState.UNKNOWN_ERROR
                }
                ReloadPinEvent.Failed(
                    state,
                    toValidString(
                        if (exception.status == "AR") {
                            exception.message
                        } else {
                            exception.defaultMsg
                        }
                    ),
                    exception.status
                )
            }
        }
    }

    fun afterTextChanged(pinCode: String) {
        // Enables submit only for 8 or more characters that pass the alphanumeric, no-space check.
        // Valid input also clears inputError, while invalid input leaves it unchanged. For
        // example, "ABCD1234" enables the button and "ABC 1234" disables it. The !! relies on the
        // initial value set above.
        _pinViewState.value = if (pinCode.length >= pinLengthMin && StringUtils.isAlphaNumericWithoutSpace(pinCode)) {
            _pinViewState.value!!.copy(
                submitBtnEnable = true,
                inputError = false
            )
        } else {
            _pinViewState.value!!.copy(
                submitBtnEnable = false
            )
        }
    }

    /**
     * Checks only the length, not the characters. For example, "ABC12" sets inputError to true.
     */
    fun onImeActionDone(pinCode: String) {
        _pinViewState.value = _pinViewState.value!!.copy(
            inputError = pinCode.length < pinLengthMin
        )
    }

    fun refreshRemainQuota() {
        // A cached quota is used only when it is non-null and not negative; otherwise it is
        // fetched.
        val cacheAmount = balanceStorage.remainSoftPinQuota

        if (cacheAmount != null && cacheAmount >= TngAmount.ZERO) {
            _remainQuota.value = cacheAmount
        } else {

            viewModelScope.launch {
                try {
                    val res = fundApi.walletBalanceAsync()
                    // A missing field becomes -1, so it is skipped and remainQuota keeps its
                    // previous value.
                    val quotaRemain = res.remainingSoftPinTopupAmount ?: -1
                    if (quotaRemain >= 0) {
                        _remainQuota.value = TngAmount.cent(quotaRemain)
                    }
                } catch (exception: OpMpException) {
                    // Fetch errors are only logged, and no event is posted.
                    LogUtils.i(toValidString(exception.message))
                }
            }
        }
    }

    /**
     * Falls back to the old consult flow when the new-flow switch is off; otherwise pins below the
     * minimum conversion amount are submitted directly instead of showing the admin fee.
     */
    fun reloadPinConsult(pinCode: String) {
        // With the switch off, the old flow handles the whole request and this method returns.
        if (!reloadPinNewFlowSwitch()) {
            oldReloadPinConsult(pinCode)
            return
        }
        _reloadPinEvent.value = ReloadPinEvent.Loading
        viewModelScope.launch {
            try {
                val result = topUpRepository.reloadPinConsult(ReloadPinConsultRequest(pinCode))
                // Below the minimum, the fee step is skipped and the PIN is submitted with fund
                // type "NT". That call sets Loading again and posts the outcome itself, with
                // newFlow left at its default of true.
                if (result.belowMinCovAmount) {
                    reloadPinSubmit(pinCode, "NT")
                } else {
                    _reloadPinEvent.value = mapToDisplayAdminFee(result, pinCode, true)
                }
            } catch (exception: OpMpException) {
                // Uses the same status table and message choice as the old flow.
                val state = when (exception.status) {
                    "35" -> ReloadPinEvent.ErrorState.PIN_INVALID
                    "AR" -> ReloadPinEvent.ErrorState.MAX_ATTEMPT
                    "AR1" -> ReloadPinEvent.ErrorState.PIN_HAVE_USED
                    "AR2" -> ReloadPinEvent.ErrorState.PIN_EXPIRED
                    "1002" -> ReloadPinEvent.ErrorState.RATE_LIMIT
                    else -> ReloadPinEvent.ErrorState.UNKNOWN_ERROR
                }
                _reloadPinEvent.value = ReloadPinEvent.Failed(
                    errorState = state,
                    errorMsg = toValidString(
                        if (exception.status == "AR") {
                            exception.message
                        } else {
                            exception.defaultMsg
                        }
                    ),
                    code = exception.status
                )
            }
        }
    }

    /**
     * fundType is null unless the caller gives one. newFlow is only copied into the success event.
     */
    fun reloadPinSubmit(pinCode: String, fundType: String? = null, newFlow: Boolean = true) {
        _reloadPinEvent.value = ReloadPinEvent.Loading
        viewModelScope.launch {
            _reloadPinEvent.value = try {
                val result =
                    topUpRepository.reloadPinSubmit(
                        ReloadPinRequest(
                            pinCode = pinCode,
                            fundType = fundType
                        )
                    )
                // Clearing the cache after a successful reload makes refreshRemainQuota fetch a
                // fresh quota instead of showing the old one.
                balanceStorage.remainSoftPinQuota = null
                ReloadPinEvent.ReloadPinSuccess(TngAmount.cent(toValidString(result.reload_amount)), result.feeDetail, newFlow)
            } catch (exception: OpMpException) {
                // Submit uses its own table. "RJ" maps to RISK_REJECT, and both "1003" and "-5000"
                // map to RC_CANCELED. "AR" is not listed here, so it gives UNKNOWN_ERROR.
                val state = when (exception.status) {
                    "35" -> ReloadPinEvent.ErrorState.PIN_INVALID
                    "RJ" -> ReloadPinEvent.ErrorState.RISK_REJECT
                    "1002" -> ReloadPinEvent.ErrorState.RATE_LIMIT
                    "1003" -> ReloadPinEvent.ErrorState.RC_CANCELED
                    "-5000" -> ReloadPinEvent.ErrorState.RC_CANCELED
                    else -> ReloadPinEvent.ErrorState.UNKNOWN_ERROR
                }
                ReloadPinEvent.Failed(
                    state,
                    toValidString(
                        if (exception.status.equals("C0") || exception.status.equals("AN")) {
                            exception.message
                        } else {
                            exception.defaultMsg
                        }
                    ),
                    exception.status
                )
            }
        }
    }

    /* Returns the text without the inserted characters when they are not alphanumeric, otherwise null */
    fun verifyInputOnTextChanged(s: CharSequence?, start: Int, before: Int, count: Int): CharSequence? {
        var result: CharSequence? = null
        // Acts only on pure insertions (before == 0) into non-empty text. Deletions and
        // replacements pass through unchanged.
        if (before == 0 && s != null && s.length != 0) {
            try {
                val sequence = s.subSequence(start, start + count)
                if (!StringUtils.isAlphaNumericWithoutSpace(sequence.toString())) {
                    // Returns the text with the rejected characters removed, keeping the text
                    // before and after them. Example: s = "AB#", start = 2, count = 1
                    // gives "AB".
                    result = s.subSequence(0, start).toString() + s.subSequence(start + count, s.length)
                }
            } catch (e: Exception) {
                // Any exception, such as an out-of-range subSequence, is logged, and null is
                // returned.
                LogUtils.e(e)
            }
        }
        // Null tells the caller to keep the text as it is.
        return result
    }
}
