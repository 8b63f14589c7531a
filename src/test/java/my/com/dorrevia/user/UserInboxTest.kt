/*
 * Checks the inbox badge count: setUp gives the gateway one user with three messages, of which one
 * is marked read. The data source is then asked for the unread count, once with a login and once
 * without one.
 */
package my.com.dorrevia.user

import gateway.GatewayServer
import gateway.UserInboxOps
import my.com.dorrevia.user.model.inbox.NewInboxRpcDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The inbox badge: the app asks the gateway how many unread messages the user has, through the
 * inbox's RPC data source.
 */
@RunWith(RobolectricTestRunner::class)
class UserInboxTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        val user = gateway.store().addUser("60", "123456789", "123456", 0)
        UserInboxOps.deliver(gateway.store(), user.userId, "Cashback credited")
        // Only this second message is marked read, so two of the three stay unread.
        UserInboxOps.deliver(gateway.store(), user.userId, "Reload successful").read = true
        UserInboxOps.deliver(gateway.store(), user.userId, "Your monthly statement")
    }

    @After
    fun tearDown() = UserTestSetup.stop(gateway)

    @Test
    fun theInboxCountsTheUnreadMessages() {
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))

        // The number passed is the country code and mobile number joined, 60 followed by
        // 123456789.
        assertEquals(2, NewInboxRpcDataSource().queryVersionsSync("60123456789"))
    }

    @Test
    fun withoutASessionTheCountIsZero() {
        // No login happens in this test, and the data source returns zero rather than the two
        // unread messages.
        assertEquals(0, NewInboxRpcDataSource().queryVersionsSync("60123456789"))
    }
}
