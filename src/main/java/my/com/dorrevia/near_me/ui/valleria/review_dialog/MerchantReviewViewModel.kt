/*
 * ViewModel behind a merchant review dialog. It asks an injected repository for a review
 * eligibility token and submits reviews, publishing each call's Loading, Success or Failure as
 * read-only LiveData, and keeps dialog UI state in a StateFlow. Each request method launches in
 * viewModelScope, posts Loading first, then replaces it with exactly one outcome. Submission
 * routes its result through callApiSixRequest callbacks, while the token query branches on the
 * result inline. The flags handledTokenExpired and isFinisSubmit are plain public fields that this
 * class never reads or changes itself.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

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
import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequestV2
import my.com.dorrevia.common.merchant.MerchantReviewSubmitResult
import my.com.dorrevia.common.merchant.MerchantReviewTokenRequestV2
import my.com.dorrevia.common.merchant.MerchantReviewTokenResult
import my.com.dorrevia.common.merchant.repository.IMerchantReviewRepository
import my.com.dorrevia.common.model.CallRequestInfo
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.ewallet.library.utils.TimeUtils

@HiltViewModel
class MerchantReviewViewModel @Inject constructor(private val repository: IMerchantReviewRepository) :
    ViewModel() {
    var handledTokenExpired = false
    /**
     * Mutable holders stay private and are exposed as LiveData, so only this class can post new
     * states.
     */
    private val _merchantReviewTokenState =
        MutableLiveData<CommonState<MerchantReviewTokenResult>>()
    val merchantReviewTokenState: LiveData<CommonState<MerchantReviewTokenResult>> =
        _merchantReviewTokenState

    private val _merchantReviewSubmitState =
        MutableLiveData<CommonState<MerchantReviewSubmitResult>>()
    val merchantReviewSubmitState: LiveData<CommonState<MerchantReviewSubmitResult>> =
        _merchantReviewSubmitState

    /**
     * Starting from a default ViewState gives collectors a value immediately on subscription.
     */
    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    var isFinisSubmit: Boolean = true

    fun merchantReviewSubmit(
        requestV2: MerchantReviewSubmitRequestV2
    ) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting LiveData value directly is
            // allowed here and observers see Loading before the network call begins.
            _merchantReviewSubmitState.value = CommonState.Loading
            callApiSixRequest(
                CallRequestInfo(false, false, false),
                {
                    try {
                        // Any exception from the repository becomes a Failure result instead of
                        // escaping the coroutine.
                        CommonNetworkResultState.Success(repository.reviewSubmitV2(requestV2))
                    } catch (e: Exception) {
                        CommonNetworkResultState.Failure(e)
                    }
                },
                {
                    _merchantReviewSubmitState.value = CommonState.Success(it)
                }, {
                    _merchantReviewSubmitState.value = CommonState.Failure(it)
                    true
                }, {
                    _merchantReviewSubmitState.value = CommonState.Failure(it)
                    true
                }
            )
        }
    }

    fun queryMerchantReviewToken(
        merchantId: String? = null,
        acquirementId: String? = null,
        outletId: String? = null,
        paymentDateTime: String? = null,
        paymentAmount: String? = null,
        terminalId: String? = null,
        subMerchantId: String? = null,
        productCode: String? = null,
        partnerShopId: String? = null,
    ) {
        viewModelScope.launch {
            _merchantReviewTokenState.value = CommonState.Loading
            val result = try {
                val request = MerchantReviewTokenRequestV2()
                request.brandProfileId = merchantId
                request.acquirementId = acquirementId
                request.outletId = outletId
                // A null date stays null; only a given string is converted to time millis.
                request.paymentDateTime = paymentDateTime?.let { TimeUtils.formTimeMils(it) }
                request.paymentAmount = paymentAmount
                request.terminalId = terminalId
                request.subMerchantId = subMerchantId
                request.productCode = productCode
                request.partnerOutletId = partnerShopId
                // Building the request inside the try means a failure in the time conversion is
                // also reported as Failure.
                CommonNetworkResultState.Success(repository.reviewEligibleV2(request))
            } catch (e: Exception) {
                CommonNetworkResultState.Failure(e)
            }
            // The try expression only yields Success or Failure, so one of these two branches
            // always runs.
            if (result is CommonNetworkResultState.Success) {
                _merchantReviewTokenState.value = CommonState.Success(result.data)
            } else if (result is CommonNetworkResultState.Failure) {
                _merchantReviewTokenState.value = CommonState.Failure(result.throwable)
            }
        }
    }

    /**
     * The whole state is replaced; StateFlow skips emitting a value equal to the current one.
     */
    fun updateViewState(newState: ViewState) {
        _viewState.value = newState
    }
}

/**
 * Declared at file level so they can be referenced without a view model instance.
 */
const val MERCHANT_REVIEW_RISK_REJECT_ERROR_CODE = "TE511015121"
const val MERCHANT_REVIEW_TOKEN_EXPIRED_ERROR_CODE = "TE511015115"
