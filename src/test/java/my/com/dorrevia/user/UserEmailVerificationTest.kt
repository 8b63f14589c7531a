/*
 * Runs email verification end to end against a local gateway: setUp gives the store a user with an
 * email, registers the email repository and the Visa card storage with Hummingbird, and logs in,
 * so every test starts with a session. The test reads the status the way a page does through
 * pageStatus, drives the profile view model's resume and verification request on a main-thread
 * coroutine scope, then opens the link on the gateway side and reads the status again. tearDown
 * removes both registrations before the gateway stops.
 */
package my.com.dorrevia.user

import com.alibaba.fastjson.JSONObject
import gateway.GatewayServer
import gateway.UserSettingsOps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.funding.visa.IVisaCardStatusStorage
import my.com.dorrevia.funding.visa.model.VisaCardStatusStorageImpl
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.bridge.GetEmailStatusBridge
import my.com.dorrevia.user.model.FamilyWalletRepository
import my.com.dorrevia.user.model.IEmailVerificationRepository
import my.com.dorrevia.user.model.ProfileRepository
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.model.autodebit.AutoDebitRepositoryImpl
import my.com.dorrevia.user.model.email.EmailVerificationRepositoryImpl
import my.com.dorrevia.user.model.preferencesetting.NotificationNotificationPreferenceImpl
import my.com.dorrevia.user.model.walletsafebanner.WalletSafeBannerRepositoryImpl
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.EmailVerificationBanner
import my.com.dorrevia.user.presenter.UserProfileViewModel
import my.com.dorrevia.user.rpc.EmailStateResult
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Verifying the account's email: a page asks for the status through the getEmailStatus bridge
 * (UserPlugin registers it), the profile hub's resume shows the verify-email banner and its
 * button sends the verification email (UserProfileViewModel), and once the user opens the email's
 * link the status says verified.
 */
@RunWith(RobolectricTestRunner::class)
class UserEmailVerificationTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        // The test later passes this same address to openVerificationLink; if the two differ, that
        // call returns false.
        gateway.store().addUser("60", "123456789", "123456", 0).email = "lim@example.com"
        Hummingbird.registerPrototype(IEmailVerificationRepository::class.java, EmailVerificationRepositoryImpl::class.java)
        // The banners rotate from where the last hub left off, and the Visa card one reads the funding plugin's storage.
        Hummingbird.registerSingleton(IVisaCardStatusStorage::class.java, VisaCardStatusStorageImpl())
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
    }

    @After
    fun tearDown() {
        // unregister returns something that can be chained, so both types registered in setUp are
        // removed in one statement.
        Hummingbird.unregister(IEmailVerificationRepository::class.java).unregister(IVisaCardStatusStorage::class.java)
        UserTestSetup.stop(gateway)
    }

    /** What the page hears from the getEmailStatus bridge. */
    private fun pageStatus(): EmailStateResult {
        var reply: JSONObject? = null
        // The reply may arrive on a later turn of the main loop, so the helper waits for it
        // instead of reading it right after exec.
        GetEmailStatusBridge().exec(JSONObject(), object : TngdBridgeCallback {
            override fun sendJSONResponse(result: JSONObject) { reply = result }
        })
        UserTestSetup.awaitMain { reply != null }
        assertEquals(true, reply!!.getBoolean("success"))
        // The data entry is cast straight to EmailStateResult, so a reply carrying another type
        // fails here with a ClassCastException rather than an assertion message.
        return reply!!["data"] as EmailStateResult
    }

    @Test
    fun theEmailIsVerifiedOnceTheLinkTheProfileSentIsOpened() {
        // Before anything is sent, the status is UNVERIFIED and emailAvailable is true, because
        // the user was given an email in setUp.
        assertEquals("UNVERIFIED", pageStatus().emailVerificationStatus)
        assertTrue(pageStatus().emailAvailable)

        val profile = UserProfileViewModel(
            UserInfoStorage(), NotificationNotificationPreferenceImpl(),
            ProfileRepository(EmailVerificationRepositoryImpl(), AutoDebitRepositoryImpl(), WalletSafeBannerRepositoryImpl()),
            FamilyWalletRepository()
        )
        // With Main.immediate, a launch made from the main thread starts its body at once, so
        // onResume is already running when awaitMain begins.
        val hub = CoroutineScope(Dispatchers.Main.immediate)
        hub.launch { profile.onResume() }
        UserTestSetup.awaitMain { profile.bannerLiveData.value != null }
        assertEquals(EmailVerificationBanner, profile.bannerLiveData.value)
        assertTrue(EmailVerificationBanner.isVerificationAvailable)

        val sent = mutableListOf<CommonState<MpResult>>()
        // The collector is started before requestEmailVerification, so it is already listening
        // when the result is emitted.
        hub.launch { profile.emailVerificationFlow.collect { sent.add(it) } }
        profile.requestEmailVerification()
        UserTestSetup.awaitMain { sent.isNotEmpty() }
        // Cancelling the scope ends the collector, which would otherwise keep running after the
        // test.
        hub.cancel()

        // single() also checks that exactly one state was emitted, so a Loading state followed by
        // a Success would fail here.
        assertTrue(sent.single() is CommonState.Success)
        assertNull(profile.bannerLiveData.value)
        // After the send the status moves from UNVERIFIED to PENDING, and only opening the link
        // makes it verified.
        assertEquals("PENDING", pageStatus().emailVerificationStatus)
        assertTrue(UserSettingsOps.openVerificationLink(gateway.store(), "lim@example.com"))
        assertTrue(pageStatus().isEmailVerified())
    }
}
