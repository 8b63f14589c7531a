/*
 * Holds the LPR vehicle screen's state and routes UI events either into a reducer-driven state
 * flow or out as one-shot events. LprScreenReducer does the work on viewModelScope with the given
 * dispatcher, and it calls sendEvent to post further events. StateReducerFlow applies
 * reducer.reduce to LprStates, starting from the initial state. initInfo seeds the vehicles once;
 * after that, a SavedStateHandle flag makes later calls refresh the list instead.
 */
package my.com.dorrevia.transportation.parking.lpr.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.mvi.StateReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.common.data.model.LprVehicleListInfo
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.ILprBizChallengeExecutor
import my.com.dorrevia.transportation.parking.lpr.data.model.AddVehicleActionType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprStates
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.source.local.LprSp
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.ILprDataSource
import my.com.dorrevia.transportation.parking.lpr.ui.error.LprScreenReducer

/**
 * SavedStateHandle key; it is set to true only when initInfo receives a non-null list.
 */
const val LPR_IS_AFTER_INIT = "isAfterInit"

@HiltViewModel
class LprViewModel(
    lprRepository: ILprDataSource,
    sp: LprSp,
    lprRiskChallengeExecutor: ILprBizChallengeExecutor,
    lprInitialState: LprStates = LprStates(),
    channelBufferSize: Int = 0,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    var rfidVehicles: List<LprVehicle> = arrayListOf()

    /**
     * With replay = 1 the latest one-time event is kept, so a collector that subscribes after the
     * emit still receives it.
     */
    private val _oneTimeEvent = MutableSharedFlow<LprOneTimeEvent>(replay = 1)
    val oneTimeEvent: SharedFlow<LprOneTimeEvent> = _oneTimeEvent.asSharedFlow()

    @VisibleForTesting
    val reducer: LprScreenReducer = LprScreenReducer(
        lprRepository = lprRepository,
        viewModelScope = viewModelScope,
        dispatcher = dispatcher,
        bizChallenge = lprRiskChallengeExecutor,
        sp = sp,
        event = ::sendEvent,
    )

    /**
     * Must stay below reducer, because reducer::reduce reads reducer when this initializer runs,
     * and a reducer not yet assigned would throw.
     */
    val lprScreenState: StateReducerFlow<LprStates, LprScreenEvent> = StateReducerFlow(
        lprInitialState,
        reducer::reduce,
        channelBufferSize,
    )

    /**
     * This injected path always starts from a fresh LprStates and leaves channelBufferSize at 0;
     * only the primary constructor lets callers pass either value.
     */
    @Inject
    constructor(
        lprRepository: ILprDataSource,
        sp: LprSp,
        lprRiskChallengeExecutor: ILprBizChallengeExecutor,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        savedStateHandle: SavedStateHandle,
    ) : this(
        lprRepository,
        sp,
        lprRiskChallengeExecutor,
        LprStates(),
        dispatcher = dispatcher,
        savedStateHandle = savedStateHandle,
    )

    private val isInitBefore: Boolean
        get() = savedStateHandle.get<Boolean>(LPR_IS_AFTER_INIT) ?: false

    fun initInfo(vehicleListInfo: LprVehicleListInfo?) {
        if (isInitBefore) {
            // State was restored from an earlier instance, so reload the list instead of initialising again
            sendEvent(
                LprVehicleScreenEvent.RefreshVehicleList(
                    AddVehicleActionType.REFRESH_AFTER_ACTIVITY_DESTROY
                )
            )
            return
        }

        // A null list leaves the flag unset, so a later call with a real list still takes the init
        // path. For example, null followed by non-null gives a refresh, then InitVehicles.
        if (vehicleListInfo != null) {
            rfidVehicles = vehicleListInfo.rfidVehicles
            savedStateHandle[LPR_IS_AFTER_INIT] = true
            sendEvent(LprVehicleScreenEvent.InitVehicles(vehicleListInfo))
        } else {
            sendEvent(
                LprVehicleScreenEvent.RefreshVehicleList(
                    AddVehicleActionType.REFRESH_AFTER_ACTIVITY_DESTROY
                )
            )
        }
    }

    fun sendEvent(event: UiEvent) {
        // LprScreenEvent is checked first; a UiEvent of neither type is dropped without notice.
        if (event is LprScreenEvent) {
            lprScreenState.sendEvent(event)
        } else if (event is LprOneTimeEvent) {
            // The emit is launched rather than awaited, so sendEvent returns at once.
            viewModelScope.launch(dispatcher) {
                _oneTimeEvent.emit(event)
            }
        }
    }
}
