package my.com.dorrevia.funding.transfers

import android.content.Intent

import my.com.dorrevia.funding.transfers.i18n.TransferMainPageI18n

/**
 * The host activity forwards its onNewIntent and page visibility changes to this fragment.
 */
interface ITransferReceiveFragment {
    /**
     * activity in-params of onNewIntent
     */
    fun onNewIntent(intent: Intent?) {}

    /**
     * activity in-params of onSetPageVisible
     */
    fun setPageVisible(isVisible: Boolean) {}

    //get title
    fun getNavigationTitle(i18n: TransferMainPageI18n): String
}
