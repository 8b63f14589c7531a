/*
 * Loads the promotions shown after a payment and runs the two-step loyalty voucher redemption.
 * oldQueryPromotions builds a list of campaigns and publishes it through a LiveData, while
 * queryPromotion publishes one converted campaign and a loyalty label through the uiState
 * StateFlow. Redemption calls redeemVoucherView, then redeemVoucher. Both route failures to
 * handleFailRedeemVoucher, which changes the RecommendBanner held in uiState in place and posts
 * the error to errorState. The failure counter and the lazily built meta info are shared by every
 * redemption attempt for the life of the ViewModel.
 */
package my.com.dorrevia.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import banner.BannerInfo.BannerConfig

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults
import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryRequest
import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel.PromoCampaign.LoyaltyPoints
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel.PromoCampaign.PpuBanner
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel.PromoCampaign.ZeroPoint
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel.PromotionScenario.ALL
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel.PromotionScenario.LOYALTY_EXCEPT
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel.PromotionScenario.LOYALTY_ONLY
import my.com.dorrevia.promo.data.ApplyInfoQueryV2Request
import my.com.dorrevia.promo.data.LoyaltyRedeemRequest
import my.com.dorrevia.promo.data.LoyaltyRedeemViewRequest
import my.com.dorrevia.promo.repo.PromotionRepository
import my.com.dorrevia.promo.ui.ApplyInfoQueryResultConverter
import my.com.dorrevia.promo.ui.view.LoyaltyAutoApplyVoucherAttributes
import my.com.dorrevia.promo.ui.view.LoyaltyVoucherState
import my.com.dorrevia.promo.ui.view.LoyaltyVoucherState.Pending
import my.com.dorrevia.promo.ui.view.LoyaltyVoucherState.Redeemed

/**
 * Every request runs in viewModelScope, so coroutines still running are cancelled when the
 * ViewModel is cleared.
 */
@HiltViewModel
class PaymentSuccessPromoViewModel @Inject constructor(
    val repo: PromotionRepository,
    private val resultConverter: ApplyInfoQueryResultConverter
) : ViewModel() {

    companion object {
        /**
         * These codes are appended to listOfInstantHideBannerErrorCodes, so any of them hides the
         * recommend banner on the first redeem failure.
         */
        val REWARD_FINISH_ERROR_CODE_LIST = listOf("ME001026", "ME001027", "ME001028", "ME001030", "ME001032")
    }

    /**
     * Picks which repository query oldQueryPromotions calls and how handlePromoResult filters its
     * result.
     */
    enum class PromotionScenario {
        LOYALTY_ONLY,
        LOYALTY_EXCEPT,
        ALL,
    }

    /**
     * Only oldQueryPromotions writes this, and every call returns this same instance, so a later
     * call replaces the list that all earlier observers see.
     */
    internal val _oldPromoCampaigns = MutableLiveData<List<PromoCampaign>>()
    /**
     * Holds the single campaign, the loyalty label and the loading flag. Changes go through update
     * with copy so the state is swapped atomically.
     */
    private val _uiState = MutableStateFlow(PromoUiState())
    val uiState: StateFlow<PromoUiState> = _uiState.asStateFlow()

    /**
     * Set through value, so it must be written on the main thread, which viewModelScope's default
     * dispatcher gives.
     */
    private val _errorState = MutableLiveData<LoyaltyErrorRedeemType>()
    val errorState : LiveData<LoyaltyErrorRedeemType> = _errorState

    /**
     * Returns null when the current campaign is not a RecommendBanner, which turns the redeemed,
     * pending and hide handlers into no-ops.
     */
    private fun getRecommendBannerInfo() =(_uiState.value.promoCampaign as? PromoCampaign.RecommendBanner)

    private fun showLoading() = _uiState.update { it.copy(isLoading = true) }
    private fun hideLoading() = _uiState.update { it.copy(isLoading = false) }

    interface PromoCampaign {
        interface LoyaltyCampaign : PromoCampaign

        class LoyaltyPoints(
            val points: Int,
            val multiplier: String? = null,
            val multiplierImage: String? =null,
            val merchantImage: String? = null,
        ) : LoyaltyCampaign
        class LoyaltyEnrollBanner(val enrollUrl : String) : LoyaltyCampaign
        class CertificateBanner(val bannerConfig: BannerConfig, val awardValue: String) : PromoCampaign
        class CashBackBanner(val bannerConfig: BannerConfig) : PromoCampaign

        /**
         * state and visible are var because the redemption handlers change this instance in place
         * and then emit it again inside a copied PromoUiState.
         */
        class RecommendBanner(
            val title: String,
            val pointCost: String,
            val voucherDays: String?,
            val voucherStartDate: String?,
            val voucherEndDate: String?,
            val activityId : String,
            val logoUrl: String,
            var state : LoyaltyVoucherState,
            var visible :Boolean = true): PromoCampaign

        class AutoApplyVoucherBanner(
            val attributes: LoyaltyAutoApplyVoucherAttributes
        ) : PromoCampaign

        /**
         * Objects without data, used only as markers in the campaign list.
         */
        object PpuBanner : PromoCampaign
        object ZeroPoint : PromoCampaign
    }

    /**
     * Returns the LiveData straight away. The list arrives later, when the launched query
     * finishes.
     */
    fun oldQueryPromotions(
        requestId: String,
        promotionScenario: PromotionScenario,
        showPpuBanner: Boolean,
        bizType : String? = null
    ): LiveData<List<PromoCampaign>> {
        val request = ApplyInfoQueryRequest().apply { this.requestId = requestId }
        viewModelScope.launch {
            var result: List<PromoCampaign> = try {
                val applyInfoQueryResult = when (promotionScenario) {
                    LOYALTY_ONLY -> repo.applyInfoQueryLoyaltyOnly(request)
                    LOYALTY_EXCEPT -> repo.applyInfoQueryLoyaltyExcept(request)
                    ALL -> repo.applyInfoQueryAll(request)
                }

                // A loyalty user for whom PromotionAmcsCenter allows the yellow banner gets only
                // ZeroPoint, and every other campaign in the result is dropped.
                if(applyInfoQueryResult?.isLoyaltyUser == true && PromotionAmcsCenter.isYellowBannerNeedShow(bizType)){
                    listOf(ZeroPoint)
                }else{
                    handlePromoResult(promotionScenario, applyInfoQueryResult)
                }
            } catch (e: RpcApiException) {
                // An RpcApiException gives an empty list, which can still qualify for the PPU
                // banner below.
                emptyList()
            }

            // Add PPU Banner when showPpuBanner = true
            val needShowPpuBanner = showPpuBanner
                    && promotionScenario != LOYALTY_ONLY // PPU Banner is not targeted for only loyalty point campaign
                    && (result.isEmpty() || isOnlyLoyaltyPointAndNoMultiplierValue(result))
                    // PPU Banner is shown only when promo list is empty
                    // or promo list contains only one loyalty points campaign without multiplier

            if (needShowPpuBanner) {
                // Copied to a mutable list because result may be an immutable listOf. For example,
                // scenario ALL with [LoyaltyPoints(10, multiplier = null)] becomes [LoyaltyPoints,
                // PpuBanner].
                result = result.toMutableList().apply { add(PpuBanner) }
            }

            _oldPromoCampaigns.value = result
        }
        return _oldPromoCampaigns
    }


    /**
     * Newer query path. It sends the user's points along with the request id and stores the single
     * converted campaign in uiState.
     */
    fun queryPromotion(requestId: String, userPoints: Int?) {
        val request = ApplyInfoQueryV2Request().apply { this.requestId = requestId
            this.userPoints = userPoints
        }

        // Any throwable is only logged, and uiState stays as it was.
        val exceptionHandler = CoroutineExceptionHandler { _: CoroutineContext, throwable: Throwable ->

            LogUtils.d("queryPromotion ${throwable.message}")
        }
        viewModelScope.launch(exceptionHandler) {
            val response = repo.applyInfoQueryV2(request)
            val promoCampaign = resultConverter.getPromoCampaign(response)
            // loyaltyLabel pairs rewardedPoints with the multiplier icon URL, using an empty
            // string when the URL is null. It is null when rewardedPoints is null.
            _uiState.update {
                it.copy(
                    promoCampaign = promoCampaign, loyaltyLabel = response.rewardedPoints?.let { Pair(it, response.multiplierIconUrl.orEmpty()) })
            }
        }
    }


    /**
     * First redemption step. The view call returns requestId, bizId and verifiedId, which the
     * second step sends back.
     */
    fun redeemVoucherView(actId: String) {
        val viewRequest = LoyaltyRedeemViewRequest().apply {
            // Built on each call, unlike getMetaInfo, which is computed once and cached.
            this.metaInfo = UapWrapperDefaults.getEnvDataDefault(
                UapWrapper.getInstance(),
                ClientHelper.getClient().context
            )
        }
        viewModelScope.launch {
            try {
                // Loading stays shown until redeemVoucher succeeds or handleFailRedeemVoucher
                // decides the outcome.
                showLoading()
               val response = repo.loyaltyRedeemView(viewRequest)
                if (response.success) {
                    redeemVoucher(response.requestId, actId, response.bizId,response.verifiedId )
                }
                else{
                    handleFailRedeemVoucher(LoyaltyErrorRedeemType.LoyaltyErrorRedeemView(response.errorCode))
                }

            } catch (e: RpcApiException) {
                handleFailRedeemVoucher(LoyaltyErrorRedeemType.LoyaltyErrorRedeemView(e.status))
            }
        }

    }
    /**
     * Second redemption step, launched as a separate coroutine from the view step.
     */
    private fun redeemVoucher(requestId : String?,actId: String,bizId:String?,verifiedId : String?) {
        val redeemRequest = LoyaltyRedeemRequest().apply {
            this.metaInfo = getMetaInfo
            this.bizId = bizId
            this.verifiedId = verifiedId
            this.requestId = requestId
            this.activityId = actId
        }
        viewModelScope.launch {
            try {
                val response = repo.redeemVoucher(redeemRequest)
                val recommendBanner = getRecommendBannerInfo()

                // Success counts only while a RecommendBanner is the current campaign. A
                // successful response without one goes to the failure handler with
                // response.errorCode.
                if (response.success && recommendBanner != null) {
                    recommendBanner.state = Redeemed
                    _uiState.update {
                        it.copy(isLoading = false, promoCampaign = recommendBanner)
                    }
                }
                else{
                    handleFailRedeemVoucher(LoyaltyErrorRedeemType.LoyaltyErrorRedeem(response.errorCode))

                }

            } catch (e: RpcApiException) {
                handleFailRedeemVoucher(LoyaltyErrorRedeemType.LoyaltyErrorRedeem(e.status))
            }
        }
    }
    /**
     * Checks run in a fixed order. "1003" only hides loading and raises no error. "ME001031" marks
     * the banner Pending. Codes in the instant list hide the banner. Any other code bumps the
     * counter: the first such failure only hides loading, and the second hides the banner.
     */
    private fun handleFailRedeemVoucher(error : LoyaltyErrorRedeemType){
        val errorCode = error.errorCode
        if(isUserCancelVerify(errorCode)){
            hideLoading()
            return
        }
        if(isProcessingStatus(errorCode)) {
            handleProcessingStatus()
        }
       else if(isInstantHideBanner(errorCode)){
            handleHideBanner()
        }else{
            addHideBannerCounter()
        if(isHideBannerAfterTwice()){
            handleHideBanner()
        }else{
            hideLoading()
        }
        }
        // Reached on every path except the "1003" early return.
        notifyError(error)

    }

    private fun isUserCancelVerify(code: String?) = "1003" == code

    /**
     * Only incremented in this class and never reset, so non-instant failures add up across all
     * vouchers redeemed through this ViewModel.
     */
    private var voucherRedeemErrorCounter = 0
    private fun addHideBannerCounter(){
        voucherRedeemErrorCounter ++
    }
    private fun isHideBannerAfterTwice(): Boolean{
        return voucherRedeemErrorCounter >= 2
    }
    private fun isInstantHideBanner(errorCode: String?) : Boolean{
        return listOfInstantHideBannerErrorCodes.contains(errorCode)
    }
    /**
     * The flag is set inside the update lambda. update may rerun the lambda on contention, which
     * is harmless because setting false again has the same effect.
     */
    private fun handleHideBanner(){
        getRecommendBannerInfo()?.also { banner ->
            _uiState.update {
                banner.visible = false
                it.copy(isLoading = false, promoCampaign = banner)
            }
        }
    }
    private fun notifyError(error : LoyaltyErrorRedeemType){
        _errorState.value = error
    }

    private fun isProcessingStatus(errorCode : String?) : Boolean{
        return errorCode == "ME001031"
    }

    /**
     * Same pattern as handleHideBanner, but the banner state is set to Pending and the banner
     * stays visible.
     */
    private fun handleProcessingStatus(){
        getRecommendBannerInfo()?.also { banner ->
            _uiState.update {
                banner.state = Pending
                it.copy(isLoading = false, promoCampaign = banner)
            }
        }
    }

    /**
     * Computed on the first redeemVoucher call and reused for every later redemption request.
     */
    private val getMetaInfo: String by lazy {
        UapWrapperDefaults.getEnvDataDefault(
            UapWrapper.getInstance(),
            ClientHelper.getClient().context
        )
    }

    /**
     * Three codes of its own plus the five reward-finish codes, eight in all.
     */
    private val listOfInstantHideBannerErrorCodes : ArrayList<String> = arrayListOf<String>(
        "ME001070","ME001029","ME001045").apply { addAll(REWARD_FINISH_ERROR_CODE_LIST) }


    /**
     * A null result from the repository gives an empty list.
     */
    private fun handlePromoResult(scenario: PromotionScenario, result: ApplyInfoQueryResult?): List<PromoCampaign> {
        if (result == null) return emptyList()
        return when (scenario) {
            LOYALTY_ONLY -> handleLoyaltyPromoResult(result)
            LOYALTY_EXCEPT -> handleAllPromoResult(result, false)
            ALL -> handleAllPromoResult(result ,true)

        }
    }

    /**
     * True only for a single LoyaltyPoints whose multiplier is null or empty. [ZeroPoint] is
     * false, and [LoyaltyPoints(5, "2x")] is false.
     */
    private fun isOnlyLoyaltyPointAndNoMultiplierValue(campaignList: List<PromoCampaign>): Boolean =
        campaignList.size == 1
                && campaignList[0] is LoyaltyPoints
                && (campaignList[0] as? LoyaltyPoints)?.multiplier.isNullOrEmpty()

    /**
     * The loyalty campaign is added first and only when isMustHandleLoyaltyPromo is true. The
     * certificate wins over cashback, so loyalty, certificate and cashback together give [loyalty,
     * certificate].
     */
    private fun handleAllPromoResult(result: ApplyInfoQueryResult, isMustHandleLoyaltyPromo : Boolean): MutableList<PromoCampaign> {
        val loyaltyCampaign =  if(isMustHandleLoyaltyPromo) resultConverter.oldGetLoyaltyPromoCampaignOrNull(result) else null
        val certificateCampaign = resultConverter.oldGetCertificateCampaignOrNull(result)
        val cashbackCampaign = resultConverter.oldGetCashbackCampaignOrNull(result)
        // certificate and cashback are mutual exclusively
        return mutableListOf<PromoCampaign>().apply {
            addNonNull(loyaltyCampaign)
            if (certificateCampaign != null) {
                add(certificateCampaign)
            } else {
                addNonNull(cashbackCampaign)
            }
        }
    }

    private fun handleLoyaltyPromoResult(result: ApplyInfoQueryResult): List<PromoCampaign> {
        val loyaltyCampaign = resultConverter.oldGetLoyaltyPromoCampaignOrNull(result)
        return if (loyaltyCampaign == null) emptyList()
        else listOf(loyaltyCampaign)
    }

    /**
     * Adds only non-null items. The returned value is null for a null item and is ignored by the
     * callers.
     */
    private fun MutableList<PromoCampaign>.addNonNull(item: PromoCampaign?): Boolean? =
        item?.let { add(it) }


}
