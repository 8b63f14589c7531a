package my.com.dorrevia.funding.merchant.moneypacket

import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailLeaderboardActivity
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailReceiptActivity
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.adapter.MmpDetailRankAdapter
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.adapter.MmpDetailReceiptAdapter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import java.time.Duration
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import my.com.dorrevia.ewallet.clearRegistry
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import gateway.GatewayServer
import gateway.MerchantMoneyPacketOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import my.com.dorrevia.ewallet.router.MmpMicroApp
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailActivity
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity.MmpHuntListActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import androidx.fragment.app.DialogFragment
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment.REQUEST_CANCEL_DIALOG_CTA
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Merchant money packets: the hunt route (location on and allowed) opens the hunt page, which lists the
 * packets near the user's fix, nearest first, under what the user has claimed in all; the detail route opens the merchant's page of its own packet, which shows who
 * claimed a share, and whose cancel returns the unclaimed rest to the owner; its "see all" ranks every claim
 * and its receipt is e-mailed to the address the owner types; its share icon draws the packet's poster, which
 * its share button hands on.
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
        MerchantMoneyPacketOps.addPacket(store, backend.user, "Kopi Kita", "SS2", 3.1200, 101.6200, 3000, 3, 3 * day)
        val shop = store.addUser("60", "120000001", "111111", 5000)
        val near = MerchantMoneyPacketOps.addPacket(store, shop, "Roti Bakar", "SS3", 3.1250, 101.6200, 1000, 2, 3 * day)
        MerchantMoneyPacketOps.addPacket(store, shop, "Roti Bakar", "Genting", 3.4200, 101.7900, 1000, 2, 3 * day)
        MerchantMoneyPacketOps.claim(store, near, backend.user)
        // Location is on and allowed, and the phone has a fix beside the user's shop (each context's location service).
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fixed = { context: Context ->
            val locations = context.getSystemService(LocationManager::class.java)
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 3.1201; longitude = 101.6200; time = System.currentTimeMillis()
            })
        }
        fixed(backend.app)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MmpMicroApp().launch(host, listOf("dl", "mmp", "hunt"), emptyMap())
        backend.await("the hunt page to start") { shadowOf(host).peekNextStartedActivity() != null }
        val opened = Robolectric.buildActivity(MmpHuntListActivity::class.java, shadowOf(host).nextStartedActivity)
        fixed(opened.get())
        val page = opened.setup().get()

        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // No change animations: the test lays the list out by hand while pages of it arrive.
        list.itemAnimator = null
        val total = page.findViewById<TextView>(R.id.ftv_statistic_money_view)
        backend.await("the hunt list and the user's total") { list.adapter!!.itemCount > 2 && total.text.isNotEmpty() }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.ftv_merchant_name) }
        assertEquals(listOf("SS2", "SS3"), rows.map { it.text.toString() })
        assertEquals(page.getString(my.com.dorrevia.common.R.string.rm_no_space_param, "5.00"), total.text.toString())
        // The statistics' answer shows only once its question is tapped.
        val answer = page.findViewById<TextView>(R.id.ftv_mmp_hunt_header_answer)
        assertFalse(answer.isShown)
        page.findViewById<android.view.View>(R.id.ll_hunt_header_question).performClick()
        assertTrue(answer.isShown)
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
        assertEquals(MmpDetailI18n().mmpDetailTitle, page.findViewById<CommonTitleView>(R.id.ctv_title_layout).titleText.text.toString())
        assertEquals(MmpDetailI18n().getMmpDetailLeaderboardTitle("1/3"), page.findViewById<TextView>(R.id.tv_list_title).text.toString())
        assertEquals(MmpDetailI18n().getMmpDetailAmount(claimed), page.findViewById<TextView>(R.id.tv_claimed).text.toString())
        assertEquals(MmpDetailI18n().getMmpDetailAmount(3000L), page.findViewById<TextView>(R.id.tv_total).text.toString())
        assertEquals(MmpDetailI18n().mmpDetailReceipt, page.findViewById<TextView>(R.id.bt_get_receipt).text.toString())

        // The owner cancels (the page's cancel button, then yes on its dialog): the unclaimed RM20 comes back.
        page.findViewById<android.view.View>(R.id.bt_cancel_mmp).performClick()
        page.supportFragmentManager.executePendingTransactions()
        val dialog = page.supportFragmentManager.findFragmentByTag(REQUEST_CANCEL_DIALOG_CTA) as DialogFragment
        dialog.requireView().findViewById<android.view.View>(my.com.dorrevia.common.R.id.btn_secondary).performClick()
        backend.await("the refund") { backend.user.balanceCents() == 10000L - 3000 + 2000 }
    }

    @Test
    fun theDetailsLeaderBoardRanksEveryClaimAndItsReceiptIsEmailed() {
        val store = backend.gateway.store()
        val own = MerchantMoneyPacketOps.addPacket(store, backend.user, "Kopi Kita", "SS2", 3.1200, 101.6200, 5000, 5, 86_400_000L)
        val friends = (1..4).map { n -> store.addUser("60", "18765432$n", "654321", 0).apply { name = "Friend $n" } }
        friends.forEach { MerchantMoneyPacketOps.claim(store, own, it) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MmpMicroApp().launch(host, listOf("dl", "mmp", "detail"), mapOf("senderUserId" to backend.user.userId, "activityId" to own))
        backend.await("the detail page to start") { shadowOf(host).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(MmpDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        backend.await("the claimants listed") { page.findViewById<RecyclerView>(R.id.rv_mmp_detail_leaderboard).adapter!!.itemCount > 0 }
        val i18n = MmpDetailI18n()

        // "See all": the leader board ranks the four claims, the latest first, under the count.
        page.findViewById<android.view.View>(R.id.tv_see_all).performClick()
        val board = Robolectric.buildActivity(MmpDetailLeaderboardActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val ranked = board.findViewById<RecyclerView>(R.id.recycler_view).adapter as MmpDetailRankAdapter
        backend.await("the leader board") { ranked.data.size == 4 }
        assertEquals(friends.reversed().map { it.name }, ranked.data.map { it.receiverName })
        assertEquals(i18n.getMmpDetailLeaderboardTitle("4/5"), ranked.headerLayout!!.findViewById<TextView>(R.id.ftv_leaderboard).text.toString())

        // "Get receipt": the packet's receipt, which "send email" sends to the address typed.
        page.findViewById<android.view.View>(R.id.bt_get_receipt).performClick()
        val receipt = Robolectric.buildActivity(MmpDetailReceiptActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val rows = receipt.findViewById<RecyclerView>(R.id.rv_receipt).adapter as MmpDetailReceiptAdapter
        backend.await("the receipt") { rows.data.isNotEmpty() }
        assertEquals("Kopi Kita", rows.data.single { it.first == i18n.mmpDetailReceiptMerchantName }.second)
        assertEquals(i18n.getMmpDetailAmount(4000L), rows.data.single { it.first == i18n.mmpDetailReceiptClaimedAmount }.second)
        receipt.findViewById<android.view.View>(R.id.bt_send_email).performClick()
        receipt.supportFragmentManager.executePendingTransactions()
        val sheet = receipt.supportFragmentManager.findFragmentByTag("MmpDetailEmailDialog")!!.requireView()
        sheet.findViewById<TNGDInput>(R.id.edt_email).centerEditText.setText("owner@kopikita.example")
        sheet.findViewById<android.view.View>(R.id.bt_confirm_email).performClick()
        backend.await("the receipt e-mailed") { MerchantMoneyPacketOps.receiptEmails(store).isNotEmpty() }
        assertEquals(listOf("owner@kopikita.example"), MerchantMoneyPacketOps.receiptEmails(store))
    }

    @Test
    fun theDetailsShareDrawsThePosterAndHandsItOn() {
        val own = MerchantMoneyPacketOps.addPacket(backend.gateway.store(), backend.user, "Kopi Kita", "SS2", 3.1200, 101.6200, 3000, 3, 86_400_000L)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MmpMicroApp().launch(host, listOf("dl", "mmp", "detail"), mapOf("senderUserId" to backend.user.userId, "activityId" to own))
        backend.await("the detail page to start") { shadowOf(host).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(MmpDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The share icon: the poster is 311 dp wide and, the packet's place given, 405 dp high (2.75 px a dp on its canvas).
        page.findViewById<android.view.View>(R.id.image_share).performClick()
        val sheet = { page.supportFragmentManager.findFragmentByTag("MerchantMoneyPacketShareDialog")?.view }
        backend.await("the share poster") { (sheet()?.findViewById<ImageView>(R.id.img_share)?.drawable as? BitmapDrawable) != null }
        val poster = (sheet()!!.findViewById<ImageView>(R.id.img_share).drawable as BitmapDrawable).bitmap
        assertEquals(855 to 1113, poster.width to poster.height)

        // Its share button (taps within a second of the clock's start are ignored) hands the image to the share sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet()!!.findViewById<android.view.View>(R.id.tv_share_btn).performClick()
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", shared.type)
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // Its close is seen, at a size, and closes the sheet.
        val close = sheet()!!.findViewById<ImageView>(R.id.close)
        assertTrue(close.drawable != null && close.width > 0 && close.height > 0)
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet())
    }
}
