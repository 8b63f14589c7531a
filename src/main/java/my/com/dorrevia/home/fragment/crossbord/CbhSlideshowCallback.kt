/*
 * Receives slideshow items on success, or a bare failure signal.
 */
package my.com.dorrevia.home.fragment.crossbord

import my.com.dorrevia.home.bean.CdpDataInfo

interface CbhSlideshowCallback {
    fun onSuccessSlideshowData(cdpDataInfo: List<CdpDataInfo>)

    fun onFailSlideshowData()
}
