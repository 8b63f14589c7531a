/*
 * Drives a merchant money packet detail screen: the packet's identifying info lives in
 * SavedStateHandle under "mmpDetail", onNewIntent writes it, and every request reads it back
 * through detailInfo. The detail query, the share poster query and cancellation each run as a
 * coroutine through the injected repository and publish to LiveData, setting the loading flag true
 * before the call and false in finally. Each failure becomes an ErrorAction holding a status, two
 * flags and a lambda that reruns the same method. Because the detailInfo getter uses !!,
 * "mmpDetail" must be stored before any request or placeholder call.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.MmpDetailInfo
import my.com.dorrevia.common.model.MmpErrorCode
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.merchant.moneypacket.common.domain.MmpFundingErrorCode
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.IMmpDetailRepo
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailCancelRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailResult
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpShareDetailRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpShareDetailResponse
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MerchantMoneyPacketStatus

@HiltViewModel
class MmpDetailViewModel @Inject constructor(
    private val repository: IMmpDetailRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _mutableMmpDetailResult = MutableLiveData<MmpDetailResult>()
    val mmpDetailResultLiveData: LiveData<MmpDetailResult> = _mutableMmpDetailResult

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoadingLiveData: LiveData<Boolean> = _showLoading

    private val _shareInfo = MutableLiveData<MmpShareDetailResponse>()
    val shareInfo: LiveData<MmpShareDetailResponse> = _shareInfo

    private val _apiError = MutableLiveData<ErrorAction>()
    val apiError: LiveData<ErrorAction> = _apiError

    /**
     * Starts false so observers see the packet as not cancelled until a cancel succeeds; nothing
     * in this class sets it back to false.
     */
    private val _cancelStatus = MutableLiveData(false)
    val cancelStatusLiveData: LiveData<Boolean> = _cancelStatus

    /**
     * Reads the saved entry on each access; it throws NullPointerException if "mmpDetail" is
     * absent or was stored as null.
     */
    val detailInfo: MmpDetailInfo
        get() = savedStateHandle.get<MmpDetailInfo>("mmpDetail")!!

    fun onNewIntent(intent: Intent) {
        // Android 13 and later use the typed overload, while older versions use the untyped call
        // with a safe cast, so an extra of another type becomes null.
        val info = if (isAtLeastTiramisu()) {
            intent.getParcelableExtra("mmpDetail", MmpDetailInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("mmpDetail") as? MmpDetailInfo
        }
        // Stores the value even when it is null, and a null here makes every later detailInfo read
        // throw.
        savedStateHandle["mmpDetail"] = info
    }

    // 查询 mmp detail info
    fun queryMoneyPacketDetails() {
        _showLoading.value = true
        viewModelScope.launch {
            try {
                // The last argument is the current time formatted as "dd/MM/yyyy HH:mm:ss".
                val request = MmpDetailRequest(
                    detailInfo.userId,
                    detailInfo.merchantId,
                    detailInfo.operatorId,
                    detailInfo.merchantMoneyPacketId,
                    1,
                    4,
                    TimeUtils.stampToDate(System.currentTimeMillis(), "dd/MM/yyyy HH:mm:ss")
                )
                // activityUserId is copied onto detailInfo before the result is published, so a
                // later cancelMmp can send it as the creator id.
                repository.getMmpDetail(request).run {
                    //初始化送红包人的id
                    detailInfo.moneyPacketCreatorId = activityUserId
                    //更新红包详情
                    _mutableMmpDetailResult.value = this
                }
            } catch (e: RpcApiException) {
                // The retry lambda calls the whole query again, which shows loading again and
                // builds a fresh request.
                _apiError.value = ErrorAction(e.status, true, true) {
                    queryMoneyPacketDetails()
                }
            } finally {
                _showLoading.value = false
            }
        }
    }

    // 查询 mmp 分享信息
    fun queryMmpShareDetail() {
        _showLoading.value = true
        viewModelScope.launch {
            try {
                repository.getSharePosterDetails(
                    MmpShareDetailRequest(
                        detailInfo.activityId.orEmpty(),
                        detailInfo.userId.orEmpty(),
                        detailInfo.merchantId.orEmpty(),
                        detailInfo.operatorId.orEmpty()
                    )
                ).run {
                    // Hides loading before the result is published; finally hides it again, which
                    // has no further effect.
                    _showLoading.value = false
                    if (success) {
                        _shareInfo.value = this
                    } else {
                        // A response without success still reports an error, with an empty status
                        // and both flags false.
                        _apiError.value = ErrorAction("", false, false) {
                            queryMmpShareDetail()
                        }
                    }
                }
            } catch (e: RpcApiException) {
                // The second flag is true only when the status equals the SERVICE_UNAVAILABLE code
                // string.
                _apiError.value = ErrorAction(
                    e.status,
                    e.status == MmpErrorCode.SERVICE_UNAVAILABLE.errorCodeStr,
                    false
                ) {
                    queryMmpShareDetail()
                }
            } finally {
                _showLoading.value = false
            }
        }
    }

    fun cancelMmp() {
        _showLoading.value = true
        viewModelScope.launch {
            try {
                // The creator id falls back to userId when no detail query has set
                // moneyPacketCreatorId.
                val mmpDetailCancelRequest = MmpDetailCancelRequest(
                    detailInfo.moneyPacketCreatorId ?: detailInfo.userId,
                    detailInfo.activityId,
                    detailInfo.operatorId,
                    detailInfo.merchantId,
                    detailInfo.userId
                )
                val cancelInfo = repository.cancelMmp(mmpDetailCancelRequest)
                if (cancelInfo.success) {
                    _cancelStatus.value = true
                } else {
                    // A response without success is reported with the generic
                    // MMP_ACTION_UNSUCCESSFUL code.
                    _apiError.value = ErrorAction(
                        MmpFundingErrorCode.MMP_ACTION_UNSUCCESSFUL.errorCodeStr,
                        true,
                        false
                    ) {
                        cancelMmp()
                    }
                }
            } catch (e: RpcApiException) {
                // Statuses found in BASIC_ERROR_CODE are passed through; any other status is
                // replaced by the generic unsuccessful-action code.
                val errorCode = if (e.status in BASIC_ERROR_CODE) {
                    e.status
                } else {
                    MmpFundingErrorCode.MMP_ACTION_UNSUCCESSFUL.errorCodeStr
                }
                _apiError.value = ErrorAction(errorCode, true, false) {
                    cancelMmp()
                }
            } finally {
                _showLoading.value = false
            }
        }
    }

    /**
     * Publishes a local placeholder without a network call: an in-progress packet with nothing
     * claimed, totals from detailInfo and no receiver list.
     */
    fun setDefaultDetailResult() {
        MmpDetailResult().apply {
            expiryTime = detailInfo.validDate
            merchantMoneyPacketStatus = MerchantMoneyPacketStatus.InProgress.value
            claimedQuantity = "0"
            totalQuantity = detailInfo.totalPackets
            claimedAmount = MoneyView().apply { cent = 0L }
            // Total amount is set in cents straight from detailInfo.totalAmount, while claimed
            // amount is fixed at 0 cents.
            totalAmount = MoneyView().apply { cent = detailInfo.totalAmount }
            receiverList = null
        }.run {
            _mutableMmpDetailResult.value = this
        }
    }
}
