/*
 * Checks what the profile hub's view model reports for a user held by a local gateway. Each test
 * seeds gateway state through the store and the Ops helpers, builds a fresh view model with
 * profile(), starts a query and waits on the main looper until LiveData or a flow answers. Tests
 * that depend on switches call publish first, so the config center already holds them when the
 * view model reads them. setUp logs in the seeded user, and every query then runs under that
 * session. tearDown removes the registrations and stops the gateway.
 */
package my.com.dorrevia.user

import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import gateway.UserProfileOps
import gateway.UserSecAuthOps
import gateway.UserSettingsOps
import gateway.UserWalletSafeOps
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.visa.IVisaCardStatusStorage
import my.com.dorrevia.funding.visa.model.VisaCardStatusStorageImpl
import my.com.dorrevia.user.model.FamilyWalletRepository
import my.com.dorrevia.user.model.IEmailVerificationRepository
import my.com.dorrevia.user.model.MemberRepository
import my.com.dorrevia.user.model.ProfileRepository
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.model.autodebit.AutoDebitRepositoryImpl
import my.com.dorrevia.user.model.email.EmailVerificationRepositoryImpl
import my.com.dorrevia.user.model.preferencesetting.NotificationNotificationPreferenceImpl
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.AutoDebitBanner
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.WalletSafeBanner
import my.com.dorrevia.user.model.walletsafebanner.WalletSafeBannerRepositoryImpl
import my.com.dorrevia.user.presenter.UserProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the profile hub's view model asks the gateway for beside the member info: the failed
 * auto-debit banner, the family wallet's pending invitation and the wallet-safe
 * insurance banner, each under its published switch; and the hub's security score.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileBannerTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets a fresh store.
     */
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        // The email is set here so the wallet-safe test can open a verification link sent to this
        // address.
        gateway.store().addUser("60", "123456789", "123456", 0).email = "lim@example.com"
        Hummingbird.registerPrototype(IEmailVerificationRepository::class.java, EmailVerificationRepositoryImpl::class.java)
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
    }

    @After
    fun tearDown() {
        // This also unregisters the card-status storage that only the wallet-safe test registers,
        // so it cannot carry over into the next test.
        Hummingbird.unregister(IEmailVerificationRepository::class.java).unregister(IVisaCardStatusStorage::class.java)
        UserTestSetup.stop(gateway)
    }

    /** Publishes the switches and waits until the config center holds them (as in UserSecureTapTest). */
    private fun publish(vararg switches: String) {
        val configs = AliserviceOps.configs(gateway.store())
        // The loop repeats until the version the config center reports equals the store's current
        // version. The switches are written again on each pass.
        do {
            switches.forEach { configs.put(it, "ON") }
            val done = CountDownLatch(1)
            // If the update fails, held stays at -1, and the loop compares that against the
            // store's version.
            var held = -1L
            AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
                override fun onConfigUpdateSuccess(version: Long) { held = version; done.countDown() }
                override fun onConfigUpdateFailed(namespace: String?, reason: String?) { done.countDown() }
            })
            AMCSConfigCenter.refreshAMCSConfig()
            // The test waits up to 15 seconds for either callback. A timeout fails the test
            // instead of starting another pass.
            assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        } while (held != configs.version())
    }

    private fun profile() = UserProfileViewModel(
        UserInfoStorage(), NotificationNotificationPreferenceImpl(),
        ProfileRepository(EmailVerificationRepositoryImpl(), AutoDebitRepositoryImpl(), WalletSafeBannerRepositoryImpl()),
        FamilyWalletRepository()
    )

    @Test
    fun aFailedAutoDebitChargeShowsItsBannerFirst() {
        publish("profile_auto_debit_banner")
        val user = gateway.store().findUser("60", "123456789")
        UserProfileOps.authorizeAutoDebit(gateway.store(), user, "M100", "Tenaga Bill")
        UserProfileOps.chargeFailed(gateway.store(), user, "M100")

        val profile = profile()
        // Main.immediate starts onResume on the main thread at once. The scope is cancelled after
        // the banner arrives so the coroutine does not outlive the test.
        val hub = CoroutineScope(Dispatchers.Main.immediate)
        hub.launch { profile.onResume() }
        // This waits for a non-null value, so a banner that stays null would time out here.
        UserTestSetup.awaitMain { profile.bannerLiveData.value != null }
        hub.cancel()

        // With its switch on and a failed charge on the authorization, the auto-debit banner is
        // the one chosen.
        assertEquals(AutoDebitBanner, profile.bannerLiveData.value)
    }

    @Test
    fun aParentsUnansweredInvitationIsMarkedPending() {
        publish("family_wallet_dashboard_switch")
        val parent = gateway.store().findUser("60", "123456789")
        val child = gateway.store().addUser("60", "187654321", "123456", 0)

        val before = profile()
        // The first query runs before any invitation exists, so it expects false rather than an
        // unset value.
        before.queryPendingInvitation()
        UserTestSetup.awaitMain { before.isPendingInvitationLiveData.value != null }
        assertEquals(false, before.isPendingInvitationLiveData.value)

        // The last argument works out to 24 × 3600 × 1000 = 86,400,000.
        UserProfileOps.invite(gateway.store(), parent, child, 24 * 3600 * 1000L)
        // A new view model is built so the answer comes from a fresh query, not from the earlier
        // instance's LiveData.
        val after = profile()
        after.queryPendingInvitation()
        UserTestSetup.awaitMain { after.isPendingInvitationLiveData.value != null }
        assertEquals(true, after.isPendingInvitationLiveData.value)
    }

    @Test
    fun walletSafeIsOfferedToAnAdultWithoutAPolicyInForce() {
        publish("wallet_safe_banner_switch", "walletsafe_banner_logic_enhancement")
        // The wallet-safe banner logic reads the card-status storage from the registry, so it is
        // registered as a singleton here.
        Hummingbird.registerSingleton(IVisaCardStatusStorage::class.java, VisaCardStatusStorageImpl())
        val store = gateway.store()
        val user = store.findUser("60", "123456789")
        // A birthday in 1990 gives the user an adult age for the e-KYC data read below.
        user.birthday = "1990-05-01"
        UserWalletSafeOps.offer(store, WalletSafeBanner.INS_GENERAL, WalletSafeBanner.WALLET_SAFE_SERVICE_PROVIDER_CODE,
            WalletSafeBanner.WALLET_SAFE_PRODUCT_CODE)
        // The e-KYC check the app runs stores the verified status and date of birth the banner reads.
        runBlocking { MemberRepository().fetchEkyc() }
        // A verified email, so its banner does not come first.
        val verification = profile()
        // The collector is launched before the request so it catches the first emission. Its
        // completion tells the wait below that the verification was sent.
        val sent = CoroutineScope(Dispatchers.Main.immediate).launch { verification.emailVerificationFlow.first() }
        verification.requestEmailVerification()
        UserTestSetup.awaitMain { sent.isCompleted }
        // Opening the link marks the address verified, so the email banner does not take
        // precedence over the wallet-safe one.
        assertTrue(UserSettingsOps.openVerificationLink(store, "lim@example.com"))

        assertEquals(WalletSafeBanner, banner())
        // Buying the offered product puts a policy in force, after which a fresh hub shows no
        // banner.
        UserWalletSafeOps.buy(store, user, WalletSafeBanner.WALLET_SAFE_PRODUCT_CODE, "2026-01-01", "2099-12-31")
        assertEquals(null, banner())
    }

    @Test
    fun theSecurityScoreCountsWhatTheUserHasSecured() {
        UserSecAuthOps.useDeviceBio(gateway.store(), gateway.store().findUser("60", "123456789").userId, "PAYMENTS")
        val profile = profile()
        // The test waits for Success, so loading or error states keep the wait going.
        profile.requestSecurityScore(true)
        UserTestSetup.awaitMain { profile.securityScoreLiveData.value is CommonState.Success }

        val score = (profile.securityScoreLiveData.value as CommonState.Success).data
        // With only device biometrics secured and the email left unverified, the gateway scores
        // 50, which is level MID.
        assertEquals(50, score.currentScore)
        assertEquals("MID", score.currentSecurityLevel)
        assertEquals(false, score.securityScoreVerifyResult!!.emailVerifyStatus)
    }

    /** The banner a fresh profile hub shows once its queries are done. */
    private fun banner(): Any? {
        val profile = profile()
        var shown = false
        profile.bannerLiveData.observeForever { shown = true }
        val hub = CoroutineScope(Dispatchers.Main.immediate).launch { profile.onResume() }
        UserTestSetup.awaitMain { shown }
        hub.cancel()
        return profile.bannerLiveData.value
    }
}
