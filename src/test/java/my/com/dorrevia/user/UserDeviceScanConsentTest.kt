package my.com.dorrevia.user

import gateway.GatewayServer
import my.com.dorrevia.user.consent.DeviceScanConsentManagerImpl
import my.com.dorrevia.user.consent.UserConsentStorageImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The device-scan consent: a user who never answered is asked (the popup state), accepts, the
 * answer goes to the gateway and is kept, and the next consent flow ends without asking.
 */
@RunWith(RobolectricTestRunner::class)
class UserDeviceScanConsentTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        gateway.store().addUser("60", "123456789", "123456", 0)
        // The consent store is kept process-wide (SharedPreferencesFactory): an answer an earlier
        // class's user gave would end the flow without asking.
        UserConsentStorageImpl().clear()
    }

    @After
    fun tearDown() = UserTestSetup.stop(gateway)

    @Test
    fun theUserIsAskedOnceAndTheAcceptanceIsKept() {
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        val manager = DeviceScanConsentManagerImpl()
        var completed = false

        manager.initConsentFlow { completed = true }
        UserTestSetup.awaitMain { manager.needShowDeviceScanConsent.value != null }
        val popup = manager.needShowDeviceScanConsent.value!!
        assertTrue(popup.needToShow)
        assertEquals("NONE", popup.consentState)
        assertFalse(manager.isConsented())

        manager.upsertConsentStateBasedOnUserAction("ACCEPTED")
        UserTestSetup.awaitMain { manager.upsertConsentState.value?.finishPopup == true }
        assertTrue(manager.isConsented())
        manager.endConsentFlow()
        assertTrue(completed)

        // Without the answer kept on the phone, the next flow reads it back from the gateway.
        UserConsentStorageImpl().clear()
        val next = DeviceScanConsentManagerImpl()
        var nextCompleted = false
        next.initConsentFlow { nextCompleted = true }
        UserTestSetup.awaitMain { nextCompleted }
        assertEquals(null, next.needShowDeviceScanConsent.value)
        assertTrue(next.isConsented())
    }
}
