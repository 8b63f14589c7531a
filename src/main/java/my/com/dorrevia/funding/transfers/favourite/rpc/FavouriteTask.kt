/*
 * RPC interface in which the OperationType annotation on each method names the remote operation.
 * Each method takes one request object and returns its typed result. Favourites are listed, added,
 * deleted and renamed here, and recent DuitNow transactions are fetched. User enquiry by phone,
 * receipt sharing and account-number decryption also go through this interface.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import my.com.dorrevia.funding.transfers.rpc.p2p.UserEnquiryRequest
import my.com.dorrevia.funding.transfers.rpc.p2p.UserEnquiryResult

interface FavouriteTask : RpcTask {

    @OperationType("ap.tngdwallet.contact.favorite.list")
    fun queryFavouriteList(request: FavouriteRequest): TransferFavouriteResult

    @OperationType("com.abl.wallet.duitnowRecentList")
    fun queryRecentList(request: DuitNowRecentRequest): DuitNowRecentResult

    @OperationType("ap.tngdwallet.contact.favorite.add")
    fun addDuiNowFavourite(request: DuitNowContactFavourite): FavouriteUpdateResult

    /**
     * This shares its operation name with addDuiNowFavourite, so both DuitNow and P2P favourites
     * are added under one remote operation and differ only in payload.
     */
    @OperationType("ap.tngdwallet.contact.favorite.add")
    fun addP2pFavourite(request: TransferContactSelectionBean): FavouriteUpdateResult

    /**
     * deleteFavourite, modifyNickName and both add methods all return FavouriteUpdateResult.
     */
    @OperationType("ap.tngdwallet.contact.favorite.delete")
    fun deleteFavourite(request: FavouriteDeleteRequest): FavouriteUpdateResult

    @OperationType("ap.tngdwallet.contact.favorite.modify")
    fun modifyNickName(request: FavouriteUpdateRequest): FavouriteUpdateResult

    @OperationType("com.abl.wallet.userEnquiryByPhone")
    fun enquiryUserByPhone(request: UserEnquiryRequest): UserEnquiryResult

    /**
     * The result carries raw bytes in ShareReceiptResult.pic, which is empty by default.
     */
    @OperationType("com.torlador.txn.wallet.generate")
    fun shareReceipt(request: ShareReceiptRequest): ShareReceiptResult

    @OperationType("ap.tngdwallet.duitnow.account.decrypt.query")
    fun decryptCCRD(request: DecryptCCRDRequest): DecryptCCRDResponse

}
