package my.com.dorrevia.funding.merchant.moneypacket

import android.widget.TextView
import my.com.dorrevia.ewallet.clearRegistry
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import gateway.GatewayServer
import gateway.MerchantMoneyPacketOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.router.MmpMicroApp
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailActivity
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity.MmpHuntListActivity
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModel
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import androidx.fragment.app.DialogFragment
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment.REQUEST_CANCEL_DIALOG_CTA
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Merchant money packets: the hunt page lists the packets near the user, nearest first, with what the
 * user has claimed in all; the detail route opens the merchant's page of its own packet, which shows who
 * claimed a share, and whose cancel returns the unclaimed rest to the owner.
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
    }

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    /** Each test's application runs the start again, which registers every plugin's services anew. */
    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    @Test
    fun nearbyPacketsAreHuntedNearestFirst() {
        val store = backend.gateway.store()
        val day = 86_400_000L
        // The signed-in user's own shop puts up RM30 in 3 shares; another shop nearby RM10 in 2; one far away.
        val own = MerchantMoneyPacketOps.addPacket(store, backend.user, "Kopi Kita", "SS2", 3.1200, 101.6200, 3000, 3, 3 * day)
        val shop = store.addUser("60", "120000001", "111111", 5000)
        val near = MerchantMoneyPacketOps.addPacket(store, shop, "Roti Bakar", "SS3", 3.1250, 101.6200, 1000, 2, 3 * day)
        MerchantMoneyPacketOps.addPacket(store, shop, "Roti Bakar", "Genting", 3.4200, 101.7900, 1000, 2, 3 * day)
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
    }

    @Test
    fun theDetailRouteShowsTheOwnerWhoClaimed() {
        val store = backend.gateway.store()
        val own = MerchantMoneyPacketOps.addPacket(store, backend.user, "Kopi Kita", "SS2", 3.1200, 101.6200, 3000, 3, 86_400_000L)
        val friend = store.addUser("60", "187654321", "654321", 0).apply { name = "Aina" }
        val claimed = MerchantMoneyPacketOps.claim(store, own, friend)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MmpMicroApp().launch(host, listOf("dl", "mmp", "detail"), mapOf("senderUserId" to backend.user.userId, "activityId" to own))
        backend.await("the detail page to start") { shadowOf(host).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(MmpDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.rv_mmp_detail_leaderboard)
        backend.await("the claimants listed") { list.adapter!!.itemCount > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        assertEquals("Aina", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(MmpDetailI18n().getMmpDetailAmount(claimed), page.findViewById<TextView>(R.id.tv_claimed).text.toString())
        assertEquals(MmpDetailI18n().getMmpDetailAmount(3000L), page.findViewById<TextView>(R.id.tv_total).text.toString())

        // The owner cancels (the page's cancel button, then yes on its dialog): the unclaimed RM20 comes back.
        page.findViewById<android.view.View>(R.id.bt_cancel_mmp).performClick()
        page.supportFragmentManager.executePendingTransactions()
        val dialog = page.supportFragmentManager.findFragmentByTag(REQUEST_CANCEL_DIALOG_CTA) as DialogFragment
        dialog.requireView().findViewById<android.view.View>(my.com.dorrevia.common.R.id.btn_secondary).performClick()
        backend.await("the refund") { backend.user.balanceCents() == 10000L - 3000 + 2000 }
    }
}
