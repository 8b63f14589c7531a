/*
 * Sends the DuitNow bank list view event when the bottom sheet shows the list.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.tracker

import my.com.dorrevia.common.view.AdvPageTracker

class DuitNowBankListBottomSheetFragmentTracker(page: Any) : AdvPageTracker(page) {

    fun onBankListView() {
        DuitNowReloadCtTracker.onDuitNowBankListView()
    }

}
