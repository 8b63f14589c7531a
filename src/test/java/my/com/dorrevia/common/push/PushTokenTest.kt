package my.com.dorrevia.common.push

import my.com.dorrevia.common.aliservice.amcs.utdidForSDK
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.service.MyFirebaseMessagingService
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The push token: a new FCM token reaches the app's messaging service, which has the push layer
 * report it for this device; the login then binds the device to the user.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun aNewTokenIsReportedAndTheDeviceBoundAtLogin() {
        val store = backend.gateway.store()
        val device = utdidForSDK
        // Each test has fresh app data, so its own device id; the push storage reads that id through
        // the process-wide memory cache, which may still hold an earlier test's (an unbind at logout
        // or a bind at login caches it).
        TngdMemoryCache.clear()

        Robolectric.buildService(MyFirebaseMessagingService::class.java).get().onNewToken("fcm-" + System.nanoTime())
        backend.await("the token report") { store.pushTokenUser(device) != null }

        PushManagerProxy.onUserLogin(backend.user.userId)
        backend.await("the user binding") { PushManagerProxy.isUserBound() }
        assertEquals(backend.user.userId, store.pushTokenUser(device))
    }
}
