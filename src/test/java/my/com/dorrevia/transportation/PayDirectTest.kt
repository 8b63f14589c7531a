package my.com.dorrevia.transportation

import gateway.TransportationOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.transportation.paydirect.ui.PayDirectViewModel
import my.com.dorrevia.user.model.CacheMemberInfoStorageImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * PayDirect on a linked transit card (the PayDirect page PayDirectNavigator opens from the
 * card's options on the card list, as CardListTest shows): once the page's risk step has passed, its view model switches PayDirect on at the gateway
 * stand-in, and the card reports it. The risk step (`ap.tngdwallet.biz.basics.risk.init.verify`) is
 * a user-area operation, so the test enters after it.
 */
@RunWith(RobolectricTestRunner::class)
class PayDirectTest {

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        backend = FundingBackend()
        Hummingbird.registerPrototype(IMemberInfoStorage::class.java, CacheMemberInfoStorageImpl::class.java)
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(IMemberInfoStorage::class.java)
        backend.close()
    }

    @Test
    fun payDirectIsSwitchedOnForTheLinkedCard() {
        val card = TransportationOps.Card("1234567890", "My card")
        TransportationOps.of(backend.gateway.store()).cardsOf(backend.user.userId)[card.mfgNo] = card
        val viewModel = PayDirectViewModel()

        viewModel.rpcManagePayDirect(card.mfgNo, true)
        backend.await("the PayDirect answer") { viewModel.payDirectManageState.value is CommonState.Success }

        assertEquals(true, (viewModel.payDirectManageState.value as CommonState.Success).data.payDirectEnabled)
        assertEquals(true, card.payDirectEnabled)
    }
}
