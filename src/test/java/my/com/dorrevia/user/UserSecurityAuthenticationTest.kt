/*
 * Each test starts a fresh gateway, adds one user whose APP_LAUNCH and PAYMENTS groups use device
 * biometrics, and logs that user in. readMethods fetches the methods and must run before the kept
 * copy in UserAuthMethodManager is read. After each change, the test clears that copy and reads
 * again, so the final checks see what the gateway stored.
 */
package my.com.dorrevia.user

import gateway.GatewayServer
import gateway.UserSecAuthOps
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.HandleDeviceBioDisenrollViewModel
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.member.UserAuthInfo
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.user.rpc.authmethod.repo.UserSecAuthInfoRepositoryImpl
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel
import my.com.dorrevia.user.viewmodel.QuerySecAuthMethodViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The security-authentication settings: the methods each group uses are read from the gateway
 * (QuerySecAuthMethodViewModel, kept by UserAuthMethodManager), and switching app-launch device
 * biometrics off, as the settings page does (EditSecAuthMethodViewModel.optInForNone), changes
 * only that group; disenrolling device biometrics (HandleDeviceBioDisenrollViewModel) puts
 * every group that used them back on its default.
 */
@RunWith(RobolectricTestRunner::class)
class UserSecurityAuthenticationTest {

    /**
     * Started anew in setUp and stopped in tearDown, so no user or method choice carries over
     * between tests.
     */
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        val user = gateway.store().addUser("60", "123456789", "123456", 0)
        // LOGIN is left out here, and the first test expects it to read "pin".
        UserSecAuthOps.useDeviceBio(gateway.store(), user.userId, "APP_LAUNCH", "PAYMENTS")
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
    }

    @After
    fun tearDown() = UserTestSetup.stop(gateway)

    /**
     * Waits only for Success, so a failed query makes awaitMain wait rather than return early; the
     * data also becomes the kept copy the tests read with !!.
     */
    private fun readMethods(): UserAuthInfo {
        val query = QuerySecAuthMethodViewModel(UserSecAuthInfoRepositoryImpl())
        query.queryUserSecAuthInfo()
        UserTestSetup.awaitMain { query.queryUserAuthInfoState.value is CommonState.Success }
        return (query.queryUserAuthInfoState.value as CommonState.Success).data
    }

    @Test
    fun appLaunchBiometricsAreSwitchedOffAndPaymentsKeepThem() {
        readMethods()
        // The !! holds only because readMethods just filled UserAuthMethodManager.
        assertTrue(UserAuthMethodManager.getUserAuthMethodInfo()!!.isAuthMethodEnabled("APP_LAUNCH", "deviceBio"))

        val edit = EditSecAuthMethodViewModel(UserSecAuthInfoRepositoryImpl())
        edit.optInForNone(listOf("APP_LAUNCH"))
        UserTestSetup.awaitMain { edit.editUserAuthInfoForNoneState.value is CommonState.Success }
        assertFalse(UserAuthMethodManager.getUserAuthMethodInfo()!!.isAuthMethodEnabled("APP_LAUNCH", "deviceBio"))

        // Without this clear, the following read could match the edit through the kept copy even
        // if the gateway never saved it.
        UserAuthMethodManager.clearUserAuthMethodInfo()
        val methods = readMethods()
        assertEquals("none", methods.getEnabledAuthMethodForAuthGroup("APP_LAUNCH"))
        assertEquals("deviceBio", methods.getEnabledAuthMethodForAuthGroup("PAYMENTS"))
        assertEquals("pin", methods.getEnabledAuthMethodForAuthGroup("LOGIN"))
    }

    @Test
    fun disenrolledBiometricsLeaveAppLaunchOpenAndPaymentsOnThePin() {
        readMethods()
        var done = false
        // The callback is the only completion signal, so done is what awaitMain polls.
        HandleDeviceBioDisenrollViewModel(UserSecAuthInfoRepositoryImpl()).disenrollDevicebio({ done = true })
        UserTestSetup.awaitMain { done }
        assertFalse(UserAuthMethodManager.getUserAuthMethodInfo()!!.isEnrolled("deviceBio"))

        UserAuthMethodManager.clearUserAuthMethodInfo()
        val methods = readMethods()
        assertFalse(methods.isEnrolled("deviceBio"))
        assertEquals("none", methods.getEnabledAuthMethodForAuthGroup("APP_LAUNCH"))
        // Unlike the opt-out above, disenrolling sends APP_LAUNCH to "none" but PAYMENTS to "pin".
        assertEquals("pin", methods.getEnabledAuthMethodForAuthGroup("PAYMENTS"))
    }
}
