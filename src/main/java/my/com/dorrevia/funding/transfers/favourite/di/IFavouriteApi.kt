/*
 * Declares the remote operations behind the favourite and recent transfer screens. These cover
 * adding, editing, deleting and listing favourites, the recent list, account and proxy resolution,
 * user enquiry, receipt sharing and a decrypt call. FavouriteModule binds it to FavouriteImpl, so
 * callers depend only on this interface. All four calls that change favourites share
 * FavouriteUpdateResult as their reply type.
 */
package my.com.dorrevia.funding.transfers.favourite.di

import my.com.dorrevia.funding.transfers.favourite.rpc.DecryptCCRDRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.DecryptCCRDResponse
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowContactFavourite
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowRecentRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowRecentResult
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteDeleteRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteUpdateRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteUpdateResult
import my.com.dorrevia.funding.transfers.favourite.rpc.ShareReceiptRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.ShareReceiptResult
import my.com.dorrevia.funding.transfers.favourite.rpc.TransferFavouriteResult
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowQueryAccountRequest
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowQueryAccountResult
import my.com.dorrevia.funding.transfers.rpc.duitnow.ProxyResolutionRequest
import my.com.dorrevia.funding.transfers.rpc.duitnow.ProxyResolutionResponse
import my.com.dorrevia.funding.transfers.rpc.p2p.UserEnquiryResult

/**
 * Remote calls for the transfer favourite and recent lists. Every method suspends and returns the
 * call's result; a failed call throws its RPC error.
 */
interface IFavouriteApi {
    /**
     * Its request and result types come from the shared duitnow rpc package rather than the
     * favourite rpc package.
     */
    suspend fun requestAccountEnquiry(request: DuitnowQueryAccountRequest): DuitnowQueryAccountResult

    /**
     * Unlike addDuitNowFavourite, this takes the P2P contact selection model directly instead of a
     * favourite rpc request type.
     */
    suspend fun addDuitP2pFavourite(request: TransferContactSelectionBean): FavouriteUpdateResult

    suspend fun deleteFavourite(request: FavouriteDeleteRequest): FavouriteUpdateResult

    suspend fun modifyFavourite(request: FavouriteUpdateRequest): FavouriteUpdateResult

    suspend fun queryRecentList(request: DuitNowRecentRequest): DuitNowRecentResult

    suspend fun queryFavouriteList(request: FavouriteRequest): TransferFavouriteResult

    /**
     * Takes a bare list of phone number strings instead of a request object, and returns a result
     * type from the p2p rpc package.
     */
    suspend fun enquiryUser(phoneList: List<String>): UserEnquiryResult

    suspend fun shareReceipt(request: ShareReceiptRequest): ShareReceiptResult

    suspend fun getProxyResolution(request: ProxyResolutionRequest): ProxyResolutionResponse

    /**
     * DuitNow counterpart of addDuitP2pFavourite, returning the same result type as
     * deleteFavourite and modifyFavourite.
     */
    suspend fun addDuitNowFavourite(request: DuitNowContactFavourite): FavouriteUpdateResult

    suspend fun decryptCCRD(request: DecryptCCRDRequest): DecryptCCRDResponse
}
