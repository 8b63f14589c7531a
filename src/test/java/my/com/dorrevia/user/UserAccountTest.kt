/*
 * Each test starts a fresh GatewayServer through UserTestSetup, seeds one user (calling code 60,
 * number 123456789, PIN 123456), logs that user in and registers navigator singletons in
 * Hummingbird. tearDown undoes all of this. Presenters are driven directly against small recording
 * views, and UserTestSetup.awaitMain blocks until a recorded flag shows either a success or an
 * error. Outcomes are then checked on the server side, by logging in again with the old and new
 * PINs or by reading the gateway's store. The profile save instead goes through the updateProfile
 * bridge command.
 */
package my.com.dorrevia.user

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import gateway.GatewayServer
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.webView.bridge.BridgeCommandHandler
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.home.dialogs.resetpin.StrengthenPinFragment
import my.com.dorrevia.home.ui.HomeDialogManager
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.ProfileNavigator
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.router.UserOtpVerifyNavigator
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.router.UserSelectNavigator
import android.widget.TextView
import my.com.dorrevia.user.view.UserPinVerifyActivity
import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.model.profileitem.ChangePinManager
import org.robolectric.annotation.Config
import my.com.dorrevia.user.view.UserSecurePinActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.user.contract.IPinResetView
import my.com.dorrevia.user.contract.IPinVerifyView
import my.com.dorrevia.user.model.MobileInfo
import my.com.dorrevia.user.model.editprofile.QueryProfileResponse
import my.com.dorrevia.user.presenter.EditProfilePresenter
import my.com.dorrevia.user.presenter.PinResetPresenter
import my.com.dorrevia.user.presenter.PinVerifyPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A logged-in user's account jobs through the app's presenters: checking the current PIN
 * (PinVerifyPresenter, the page the profile's change-PIN row opens) and changing it
 * (PinResetPresenter), resetting a forgotten PIN from the profile, strengthening a weak PIN from
 * home's sheet (HomeDialogManager / StrengthenPinFragment; a weak new PIN opens the stronger-PIN
 * page, UserSecurePinActivity), and
 * reading the profile (EditProfilePresenter) and saving it from the profile page (the updateProfile
 * bridge UserPlugin registers), against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class UserAccountTest {

    /**
     * Replaced in every setUp; tests read its store to check what the server holds after a flow.
     */
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        // Each test gets its own server, so a PIN or email changed by one test never reaches
        // another.
        gateway = UserTestSetup.start()
        // The name set here is the value theProfileIsReadFromTheServerIntoStorage expects back
        // from queryProfile.
        gateway.store().addUser("60", "123456789", "123456", 2550).name = "Lim Wei Ling"
        // The login must succeed first, because changePin and verify take the login id and session
        // id from ILoginStorage.
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        // Each of these five registrations has a matching unregister in tearDown, so the set of
        // navigators is the same at the start of every test.
        Hummingbird.registerSingleton(IProfileNavigator::class.java, ProfileNavigator())
            .registerSingleton(ILoginNavigator::class.java, LoginNavigator())
            .registerSingleton(IRegistrationMobileNavigator::class.java, RegistrationMobileNavigator())
            .registerSingleton(IRegistrationOtpNavigator::class.java, UserOtpVerifyNavigator())
            .registerSingleton(ISelectNavigator::class.java, UserSelectNavigator())
    }

    @After
    fun tearDown() {
        // These must mirror setUp exactly; a navigator left registered would still be provided in
        // the next test.
        Hummingbird.unregister(IProfileNavigator::class.java).unregister(ILoginNavigator::class.java)
            .unregister(IRegistrationMobileNavigator::class.java).unregister(IRegistrationOtpNavigator::class.java)
            .unregister(ISelectNavigator::class.java)
        // The gateway is stopped after the Hummingbird cleanup.
        UserTestSetup.stop(gateway)
    }

    /**
     * Both error callbacks write the same field, so a test sees only the status code, not whether
     * it came from a change or a reset. isActive answers true and the loading methods do nothing,
     * so only the outcome callbacks leave a trace.
     */
    private class PinView : IPinResetView {
        var changed = false
        var reset = false
        var error: String? = null
        override fun onPinChangeSuccess() { changed = true }
        override fun onPinChangeError(statusCode: String, msg: String, defaultMsg: String) { error = statusCode }
        override fun onPinResetSuccess() { reset = true }
        override fun onPinResetError(statusCode: String, msg: String, defaultMsg: String) { error = statusCode }
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    /**
     * Reads the current login and session ids from storage, starts the change on a new presenter
     * and returns only once the view holds an outcome.
     */
    private fun changePin(old: String, new: String): PinView {
        val storage = Hummingbird.provide(ILoginStorage::class.java)
        val view = PinView()
        PinResetPresenter().apply {
            attachView(view)
            changePin(old, new, storage.getLoginId(), storage.getSessionId())
        }
        // The wait ends on success or on any error, so tests that expect a refusal also get their
        // view back.
        UserTestSetup.awaitMain { view.changed || view.error != null }
        return view
    }

    @Test
    @Config(instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [UserForgotPinTest.ShadowPinCodeView::class])
    fun theNewPinReplacesTheOldOne() {
        // The profile's change-PIN row opens the current-PIN page, which its title bar's close leaves.
        val profile = Robolectric.buildActivity(UserFaceVerificationTest.ProfileHost::class.java).setup().get()
        // The row's tracker is given the profile activity and member storage before onClick, which
        // starts the next activity from the profile.
        ChangePinManager(MutableLiveData()).apply { tracker = ProfileItemTracker(profile, Hummingbird.provide(IMemberInfoStorage::class.java)) }
            .onClick(profile)
        // The PIN-check activity is built from the exact intent the profile started, so it
        // receives the same extras.
        val check = Robolectric.buildActivity(UserPinVerifyActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        check.findViewById<android.view.View>(R.id.title_close_btn).performClick()
        assertTrue(check.isFinishing)

        // Changes 123456 to 135790 on a new presenter; it does not reuse the check page closed
        // above.
        val view = changePin("123456", "135790")

        assertTrue(view.changed)
        assertNull(view.error)
        // Both logins are checked: the new PIN must open the account and the old one must no
        // longer do so.
        assertTrue(UserTestSetup.login("60", "123456789", "135790"))
        assertFalse(UserTestSetup.login("60", "123456789", "123456"))
    }

    @Test
    fun aWrongOldPinChangesNothing() {
        // The old PIN given here does not match the seeded 123456.
        val view = changePin("654321", "135790")

        // The refusal arrives as status 22, and the seeded PIN still logs in afterwards, so
        // nothing was changed.
        assertEquals("22", view.error)
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
    }

    /** The PIN page of the profile (UserPinVerifyActivity's presenter); the view holds what it heard. */
    private class VerifyView : IPinVerifyView {
        var verified = false
        var error: String? = null
        /**
         * Holds the security id and event link id that the forgot-PIN answer gives; resetPin needs
         * both.
         */
        var forgotIds: Pair<String, String>? = null
        override fun onPinVerifySuccess() { verified = true }
        override fun onPinVerifyFail(code: String, msg: String, defaultMsg: String) { error = code }
        override fun onForgotPinSuccess(securityId: String, eventLinkId: String) { forgotIds = securityId to eventLinkId }
        /**
         * Shares error with onPinVerifyFail, so the waits below end on either kind of failure.
         */
        override fun onForgetPinFail(code: String, msg: String, defaultMsg: String) { error = code }
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    /**
     * Unlike changePin, verifyPin takes the session id before the login id.
     */
    private fun verify(pin: String): VerifyView {
        val storage = Hummingbird.provide(ILoginStorage::class.java)
        val view = VerifyView()
        PinVerifyPresenter().apply {
            attachView(view)
            verifyPin(pin, storage.getSessionId(), storage.getLoginId())
        }
        // Returns on either outcome; the callers then read verified or error.
        UserTestSetup.awaitMain { view.verified || view.error != null }
        return view
    }

    @Test
    fun theCurrentPinIsCheckedBeforeTheChange() {
        // Each call uses its own presenter and view, so the failed check on the next line cannot
        // overwrite this result.
        assertTrue(verify("123456").verified)
        assertEquals("22", verify("654321").error)
    }

    @Test
    fun aForgottenPinIsResetFromTheProfile() {
        val view = VerifyView()
        // The forgot-PIN request is keyed by calling code and mobile number, not by the session.
        PinVerifyPresenter().apply { attachView(view) }.forgetPin("60", "123456789")
        UserTestSetup.awaitMain { view.forgotIds != null || view.error != null }
        // If the gateway answered with an error instead, forgotIds is still null and the !! fails
        // the test here.
        val (securityId, eventLinkId) = view.forgotIds!!

        val reset = PinView()
        PinResetPresenter().apply {
            attachView(reset)
            // The ids from forgetPin link this reset to that request; the new PIN is 135790.
            resetPin(MobileInfo("60", "123456789"), "135790", securityId, eventLinkId, true, null, null)
        }
        // Waits for either a reset or an error, so a refused reset is caught by the assertion that
        // follows.
        UserTestSetup.awaitMain { reset.reset || reset.error != null }

        assertTrue(reset.reset)
        assertTrue(UserTestSetup.login("60", "123456789", "135790"))
    }

    @Test
    fun theProfileIsReadFromTheServerIntoStorage() {
        var profile: QueryProfileResponse? = null
        var error: String? = null
        // The first lambda receives the parsed response and the second receives the status; the
        // wait below ends on whichever fires.
        EditProfilePresenter().queryProfile({ profile = it }, { status, _ -> error = status })
        UserTestSetup.awaitMain { profile != null || error != null }

        assertNull(error)
        val data = profile!!.data!!
        assertEquals("Lim Wei Ling", data.name)
        // accountId must equal the userId the store assigned to the seeded user.
        assertEquals(gateway.store().findUser("60", "123456789").userId, data.accountId)
    }

    /** The age the e-KYC result saves with the nationality and birthday is still read once the memory cache is gone. */
    @Test
    fun theAgeSavedWithTheNationalityAndBirthdayOutlivesTheMemoryCache() {
        // Saves nationality, birthday, ID type and age 35 in one call.
        val storage = Hummingbird.provide(IPersonalInfoStorage::class.java)
        storage.saveNationalAndBirthday("MY", "1990-01-01", "MYKAD", 35)

        // After the memory cache is emptied, the values below must come from storage that outlives
        // it.
        TngdMemoryCache.clear()

        assertEquals(35, storage.getAge())
        assertEquals("1990-01-01", storage.getDateOfBirth())
    }

    /** What the profile page hears when it saves through the updateProfile bridge. */
    private fun saveProfile(vararg fields: Pair<String, Any>): JSONObject {
        // Sets up the top-activity provider and a running FragmentActivity before the bridge is
        // registered and invoked.
        TopActivityProvider.getInstance().init(RuntimeEnvironment.getApplication(), Activity::class.java)
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Registration runs on every call; the email test calls saveProfile twice in one test.
        UserPlugin().registerJSBridge()
        var reply: JSONObject? = null
        // The field pairs become the command's JSON parameters. The callback keeps the last
        // response sent.
        BridgeCommandHandler.instance.handleBridgeInvoke("updateProfile", JSONObject(mapOf(*fields)),
            object : TngdBridgeCallback {
                override fun sendJSONResponse(result: JSONObject) { reply = result }
            })
        // Returns the first response that arrives, whether it reports success or failure.
        UserTestSetup.awaitMain { reply != null }
        return reply!!
    }

    @Test
    fun aSavedEmailBecomesTheAccountsAndIsSentAVerificationLink() {
        // A valid address together with an occupation; display is false in both saves.
        val saved = saveProfile("email" to "lim@example.com", "occupationType" to "ENGINEER", "display" to false)

        assertEquals(true, saved["success"])
        assertEquals(true, saved.getJSONObject("data").getBoolean("emailVerificationSent"))
        val user = gateway.store().findUser("60", "123456789")
        assertEquals("lim@example.com", user.email)
        assertEquals("ENGINEER", user.occupationType)
        // The saved email is also written to local UserInfoStorage, not only to the gateway.
        assertEquals("lim@example.com", UserInfoStorage().getEmail())

        // An address without an @ is refused with error E3, and the stored email stays the one
        // from the first save.
        val refused = saveProfile("email" to "lim.example.com", "display" to false)
        assertEquals(false, refused["success"])
        assertEquals("E3", refused.getJSONObject("data").getString("error"))
        assertEquals("lim@example.com", gateway.store().findUser("60", "123456789").email)
    }

    @Test
    fun aWeakPinIsAskedToBeStrengthenedFromHome() {
        val user = gateway.store().findUser("60", "123456789")
        // 456789 is treated as weak by the gateway; logging in with it is what makes home show the
        // strengthen sheet.
        gateway.store().setPin(user, "456789")
        assertTrue(UserTestSetup.login("60", "123456789", "456789"))
        // The home's resume shows the sheet the login asked for; its "change now" opens the PIN check.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HomeDialogManager().showStrengthenPin(home, home.supportFragmentManager)
        // Runs the pending fragment transaction so the sheet exists before it is looked up.
        home.supportFragmentManager.executePendingTransactions()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<StrengthenPinFragment>().single()
        // The positive button must start the PIN check. The assertions below read the started
        // intent without building that activity.
        sheet.requireView().findViewById<android.view.View>(R.id.strengthen_pin_btn_positive).performClick()
        val check = shadowOf(home).nextStartedActivity
        assertEquals(UserPinVerifyActivity::class.java.name, check.component!!.className)
        // The purpose extra marks this check as the home change-PIN flow.
        assertEquals("INTENT_HOME_CHANGE_PIN", check.getStringExtra(UserRouter.INTENT_PURPOSE))

        // The reset page of that purpose (its PinCodeViews can't be drawn here): another weak
        // PIN is refused (W01), and the page opens the stronger-PIN page, whose "try again"
        // leads back to it.
        assertEquals("W01", changePin("456789", "111111").error)
        // Opens the stronger-PIN page directly with the home purpose, as the reset page would
        // after W01.
        UserRouter.navigateToResetPinSecureActivity(home, "INTENT_HOME_CHANGE_PIN")
        val stronger = Robolectric.buildActivity(UserSecurePinActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(stronger.getString(R.string.registration_secure_pin_title),
            stronger.findViewById<TextView>(R.id.user_title).text.toString())
        stronger.findViewById<android.view.View>(R.id.user_btn_try_again).performClick()
        assertTrue(stronger.isFinishing)
        // Try again only finishes the page and starts nothing, so the user lands back on the reset
        // page.
        assertNull(shadowOf(stronger).nextStartedActivity)

        // A stronger one is taken.
        assertTrue(changePin("456789", "135790").changed)
        // The stronger PIN 135790 is accepted and opens the account.
        assertTrue(UserTestSetup.login("60", "123456789", "135790"))
        // Once a strong PIN is set, the stored postLoginAction reads back empty, so the sheet is
        // not asked for again.
        assertEquals("", StorageHelper.getString("postLoginAction"))
    }
}

