package my.com.dorrevia.funding.cbr

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import gateway.TransferOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.FundingBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.funding.cbr.common.data.AmountType
import my.com.dorrevia.funding.cbr.common.data.CBRProxySolutionBean
import my.com.dorrevia.funding.cbr.common.data.CBRTransferEvent
import my.com.dorrevia.funding.cbr.common.data.HideAnimationEvent
import my.com.dorrevia.funding.cbr.common.data.HideLodingEvent
import my.com.dorrevia.funding.cbr.common.data.ShowAnimationEvent
import my.com.dorrevia.funding.cbr.common.data.ShowLodingEvent
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionQueryResult
import my.com.dorrevia.funding.cbr.common.rpc.bean.AmountInfo
import my.com.dorrevia.funding.cbr.common.rpc.bean.CrossBorderProxyResolutionInfo
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.funding.cbr.common.viewmodel.BankVerificationViewModel
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRAnimationViewModel
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRConfirmViewModel
import my.com.dorrevia.funding.cbr.common.viewmodel.CBREntryViewModel
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.user.model.CachePersonalInfoStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Cross-border DuitNow: the entry page's view model sends a Singapore mobile number and an
 * amount in SGD for resolution, the animation page's view model polls the result, and the confirm
 * bean it builds names the holder and the ringgit to be sent (the gateway's rate plus its fee), and
 * the confirm page's view model sends that much out of the wallet. A sender the gateway asks for the
 * first-party check (a new user) shows a bank account in their own name on the bank verification
 * page's view model, which then resolves the number again, now without the check.
 */
@RunWith(RobolectricTestRunner::class)
class CrossBorderQuoteTest {

    private lateinit var backend: FundingBackend

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        backend = FundingBackend()
        Hummingbird.registerSingleton(IPersonalInfoStorage::class.java, CachePersonalInfoStorage())
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(IPersonalInfoStorage::class.java)
        backend.close()
    }

    @Test
    fun theRinggitQuotedForASingaporeNumberIsSentToItsHolder() {
        TransferOps.addOverseasProxy(backend.gateway.store(), "SG", "6591234567", "TAN AH KOW")
        val entry = CBREntryViewModel()
        // What the entry page's manager does on init.
        entry.cbrBankVerifyBean.senderUserId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
        entry.setRecipent(entry.getCountryList().first { it.country == "SG" })
        assertTrue(entry.numberInputValid("91234567"))
        assertTrue(entry.isAmoutValid("20"))
        var resolved: CommonState<Event<CBRProxySolutionBean>>? = null
        entry.observeProxyEvent(owner) { resolved = it }
        entry.queryProxyResolution(entry.proxyRequest)
        backend.await("the proxy resolution") { resolved is CommonState.Success }
        val bean = (resolved as CommonState.Success).data.peekContent()

        val animation = CBRAnimationViewModel()
        animation.setResult(bean)
        var answer: CBRProxyResolutionQueryResult? = null
        animation.obersverResultQuery(owner) { answer = it.peekContent() }
        animation.start(bean)
        backend.await("the resolution result") { answer != null }
        val confirm = animation.confirmBean(answer!!, false)!!

        assertEquals("TAN AH KOW", confirm.info.displayName)
        assertEquals("SGD", confirm.info.receivingAmount!!.currency)
        // 20 SGD at 3.4512 is RM 69.02, and the RM 1.00 fee comes on top.
        assertEquals(7002, confirm.info.totalSendingAmount!!.cent)

        val confirmPage = CBRConfirmViewModel()
        confirmPage.info = confirm
        val events = mutableListOf<CBRTransferEvent>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { confirmPage.flow.collect { events += it } }
        confirmPage.startTransfer()
        val progress = setOf(ShowLodingEvent, HideLodingEvent, ShowAnimationEvent, HideAnimationEvent)
        backend.await("the transfer outcome") { events.lastOrNull()?.let { it !in progress } == true }
        collecting.cancel()
        assertEquals(events.toString(), "SUCCESS", confirm.transerStatus)
        assertEquals(10000 - 7002, backend.user.balanceCents())
    }

    @Test
    fun aNewSenderFirstShowsABankAccountInTheirOwnName() {
        val store = backend.gateway.store()
        TransferOps.addOverseasProxy(store, "SG", "6591234567", "TAN AH KOW")
        TransferOps.requireFirstPartyCheck(store)
        backend.user.name = "LIM MEI LING"
        TransferOps.addBankAccount(store, "MBBEMYKL", "514012345678", "LIM MEI LING")
        TransferOps.addBankAccount(store, "MBBEMYKL", "514099999999", "WONG KAR WAI")
        val entry = CBREntryViewModel()
        entry.cbrBankVerifyBean.senderUserId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
        entry.setRecipent(entry.getCountryList().first { it.country == "SG" })
        assertTrue(entry.numberInputValid("91234567") && entry.isAmoutValid("20"))
        var resolved: CommonState<Event<CBRProxySolutionBean>>? = null
        entry.observeProxyEvent(owner) { resolved = it }
        entry.queryProxyResolution(entry.proxyRequest)
        backend.await("the proxy resolution") { resolved is CommonState.Success }
        assertTrue((resolved as CommonState.Success).data.peekContent().first)

        // The bank verification page, which DuitNowCBRNavigator.navigateToBankVerify hands the entry's details.
        val verify = BankVerificationViewModel().apply { cbrBankVerifyBean = entry.cbrBankVerifyBean }
        var state: CommonState<Event<CBRProxySolutionBean>>? = null
        verify.observeProxyEvent(owner) { state = it }
        verify.accountEnquiry("514099999999", "MBBEMYKL")
        backend.await("the other holder's account refused") { state is CommonState.Failure }
        assertEquals("ME001105", ((state as CommonState.Failure).throwable as RpcApiException).status)
        verify.accountEnquiry("514012345678", "MBBEMYKL")
        backend.await("the resolution again") { state is CommonState.Success }
        assertFalse((state as CommonState.Success).data.peekContent().first)
    }

    /** A quote that leaves out an amount, or an amount's currency, shows the rest and no "null" text. */
    @Test
    fun aQuoteWithoutAnAmountOrItsCurrencyShowsNoNullText() {
        val answer = CBRProxyResolutionQueryResult().apply {
            crossBorderProxyResolutionInfo = CrossBorderProxyResolutionInfo().apply {
                receivingAmount = AmountInfo().apply { amount = "20.00" }
            }
        }
        val animation = CBRAnimationViewModel().apply { setResult(CBRProxySolutionBean()) }
        val confirm = animation.confirmBean(answer, false)!!

        assertEquals("20.00", confirm.amounts[AmountType.RECEIVE])
        assertEquals("", confirm.amounts[AmountType.SENDING])
    }
}
