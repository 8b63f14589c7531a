/*
 * Drives the review flow for a payment: it asks the repository whether the payment may be reviewed
 * and for a token, submits the review, and exposes each call's progress as Loading, then Success
 * or Failure. Both calls run on viewModelScope and write their LiveData from there. The sheet's UI
 * state lives apart in a StateFlow that callers replace through updateViewState.
 */
package my.com.dorrevia.payment.merchantreview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.network_handler.callApiSixRequest
import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequest
import my.com.dorrevia.common.merchant.MerchantReviewSubmitResult
import my.com.dorrevia.common.merchant.MerchantReviewTokenRequest
import my.com.dorrevia.common.merchant.MerchantReviewTokenResult
import my.com.dorrevia.common.merchant.repository.IMerchantReviewRepository
import my.com.dorrevia.common.model.CallRequestInfo
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.ewallet.library.utils.TimeUtils

/**
 * View model of the payment review sheet (BottomSheetReviewDialog): the review token and submit
 * states as LiveData, the submit button state as a StateFlow. Uses the V1 review requests.
 */
@HiltViewModel
class MerchantReviewViewModel @Inject constructor(private val repository: IMerchantReviewRepository) :
    ViewModel() {
    /**
     * Neither read nor written inside this class; callers set and check it.
     */
    var handledTokenExpired = false
    private val _merchantReviewTokenState =
        MutableLiveData<CommonState<MerchantReviewTokenResult>>()
    val merchantReviewTokenState: LiveData<CommonState<MerchantReviewTokenResult>> =
        _merchantReviewTokenState

    private val _merchantReviewSubmitState =
        MutableLiveData<CommonState<MerchantReviewSubmitResult>>()
    val merchantReviewSubmitState: LiveData<CommonState<MerchantReviewSubmitResult>> =
        _merchantReviewSubmitState

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * Starts as true and is not changed inside this class; its meaning is kept by callers.
     */
    var isFinisSubmit: Boolean = true

    fun merchantReviewSubmit(request: MerchantReviewSubmitRequest) {
        viewModelScope.launch {
            // Loading is posted before the network call, so observers see it first; viewModelScope
            // runs on the main dispatcher, which setting value on LiveData needs.
            _merchantReviewSubmitState.value = CommonState.Loading
            // The lambdas run in order as the request, the success handler and two error handlers;
            // the request lambda turns any thrown exception into Failure so it never escapes the
            // coroutine.
            callApiSixRequest(
                CallRequestInfo(false, false, false),
                {
                    try {
                        CommonNetworkResultState.Success(repository.reviewSubmit(request))
                    } catch (e: Exception) {
                        CommonNetworkResultState.Failure(e)
                    }
                },
                {
                    _merchantReviewSubmitState.value = CommonState.Success(it)
                }, {
                    // Both error handlers publish the same Failure state and return true.
                    _merchantReviewSubmitState.value = CommonState.Failure(it)
                    true
                }, {
                    _merchantReviewSubmitState.value = CommonState.Failure(it)
                    true
                }
            )
        }
    }

    /**
     * Every argument defaults to null and is copied onto the request as given, except paymentTime,
     * which is formatted only when not null.
     */
    fun queryMerchantReviewToken(
        merchantId: String? = null,
        acquirementId: String? = null,
        paymentTime: String? = null,
        paymentAmount: String? = null,
        terminalId: String? = null,
        subMerchantId: String? = null,
        productCode: String? = null,
    ) {
        viewModelScope.launch {
            _merchantReviewTokenState.value = CommonState.Loading
            // The try wraps building the request as well as the repository call, so an exception
            // from the time formatting ends up in Failure just as a network error does.
            val result = try {
                val request = MerchantReviewTokenRequest()
                request.merchantId = merchantId
                request.acquirementId = acquirementId
                // The payment time arrives as millis and is sent as ISO text with its offset.
                request.paymentDateTime = paymentTime?.let { TimeUtils.formTimeMils(it) }
                request.paymentAmount = paymentAmount
                request.terminalId = terminalId
                request.subMerchantId = subMerchantId
                request.productCode = productCode
                CommonNetworkResultState.Success(repository.reviewEligible(request))
            } catch (e: Exception) {
                CommonNetworkResultState.Failure(e)
            }
            // The try expression yields only Success or Failure, so exactly one branch runs and
            // the Loading state is always replaced.
            if (result is CommonNetworkResultState.Success) {
                _merchantReviewTokenState.value = CommonState.Success(result.data)
            } else if (result is CommonNetworkResultState.Failure) {
                _merchantReviewTokenState.value = CommonState.Failure(result.throwable)
            }
        }
    }

    /**
     * Replaces the whole state; StateFlow does not emit a new value that equals the current one.
     */
    fun updateViewState(newState: ViewState) {
        _viewState.value = newState
    }
}
