/*
 * Gathers what the home screen's notification area needs behind one class. Most methods forward
 * straight to injected member, tier, email, auto-debit and reminder services. queryLinkedCard and
 * queryReminder instead build their own session-bearing requests, call execute() and return its
 * result to the caller. When the constructor defaults are used, every dependency is resolved
 * through provider, so tests can pass their own. The optional mock reaches only the linked-card
 * request.
 */
package my.com.dorrevia.home.repository

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.home.task.LinkCardTask
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.member.UserTierCheckAbleImpl
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult
import my.com.dorrevia.transportation.common.data.source.TransportationReminderApi
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult
import my.com.dorrevia.user.model.AutoDebitStatus
import my.com.dorrevia.user.model.IAutoDebitRepository
import my.com.dorrevia.user.model.IEmailVerificationRepository
import my.com.dorrevia.user.model.IUserTierRepository
import my.com.dorrevia.user.rpc.EmailStateResult
import my.com.dorrevia.user.rpc.IMemberInfoApi

/**
 * Defaults are looked up once, when the instance is built; mock stays null unless a caller
 * supplies one.
 */
class HomeNotificationRepository(
        private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java),
        private val memberInfoStorage: IMemberInfoStorage = provider(IMemberInfoStorage::class.java),
        private val memberRepository: IMemberInfoApi = provider(IMemberInfoApi::class.java),
        private val tierRepository: IUserTierRepository = provider(IUserTierRepository::class.java),
        private val emailRepository: IEmailVerificationRepository = provider(IEmailVerificationRepository::class.java),
        private val autoRepository: IAutoDebitRepository = provider(IAutoDebitRepository::class.java),
        private val reminderApi: TransportationReminderApi = provider(TransportationReminderApi::class.java),
        private val mock: Mock? = null
) {

    suspend fun fetchEkycHomePageAsync(): Boolean? = memberRepository.fetchEkycHomePage()

    fun getMemberCheckAbleFromCache(): MemberCheckAble =
            memberInfoStorage.getMemberCheckAbleFromCache()

    fun getTierIcon(checkAble: MemberCheckAble): Int? = tierRepository.getTierIcon(checkAble)

    /**
     * The false flag is passed through unchanged, and the result is returned directly rather than
     * as a deferred value.
     */
    fun getUserTierWithProductsAsync(): UserTierCheckAbleImpl =
            tierRepository.getUserTierWithProductsAsync(false)

    fun queryAutoDebitStatus(): Flow<AutoDebitStatus> = autoRepository.queryAutoDebitHasFailedList()

    /**
     * Passes null as the only argument to the email repository.
     */
    fun queryEmailVerificationState(): Flow<EmailStateResult> =
            emailRepository.queryEmailVerificationState(null)

    fun queryLinkedCard(): GetLinkedCardsQtyResult {
        // The linked-card query identifies the user by session id plus login id, both read from
        // login storage at call time.
        val request = MpLoginRequest().apply {
            sessionId = loginStorage.getSessionId()
            loginId = loginStorage.getLoginId()
        }
        // The package pairs the request with the expected result class and LinkCardTask; addMock
        // hands over the constructor's mock, which is null by default.
        val omp = OpMpPackage<MpRequestInfo, GetLinkedCardsQtyResult>(request, GetLinkedCardsQtyResult::class.java, LinkCardTask::class.java).apply {
            addMock(mock)
        }
        // The cast is to a non-null type, so a null or differently typed result from execute
        // throws instead of returning.
        return OpMpExpress.pack(omp).execute() as GetLinkedCardsQtyResult
    }

    fun queryReminder(): WalletReminderResult {
        // Unlike queryLinkedCard, this request carries the account id as userId, not the login id.
        val request = MpUserRequest().apply {
            userId = loginStorage.getAccountId()
            sessionId = loginStorage.getSessionId()
        }
        // The same non-null cast applies: a null or other result type throws.
        return reminderApi.walletReminder(request).execute() as WalletReminderResult
    }

    /**
     * The fixed "HOME_PAGE" string goes as the first argument alongside the email.
     */
    fun requestSendEmailVerification(email: String): Flow<MpResult> = emailRepository.requestSendEmailVerification("HOME_PAGE", email)

}
