/*
 * Sets ClientHelper.client, then creates TransferFailActivity with a failure text under
 * "transfermsg". The test checks only that the message view takes a click. The activity is created
 * but not started.
 */
package my.com.dorrevia.ewallet.ui.newreload

import android.app.Application
import android.content.Intent
import android.view.View
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.ewallet.EwalletClient
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.ui.newtransfer.TransferFailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The payment failure screen: a tap on its message reaches the screen's own message action. */
@RunWith(RobolectricTestRunner::class)
class PayFailActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aTapOnTheFailureMessageReachesTheScreen() {
        // The client is set before create, with an empty plugin list.
        ClientHelper.client = EwalletClient(app, mutableListOf())
        val intent = Intent(app, TransferFailActivity::class.java).putExtra("transfermsg", "Insufficient balance")
        val page = Robolectric.buildActivity(TransferFailActivity::class.java, intent).create().get()

        // performClick returns true only when a click listener was attached and called, so this
        // fails if the screen never wires the message view.
        assertTrue(page.findViewById<View>(R.id.ftv_fail_message).performClick())
    }
}
