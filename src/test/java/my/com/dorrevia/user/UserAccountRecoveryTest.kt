package my.com.dorrevia.user

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import androidx.lifecycle.SavedStateHandle
import com.torlador.uikitsdk.view.TNGDInput
import gateway.GatewayServer
import gateway.UserOps
import gateway.UserRecoveryOps
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.user.model.fvaa.AccountRecoveryRepoImpl
import my.com.dorrevia.user.multilang.RetrieveAccountIdentityI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.ReadyRecoveryActivity
import my.com.dorrevia.user.view.RetrieveAccountMobileActivity
import my.com.dorrevia.user.view.UserLoginActivity
import my.com.dorrevia.user.view.UserOtpVerificationActivity
import my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel
import my.com.dorrevia.user.viewmodel.RecoverVerifyResult
import my.com.dorrevia.user.viewmodel.RetrieveAccountIdentityViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * Account recovery on a new phone (job 38): the retrieve-account link opens the mobile screen
 * (RetrieveAccountMobileViewModel, the start's Hilt graph), whose new number goes on to its SMS
 * code; the code opens the identity step, the account is found by its MyKad
 * (RetrieveAccountIdentityViewModel: account.retrieval), proven by a code sent to its email
 * (EmailOtpVerificationViewModel: eotp request / verify) and moved to the new number by the
 * ready-for-recovery screen (ReadyRecoveryViewModel: account.recovery), which opens the login with
 * it. The identity and email-code screens are bare (their layouts only), so their view models are
 * run here with the extras the router gives those screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class UserAccountRecoveryTest {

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

        private fun clearRegistry() {
            listOf("mSingletons\$delegate", "mPrototypes\$delegate").forEach { name ->
                val field = Hummingbird::class.java.getDeclaredField(name).apply { isAccessible = true }
                ((field.get(Hummingbird) as Lazy<*>).value as MutableMap<*, *>).clear()
            }
        }
    }

    @After
    fun logOut() {
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
    }

    /** The extras of the screen [activity] opened last, as that screen's view model gets them. */
    private fun extrasOf(activity: Activity): SavedStateHandle {
        val extras = shadowOf(activity).nextStartedActivity.extras!!
        return SavedStateHandle(extras.keySet().associateWith { extras.get(it) })
    }

    @Test
    fun theAccountMovesToTheNewPhoneAfterItsIdAndEmailCode() {
        val store = gateway.store()
        val user = store.addUser("60", "123456789", "123456", 0)
        user.email = "lim@example.com"
        user.ekyc = false
        UserRecoveryOps.setIdentity(store, user, "1", "900101145678")
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        URIDispatcherImp.dispatchURI(host, "tngdwallet://client/dl/retrieveaccount/mobile")
        val mobile = Robolectric.buildActivity(RetrieveAccountMobileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        mobile.findViewById<TNGDInput>(R.id.tngd_input_phone).setInputText("187654321")
        mobile.findViewById<View>(R.id.cbb_continue).performClick()
        UserJobs.awaitMain { shadowOf(mobile).peekNextStartedActivity() != null }
        val otpPage = Robolectric.buildActivity(UserOtpVerificationActivity::class.java, shadowOf(mobile).nextStartedActivity).setup().get()
        UserJobs.awaitMain { UserOps.lastOtp(store, "60", "187654321") != null }
        otpPage.findViewById<EditText>(R.id.registration_otp_verification_pcv).setText(UserOps.lastOtp(store, "60", "187654321"))
        UserJobs.awaitMain { shadowOf(otpPage).peekNextStartedActivity() != null }

        val identity = RetrieveAccountIdentityViewModel(AccountRecoveryRepoImpl(), extrasOf(otpPage), RetrieveAccountIdentityI18n())
        identity.onContinueClicked("900101145678")
        UserJobs.awaitMain { identity.retrievalState.value.let { it != null && it != CommonState.Loading } }
        val found = (identity.retrievalState.value as CommonState.Success).data
        assertEquals(user.userId, found.accountId)

        UserRouter.navigateToEmailOtpVerificationForAccountRecovery(host, found)
        val emailCode = EmailOtpVerificationViewModel(AccountRecoveryRepoImpl(), extrasOf(host))
        emailCode.generateEmailOtp()
        UserJobs.awaitMain { emailCode.otpGenerationState.value is CommonState.Success }
        emailCode.verifyEmailOtp(UserRecoveryOps.lastEmailedCode(store, user.userId)!!)
        UserJobs.awaitMain { emailCode.otpVerificationState.value is CommonState.Success }

        UserRouter.navigateToReadyForRecoveryForNonEkyc(host, RecoverVerifyResult(found.phoneNo, found.phoneCountryCode,
            found.idNo, found.idType, found.accountId, found.oldMobileNumber,
            fullEmail = found.fullEmail.orEmpty(), mfaTokenId = emailCode.currentMfaTokenId!!))
        val ready = Robolectric.buildActivity(ReadyRecoveryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ready.findViewById<View>(R.id.btn_recover_now).performClick()
        UserJobs.awaitMain { ready.isFinishing }

        assertEquals(UserLoginActivity::class.java.name, shadowOf(ready).nextStartedActivity.component?.className)
        assertEquals(user.userId, store.findUser("60", "187654321")?.userId)
        assertNull(store.findUser("60", "123456789"))
    }
}
