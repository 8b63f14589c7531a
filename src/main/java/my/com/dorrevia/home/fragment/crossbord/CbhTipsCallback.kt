/*
 * Receives tip items on success, or a bare failure signal.
 */
package my.com.dorrevia.home.fragment.crossbord

import my.com.dorrevia.home.bean.CdpDataInfo

interface CbhTipsCallback {
    fun onSuccessTipsData(cdpDataInfo: List<CdpDataInfo>)

    fun onFailTipsData()
}
