/*
 * Sends each Near Me screen event to the GPS reducer or the page reducer, depending on its type,
 * and returns the state that reducer produces. The sendEvent callback goes only to the GPS
 * reducer, so only that path can emit UI events while reducing.
 */
package my.com.dorrevia.merchant.near_me.main

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeGpsEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMePageEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeScreenEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeStates
import my.com.dorrevia.merchant.near_me.main.ui.gps.NearMeGpsReducer

open class NearMeScreenReducer constructor(
    private val sendEvent: (UiEvent) -> Unit
) {
    /**
     * Each sub-reducer is built lazily on first use and then reused for later events.
     */
    private val gpsReducer: NearMeGpsReducer by lazy { NearMeGpsReducer(sendEvent) }
    private val pageReducer: NearMePageReducer by lazy { NearMePageReducer() }

    /**
     * The when has no else branch, so NearMeScreenEvent must have only these two kinds, and any
     * new kind needs its own branch here.
     */
    fun reduce(currentState: NearMeStates, event: NearMeScreenEvent): NearMeStates {
        return when (event) {
            is NearMeGpsEvent -> gpsReducer.reduce(currentState, event)
            is NearMePageEvent -> pageReducer.reduce(currentState, event)
        }
    }
}
