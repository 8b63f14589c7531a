package my.com.dorrevia.funding.moneypacket

import android.app.Activity
import android.webkit.CookieManager
import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.moneypacket.common.data.repo.MoneyPacketRepositoryImpl
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModel
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailFragmentViewModel
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketFragmentViewModel
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.state.PreviewClick
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.state.SendMoneyPacketUIState
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketClaimQueryRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketClaimQueryResult
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketDoClaimRequest
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketPreClaimRequest
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.EXTRA_PARTICIPANT_INFO
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketDetailViewModel
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.user.model.CacheMemberInfoStorageImpl
import my.com.dorrevia.user.model.CachePersonalInfoStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Money packets: the sender creates an equal packet (the amount leaves the wallet and a share link comes
 * back) and a friend who opens the link claims a share into the wallet, which the packet's detail shows; a packet larger than the balance
 * is refused with the balance error and sends nothing. The sender's history lists the packet, its detail page
 * who claimed, and its cancel returns the unclaimed rest to the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyPacketTest {

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        backend = FundingBackend()
        // The storages UserPlugin.init registers, which the create screen reads (face switch, name).
        Hummingbird.registerPrototype(IMemberInfoStorage::class.java, CacheMemberInfoStorageImpl::class.java)
            .registerSingleton(IPersonalInfoStorage::class.java, CachePersonalInfoStorage())
        // The wallet currency the app keeps from its config.
        KeyValueStore.putString(backend.app, "ccy", "MYR")
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(IMemberInfoStorage::class.java).unregister(IPersonalInfoStorage::class.java)
        backend.close()
    }

    private fun loginOf(userId: String, loginId: String, sessionId: String? = null) = Proxy.newProxyInstance(
        ILoginStorage::class.java.classLoader, arrayOf(ILoginStorage::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getAccountId" -> userId
            "getLoginId" -> loginId
            "getSessionId" -> sessionId
            "isLogin" -> true
            "hashCode" -> 0
            else -> null
        }
    } as ILoginStorage

    /**
     * The sender's send screen pressing "Send" on a packet (SendMoneyPacketFragment.createMoneyPacket: the
     * amount is the total of a random packet and each share's of an equal one); it ends in a created packet
     * or an error state.
     */
    private fun send(from: From, cents: Int, quantity: Int): SendMoneyPacketFragmentViewModel {
        val repository = MoneyPacketRepositoryImpl(Dispatchers.IO, loginOf(backend.user.userId, backend.user.loginId()), null)
        val viewModel = SendMoneyPacketFragmentViewModel(repository, backend.app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        viewModel.createMoneyPacket(PreviewClick(from, quantity, cents, "Happy new year", activity, null))
        backend.await("the send outcome") {
            viewModel.createPacketEvent.value != null ||
                viewModel.createPacketUIEvent.value.let { it != null && it != SendMoneyPacketUIState.ShowLoading }
        }
        return viewModel
    }

    /** A friend's claim of the link: the opened packet's pre-claim, claim and result query. */
    private fun claim(link: String, mobile: String): MoneyPacketClaimQueryResult {
        val store = backend.gateway.store()
        val friend = store.findUser("60", mobile) ?: store.addUser("60", mobile, "654321", 0)
        CookieManager.getInstance().setCookie(backend.gateway.mpaasUrl(), "sessionId=${store.openSession(friend)}; Path=/")
        val repository = MoneyPacketRepositoryImpl(Dispatchers.IO, loginOf(friend.userId, friend.loginId()), null)
        val encryptedData = link.substringAfterLast("?p=")
        return runBlocking {
            repository.preClaim(MoneyPacketPreClaimRequest(encryptedData))
            val claimed = repository.doClaim(MoneyPacketDoClaimRequest(encryptedData, "url"))
            repository.queryClaimResult(MoneyPacketClaimQueryRequest(
                claimed.activityParticipantId!!, claimed.retryFrequency, claimed.subsequentWaitTime))
        }
    }

    @Test
    fun aFriendClaimsAShareOfTheSentPacket() {
        // RM5 each to two: RM10 leaves the wallet.
        val created = send(From.EQUAL, 500, 2).createPacketEvent.value!!

        assertEquals(9000, backend.user.balanceCents())
        assertEquals("ACTIVE", created.activityStatus)
        val claimed = claim(created.encryptedUrl!!, "187654321")

        assertEquals("SUCCESS", claimed.participantInfo?.participantStatus)
        val friend = backend.gateway.store().findUser("60", "187654321")
        assertEquals(500, friend.balanceCents())
        // The friend's detail page of the packet opened (ReceiveMoneyPacketDetailActivity).
        val session = backend.gateway.store().openSession(friend)
        CookieManager.getInstance().setCookie(backend.gateway.mpaasUrl(), "sessionId=$session; Path=/")
        val detail = ReceiveMoneyPacketDetailViewModel(SavedStateHandle(mapOf(EXTRA_PARTICIPANT_INFO to claimed.participantInfo)),
            MoneyPacketRepositoryImpl(Dispatchers.IO, loginOf(friend.userId, friend.loginId(), session), null))
        detail.onCreate()
        backend.await("the packet's detail") { detail.uiState.value?.claimedCount != null }
        assertEquals(500L, detail.uiState.value!!.amount?.cent)
        assertEquals(1, detail.uiState.value!!.receiverList?.size)
    }

    @Test
    fun aBalanceTooSmallSendsNothing() {
        val viewModel = send(From.RANDOM, 20000, 3)

        assertEquals(SendMoneyPacketUIState.BalanceNotEnoughError, viewModel.createPacketUIEvent.value)
        assertNull(viewModel.createPacketEvent.value)
        assertEquals(10000, backend.user.balanceCents())
    }

    @Test
    fun theSendersHistoryAndDetailListTheClaimAndCancelReturnsTheRest() {
        val created = send(From.EQUAL, 500, 2).createPacketEvent.value!!
        backend.gateway.store().addUser("60", "187654321", "654321", 0).name = "Aina"
        claim(created.encryptedUrl!!, "187654321")
        // Back on the sender's phone: the detail page (SendMoneyPacketDetailActivity) and its fragment.
        CookieManager.getInstance().setCookie(backend.gateway.mpaasUrl(), "sessionId=${backend.sessionId}; Path=/")
        val repository = MoneyPacketRepositoryImpl(Dispatchers.IO, Hummingbird.provide(ILoginStorage::class.java), null)
        val history = MoneyPacketHistoryViewModel(repository).apply { refresh() }
        backend.await("the history") { history.uiState.value?.items != null }
        assertEquals(listOf(created.activityId), history.uiState.value!!.items!!.filter { it.isCreate }.map { it.activityId })
        val list = SendMoneyPacketDetailFragmentViewModel(repository).apply { activityId = created.activityId }
        list.queryList(1)
        backend.await("the claims") { list.detailListState.value is CommonState.Success }

        val detail = (list.detailListState.value as CommonState.Success).data
        assertEquals(1, detail.summaryInfo?.claimedCount)
        assertEquals("Aina", detail.list?.single()?.receiverName)
        val page = SendMoneyPacketDetailActivityViewModel(repository)
        page.cancel(created.activityId!!)
        backend.await("the cancel") { page.canCelState.value is CommonState.Success }
        assertEquals("CANCELLED", (page.canCelState.value as CommonState.Success).data.activityStatus)
        assertEquals(9500, backend.user.balanceCents())
    }
}
