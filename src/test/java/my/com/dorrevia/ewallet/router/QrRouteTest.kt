/*
 * Checks that a merchant's online-payment address passed to the qr decode deeplink is decoded by
 * the test gateway and ends in the merchant transfer screen. The class starts one gateway for all
 * its tests and points the app's config at its port through a system property. It then clears the
 * shared registry so the app's start fills it again. The test fakes a network connection, logs a
 * user in, and creates a payment link and its online code in the gateway store. It dispatches the
 * encoded address and waits on the main looper for an activity to be started. The class teardown
 * undoes the property, the registry and the stored login state.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import gateway.GatewayServer
import gateway.PaymentOps
import java.net.URLEncoder
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.payment.scanqr.view.ScanMerchantTransferActivity
import my.com.dorrevia.user.UserTestSetup
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The qr route as the start sets it up: a merchant's online-payment address handed to
 * tngdwallet://client/dl/qr/decode goes through QRCodeDispatcher's parser and handler, which has
 * the gateway decode its code and opens the link the answer names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class QrRouteTest {

    /**
     * The gateway lives in the companion, so one server runs for the whole class rather than for
     * each test.
     */
    companion object {
        private lateinit var gateway: GatewayServer

        /** As in AppStartTest: the start reaches the backend and fills the process-wide registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            // Clearing before the start means the registry is filled by this class's own app start
            // and not by an earlier class.
            clearRegistry()
            // start(0) leaves the port choice to the server, and the next line reads the chosen
            // port back with port().
            gateway = GatewayServer.start(0)
            // The property must be set before the application starts under Robolectric, since the
            // config center reads it to reach this gateway.
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // These steps undo the class setup in reverse. They clear the port property, close the
            // server and clear the registry. They also turn auto-login off, overwrite the stored
            // encrypt data and empty the memory cache, so the next class starts logged out.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
            clearRegistry()
            SecurityStoreProvider().putBoolean("isAutoLogin", false)
            AblEncryptHelper.saveEncryptData("", "")
            TngdMemoryCache.clear()
        }
    }

    @Test
    fun anOnlinePaymentCodeOpensItsPaymentLinksMerchantPage() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network is given the internet capability, so any check for internet on it
        // finds a connection before the route calls the gateway.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue("login", UserTestSetup.login("60", "123456789", "123456"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The merchant id "M600" and the third text, "Kedai Siti Bangsar", are what the started
        // screen is expected to carry as mid and remarks. The second text, "Kedai Siti", is not
        // checked.
        val link = PaymentOps.newPaymentLink(gateway.store(), "M600", "Kedai Siti", "Kedai Siti Bangsar", "000201010212600")
        val address = "https://qr.walletpay.example/a/" + PaymentOps.newOnlineCode(gateway.store(), link)

        // The address is URL-encoded so that its colon and slashes stay inside the single url
        // parameter of the deeplink.
        URIDispatcherImp.dispatchURI(host, "tngdwallet://client/dl/qr/decode?url=" + URLEncoder.encode(address, "UTF-8"))

        // Decoding goes out to the gateway and the screen starts only after the answer comes back,
        // so the main looper is run until an activity start has been recorded.
        UserTestSetup.awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ScanMerchantTransferActivity::class.java.name, started.component?.className)
        assertEquals("M600", started.getStringExtra("mid"))
        assertEquals("Kedai Siti Bangsar", started.getStringExtra("remarks"))
        // Besides starting the transfer screen, the route is expected to finish the host activity
        // that dispatched the link.
        assertTrue("the host closes once the link is followed", host.isFinishing)
    }
}
