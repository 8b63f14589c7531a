/*
 * Keeps the near-me screen state in a ReducerFlow driven by NearMeScreenReducer, and every UI
 * event enters through sendEvent. GPS, page and one-time events are forwarded to that reducer,
 * while GetCornerMark fans out into three background loads: explore and shops corner marks from
 * the CDP data manager, and the pending review count from the repository. A corner-mark lookup
 * that is disabled or fails still sends a CornerMark built only from its space code, so the UI
 * always receives an update. The reducer itself is given sendEvent, so events it emits come back
 * through the same routing. A separate isBackHome flow holds the back-press step the fragment
 * reads.
 */
package my.com.dorrevia.merchant.near_me.main

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.ewallet.manager.LocationHelper
import my.com.dorrevia.merchant.near_me.main.data.model.CornerMark
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeGpsEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMePageEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeScreenEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeStates
import my.com.dorrevia.merchant.near_me.main.data.source.INearMeMainRepository

const val NEAR_ME_CORNER_MARK_EXPLORE = "NEAR_ME_CORNER_MARK_EXPLORE"

const val NEAR_ME_CORNER_MARK_SHOPS = "NEAR_ME_CORNER_MARK_SHOPS"

/**
 * Hilt uses the injected secondary constructor with default states and Dispatchers.IO; the primary
 * one lets tests pass an initial state and a dispatcher.
 */
@HiltViewModel
class MerchantNearMeViewModel(
    private val repo: INearMeMainRepository,
    private val nearMeInitialState: NearMeStates,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    @Inject
    constructor(
        repo: INearMeMainRepository
    ) : this(repo, NearMeStates(), Dispatchers.IO)

    /**
     * Back-press step read by the fragment: false means the next back press goes home, true means
     * it finishes the activity.
     */
    private val _isBackHome: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isBackHome: StateFlow<Boolean> = _isBackHome

    /**
     * Built before nearMeStates, which takes its reduce function, and handed sendEvent so it can
     * dispatch follow-up events.
     */
    private val nearMeReducer: NearMeScreenReducer = NearMeScreenReducer(::sendEvent)

    val nearMeStates: IReducerFlow<NearMeStates, NearMeScreenEvent, NearMeOneTimeEvent> =
        ReducerFlow(
            initialState = nearMeInitialState,
            reduceState = nearMeReducer::reduce
        )

    /**
     * Written only by showRationale: true when both GPS service and permission were granted on its
     * last call.
     */
    var isGpsAllGranted: Boolean = false

    /**
     * 触发权限弹窗逻辑
     */
    fun showRationale(isGpsGranted: Boolean, isPermissionGranted: Boolean): Boolean {
        // Returns whether a rationale is needed: service on but permission false gives true, and
        // isGpsAllGranted becomes false.
        return (isGpsGranted && isPermissionGranted).not().also {
            isGpsAllGranted = !it
        }
    }

    fun checkGpsState(): Boolean {
        // Reads the service state from the application context, publishes it as GpsGranted and
        // returns it to the caller.
        val gpsEnabled = LocationHelper.gpsEnabled(ClientHelper.getClient().context)
        sendEvent(NearMeGpsEvent.GpsGranted(isGranted = gpsEnabled))
        return gpsEnabled
    }


    fun getExploreCornerMark() {
        // Runs on the injected dispatcher; the enable check and the lookup both happen in this
        // coroutine, and the result arrives through the callback.
        viewModelScope.launch(dispatcher) {
            val isEnable = CdpLoadSpaceCodeManager.isEnable(NEAR_ME_CORNER_MARK_EXPLORE)
            if (isEnable) {
                CdpDataManager.getInstance()
                    .getSpaceInfo(
                        NEAR_ME_CORNER_MARK_EXPLORE,
                        object : CdpGetSpaceInfoCallback {
                            override fun onFailure(iapError: IAPError?) {
                                // On failure, sends a mark built only from the space code instead
                                // of sending nothing.
                                sendEvent(
                                    NearMePageEvent.UpdateExploreCornerMark(
                                        CornerMark(
                                            NEAR_ME_CORNER_MARK_EXPLORE
                                        )
                                    )
                                )
                            }

                            override fun onSuccess(cdpSpaceInfo: CdpSpaceInfo?) {
                                sendEvent(
                                    NearMePageEvent.UpdateExploreCornerMark(
                                        processCornerMarkConfig(
                                            NEAR_ME_CORNER_MARK_EXPLORE,
                                            cdpSpaceInfo
                                        )
                                    )
                                )
                            }
                        }
                    )
            } else {
                sendEvent(
                    NearMePageEvent.UpdateExploreCornerMark(
                        CornerMark(
                            NEAR_ME_CORNER_MARK_EXPLORE
                        )
                    )
                )
            }
        }
    }

    fun getShopsCornerMark() {
        // Same flow as getExploreCornerMark, under the shops space code and its own update event.
        viewModelScope.launch(dispatcher) {
            val isEnable = CdpLoadSpaceCodeManager.isEnable(NEAR_ME_CORNER_MARK_SHOPS)
            if (isEnable) {
                CdpDataManager.getInstance()
                    .getSpaceInfo(
                        NEAR_ME_CORNER_MARK_SHOPS,
                        object : CdpGetSpaceInfoCallback {
                            override fun onFailure(iapError: IAPError?) {
                                sendEvent(
                                    NearMePageEvent.UpdateShopsCornerMark(
                                        CornerMark(
                                            NEAR_ME_CORNER_MARK_SHOPS
                                        )
                                    )
                                )
                            }

                            override fun onSuccess(cdpSpaceInfo: CdpSpaceInfo?) {
                                sendEvent(
                                    NearMePageEvent.UpdateShopsCornerMark(
                                        processCornerMarkConfig(
                                            NEAR_ME_CORNER_MARK_SHOPS,
                                            cdpSpaceInfo
                                        )
                                    )
                                )
                            }
                        }
                    )
            } else {
                sendEvent(
                    NearMePageEvent.UpdateShopsCornerMark(
                        CornerMark(
                            NEAR_ME_CORNER_MARK_SHOPS
                        )
                    )
                )
            }
        }
    }

    @VisibleForTesting
    internal fun processCornerMarkConfig(
        spaceCode: String,
        cdpSpaceInfo: CdpSpaceInfo?
    ): CornerMark {
        // Uses only the first content info: its data string is parsed as JSON and "text" is read,
        // e.g. data {"text":"New"} gives text "New" with that entry's contentId. With no info or
        // no entries, the result holds only the space code.
        return (cdpSpaceInfo?.cdpContentInfos?.firstOrNull()?.run {
            val jsonObject = JSON.parseObject(data)
            val text = jsonObject.optString("text")

            CornerMark(
                spaceCode = spaceCode,
                text = text,
                contentId = contentId
            )
        }) ?: CornerMark(spaceCode)
    }

    fun getReviewCount() {
        // When the switch is off, no event is sent and the count keeps its current value.
        if (!NearMeAmcsCenter.isPendingReviewCornerMarkEnable()) {
            return
        }
        viewModelScope.launch(dispatcher) {
            val state = repo.getIncompleteReviewCount()
            if (state is CommonNetworkResultState.Success) {
                // Sent straight to the reducer; on any non-success result the count is set to 0.
                nearMeStates.sendEvent(NearMePageEvent.UpdatePendingReviewCount(state.data.toInt()))
            } else {
                // 请求失败固定不展示数量
                nearMeStates.sendEvent(NearMePageEvent.UpdatePendingReviewCount(0))
            }
        }
    }

    fun recordCornerMarkClickFatigue(cornerMark: CornerMark) {
        // Fatigue is recorded only for enabled space codes, as a "CLICK" action on the mark's
        // content id.
        if (!CdpLoadSpaceCodeManager.isEnable(cornerMark.spaceCode)) {
            return
        }
        CdpDataManager.getInstance().addFatigueAction(
            cornerMark.spaceCode,
            cornerMark.contentId,
            "CLICK"
        )
    }

    fun sendEvent(event: UiEvent) {
        // GetCornerMark is matched first, so it starts the three loads and is not itself passed to
        // the reducer; UiEvent types not listed here are ignored.
        when (event) {
            is NearMePageEvent.GetCornerMark -> {
                getExploreCornerMark()
                getShopsCornerMark()
                getReviewCount()
            }

            is NearMeGpsEvent -> nearMeStates.sendEvent(event)
            is NearMePageEvent -> nearMeStates.sendEvent(event)
            is NearMeOneTimeEvent -> nearMeStates.sendEvent(event)
        }
    }

    fun setIsBackHome(value: Boolean) {
        // Called with false by the fragment's refresh and with true after each back press.
        _isBackHome.value = value
    }
}
