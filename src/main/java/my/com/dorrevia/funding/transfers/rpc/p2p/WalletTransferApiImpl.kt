package my.com.dorrevia.funding.transfers.rpc.p2p

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.member.ILoginStorage

/**
 * The dispatcher is a constructor parameter so tests can swap in their own.
 */
class WalletTransferApiImpl(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) :
    WalletTransferApi {

    /**
     * create user enquiry request package
     *
     * @param phoneList list of phone number
     */
    private fun createEnquiryUserPackage(
        phoneList: List<String>
    ): OpMpPackage<MpRequestInfo, UserEnquiryResult> {

        // Session, login and program code are read fresh from login storage on every call, so each
        // request carries the current session.
        val storage = provider(ILoginStorage::class.java)
        val sessionId = storage.getSessionId()
        val loginId = storage.getLoginId()
        val programCode = storage.getProgramCode()
        val request = UserEnquiryRequest()
        request.apply {
            this.loginId = loginId
            this.sessionId = sessionId
            this.programCode = programCode
            // Joins with a bare comma and wraps in brackets, so ["0123", "0456"] becomes
            // "[0123,0456]"; an empty list gives "[]".
            this.phoneList = phoneList.joinToString(",", "[", "]")
        }
        return OpMpPackage(request, UserEnquiryResult::class.java, IWalletTransferTask::class.java)
    }

    /**
     * create recent transfer request package
     *
     * @param numOfDay number of days to look back
     * @param numOfUser number of users to return
     */
    private fun createRecentTransferPackage(
        numOfDay: String,
        numOfUser: String
    ): OpMpPackage<MpRequestInfo, RecentTransferResult> {

        val storage = provider(ILoginStorage::class.java)
        val sessionId = storage.getSessionId()
        val loginId = storage.getLoginId()
        val programCode = storage.getProgramCode()
        val request = RecentTransferRequest()
        request.apply {
            this.loginId = loginId
            this.sessionId = sessionId
            this.programCode = programCode
            this.numOfDay = numOfDay
            this.numOfUser = numOfUser
        }
        return OpMpPackage(
            request,
            RecentTransferResult::class.java,
            IWalletTransferTask::class.java
        )
    }

    /**
     * Sync request for query user by mobile number
     *
     * @param phoneList list of phone number
     */
    override fun enquiryUser(phoneList: List<String>): OpMpExecutor<MpRequestInfo, UserEnquiryResult> {
        // Only builds the executor; nothing is sent until the caller executes it.
        return OpMpExpress.pack(createEnquiryUserPackage(phoneList))
    }

    /**
     * Async request for query user by mobile number
     *
     * @param phoneList list of phone number
     */
    override suspend fun enquiryUserAsync(phoneList: List<String>): UserEnquiryResult = withContext(dispatcher) {
        OpMpExpress.pack(createEnquiryUserPackage(phoneList)).execute()
    }

    override suspend fun getRecentTransferListAsync(
        numOfUser: String,
        numOfDay: String
    ): RecentTransferResult = withContext(dispatcher) {
        // The interface takes (numOfUser, numOfDay) but the package builder takes (numOfDay,
        // numOfUser); the arguments are swapped here on purpose to match.
        OpMpExpress.pack(createRecentTransferPackage(numOfDay, numOfUser)).execute()
    }
}
