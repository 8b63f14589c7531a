/*
 * Reads the quick-win purchase flag once at construction and returns that cached value on every
 * later call.
 */
package my.com.dorrevia.transportation.card.ui.list

import androidx.lifecycle.ViewModel

import my.com.dorrevia.transportation.common.TransportationAmcsCenter

class Ev2CardListViewModel : ViewModel() {

    private val isEv2PurchaseQuickWinEnabled = TransportationAmcsCenter.isEv2PurchaseQuickWinEnabled()

    fun isShowQuickWinEntry(): Boolean {
        return isEv2PurchaseQuickWinEnabled
    }

}
