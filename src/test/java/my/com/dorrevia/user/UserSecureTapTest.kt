package my.com.dorrevia.user

import android.app.Activity
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import com.alibaba.fastjson.JSON
import gateway.GatewayServer
import gateway.Store
import gateway.UserOps
import gateway.UserSecureTapOps
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.adapter.SecureTapRequestListAdapter
import my.com.dorrevia.user.contract.IIdentityView
import my.com.dorrevia.user.contract.IOtpVerificationView
import my.com.dorrevia.user.model.RegistrationBean
import my.com.dorrevia.user.model.securetap.SecureTapApprovalRepoImpl
import my.com.dorrevia.user.model.securetap.TotpPaymentDetailHolder
import my.com.dorrevia.user.presenter.IdentityPresenter
import my.com.dorrevia.user.presenter.OtpVerificationPresenter
import my.com.dorrevia.user.router.SecureTapApprovalNavigator
import my.com.dorrevia.user.rpc.TxnData
import my.com.dorrevia.user.rpc.VerifyOtpRequest
import my.com.dorrevia.user.viewmodel.UserSecureTapApprovalViewModel
import my.com.dorrevia.user.viewmodel.UserSecureTapAuthViewModel
import my.com.dorrevia.user.multilang.SecureTapAuthI18n
import my.com.dorrevia.user.multilang.TotpPaymentApprovalI18n
import my.com.dorrevia.user.view.UserTotpPaymentApprovalActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Secure Tap: with the remote switch securetap_registration_linkdevice on, registration
 * links the phone and saves its secret key (IdentityModel); a request another device makes then
 * shows in the phone's pending list (UserSecureTapAuthViewModel), opens on the approval page
 * (SecureTapApprovalNavigator; the page's view model, UserSecureTapApprovalViewModel) and is
 * approved with the code signed by that key. The approval page is Hilt-injected, so its view
 * model runs as the page calls it.
 */
@RunWith(RobolectricTestRunner::class)
class UserSecureTapTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
    }

    @After
    fun tearDown() = UserTestSetup.stop(gateway)

    private fun <T> view(type: Class<T>, answer: (String, Array<Any?>?) -> Unit): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a ->
            when (m.name) { "isActive" -> true; "isLoadingShowing" -> false; else -> { answer(m.name, a); null } }
        })

    /** Fetches the published configs; the version the config center then holds (as in RootCheckTest). */
    private fun refresh(): Long {
        val done = CountDownLatch(1)
        var held = -1L
        AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) { held = version; done.countDown() }
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) { done.countDown() }
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        return held
    }

    /** Registers a new number through its SMS code and the identity step; the registration links the phone. */
    private fun register(phone: String) {
        var tokenId: String? = null
        var verified = false
        val otp = OtpVerificationPresenter()
        otp.attachView(view(IOtpVerificationView::class.java) { name, args ->
            if (name == "onOtpRequestSuccess") tokenId = args!![0] as String
            if (name == "onOtpVerifySuccess") verified = true
        })
        otp.requestOtp("60", phone, otp.getOtpType("", "INTENT_REGISTRATION"))
        UserTestSetup.awaitMain { tokenId != null }
        val code = VerifyOtpRequest()
        code.mobileCountryCode = "60"
        code.mobileNumber = phone
        code.otp = UserOps.lastOtp(gateway.store(), "60", phone)
        code.tokenId = tokenId
        otp.verifyOtp("INTENT_REGISTRATION", code)
        UserTestSetup.awaitMain { verified }
        val bean = RegistrationBean(phone, "60").apply {
            setSecurityData("246810", tokenId!!)
            name = "Aminah Binti Yusof"
            nationality = "MY"
            idType = "1"
            idNumber = "900101145678"
            email = "aminah@example.com"
            dateOfBirth = "1990-01-01"
        }
        var registered = false
        IdentityPresenter().apply {
            attachView(view(IIdentityView::class.java) { name, _ -> if (name == "onRegisterSuccess") registered = true })
            requestRegistration(bean)
        }
        UserTestSetup.awaitMain { registered }
    }

    /** Publishes the switches (the link-device one and [more]) and registers a new number, which links this phone. */
    private fun registerLinked(vararg more: String): Store.User {
        val configs = AliserviceOps.configs(gateway.store())
        do {
            configs.put("securetap_registration_linkdevice", "ON")
            more.forEach { configs.put(it, "ON") }
        } while (refresh() != configs.version())
        register("187654321")
        return gateway.store().findUser("60", "187654321")
    }

    /** The approval page's view model: the request's detail, then the decision signed with this phone's key. */
    private fun decide(mfaReqId: String, decision: String): UserSecureTapApprovalViewModel {
        val approval = UserSecureTapApprovalViewModel(SecureTapApprovalRepoImpl(), TotpPaymentDetailHolder())
        approval.queryRequestDetail(mfaReqId)
        UserTestSetup.awaitMain { approval.queryRequestDetailState.value is CommonState.Success }
        approval.authorizeRequest(mfaReqId, decision)
        UserTestSetup.awaitMain { approval.authorizeState.value.let { it != null && it != CommonState.Loading } }
        return approval
    }

    @Test
    fun aRequestFromAnotherDeviceIsApprovedOnTheLinkedPhone() {
        val user = registerLinked()
        val mfaReqId = UserSecureTapOps.ask(gateway.store(), user, mapOf("txnType" to "LOGIN", "receiverName" to "Pixel 9"))

        val pending = UserSecureTapAuthViewModel(SecureTapApprovalRepoImpl())
        pending.queryRequestList()
        UserTestSetup.awaitMain { pending.secureTapAuthState.value.let { it != null && it != CommonState.Loading } }
        val list = (pending.secureTapAuthState.value as CommonState.Success).data
        assertEquals("linked ${list.hasLinkedDevice}, this phone ${list.currentDeviceLinked}",
            listOf(mfaReqId), list.mfaRequestDTOList!!.map { it.mfaReqId })

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SecureTapApprovalNavigator().navigateSecureTapApproval(host, true, list.mfaRequestDTOList!![0].mfaReqId, null)
        val approval = decide(shadowOf(host).nextStartedActivity.getStringExtra("mfaReqId")!!, "APPROVE")

        assertEquals("AUTHORIZED", (approval.authorizeState.value as CommonState.Success).data.txnStatus)
        assertEquals("AUTHORIZED", UserSecureTapOps.status(gateway.store(), mfaReqId))
    }

    /**
     * TOTP payment approval: under the payments' forced challenge the link opens the
     * payment approval page, whose rows (TotpPaymentDetailHolder) name the merchant; the decision
     * goes back signed the same way.
     */
    @Test
    fun aForcedChallengePaymentOpensTheTotpPageWhereItIsDeclined() {
        val user = registerLinked("payments_force_challenge_switch")
        val mfaReqId = UserSecureTapOps.ask(gateway.store(), user,
            mapOf("txnType" to "PAYMENT", "receiverName" to "Kedai Kopi Ah Seng"))

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SecureTapApprovalNavigator().navigateSecureTapApproval(host, true, mfaReqId, "TRANSACTION_FORCE_CHALLENGE")
        val page = shadowOf(host).nextStartedActivity
        assertEquals(UserTotpPaymentApprovalActivity::class.java.name, page.component!!.className)
        val approval = decide(page.getStringExtra("mfaReqId")!!, "REJECT")
        val txn = JSON.parseObject((approval.queryRequestDetailState.value as CommonState.Success).data.txnData, TxnData::class.java)
        val rows = TotpPaymentDetailHolder().convertItems(txn, TotpPaymentApprovalI18n(), host)

        assertEquals(listOf("Kedai Kopi Ah Seng"), rows.map { it.content })
        assertEquals("REJECTED", (approval.authorizeState.value as CommonState.Success).data.txnStatus)
        assertEquals("REJECTED", UserSecureTapOps.status(gateway.store(), mfaReqId))
    }

    /** The pending list's adapter (as UserSecureTapAuthActivity makes it) takes a request already removed as a no-op. */
    @Test
    fun aRequestRemovedTwiceFromThePendingListLeavesItEmpty() {
        var shown: List<ReqItem>? = null
        val adapter = SecureTapRequestListAdapter(SecureTapAuthI18n(), {}, { shown = it })
        adapter.submitData(listOf(ReqItem().apply { mfaReqId = "MFA-1" }))

        adapter.removeData("MFA-1")
        adapter.removeData("MFA-1")

        assertEquals(emptyList<ReqItem>(), shown)
    }
}
