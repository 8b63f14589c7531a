package my.com.dorrevia.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.torlador.uikitsdk.view.GlowingButtonView
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.user.view.RetrieveAccountMobileActivity
import my.com.dorrevia.user.view.UserSearchCallingCodeActivity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowView
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.time.Duration
import my.com.dorrevia.user.multilang.FvaaConsentPageI18n
import my.com.dorrevia.user.view.FvaaConsentActivity
import my.com.dorrevia.user.view.RetrieveAccountIdentityActivity
import my.com.dorrevia.user.view.UserRegistrationSixPinActivity
import my.com.dorrevia.user.view.dialog.IdNotRegisteredBottomSheetDialog
import my.com.dorrevia.ewallet.clearRegistry
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Proxy
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.user.viewmodel.AccountRecoverVerifyControllerImpl
import my.com.dorrevia.user.viewmodel.VerifyState
import gateway.UserOps
import gateway.UserRecoveryOps
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.user.contract.IOtpVerificationView
import my.com.dorrevia.user.model.RegistrationMobileModel
import my.com.dorrevia.user.model.fvaa.AccountRecoveryRepoImpl
import my.com.dorrevia.user.presenter.OtpVerificationPresenter
import my.com.dorrevia.user.rpc.VerifyOtpRequest
import my.com.dorrevia.user.multilang.RetrieveAccountIdentityI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.IRegistrationOtpNavigator
import my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel
import my.com.dorrevia.user.viewmodel.ReadyRecoveryViewModel
import my.com.dorrevia.user.viewmodel.RecoverVerifyResult
import my.com.dorrevia.user.viewmodel.RetrieveAccountIdentityViewModel
import my.com.dorrevia.user.viewmodel.RetrieveAccountMobileViewModel
import my.com.dorrevia.user.viewmodel.RetrieveAccountMobileViewModel.PhoneCheckStatus
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * Account recovery on a new phone: the mobile screen's new number is checked
 * (RetrieveAccountMobileViewModel) and gets its SMS code (the OTP navigator, OtpVerificationPresenter); the identity step finds the account by its MyKad
 * (RetrieveAccountIdentityViewModel: account.retrieval), whose request the page's recovery
 * controller takes to the e-mail step, a code sent to its email proves it
 * (EmailOtpVerificationViewModel: eotp request / verify) and the ready-for-recovery step moves it to
 * the new number (ReadyRecoveryViewModel: account.recovery). The screens' controls parse hidden
 * colours and can't be inflated here, so their view models and presenter are driven as the screens
 * call them, with the extras the router gives; the mobile page, whose only such control is the
 * chatbot's GlowingButtonView, is drawn with that view shadowed. The face-verification consent page, which an
 * account with e-KYC is asked through, is drawn and answers its opener.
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
    }

    @After
    fun logOut() {
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        clearRegistry()
    }

    /** The extras of the screen [activity] opened last, as that screen's view model gets them. */
    private fun extrasOf(activity: Activity): SavedStateHandle {
        val extras = shadowOf(activity).nextStartedActivity.extras!!
        return SavedStateHandle(extras.keySet().associateWith { extras.get(it) })
    }

    /** Publishes the e-mail recovery switch ON (or withdraws it) and waits until the config center holds it. */
    private fun publishEmailRecovery(on: Boolean) =
        publishConfig("email_account_recovery_switch", if (on) JSONObject().fluentPut("switch", "ON") else null)

    /** Publishes [value] under [key] (or withdraws it, null) and waits until the config center holds it. */
    private fun publishConfig(key: String, value: JSONObject?) {
        val configs = AliserviceOps.configs(gateway.store())
        do {
            if (value != null) configs.put(key, value) else configs.remove(key)
            val done = CountDownLatch(1)
            var held = -1L
            AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
                override fun onConfigUpdateSuccess(version: Long) { held = version; done.countDown() }
                override fun onConfigUpdateFailed(namespace: String?, reason: String?) { done.countDown() }
            })
            AMCSConfigCenter.refreshAMCSConfig()
            assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        } while (held != configs.version())
    }

    /** GlowingButtonView (the chatbot entry's glow) without its look: its colours come from hidden strings, not decoded here. */
    @Implements(GlowingButtonView::class)
    class ShadowGlowingButtonView : ShadowView() {
        @Implementation
        protected fun __constructor__(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {}
    }

    /**
     * The mobile page's country row opens the calling-code list; the code picked there is the one the
     * number is checked with and sent with. Its entry in the list recovery takes (Malaysia and
     * Singapore) carries no pattern of its own, so the one of the configured number lengths checks it:
     * a number longer than those is refused under the input, a fitting one gets its SMS code.
     */
    @Test
    @Config(instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [ShadowGlowingButtonView::class])
    fun aNumberIsCheckedAndSentWithThePickedCallingCode() {
        publishConfig("INTERNATIONAL_TOURIST_CONFIG", JSONObject().fluentPut("minLength", 7).fluentPut("maxLength", 8))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserRouter.navigateToRetrieveAccountMobile(host)
        val page = Robolectric.buildActivity(RetrieveAccountMobileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        page.findViewById<View>(R.id.ll_country).performClick()
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(UserSearchCallingCodeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selectCountryCode", "65"))
        assertEquals("+65", page.findViewById<TextView>(R.id.iv_country_failed_flag).text.toString())

        val phone = page.findViewById<TNGDInput>(R.id.tngd_input_phone)
        val error = page.findViewById<TextView>(R.id.tv_error)
        phone.setInputText("912345678")
        page.findViewById<View>(R.id.cbb_continue).performClick()
        assertEquals(View.VISIBLE, error.visibility)
        phone.setInputText("91234567")
        page.findViewById<View>(R.id.cbb_continue).performClick()
        UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }
        publishConfig("INTERNATIONAL_TOURIST_CONFIG", null)
        assertEquals(View.GONE, error.visibility)
        assertEquals(listOf("65", "91234567"), shadowOf(page).nextStartedActivity.let { listOf(it.getStringExtra("PHONE_CODE"), it.getStringExtra("PHONE_NUMBER")) })
    }

    @Test
    fun theFaceConsentPageAnswersItsOpenerWithTheConsent() {
        // As a recovery entry page opens it for the consent to enrol the face.
        val opener = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var answer: Int? = null
        val launcher = opener.activityResultRegistry.register("fvaa", ActivityResultContracts.StartActivityForResult()) {
            answer = it.resultCode
        }
        UserRouter.navigateToFvaaConsentForResult(opener, launcher)
        val opened = shadowOf(opener).nextStartedActivityForResult
        val page = Robolectric.buildActivity(FvaaConsentActivity::class.java, opened.intent).setup().get()
        val useFace = page.findViewById<TextView>(R.id.btn_confirm)
        assertEquals(FvaaConsentPageI18n().btnUseFace, useFace.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        useFace.performClick()

        assertTrue(page.isFinishing)
        shadowOf(opener).receiveResult(opened.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(Activity.RESULT_OK, answer)
    }

    /** The identity step's Continue (as its page binds it) tells the ID types apart: a passport number passes as a passport, not as a MyKad. */
    @Test
    fun aPassportNumberPassesAsAPassportAndNotAsAMyKad() {
        val identity = RetrieveAccountIdentityViewModel(AccountRecoveryRepoImpl(), SavedStateHandle(), RetrieveAccountIdentityI18n())
        identity.bottomBtnEnable.observeForever { }
        identity.onIdNumberInputChanged("A12345678")
        assertEquals(false, identity.bottomBtnEnable.value)
        identity.onIdTypeSelect(identity.idTypeList[2], "A12345678")
        assertEquals(true, identity.bottomBtnEnable.value)
    }

    /**
     * The recovery's first steps for the new number [phone]: the mobile screen's "Continue" (the
     * phone check, then its SMS code), the OTP page's check of the entered code, and the identity
     * step it opens from [host].
     */
    private fun openIdentityStep(host: Activity, phone: String) {
        val mobile = RetrieveAccountMobileViewModel(RegistrationMobileModel())
        mobile.rpcPhoneCheck(phone)
        UserTestSetup.awaitMain { mobile.phoneCheckLiveData.value is PhoneCheckStatus.Success }
        Hummingbird.provide(IRegistrationOtpNavigator::class.java).navigateToOtpVerificationForAccountRetrieve(host, "60", phone)
        UserTestSetup.awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val otpExtras = shadowOf(host).nextStartedActivity.extras!!
        var verifyToken: String? = null
        val otpView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IOtpVerificationView::class.java)) { _, m, a ->
            when (m.name) { "onOtpVerifySuccess" -> { verifyToken = a!![0] as String; null }; "isActive" -> true; "isLoadingShowing" -> false; else -> null }
        } as IOtpVerificationView
        val otp = OtpVerificationPresenter().apply { attachView(otpView) }
        otp.verifyOtp(UserRouter.INTENT_ACCOUNT_RETRIEVE, VerifyOtpRequest().apply {
            mobileCountryCode = "60"
            mobileNumber = phone
            otpType = otp.getOtpType("", UserRouter.INTENT_ACCOUNT_RETRIEVE)
            this.otp = UserOps.lastOtp(gateway.store(), "60", phone)
            tokenId = otpExtras.getString("TOKEN_ID")
        })
        UserTestSetup.awaitMain { verifyToken != null }
        UserRouter.navigateToRetrieveAccountIdentity(host, phone, "60", verifyToken!!, otpExtras.getString("TOKEN_ID")!!)
    }

    @Test
    fun anIdNoAccountHoldsOffersSignUpWithTheNewNumber() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        openIdentityStep(host, "187654322")
        val opened = shadowOf(host).peekNextStartedActivity()
        val identity = RetrieveAccountIdentityViewModel(AccountRecoveryRepoImpl(), extrasOf(host), RetrieveAccountIdentityI18n())
        identity.onContinueClicked("900101149999")
        UserTestSetup.awaitMain { identity.retrievalState.value.let { it != null && it != CommonState.Loading } }

        // The identity page's handler of that answer (the page can't be drawn: its controls' hidden colours).
        val page = Robolectric.buildActivity(RetrieveAccountIdentityActivity::class.java, opened).get()
        UserTestSetup.hostDialogs(page)
        page.showRetrieval(identity.retrievalState.value!!)
        shadowOf(Looper.getMainLooper()).idle()
        page.supportFragmentManager.fragments.single { it is IdNotRegisteredBottomSheetDialog }
            .requireView().findViewById<View>(R.id.btn_primary).performClick()

        val signUp = shadowOf(page).nextStartedActivity
        assertEquals(UserRegistrationSixPinActivity::class.java.name, signUp.component!!.className)
        assertEquals("187654322", signUp.getStringExtra("PHONE_NUMBER"))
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
        openIdentityStep(host, "187654321")

        val identity = RetrieveAccountIdentityViewModel(AccountRecoveryRepoImpl(), extrasOf(host), RetrieveAccountIdentityI18n())
        identity.onContinueClicked("900101145678")
        UserTestSetup.awaitMain { identity.retrievalState.value.let { it != null && it != CommonState.Loading } }
        val found = (identity.retrievalState.value as CommonState.Success).data
        assertEquals(user.userId, found.accountId)

        // The identity page hands the request to its recovery controller (BaseRecoverEntryActivity):
        // an account without e-KYC goes on to the e-mail code, under the published switch.
        publishEmailRecovery(true)
        val controller = AccountRecoverVerifyControllerImpl()
        controller.initRequest(found)
        controller.startVerify(host)
        val next = controller.verifyFlow.value
        publishEmailRecovery(false)
        assertTrue("$next", next is VerifyState.NonEkycAccountRecovery)
        UserRouter.navigateToEmailOtpVerificationForAccountRecovery(host, (next as VerifyState.NonEkycAccountRecovery).recoverVerifyRequest)
        val emailCode = EmailOtpVerificationViewModel(AccountRecoveryRepoImpl(), extrasOf(host))
        emailCode.generateEmailOtp()
        UserTestSetup.awaitMain { emailCode.otpGenerationState.value is CommonState.Success }
        emailCode.verifyEmailOtp(UserRecoveryOps.lastEmailedCode(store, user.userId)!!)
        UserTestSetup.awaitMain { emailCode.otpVerificationState.value is CommonState.Success }

        // The ready screen's "Recover now".
        UserRouter.navigateToReadyForRecoveryForNonEkyc(host, RecoverVerifyResult(found.phoneNo, found.phoneCountryCode,
            found.idNo, found.idType, found.accountId, found.oldMobileNumber,
            fullEmail = found.fullEmail.orEmpty(), mfaTokenId = emailCode.currentMfaTokenId!!))
        val ready = ReadyRecoveryViewModel(AccountRecoveryRepoImpl(), extrasOf(host))
        ready.recoverNow("")
        UserTestSetup.awaitMain { ready.recoveryState.value.let { it != null && it != CommonState.Loading } }
        assertTrue(ready.recoveryState.value is CommonState.Success)

        assertEquals(user.userId, store.findUser("60", "187654321")?.userId)
        assertNull(store.findUser("60", "123456789"))
    }
}
