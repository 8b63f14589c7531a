/*
 * Lists the explore screen's one-shot signals as a closed set, so a when over them can be
 * exhaustive.
 */
package my.com.dorrevia.near_me.ui.screen_explore

import my.com.dorrevia.common.mvi.OneTimeEvent

/**
 * Each subtype is a singleton object with no payload.
 */
sealed class ExploreOneTimeEvent : OneTimeEvent {
    object OnScrollUp : ExploreOneTimeEvent()
    object OnScrollDown : ExploreOneTimeEvent()
    object OnInitRequestFinish : ExploreOneTimeEvent()
    object OnBack : ExploreOneTimeEvent()
    object OnLocationInfoChange : ExploreOneTimeEvent()
    object OnChangeLocationToDefault : ExploreOneTimeEvent()
    object OpenLocationPermissionSetting : ExploreOneTimeEvent()
}
