/*
 * Forwards favourite, recent-contact, account-enquiry and receipt requests to RPC proxies built
 * from FavouriteTask and IDuitnowTransferTask. Each method switches to the injected dispatcher,
 * writes identity fields from ILoginStorage onto the request, then makes a blocking proxy call and
 * returns its result unchanged. shareReceipt is the one method that writes no identity fields.
 * Requests are mutated in place, so a caller's object keeps the overwritten fields after the call.
 * The optional mock is handed to both proxies when they are created.
 */
package my.com.dorrevia.funding.transfers.favourite.di

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.funding.transfers.favourite.rpc.DecryptCCRDRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.DecryptCCRDResponse
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowContactFavourite
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowRecentRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowRecentResult
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteDeleteRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteTask
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteUpdateRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteUpdateResult
import my.com.dorrevia.funding.transfers.favourite.rpc.ShareReceiptRequest
import my.com.dorrevia.funding.transfers.favourite.rpc.ShareReceiptResult
import my.com.dorrevia.funding.transfers.favourite.rpc.TransferFavouriteResult
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowQueryAccountRequest
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowQueryAccountResult
import my.com.dorrevia.funding.transfers.rpc.duitnow.IDuitnowTransferTask
import my.com.dorrevia.funding.transfers.rpc.duitnow.ProxyResolutionRequest
import my.com.dorrevia.funding.transfers.rpc.duitnow.ProxyResolutionResponse
import my.com.dorrevia.funding.transfers.rpc.p2p.UserEnquiryRequest
import my.com.dorrevia.funding.transfers.rpc.p2p.UserEnquiryResult
import my.com.dorrevia.member.ILoginStorage

/**
 * One instance serves every caller, so it holds no per-request state beyond the two proxies and
 * the storage reference.
 */
@Singleton
public class FavouriteImpl(
        private val dispatcher: CoroutineDispatcher,
        private val loginStorage: ILoginStorage,
        val mock: Mock? = null
) : IFavouriteApi {

    /**
     * Used for injection: it runs proxy calls on Dispatchers.IO, looks up ILoginStorage through
     * provider, and passes a null mock to both proxies.
     */
    @Inject public constructor() : this(Dispatchers.IO, provider(ILoginStorage::class.java), null)

    /**
     * Property initializers run after the constructor parameters are assigned, so the mock given
     * at construction is already set when this proxy is built.
     */
    private val task = RpcTaskProxy.create(FavouriteTask::class.java, mock)

    private val taskAccount = RpcTaskProxy.create(IDuitnowTransferTask::class.java, mock)

    override suspend fun queryFavouriteList(request: FavouriteRequest): TransferFavouriteResult =
            withContext(dispatcher) {
                // Caller values for source, userId and loginId are overwritten, so the query always
                // runs for the logged-in account.
                request.source = "TRANSFER"
                request.userId = loginStorage.getAccountId()
                request.loginId = loginStorage.getLoginId()

                // The suppression covers a blocking proxy call; withContext(dispatcher) keeps it
                // off the calling coroutine's thread.
                @Suppress("BlockingMethodInNonBlockingContext") task.queryFavouriteList(request)
            }

    override suspend fun addDuitP2pFavourite(request: TransferContactSelectionBean): FavouriteUpdateResult =
            withContext(dispatcher) {
                request.source = "TRANSFER"
                request.userId = loginStorage.getAccountId()
                request.loginId = loginStorage.getLoginId()
                // P2P favourites are tagged "P2P", while addDuitNowFavourite tags its requests
                // "DN_TRANSFER".
                request.type = "P2P"

                @Suppress("BlockingMethodInNonBlockingContext") task.addP2pFavourite(request)
            }

    override suspend fun addDuitNowFavourite(request: DuitNowContactFavourite): FavouriteUpdateResult =
            withContext(dispatcher) {
                request.type = "DN_TRANSFER"
                request.source = "TRANSFER"
                request.userId = loginStorage.getAccountId()
                request.loginId = loginStorage.getLoginId()

                @Suppress("BlockingMethodInNonBlockingContext") task.addDuiNowFavourite(request)
            }

    override suspend fun deleteFavourite(request: FavouriteDeleteRequest): FavouriteUpdateResult =
            withContext(dispatcher) {
                // Only userId is overwritten here; source and loginId keep whatever the caller
                // set.
                request.userId = loginStorage.getAccountId()

                @Suppress("BlockingMethodInNonBlockingContext") task.deleteFavourite(request)
            }

    override suspend fun modifyFavourite(request: FavouriteUpdateRequest): FavouriteUpdateResult =
            withContext(dispatcher) {
                // Like deleteFavourite, only userId is overwritten before the nickname change is
                // sent.
                request.userId = loginStorage.getAccountId()

                @Suppress("BlockingMethodInNonBlockingContext") task.modifyNickName(request)
            }

    override suspend fun decryptCCRD(request: DecryptCCRDRequest): DecryptCCRDResponse =
            withContext(dispatcher) {
                // The account id is attached before the decrypt call; every other field comes from
                // the caller.
                request.userId = loginStorage.getAccountId()

                @Suppress("BlockingMethodInNonBlockingContext") task.decryptCCRD(request)
            }

    override suspend fun queryRecentList(request: DuitNowRecentRequest): DuitNowRecentResult =
            withContext(dispatcher) {
                // Recent-list and user-enquiry requests carry loginId, sessionId and programCode
                // rather than the account id used by the favourite calls.
                request.loginId = loginStorage.getLoginId()
                request.sessionId = loginStorage.getSessionId()
                request.programCode = loginStorage.getProgramCode()

                @Suppress("BlockingMethodInNonBlockingContext") task.queryRecentList(request)
            }

    override suspend fun requestAccountEnquiry(request: DuitnowQueryAccountRequest): DuitnowQueryAccountResult =
            withContext(dispatcher) {
                // The sender is always the logged-in account, whatever senderUserId the caller
                // supplied.
                request.senderUserId = loginStorage.getAccountId()

                @Suppress("BlockingMethodInNonBlockingContext") taskAccount.queryAccount(request)
            }

    override suspend fun getProxyResolution(request: ProxyResolutionRequest): ProxyResolutionResponse =
            withContext(dispatcher) {
                // This call goes through the DuitNow transfer proxy, not the favourite proxy,
                // after the same sender overwrite as requestAccountEnquiry.
                request.senderUserId = loginStorage.getAccountId()

                @Suppress("BlockingMethodInNonBlockingContext") taskAccount.proxyResolution(request)
            }

    override suspend fun enquiryUser(phoneList: List<String>): UserEnquiryResult =
            withContext(dispatcher) {
                // A new request is built here, so unlike the other methods nothing the caller
                // holds is mutated.
                val request = UserEnquiryRequest()
                request.loginId = loginStorage.getLoginId()
                request.sessionId = loginStorage.getSessionId()
                request.programCode = loginStorage.getProgramCode()
                // Elements are joined without quotes or spaces. For example, ["0123","0456"]
                // becomes "[0123,0456]", and an empty list becomes "[]".
                request.phoneList = phoneList.joinToString(
                        prefix = "[", postfix = "]", separator = ","
                )

                @Suppress("BlockingMethodInNonBlockingContext")
                task.enquiryUserByPhone(request)
            }

    /**
     * No login fields are added, so the request is sent exactly as the caller built it.
     */
    override suspend fun shareReceipt(request: ShareReceiptRequest): ShareReceiptResult =
        withContext(dispatcher) {
            @Suppress("BlockingMethodInNonBlockingContext")
            task.shareReceipt(request)
        }
}
