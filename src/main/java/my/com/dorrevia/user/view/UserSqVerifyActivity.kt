/*
 * Wires the question selector, the answer field and two buttons; the picker's result comes back
 * through onActivityResult into the selector. Next sends a VerifyQuestionRequest with the stored
 * mobile details and both inputs to SqVerifyPresenter, while forgot sends only the mobile details.
 * The presenter answers through the four view callbacks. On a correct answer, the purpose extra
 * decides between continuing to the change-phone page, continuing to the profile edit page, or
 * returning the token to the caller.
 */
package my.com.dorrevia.user.view

import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.IRegistrationMobileNavigator
import my.com.dorrevia.user.contract.ISqVerifyView
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivitySqVerifyBinding
import my.com.dorrevia.user.router.UserSelectNavigator
import my.com.dorrevia.user.presenter.SqVerifyPresenter
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.multilang.SqVerifyI18nProvider
import my.com.dorrevia.user.rpc.VerifyQuestionRequest

/**
 * The security-question verification page: the user picks the question, answers it and gets the
 * verification token back (the caller's purpose, INTENT_PURPOSE, goes on with it); "forgot" starts
 * the risk check and opens the question reset.
 */
class UserSqVerifyActivity : BaseActivity(), ISqVerifyView {

    private val binding by lazy { UserActivitySqVerifyBinding.inflate(layoutInflater) }

    private val presenter by lazy { providePresenter(SqVerifyPresenter()) }

    private val selectNavigator = UserSelectNavigator()

    private val i18nProvider = SqVerifyI18nProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        i18nProvider.setSecurityQuestionText(binding.sqTitle)
        i18nProvider.setNextButton(binding.pinVerificationSubmitBtn)
        i18nProvider.setForgotSecurityQuestion(binding.pinVerificationForgotSqBtn)
        binding.pinVerificationSqSl.setLableInfo(i18nProvider.labelMsg)
        binding.pinVerificationSqIl.initData(i18nProvider.titleLabel, i18nProvider.titleLabel, "", "")
        binding.pinVerificationSqSl.setOnClickListener {
            selectNavigator.navigateToSelectQuestionOne(this, binding.pinVerificationSqSl.tvContent.text.toString())
        }
        binding.pinVerificationSubmitBtn.setOnClickListener {
            val mobile = provider<IMobileInfoStorage>().mobileInfo
            presenter.verifySq(VerifyQuestionRequest().apply {
                mobileCountryCode = mobile.queryCountryCode()
                mobileNumber = mobile.queryMobileNumber()
                securityQuestion = binding.pinVerificationSqSl.tvContent.text.toString()
                securityAnswer = binding.pinVerificationSqIl.editText.text.toString()
            })
        }
        binding.pinVerificationForgotSqBtn.setOnClickListener {
            val mobile = provider<IMobileInfoStorage>().mobileInfo
            presenter.forgotSqa(mobile.queryCountryCode(), mobile.queryMobileNumber())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a matching picker result replaces the shown question; otherwise it is left as it
        // was.
        val handler = selectNavigator.getQuestionSelectHandler(data)
        if (handler.getResult(resultCode, requestCode)) {
            binding.pinVerificationSqSl.tvContent.text = handler.questionCode
        }
    }

    override fun onSqVerifySuccess(verifyToken: String) {
        // Opened by the change-mobile flow (navigateToSqVerifyByChangePhone, not for a result):
        // the right answer goes on to the new number's page with its token, as a face check's
        // securityId would.
        if (intent.getStringExtra(UserRouter.INTENT_PURPOSE) == UserRouter.INTENT_CHANGE_PHONE_NO) {
            val login = provider<ILoginStorage>()
            val mobile = provider<IMobileInfoStorage>().mobileInfo
            // The session and login ids come from login storage and the mobile details from the
            // stored mobile info, all read at the moment of success.
            provider<IRegistrationMobileNavigator>().navigateToChangePhone(this, login.getSessionId(), login.getLoginId(),
                "", verifyToken, mobile.queryCountryCode(), mobile.queryMobileNumber())
            // This page closes after starting the next one, so going back does not return to the
            // question.
            finish()
            return
        }
        // Opened by the edit-profile entry without face verification: the right answer's token
        // stands for the face check's securityId, and the profile edit page opens with it.
        if (intent.getStringExtra(UserRouter.INTENT_PURPOSE) == UserRouter.INTENT_PROFILE_EDITINFO) {
            // The token is stored before the edit page is opened, so it is in place when that page
            // starts.
            UserInfoStorage().putSecurityId(verifyToken)
            UserRouter.navigateToEditProfile(this)
            finish()
            return
        }
        // Any other purpose, including none, returns RESULT_OK with the token and the same purpose
        // echoed back, so the opener can tell which flow asked; a missing purpose is echoed as
        // null.
        setResult(RESULT_OK, Intent().putExtra(UserRouter.VERIFICATION_TOKEN, verifyToken)
            .putExtra(UserRouter.INTENT_PURPOSE, intent.getStringExtra(UserRouter.INTENT_PURPOSE)))
        finish()
    }

    override fun onSqVerifyFail(code: String, msg: String) {
        binding.pinVerificationSqIl.onError()
        // The server's message is shown as is, with no fallback.
        binding.pinVerificationSqIl.errorTextView.text = msg
    }

    override fun onForgetSqFail(code: String, msg: String) {
        binding.pinVerificationSqIl.onError()
        // A failed forgot request shows its message in the answer field's error line, the same as
        // a wrong answer.
        binding.pinVerificationSqIl.errorTextView.text = msg
    }

    override fun onForgetSqSuccess(securityId: String, eventLinkId: String) {
        // This page stays open underneath the reset page; it is not finished here.
        UserRouter.navigateToSqResetByForgotSqa(this, securityId, eventLinkId)
    }
}
