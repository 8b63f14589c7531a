/*
 * Receives one voucher item on success, or a bare failure signal.
 */
package my.com.dorrevia.home.fragment.crossbord

import my.com.dorrevia.home.bean.CdpDataInfo

interface CbhVoucherCallback {
    fun onSuccessVoucherData(cdpDataInfo: CdpDataInfo)

    fun onFailVoucherData()
}
