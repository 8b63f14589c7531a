/*
 * Base for managers that own one lazily created CdpItem and the last CdpCornerMark dispatched to
 * it. dispatchCdp records the mark and lets ProfileCdpRepository update the item. updateCdpClick
 * marks the mark clicked, hides both badges and asks the subclass to redraw.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

abstract class CdpItemManager<T : CdpItem> {
    val item : T by lazy {
        initItem()
    }
    open val cdpTag: String get() = ""

    protected var cdp: CdpCornerMark? = null

    open fun dispatchCdp(cornerMark: CdpCornerMark?) :Boolean {
        cdp = cornerMark
        return ProfileCdpRepository.updateCdp(cornerMark,item)
    }

    abstract fun requestItemRefresh()

    abstract fun initItem() : T

    /**
     * Without a recorded mark, this only clears cdp, so a repeated click before the next dispatch
     * does nothing.
     */
    fun updateCdpClick(syncHome : Boolean = false) {
        cdp?.let {
            it.isOnClick = true
            if (syncHome) {
                ProfileCdpRepository.syncCdpWithHome(it)
            }
            item.apply {
                hasRedPoint = false
                hasCornerMark = false
            }
            requestItemRefresh()
        }
        cdp = null
    }

}


fun emptyCdpItem() :CdpItem = CdpItem()
