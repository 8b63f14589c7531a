package my.com.dorrevia.funding.reload.autoreload

import android.widget.TextView
import my.com.dorrevia.ewallet.clearRegistry
import gateway.GatewayServer
import gateway.ReloadOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.reload.autoreload.rpc.AutoReloadService
import my.com.dorrevia.funding.reload.autoreload.rpc.CreateAutoReloadResult
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadInfoFragment
import my.com.dorrevia.funding.reload.autoreload.view.FundAutoReloadActivity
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
 * The auto-reload screen (FundAutoReloadActivity, which ReloadMicroApp opens): it loads the user's
 * auto reload from the gateway and shows it on the info page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class FundAutoReloadScreenTest {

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
        // The start registered the user part's storages; the backend's signed-in user takes their place.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theScreenShowsTheUsersAutoReload() {
        val card = ReloadOps.cards(backend.gateway.store()).save(backend.user, "VISA", "4242", "DEBIT", "Maybank")
        var saved = false
        AutoReloadService().createAutoReload("2000", card.tokenId, "TNG", "IPAY88", backend.sessionId,
            backend.user.userId, "10000").enqueue(object : OpMpListener<CreateAutoReloadResult> {
            override fun onSuccess(result: CreateAutoReloadResult) { saved = true }
        })
        backend.await("the auto reload saved") { saved }

        val screen = Robolectric.buildActivity(FundAutoReloadActivity::class.java).setup().get()

        backend.await("the info page") {
            screen.supportFragmentManager.findFragmentById(R.id.frame_layout)?.view != null
        }
        val page = screen.supportFragmentManager.findFragmentById(R.id.frame_layout) as AutoReloadInfoFragment
        assertEquals("RM 20", page.requireView().findViewById<TextView>(R.id.threshold_amount).text.toString())
        assertEquals("RM 100", page.requireView().findViewById<TextView>(R.id.reload_amount).text.toString())
    }
}
