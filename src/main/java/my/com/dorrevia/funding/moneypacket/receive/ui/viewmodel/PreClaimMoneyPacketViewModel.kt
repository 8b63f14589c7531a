/*
 * Runs the pre-claim step for a received money packet and publishes its outcome through
 * preClaimState. preClaimMoneyPacket checks a claim gate, then calls the repository while a theme
 * fetch runs alongside, posting Loading and then either Success or a Failure whose
 * ClaimFailureState is looked up by error status. needHandleRequestState uses the same status
 * table to tell a caller whether a request outcome still needs generic handling.
 * preloadCampaignImages warms the Glide and Coil caches from the campaign manager's assets.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import dagger.hilt.android.EntryPointAccessors
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.di.ImageLoaderEntryPoint
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.CoilImagePreLoader
import my.com.dorrevia.common.util.GlideImagePreLoader
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.common.di.MoneyPacketEntryPoint
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketPreClaimRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketPreClaimResult
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailedException
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeManager

class PreClaimMoneyPacketViewModel(
    private val entryPoint: MoneyPacketEntryPoint = EntryPointAccessors
        .fromApplication(
            ClientHelper.getClient().context,
            MoneyPacketEntryPoint::class.java,
        ),
    private val repository: IMoneyPacketRepository = entryPoint.repository(),
    private val mpThemeManger: MoneyPacketThemeManager = MoneyPacketThemeManager.getInstance(),
    private val campaignManager: MoneyPacketCampaignManager = entryPoint.moneyPacketCampaignManager(),
    private val imageLoader: ImageLoader = EntryPointAccessors
        .fromApplication(
            ClientHelper.getClient().context,
            ImageLoaderEntryPoint::class.java,
        )
        .imageLoader(),
) : ViewModel() {
    /**
     * Keys are RPC status codes; a status not listed here maps to a null failure state. The map is
     * built on first access without synchronization.
     */
    private val codeStateMap: Map<String, ClaimFailureState> by lazy(LazyThreadSafetyMode.NONE) {
        linkedMapOf(
            "ME001100" to ClaimFailureState.SERVICE_UNAVAILABLE,
            "ME001207" to ClaimFailureState.PACKET_INVALID,
            "ME001208" to ClaimFailureState.PACKET_INVALID,
            "ME001209" to ClaimFailureState.PACKET_FULLY_CLAIMED,
            "ME001210" to ClaimFailureState.PACKET_INVALID,
            "ME001211" to ClaimFailureState.INVALID_LINK,
            "ME001212" to ClaimFailureState.ALREADY_RECEIVED,
        )
    }
    private val _preClaimState: MutableLiveData<CommonState<MoneyPacketPreClaimResult?>> = MutableLiveData()
    val preClaimState: LiveData<CommonState<MoneyPacketPreClaimResult?>> = _preClaimState

    /**
     * Non-pre-claim requests always return true. A pre-claim request returns true only when the
     * exception has a status absent from the map: "ME001209" gives false, an unlisted code gives
     * true, and no exception or a null status gives false.
     */
    fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        exception: RpcApiException?,
    ): Boolean {
        if (request !is MoneyPacketPreClaimRequest) {
            return true
        }
        // Pre-claim errors with a known code are shown by this screen itself
        return exception?.status?.let { !codeStateMap.containsKey(it) } ?: false
    }

    fun preClaimMoneyPacket(encryptedData: String) {
        // When the gate is closed, Failure is set synchronously with no Loading state and no
        // network call.
        if (!MoneyPacketAmcsCenter.isAbleToClaim()) {
            _preClaimState.value = CommonState.Failure(ClaimFailedException(ClaimFailureState.SERVICE_UNAVAILABLE))
            return
        }
        // supervisorScope keeps a failing theme fetch from cancelling the pre-claim call; its
        // error surfaces only at await.
        viewModelScope.launch { supervisorScope {
            _preClaimState.value = CommonState.Loading
            val deferredTheme = async { mpThemeManger.fetchThemeAndWait() }
            try {
                val result = repository.preClaim(MoneyPacketPreClaimRequest(encryptedData))
                try {
                    // Success waits for the theme fetch to finish, but a theme error is only
                    // logged and never turns the result into a failure.
                    deferredTheme.await()
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }
                _preClaimState.value = CommonState.Success(result)
            } catch (e: RpcApiException) {
                _preClaimState.value =
                    CommonState.Failure(ClaimFailedException(codeStateMap[e.status], e))
            }
        } }
    }

    fun preloadCampaignImages() {
        val campaignAssets = campaignManager.moneyPacketAssets
        val collectionDesigns = campaignManager.collectionThemeConfig.collectionDesignList
        val beforeOpenUrl = mutableListOf<String>()
        // This list accepts nulls, so null packetBackground, sealedPacketDesign or after-open URLs
        // are passed to the Glide preloader unchanged, while null before-open URLs are left out of
        // the Coil list.
        val afterOpenUrl = mutableListOf<String?>()
        afterOpenUrl.add(campaignAssets.packetBackground)
        afterOpenUrl.add(campaignAssets.sealedPacketDesign)
        collectionDesigns.forEach {
            it.packetBeforeOpen.url?.let { url -> beforeOpenUrl.add(url) }
            afterOpenUrl.add(it.packetAfterOpenUrl)
        }
        GlideImagePreLoader.preload(afterOpenUrl)
        CoilImagePreLoader.preload(beforeOpenUrl, imageLoader = imageLoader)
    }
}
