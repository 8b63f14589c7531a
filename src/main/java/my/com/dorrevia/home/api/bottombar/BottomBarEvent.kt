/*
 * Events for the bottom bar: show or hide it, refresh it with corner marks (empty by default), or
 * report its height.
 */
package my.com.dorrevia.home.api.bottombar

import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

sealed interface BottomBarEvent {
    object SHOW : BottomBarEvent
    object HIDE : BottomBarEvent
    data class REFRESH(val cornerMarks: List<CdpCornerMark> = arrayListOf()) : BottomBarEvent
    data class VIEWINFO(val height: Int) : BottomBarEvent
}
