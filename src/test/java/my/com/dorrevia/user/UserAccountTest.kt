package my.com.dorrevia.user

import gateway.GatewayServer
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.contract.IPinResetView
import my.com.dorrevia.user.model.editprofile.QueryProfileResponse
import my.com.dorrevia.user.presenter.EditProfilePresenter
import my.com.dorrevia.user.presenter.PinResetPresenter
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
 * A logged-in user's account jobs through the app's presenters: changing the PIN
 * (PinResetPresenter) and reading the profile (EditProfilePresenter), against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class UserAccountTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserJobs.start()
        gateway.store().addUser("60", "123456789", "123456", 2550).name = "Lim Wei Ling"
        assertTrue(UserJobs.login("60", "123456789", "123456"))
    }

    @After
    fun tearDown() = UserJobs.stop(gateway)

    private class PinView : IPinResetView {
        var changed = false
        var error: String? = null
        override fun onPinChangeSuccess() { changed = true }
        override fun onPinChangeError(statusCode: String, msg: String, defaultMsg: String) { error = statusCode }
        override fun onPinResetSuccess() {}
        override fun onPinResetError(statusCode: String, msg: String, defaultMsg: String) {}
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    private fun changePin(old: String, new: String): PinView {
        val storage = Hummingbird.provide(ILoginStorage::class.java)
        val view = PinView()
        PinResetPresenter().apply {
            attachView(view)
            changePin(old, new, storage.getLoginId(), storage.getSessionId())
        }
        UserJobs.awaitMain { view.changed || view.error != null }
        return view
    }

    @Test
    fun theNewPinReplacesTheOldOne() {
        val view = changePin("123456", "135790")

        assertTrue(view.changed)
        assertNull(view.error)
        assertTrue(UserJobs.login("60", "123456789", "135790"))
        assertFalse(UserJobs.login("60", "123456789", "123456"))
    }

    @Test
    fun aWrongOldPinChangesNothing() {
        val view = changePin("654321", "135790")

        assertEquals("22", view.error)
        assertTrue(UserJobs.login("60", "123456789", "123456"))
    }

    @Test
    fun theProfileIsReadFromTheServerIntoStorage() {
        var profile: QueryProfileResponse? = null
        var error: String? = null
        EditProfilePresenter().queryProfile({ profile = it }, { status, _ -> error = status })
        UserJobs.awaitMain { profile != null || error != null }

        assertNull(error)
        val data = profile!!.data!!
        assertEquals("Lim Wei Ling", data.name)
        assertEquals(gateway.store().findUser("60", "123456789").userId, data.accountId)
    }
}
