/*
 * Runs the auto-reload activities under Robolectric with HiltApp, using a gateway started once for
 * the class and a FundingBackend per test. The first test stores a setting through
 * AutoReloadService and checks how the info page formats it. The second test fills the setting
 * form and picks an amount on SelectReloadAmountActivity, handing that page's result to the form
 * by hand. It then saves, finishes the result page, and checks the store, a reopened info page and
 * a payment that takes the balance below the threshold. Started activities never open by
 * themselves: each is built from the intent Robolectric recorded on the activity that started it.
 */
package my.com.dorrevia.funding.reload.autoreload

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.TNGDInput
import java.time.Duration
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
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadResultActivity
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadSettingFragment
import my.com.dorrevia.funding.reload.autoreload.view.FundAutoReloadActivity
import my.com.dorrevia.funding.reload.autoreload.view.SelectReloadAmountActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * The auto-reload screen (FundAutoReloadActivity, which ReloadMicroApp opens): it loads the user's
 * auto reload from the gateway and shows it on the info page. With none set, its form takes
 * a threshold, an amount picked on the amount page and the saved card the card list offers, and saves
 * them and shows the result page; the wallet then reloads that amount from the card once a payment
 * takes it below the threshold.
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
            // With 0 as the port, the bound port is read back through port() and passed on in the
            // property.
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // Cleared before the close, so nothing started later reads the port of a closed
            // server.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    /**
     * Built anew in each setUp after the storages are unregistered, and closed in tearDown.
     */
    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        // The start registered the user part's storages; the backend's signed-in user takes their place.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    @After
    fun tearDown() {
        backend.close()
        // Cleared after every test too, so the next test's start registers its storages again from
        // scratch.
        clearRegistry()
    }

    @Test
    fun theScreenShowsTheUsersAutoReload() {
        val card = ReloadOps.cards(backend.gateway.store()).save(backend.user, "VISA", "4242", "DEBIT", "Maybank")
        var saved = false
        // Creates the setting straight through the service, with threshold "2000" and reload
        // "10000". The listener sets saved only on success, so on a failure the await below does
        // not end on it.
        AutoReloadService().createAutoReload("2000", card.tokenId, "TNG", "IPAY88", backend.sessionId,
            backend.user.userId, "10000").enqueue(object : OpMpListener<CreateAutoReloadResult> {
            override fun onSuccess(result: CreateAutoReloadResult) { saved = true }
        })
        backend.await("the auto reload saved") { saved }

        // setup() takes the screen to resumed; the fragment in frame_layout arrives after the
        // screen's load, so the test waits for its view.
        val screen = Robolectric.buildActivity(FundAutoReloadActivity::class.java).setup().get()

        backend.await("the info page") {
            screen.supportFragmentManager.findFragmentById(R.id.frame_layout)?.view != null
        }
        // The cast fails the test if the screen put something other than the info page in
        // frame_layout.
        val page = screen.supportFragmentManager.findFragmentById(R.id.frame_layout) as AutoReloadInfoFragment
        // Worked example: the stored 2000 shows as "RM 20" and 10000 as "RM 100".
        assertEquals("RM 20", page.requireView().findViewById<TextView>(R.id.threshold_amount).text.toString())
        assertEquals("RM 100", page.requireView().findViewById<TextView>(R.id.reload_amount).text.toString())
    }

    @Test
    fun aSettingSavedOnTheFormIsShownAndTopsTheWalletUpBelowItsThreshold() {
        val card = ReloadOps.cards(backend.gateway.store()).save(backend.user, "VISA", "4242", "DEBIT", "Maybank")
        // With nothing saved, the screen puts the setting form in frame_layout, as the cast
        // further down requires.
        val screen = Robolectric.buildActivity(FundAutoReloadActivity::class.java).setup().get()
        // The form's config (the denominations its amount page offers) may come after the card list.
        val config = AutoReloadSettingFragment::class.java.getDeclaredField("autoReloadData").apply { isAccessible = true }
        // Both conditions must hold: the private autoReloadData, read by reflection, is set, and
        // the card row names the card ending 4242.
        backend.await("the setting form with the saved card and its config") {
            (screen.supportFragmentManager.findFragmentById(R.id.frame_layout) as? AutoReloadSettingFragment)
                ?.takeIf { config.get(it) != null }
                ?.view?.findViewById<TextView>(R.id.add_card_text)?.text?.contains("4242") == true
        }
        val form = screen.supportFragmentManager.findFragmentById(R.id.frame_layout) as AutoReloadSettingFragment
        // Typed in ringgit: "20" is stored as 2000, as the store check further down shows.
        form.requireView().findViewById<TNGDInput>(R.id.input_view_threshold).setInputText("20")

        // The reload amount is picked on the amount page the field opens.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Opens the amount page for a result, recorded on the screen's shadow.
        form.requireView().findViewById<View>(R.id.input_view_reload_amount).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        // That start also sits in the plain started list; left there, the wait for the result page
        // would end at once on it.
        shadowOf(screen).clearNextStartedActivities() // the amount page's start, listed with the plain starts too
        val amounts = Robolectric.buildActivity(SelectReloadAmountActivity::class.java, pick.intent).setup().get()
        val denominations = amounts.findViewById<RecyclerView>(R.id.recycler_view)
        // An exact 1080 by 1920 measure and layout make the list bind its rows, so the "50" row
        // can be found; single() fails unless exactly one row shows "50".
        denominations.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        denominations.layout(0, 0, 1080, 1920)
        (0 until denominations.childCount).map { denominations.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_denomination).text.toString() == "50" }.performClick()
        // The amount page's result intent is handed to the form with request code 10002, since
        // Robolectric does not deliver it. The picked 50 becomes the reload amount 5000.
        @Suppress("DEPRECATION")
        form.onActivityResult(10002, Activity.RESULT_OK, shadowOf(amounts).resultIntent)

        form.onSaveButtonClick()
        // The next started activity after the save is taken as the result page.
        backend.await("the result page") { shadowOf(screen).peekNextStartedActivity() != null }
        val result = Robolectric.buildActivity(AutoReloadResultActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(backend.app.getString(R.string.fund_all_set), result.findViewById<TextView>(R.id.resultTitle).text.toString())
        // The result text ends with the threshold as typed, "20".
        assertTrue(result.findViewById<TextView>(R.id.resultInfo).text.endsWith("20"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        result.findViewById<View>(R.id.doneButton).performClick()
        // The done button finishes the result page.
        assertTrue(result.isFinishing)
        // The !! fails the test if the save stored nothing for the user.
        val saved = ReloadOps.cards(backend.gateway.store()).autoReload(backend.user)!!
        assertEquals(listOf(2000, 5000, card.tokenId), listOf(saved.thresholdAmount, saved.reloadAmount, saved.tokenId))

        // A fresh screen now finds a saved setting and shows the info page, with no form.
        val info = Robolectric.buildActivity(FundAutoReloadActivity::class.java).setup().get()
        backend.await("the info page") {
            info.supportFragmentManager.findFragmentById(R.id.frame_layout)?.view?.findViewById<View>(R.id.threshold_amount) != null
        }
        val page = info.supportFragmentManager.findFragmentById(R.id.frame_layout)!!.requireView()
        assertEquals("RM 20", page.findViewById<TextView>(R.id.threshold_amount).text.toString())
        // The picked amount, stored as 5000, shows as "RM 50".
        assertEquals("RM 50", page.findViewById<TextView>(R.id.reload_amount).text.toString())

        // A payment leaves RM10: the card reloads RM50.
        backend.gateway.store().post(backend.user, 1000 - backend.user.balanceCents(), "PAYMENT", "pay")
        // The posted amount, 1000 minus the balance, leaves 1000, below the 2000 threshold, so the
        // card's 5000 reload brings the balance to 6000.
        assertEquals(6000, backend.user.balanceCents())
    }
}
