/*
 * Result of FavouriteTask.queryRecentList; recentTxnList stays null unless it is filled in.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

class DuitNowRecentResult : OpMpResult() {

    var recentTxnList: ArrayList<DuitNowContactFavourite>? = null
}
