/*
 * Sealed home events: HeaderReload and Rewards carry a CdpCornerMark, Rewards adds a type string,
 * ServiceView carries nothing.
 */
package my.com.dorrevia.home.event

import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

sealed class HomeCdpCornerMarkEvent {
    data class HeaderReload(val cdpCornerMark: CdpCornerMark) : HomeCdpCornerMarkEvent()

    data class Rewards(val cdpCornerMark: CdpCornerMark,val type: String) : HomeCdpCornerMarkEvent()

    object ServiceView : HomeCdpCornerMarkEvent()
}
