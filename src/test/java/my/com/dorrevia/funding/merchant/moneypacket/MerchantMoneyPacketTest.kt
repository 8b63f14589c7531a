package my.com.dorrevia.funding.merchant.moneypacket

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import gateway.GatewayServer
import gateway.MerchantMoneyPacketOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.MmpDetailInfo
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailActivity
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity.MmpHuntListActivity
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModel
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Merchant money packets: the hunt page lists the packets near the user, nearest first, with what the
 * user has claimed in all; the merchant's detail page of its own packet shows who claimed a share.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class MerchantMoneyPacketTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in AppStartTest: the start (HiltApp) reaches a gateway and fills the process-wide registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }

        private fun clearRegistry() {
            listOf("mSingletons\$delegate", "mPrototypes\$delegate").forEach { name ->
                val field = Hummingbird::class.java.getDeclaredField(name).apply { isAccessible = true }
                ((field.get(Hummingbird) as Lazy<*>).value as MutableMap<*, *>).clear()
            }
        }
    }

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun nearbyPacketsAreHuntedAndTheOwnerSeesWhoClaimed() {
        val store = backend.gateway.store()
        val day = 86_400_000L
        // The signed-in user's own shop puts up RM30 in 3 shares; another shop nearby RM10 in 2; one far away.
        val own = MerchantMoneyPacketOps.addPacket(store, backend.user, "Kopi Kita", "SS2", 3.1200, 101.6200, 3000, 3, 3 * day)
        val shop = store.addUser("60", "120000001", "111111", 5000)
        val near = MerchantMoneyPacketOps.addPacket(store, shop, "Roti Bakar", "SS3", 3.1250, 101.6200, 1000, 2, 3 * day)
        MerchantMoneyPacketOps.addPacket(store, shop, "Roti Bakar", "Genting", 3.4200, 101.7900, 1000, 2, 3 * day)
        val friend = store.addUser("60", "187654321", "654321", 0).apply { name = "Aina" }
        MerchantMoneyPacketOps.claim(store, own, friend)
        MerchantMoneyPacketOps.claim(store, near, backend.user)

        val hunt = Robolectric.buildActivity(MmpHuntListActivity::class.java).create().get()
        val huntModel = ViewModelProvider(hunt)[MmpHuntViewModel::class.java]
        huntModel.setLocation(101.6200, 3.1201)
        huntModel.onRefresh()
        backend.await("the hunt list and statistic") {
            huntModel.mmpHuntUiState.value?.let { it.isMmpHuntMerchantListLoaded && it.statsAmount != null } == true
        }
        assertEquals(listOf(own, near), huntModel.getMerchantHuntList().map { it.merchantMoneyPacketId })
        assertEquals("5.00", huntModel.mmpHuntUiState.value!!.statsAmount)

        val detail = Robolectric.buildActivity(MmpDetailActivity::class.java, Intent(backend.app, MmpDetailActivity::class.java)
            .putExtra("mmpDetail", MmpDetailInfo(merchantMoneyPacketId = own, userId = backend.user.userId))).create().get()
        val detailModel = ViewModelProvider(detail)[MmpDetailViewModel::class.java]
        detailModel.queryMoneyPacketDetails()
        backend.await("the packet's detail") { detailModel.mmpDetailResultLiveData.value != null }
        val result = detailModel.mmpDetailResultLiveData.value!!
        assertEquals("1", result.claimedQuantity)
        assertEquals(listOf("Aina"), result.receiverList!!.map { it.receiverName })
    }
}
