/*
 * Runs the whole device-link flow against a local gateway that each test starts fresh. setUp seeds
 * one user with an email address, sets up the verifier wrapper and logs that user in. The test
 * then reads the link state, starts linking, types the emailed code into the screen the flow
 * opened, and reads the link state again.
 */
package my.com.dorrevia.user

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import gateway.GatewayServer
import gateway.UserDeviceOps
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.eotp.EotpActivity
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.model.linkdevice.LinkDeviceRepoImpl
import my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Linking this phone as the account's trusted device, as the link-device screen's "Link now"
 * button runs it (UserLinkDeviceViewModel): the gateway's risk check asks for the code emailed to
 * the user, the identity verification's email-code screen sends it, the phone is linked and the
 * next query finds it linked.
 */
@RunWith(RobolectricTestRunner::class)
class UserLinkDeviceTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        // The email address gives the risk check somewhere to send its code; the test later reads
        // that code back from the gateway store.
        gateway.store().addUser("60", "123456789", "123456", 0).email = "lim@example.com"
        UapWrapper.initUap()
        // Failing here stops the test before linking runs without a session.
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
    }

    @After
    fun tearDown() = UserTestSetup.stop(gateway)

    /**
     * Runs a fresh query and waits on the main looper for a Success state. It then returns the
     * pair (hasLinkedDevice, currentDeviceLinked).
     */
    private fun UserLinkDeviceViewModel.linkedNow(): Pair<Boolean?, Boolean?> {
        queryLinkedDevice()
        UserTestSetup.awaitMain { queryLinkedDeviceState.value is CommonState.Success }
        val result = (queryLinkedDeviceState.value as CommonState.Success).data
        return result.hasLinkedDevice to result.currentDeviceLinked
    }

    @Test
    fun thePhoneIsLinkedAfterTheEmailedCodeIsEntered() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val linking = UserLinkDeviceViewModel(LinkDeviceRepoImpl())
        // Before linking, the account has no linked device and this phone is not linked: (false,
        // false).
        assertEquals(false to false, linking.linkedNow())

        linking.initLinkDevice(host)
        // initLinkDevice returns before the code screen starts, so the test waits until the host
        // has recorded an activity start.
        UserTestSetup.awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        // nextStartedActivity takes the recorded intent, so the email-code screen is built with
        // the extras the flow put on it.
        val screen = Robolectric.buildActivity(EotpActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val userId = gateway.store().findUser("60", "123456789").userId
        // The code is looked up by the user's id in the gateway store, as the gateway last emailed
        // it.
        screen.findViewById<EditText>(R.id.et_eotp_code).setText(UserDeviceOps.lastEmailedCode(gateway.store(), userId))
        screen.findViewById<Button>(R.id.btn_eotp_confirm).performClick()
        UserTestSetup.awaitMain { linking.linkDeviceState.value is CommonState.Success }

        // The `!!` throws if secretKey is null, so the test needs a key that is both present and
        // non-empty.
        assertTrue((linking.linkDeviceState.value as CommonState.Success).data.secretKey!!.isNotEmpty())
        assertEquals(true to true, linking.linkedNow())
    }
}
