/*
 * Defines the discover screen's UI events; the only one asks for thematic space data.
 */
package my.com.dorrevia.merchant.near_me.discover.data.model

import my.com.dorrevia.common.mvi.UiEvent

sealed interface DiscoverEvent : UiEvent {
    object GetThematicSpaceData : DiscoverEvent
}
