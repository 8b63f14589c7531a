/*
 * Runs the passkey lifecycle against a local GatewayServer that is started once per class and
 * reaches the app through a system property. The first test signs in, creates a passkey from the
 * guide page, then fetches and signs a login challenge through PasskeyViewModel. It sends the
 * signed assertion through UserLoginPresenter to an IUserLoginView object that records the
 * outcome, and removes the passkey on the link page once the emailed code is entered in
 * EotpActivity. The second test backs out of that code screen and expects the view model's verify
 * state to end as a Failure. Progress is tracked by polling with UserTestSetup.awaitMain, by
 * taking started Intents from activity shadows, and by reading the gateway store directly.
 */
package my.com.dorrevia.user

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.credentials.CredentialManager
import com.google.gson.Gson
import gateway.GatewayServer
import gateway.UserDeviceOps
import gateway.UserPasskeyOps
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.eotp.EotpActivity
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.contract.IUserLoginView
import my.com.dorrevia.user.contract.UserLoginErrorBean
import my.com.dorrevia.user.model.passkey.PasskeySceneType
import my.com.dorrevia.user.model.passkey.model.PasskeyData
import my.com.dorrevia.user.model.passkey.repository.AccountRepositoryLocal
import my.com.dorrevia.user.model.passkey.repository.PasskeyRepositoryImpl
import my.com.dorrevia.user.multilang.PasskeyI18n
import my.com.dorrevia.user.presenter.UserLoginPresenter
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.dialog.PasskeyRemoveConfirmDialog
import my.com.dorrevia.user.view.passkey.UserPasskeyGuideActivity
import my.com.dorrevia.user.view.passkey.UserPasskeyLinkActivity
import my.com.dorrevia.user.view.passkey.UserPasskeySavedResultActivity
import my.com.dorrevia.user.viewmodel.PasskeyViewModel
import my.com.dorrevia.user.viewmodel.state.PasskeyGetState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowServiceManager

/**
 * Passkeys: the guide page sets one up (an opt-in challenge, the device's credential
 * manager creating the passkey, its attestation verified by the gateway), a login signs the gateway's
 * challenge with it (PasskeyViewModel and the login presenter, as the login page calls them: that
 * page can't be drawn here), and the set-up page removes it after the risk verification's emailed
 * code. The device has no framework credential service (as before Android 14), so the Play services
 * provider the manifest names answers: its stand-in keeps the passkey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class UserPasskeyTest {

    companion object {
        /**
         * Set once in startGateway and read by both tests for their store.
         */
        private lateinit var gateway: GatewayServer

        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            // With 0 the server picks its own port; port() on the next line reads back the one
            // actually used.
            gateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // The property is cleared before the gateway closes, and the registry is cleared last.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
            clearRegistry()
        }
    }

    @After
    fun logOut() {
        // Runs after each test, so the second test signs in from a cleared login flag, key and
        // registry.
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        clearRegistry()
    }

    @Test
    fun aPasskeySetUpLogsInAndIsRemoved() {
        val store = gateway.store()
        // The email set here is where the removal's verification code goes; lastEmailedCode reads
        // it back for this user.
        val user = store.addUser("60", "123456789", "123456", 0).apply { email = "lim@example.com" }
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so the app treats the device as
        // online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Turned off before this test creates its CredentialManager.
        ShadowServiceManager.setServiceAvailability("credential", false)
        // Called before the login in both tests, ahead of any step that opens EotpActivity.
        UapWrapper.initUap()
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        // Stores the same country code and number used for the login, kept in memory only.
        Hummingbird.provide(IMobileInfoStorage::class.java).saveMobileInfoInMemory("60", "123456789")

        // Set up, on the guide page as the router opens it (its opener also checks Google Play
        // services, which this host lacks).
        val guide = Robolectric.buildActivity(UserPasskeyGuideActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserPasskeyGuideActivity::class.java)
                .putExtra("sceneType", PasskeySceneType.PASSKEY_OPT_IN_SCENE)).setup().get()
        // Checks that the title, create button and close button show their string resources, i.e.
        // that the guide page drew its labels.
        assertEquals(listOf(R.string.user_psk_guid_title, R.string.user_psk_guid_create_cta, R.string.user_common_close).map(guide::getString),
            listOf(R.id.UserPasskeyGuideTitle, R.id.UserPasskeyGuideCreatePasskey, R.id.UserPasskeyGuideClose).map { guide.findViewById<TextView>(it).text.toString() })
        guide.findViewById<View>(R.id.UserPasskeyGuideCreatePasskey).performClick()
        // The result page is started only once creation and the gateway's check have finished, so
        // the started Intent marks the end of set-up.
        UserTestSetup.awaitMain { shadowOf(guide).peekNextStartedActivity() != null }
        assertEquals(UserPasskeySavedResultActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(UserPasskeyOps.hasPasskey(store, user))

        // Log in with it, as the login page's passkey option does.
        val app = RuntimeEnvironment.getApplication()
        // getLoginPasskey needs an activity to show the credential manager's prompt from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Built the same way the login page builds it; the same Gson type serves the repository
        // and the view model.
        val passkeys = PasskeyViewModel(AccountRepositoryLocal(Gson()), CredentialManager.create(app), PasskeyRepositoryImpl(), Gson())
        passkeys.loginChallenge()
        UserTestSetup.awaitMain { passkeys.loginChallengeStatus.value is CommonState.Success }
        val challenge = (passkeys.loginChallengeStatus.value as CommonState.Success).data
        // The challenge and relying party id must both be present, otherwise !! throws before any
        // signing happens.
        passkeys.getLoginPasskey(host, challenge.challenge!!, challenge.relyingPartyId!!)
        UserTestSetup.awaitMain { passkeys.loginPasskeyStatus.value is PasskeyGetState.GetPasskeySuccess }
        val signed = (passkeys.loginPasskeyStatus.value as PasskeyGetState.GetPasskeySuccess).response
        // Stays null until the presenter answers: true on the passkey success callback, false on
        // its error callback. The wait below ends on either answer.
        var loggedIn: Boolean? = null
        // Reports itself active and not loading; every callback other than the two passkey results
        // ignores its call.
        val page = object : IUserLoginView {
            override fun onToPin() {}
            override fun startLogin(verifyId: String, bizId: String, securityId: String?) {}
            override fun onRpcLoginPassKeySuccess() { loggedIn = true }
            override fun onRpcLoginPasskeyError(errorBean: UserLoginErrorBean) { loggedIn = false }
            override fun onRpcLoginV4Success() {}
            override fun onRpcLoginV4Error(errorBean: UserLoginErrorBean) {}
            override fun onLoginOptionFail(errorCode: String) {}
            override fun isActive() = true
            override fun isLoadingShowing() = false
            override fun showLoading() {}
            override fun hideLoading() {}
        }
        // The PasskeyData fields come straight from the signed response, with null for the second
        // field. The uuid of the same challenge ties the assertion to it.
        UserLoginPresenter(dispatcherMain = Dispatchers.Main).apply { attachView(page) }.rpcLoginPasskey(
            PasskeyData(signed.id, null, signed.response.clientDataJSON, signed.response.authenticatorData,
                signed.response.signature, signed.response.userHandle), uuid = challenge.uuid!!)
        UserTestSetup.awaitMain { loggedIn != null }
        assertEquals(true, loggedIn)
        // The session id the app stored has to map, in the gateway, to this user's session.
        assertEquals(user.userId, store.sessionUser(Hummingbird.provide(ILoginStorage::class.java).getSessionId())?.userId)

        // Remove it on the set-up page, once confirmed and verified by the emailed code.
        UserRouter.navigateToSetUpPassKeyPage(host)
        // Built from the Intent that the router started from host.
        val setUp = Robolectric.buildActivity(UserPasskeyLinkActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val button = setUp.findViewById<TextView>(R.id.PasskeyButton)
        // The button shows the remove label only after the page has loaded the user's passkey
        // status.
        UserTestSetup.awaitMain { button.text == PasskeyI18n().removePasskey() }
        button.performClick()
        // The confirm dialog is added as a fragment transaction, which must be executed before it
        // can be found. single throws unless exactly one such dialog is present.
        setUp.supportFragmentManager.executePendingTransactions()
        setUp.supportFragmentManager.fragments.single { it is PasskeyRemoveConfirmDialog }
            .requireView().findViewById<View>(R.id.btn_secondary).performClick()
        UserTestSetup.awaitMain { shadowOf(setUp).peekNextStartedActivity() != null }
        val code = Robolectric.buildActivity(EotpActivity::class.java, shadowOf(setUp).nextStartedActivity).setup().get()
        // The code is read from the gateway store for this user, just as the emailed code would
        // arrive.
        code.findViewById<EditText>(R.id.et_eotp_code).setText(UserDeviceOps.lastEmailedCode(store, user.userId))
        code.findViewById<Button>(R.id.btn_eotp_confirm).performClick()
        UserTestSetup.awaitMain { !UserPasskeyOps.hasPasskey(store, user) }
        // Idles the looper so the page handles the removal's result before its button is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserPasskeyOps.hasPasskey(store, user))
        // Once the passkey is gone, the page switches its button back to the link label.
        UserTestSetup.awaitMain { button.text == PasskeyI18n().linkDeviceBtnNew }
    }

    /** A removal's risk verification left on its emailed-code screen is no pass: the page hears a failure. */
    @Test
    fun aCancelledVerificationBeforeARemovalIsReportedAsAFailure() {
        // A different number and email from the first test, so the shared store has no duplicate
        // user.
        gateway.store().addUser("60", "123456780", "123456", 0).email = "tan@example.com"
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        UapWrapper.initUap()
        assertTrue(UserTestSetup.login("60", "123456780", "123456"))

        // As the set-up page runs it once the removal is confirmed.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val passkeys = PasskeyViewModel(AccountRepositoryLocal(Gson()), CredentialManager.create(RuntimeEnvironment.getApplication()),
            PasskeyRepositoryImpl(), Gson())
        // Starts the risk verification that the opt-out scene needs, which opens EotpActivity from
        // host.
        passkeys.bizChallenge(host, PasskeySceneType.PASSKEY_OPT_OUT_SCENE)
        UserTestSetup.awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val code = Robolectric.buildActivity(EotpActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Leaves the code screen without entering a code.
        @Suppress("DEPRECATION") code.onBackPressed()
        // Waits until the state is set and has left Loading, so the assertion reads the final
        // outcome.
        UserTestSetup.awaitMain { passkeys.initPasskeyVerifyState.value.let { it != null && it != CommonState.Loading } }

        // The message prints the state that was reached, so a wrong outcome shows up in the
        // failure report.
        assertTrue("${passkeys.initPasskeyVerifyState.value}", passkeys.initPasskeyVerifyState.value is CommonState.Failure)
    }
}
