package my.com.dorrevia.user

import gateway.GatewayServer
import gateway.UserFaceOps
import my.com.dorrevia.user.contract.IUserFaceVerificationView
import my.com.dorrevia.user.model.passkey.model.LoginConfigRequest
import my.com.dorrevia.user.model.passkey.repository.PasskeyRepositoryImpl
import my.com.dorrevia.user.presenter.UserFaceVerificationPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Face-login enrolment (job 39) through the face verification page's presenter, as the app's
 * component injects it: a user with e-KYC whose face was verified in 2D gets face login from it,
 * with no 3D capture (the face SDK can't be had), and the login page's methods offer it.
 */
@RunWith(RobolectricTestRunner::class)
class UserFaceVerificationTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserJobs.start()
        gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue(UserJobs.login("60", "123456789", "123456"))
    }

    @After
    fun tearDown() = UserJobs.stop(gateway)

    @Test
    fun aVerified2dFaceBecomesFaceLogin() {
        val user = gateway.store().findUser("60", "123456789")
        UserFaceOps.verified2dFace(gateway.store(), user)
        var activated = false
        val page = object : IUserFaceVerificationView {
            override fun captureFace(clientCfg: String, transactionId: String, eventLinkId: String?) {}
            override val metaInfo = "{}"
            override fun onCaptureFaceFail() {}
            override fun showToast(message: String?) {}
            override fun onToTnc() {}
            override fun onLimit() {}
            override fun showUapError() {}
            override fun showFaceActivatedPopup() { activated = true }
            override fun showFaceAlertPopup() {}
            override fun isActive() = true
            override fun isLoadingShowing() = false
            override fun showLoading() {}
            override fun hideLoading() {}
        }
        UserFaceVerificationPresenter().apply {
            attachView(page)
            rpcDrabelioConnectAutoEnroll(page.metaInfo, "ENABLED")
        }
        UserJobs.awaitMain { activated }
        assertTrue(UserFaceOps.faceLogin(gateway.store(), user))

        // The login page's methods (PasskeyViewModel.getLoginConfig) now offer face login.
        var methods: List<String>? = null
        PasskeyRepositoryImpl().getLoginConfig(LoginConfigRequest(), { methods = it.authMethod }, {})
        UserJobs.awaitMain { methods != null }
        assertEquals(listOf("pin", "remoteFace"), methods)
    }
}
