/*
 * FundingBackend opens a gateway with a signed-in user. The test pushes one Base64-encoded message
 * to that user, asks InboxDataHelper for new messages through a callback, and waits for the
 * callback. The message must come back with its content decoded. tearDown closes the backend and
 * its registrations.
 */
package my.com.dorrevia.ewallet.ui.newinbox

import android.app.Activity
import gateway.EwalletOps
import my.com.dorrevia.ewallet.App
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.ewallet.model.InboxBean
import my.com.dorrevia.ewallet.ui.newinbox.helper.InboxDataHelper
import my.com.dorrevia.ewallet.utils.Base64Utils
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The legacy inbox as the H5 inbox bridge loads it: InboxDataHelper fetches the messages pushed to
 * the user from the stand-in gateway, stores them through InboxProvider and reads them back decoded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class InboxDataTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPushedMessageIsStoredAndListed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The login id is stored for the activity so the fetch is made for the user the message is
        // pushed to.
        StorageHelper.putString(activity, "loginId", backend.user.loginId())
        // The content goes in Base64-encoded. The plain text expected below shows it is decoded on
        // the way back.
        EwalletOps.pushMessage(backend.gateway.store(), backend.user.loginId(), "Reload", Base64Utils.encode("RM10 received"), 1)

        var messages: List<*>? = null
        InboxDataHelper.getInstance().getNewMessage(activity) { messages = it }
        // The callback comes asynchronously. await runs the main looper for up to 30 s and fails
        // if messages is still null.
        backend.await("the inbox") { messages != null }

        // single() fails unless exactly one message came back.
        val message = messages!!.single() as InboxBean
        assertEquals("Reload", message.title)
        assertEquals("RM10 received", message.content)
    }
}
