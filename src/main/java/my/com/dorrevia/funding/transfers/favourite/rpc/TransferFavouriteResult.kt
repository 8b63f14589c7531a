/*
 * Result of queryFavouriteList. It holds separate P2P and DuitNow favourite lists plus recent
 * DuitNow transactions, and each list stays null unless it is filled in.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import java.util.ArrayList
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

class TransferFavouriteResult : RpcResult() {

    /**
     * maxLength defaults to 0 and isCombineRequest to false when they are not set.
     */
    var maxLength:Int =0
    var p2pFavouriteList: ArrayList<TransferContactSelectionBean>? = null
    var duitnowFavouriteList: ArrayList<DuitNowContactFavourite>? = null
    var recentTxnList:ArrayList<DuitNowContactFavourite>? = null

    var isCombineRequest: Boolean =false
}
