package my.com.dorrevia.user

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.widget.secauth.RemoteFaceConfirmationDialogFragment
import my.com.dorrevia.member.FaceCheckAble
import my.com.dorrevia.user.model.UserFaceVerificationModel
import my.com.dorrevia.user.multilang.UserEnableRemoteFaceActivityI18n
import my.com.dorrevia.user.rpc.authmethod.repo.UserSecAuthInfoRepositoryImpl
import my.com.dorrevia.user.view.UserEnableRemoteFaceActivity
import my.com.dorrevia.user.view.UserFaceVerificationFailActivity
import my.com.dorrevia.user.viewmodel.QuerySecAuthMethodViewModel
import org.robolectric.shadows.ShadowDialog
import gateway.GatewayServer
import gateway.UserFaceOps
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.member.FaceCheckAbleImpl
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.model.MemberRepository
import my.com.dorrevia.user.model.passkey.model.LoginConfigRequest
import my.com.dorrevia.user.model.passkey.repository.PasskeyRepositoryImpl
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.UserFaceVerificationActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * Face-login enrolment on the face verification page, as its openers start it for a result
 * (the profile's face toggle, edit profile, registration): with its terms ticked, "use face" of a
 * user with e-KYC whose face was verified in 2D gets face login from it, with no 3D capture (the
 * face SDK can't be had), the page's result tells the opener face login is on, and the login page's
 * methods offer it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class UserFaceVerificationTest {

    companion object {
        private lateinit var gateway: GatewayServer

        /** The start reaches the backend, so the stand-in gateway is up before it (as in AppStartTest). */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            gateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
            clearRegistry()
        }
    }

    /** Stands for the profile page whose face toggle opens the page (FaceRecognitionManager.navigateToEnroll). */
    class ProfileHost : BaseActivity()

    /** A PIN key kept from an earlier gateway would not open on this one. */
    @Before
    fun forgetPinKey() {
        AblEncryptHelper.saveEncryptData("", "")
    }

    /** Logged out, with no face status kept for a later class's user. */
    @After
    fun logOut() {
        Hummingbird.provide(IMemberInfoStorage::class.java).saveFaceStatus("")
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        clearRegistry()
    }

    @Test
    fun aVerified2dFaceBecomesFaceLoginAndThePagesResultSaysSo() {
        val user = gateway.store().addUser("60", "123456789", "123456", 0)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        // The profile loads the member's e-KYC before its toggle is offered.
        runBlocking { MemberRepository().fetchEkyc() }
        UserFaceOps.verified2dFace(gateway.store(), user)

        val profile = Robolectric.buildActivity(ProfileHost::class.java).setup().get()
        var faceEnabled: Boolean? = null
        UserRouter.navigateToFaceVerificationForResult(profile) { resultCode, data ->
            // As the openers read it.
            faceEnabled = resultCode == Activity.RESULT_OK && FaceCheckAbleImpl(data.getStringExtra("face2dStatus")).isFaceEnable()
        }
        val opened = shadowOf(profile).nextStartedActivityForResult
        val page = Robolectric.buildActivity(UserFaceVerificationActivity::class.java, opened.intent).setup().get()
        val useFace = page.findViewById<View>(R.id.btn_face_verification_positive)
        assertFalse(useFace.isEnabled)
        page.findViewById<View>(R.id.check_face_verification_tnc_tick_box_iv).performClick()
        useFace.performClick()
        UserTestSetup.awaitMain { shadowOf(page).resultCode == Activity.RESULT_OK }
        shadowOf(profile).receiveResult(opened.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)

        assertEquals(true, faceEnabled)
        assertTrue(UserFaceOps.faceLogin(gateway.store(), user))
        assertTrue(Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isFaceEnable())

        // The login page's methods (PasskeyViewModel.getLoginConfig) now offer face login.
        var methods: List<String>? = null
        PasskeyRepositoryImpl().getLoginConfig(LoginConfigRequest(), { methods = it.authMethod }, {})
        UserTestSetup.awaitMain { methods != null }
        assertEquals(listOf("pin", "remoteFace"), methods)
    }

    /** Taps within a second of the last are dropped (onThrottleClick). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * Face verification for payments (the enable page the security-method page's face item
     * opens, UserRouter.navigateToEnableRemoteFace): with the consent screen's terms ticked,
     * Register asks the server. Without face login the server asks for the face capture, which
     * can't run here (no face SDK), so the failed page opens, and its exit closes the enable page.
     * With face login, payments take it: the page's toast says so.
     */
    @Test
    fun paymentsTakeTheFaceLoginOnTheEnablePage() {
        val user = gateway.store().addUser("60", "123456788", "123456", 0)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456788", "123456"))
        val methods = Robolectric.buildActivity(ProfileHost::class.java).setup().get()
        fun register(): UserEnableRemoteFaceActivity {
            UserRouter.navigateToEnableRemoteFace(methods, "PAYMENTS")
            val page = Robolectric.buildActivity(UserEnableRemoteFaceActivity::class.java, shadowOf(methods).nextStartedActivity).setup().get()
            val consent = page.supportFragmentManager.fragments.single { it is RemoteFaceConfirmationDialogFragment }.requireView()
            tap(consent.findViewById(R.id.check_face_verification_tnc_tick_box_iv))
            tap(consent.findViewById(R.id.btn_face_verification_positive))
            return page
        }

        val withoutFace = register()
        UserTestSetup.awaitMain { shadowOf(withoutFace).peekNextStartedActivity()?.component?.className == UserFaceVerificationFailActivity::class.java.name }
        val failed = shadowOf(withoutFace).nextStartedActivity
        val failedPage = Robolectric.buildActivity(UserFaceVerificationFailActivity::class.java, failed).setup().get()
        failedPage.findViewById<View>(R.id.iv_face_verification_fail_exit).performClick()
        shadowOf(withoutFace).receiveResult(failed, shadowOf(failedPage).resultCode, null)
        assertTrue(withoutFace.isFinishing)

        UserFaceOps.verified2dFace(gateway.store(), user)
        var faceLogin = false
        UserFaceVerificationModel().drabelioConnectAutoEnroll(FaceCheckAble.FACE2D_STATUS_ENABLED) { faceLogin = it.isSuccess }
        UserTestSetup.awaitMain { faceLogin }
        register()
        fun toast() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.toast_title)?.text?.toString()
        UserTestSetup.awaitMain { toast() == UserEnableRemoteFaceActivityI18n().getFaceEnabledToastTitle() }
        assertEquals(UserEnableRemoteFaceActivityI18n().getFaceSuccessToastDescForPayment(),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.toast_content).text.toString())
        val query = QuerySecAuthMethodViewModel(UserSecAuthInfoRepositoryImpl())
        query.queryUserSecAuthInfo()
        UserTestSetup.awaitMain { query.queryUserAuthInfoState.value is CommonState.Success }
        assertEquals("remoteFace", (query.queryUserAuthInfoState.value as CommonState.Success).data.getEnabledAuthMethodForAuthGroup("PAYMENTS"))
    }
}
