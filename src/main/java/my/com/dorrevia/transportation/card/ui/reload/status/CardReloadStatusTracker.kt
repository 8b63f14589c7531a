/*
 * Base tracker for the status screen; its three click hooks only write a log line by default, so
 * subclasses override the ones their screen reports as analytics events.
 */
package my.com.dorrevia.transportation.card.ui.reload.status

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.transportation.common.TransportationPageTracker

abstract class CardReloadStatusTracker(page: Any) : TransportationPageTracker(page) {

    open fun onClickBtnCheckBalance() {
        LogUtils.i("onClickBtnCheckBalance")
    }

    open  fun onClickBtnTryAgain() {
        LogUtils.i("onClickBtnTryAgain")
    }

    open fun onClickBtnClose() {
        LogUtils.i("onClickBtnClose")
    }

    companion object {
        const val CT_TNG_CARD = "tngCard"
    }
}
