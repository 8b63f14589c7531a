/*
 * Reduces each LPR screen event to a new LprStates by passing it to one of four sub-reducers,
 * chosen by the event's type. Each sub-reducer is built lazily the first time its kind of event
 * arrives. The vehicle listing, error and landing reducers share the repository, scope, dispatcher
 * and UI event callback. They also get this::reduce, so they can send follow-up events back
 * through the same routing.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.error

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.ILprBizChallengeExecutor
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprLandingEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprStates
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.source.local.LprSp
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.ILprDataSource
import my.com.dorrevia.transportation.parking.lpr.ui.coachmark.LprCoachMarkReducer
import my.com.dorrevia.transportation.parking.lpr.ui.landing.LprLandingReducer
import my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting.LprVehicleListingReducer

/**
 * The dispatcher defaults to IO and is passed unchanged to the sub-reducers that take one.
 */
open class LprScreenReducer(
    private val lprRepository: ILprDataSource,
    private val viewModelScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val bizChallenge: ILprBizChallengeExecutor,
    private val sp: LprSp,
    event: (UiEvent) -> Unit
) {
    /**
     * Uses the default synchronized lazy, so only one instance is ever made even if several
     * threads read it.
     */
    private val vehicleListingReducer by lazy {
        LprVehicleListingReducer(
            lprRepository,
            viewModelScope,
            dispatcher,
            bizChallenge,
            this::reduce,
            event
        )
    }

    /**
     * The error reducer needs no repository or challenge executor, only the event callback,
     * reduce, the scope and the dispatcher.
     */
    private val errorReducer by lazy { LprErrorReducer(event, this::reduce, viewModelScope, dispatcher) }

    private val landingReducer by lazy {
        LprLandingReducer(
            lprRepository = lprRepository,
            viewModelScope = viewModelScope,
            bizChallenge = bizChallenge,
            dispatcher = dispatcher,
            event = event,
            sp = sp,
            sendInternalEvent = this::reduce,
        )
    }

    private val coachMarkReducer by lazy {
        LprCoachMarkReducer()
    }

    /**
     * Calling any of these test accessors creates the matching sub-reducer if it does not exist
     * yet.
     */
    @VisibleForTesting
    fun getCoachMarkReducerTest(): LprCoachMarkReducer {
        return coachMarkReducer
    }

    @VisibleForTesting
    fun getLandingReducerTest(): LprLandingReducer {
        return landingReducer
    }

    @VisibleForTesting
    fun getVehicleListingReducerTest(): LprVehicleListingReducer {
        return vehicleListingReducer
    }

    /**
     * The when has no else branch, so it compiles only while these four types cover every
     * LprScreenEvent subtype. A new subtype needs a branch here. For example, an LprErrorEvent
     * goes only to errorReducer, and whatever state it returns is the result.
     */
    fun reduce(currentState: LprStates, event: LprScreenEvent): LprStates {
        return when (event) {
            is LprErrorEvent -> {
                errorReducer.reduce(currentState, event)
            }

            is LprVehicleScreenEvent -> {
                vehicleListingReducer.reduce(currentState, event)
            }

            is LprLandingEvent -> {
                landingReducer.reduce(currentState, event)
            }

            is LprCoachMarkEvent -> {
                coachMarkReducer.reduce(currentState, event)
            }
        }
    }
}
