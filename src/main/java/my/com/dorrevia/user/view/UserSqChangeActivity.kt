/*
 * Wires the question selector, the answer field and the submit button. The selector opens the
 * question picker for a result, and onActivityResult writes the chosen code back into the
 * selector. Submit reads the stored mobile number and country code, builds an SqInfoBean from them
 * and the two inputs, shows loading and calls one of the presenter's two methods. The presenter
 * answers through onResetSQSuccess or onResetSQError.
 */
package my.com.dorrevia.user.view

import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.contract.IResetSqaView
import my.com.dorrevia.user.databinding.UserActivitySqChangeBinding
import my.com.dorrevia.user.model.SqInfoBean
import my.com.dorrevia.user.multilang.SQChangeMultiLangProvider
import my.com.dorrevia.user.presenter.UserResetSqaPresenter
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.router.UserSelectNavigator

/**
 * The security-question change page: sets a new question and answer, authorised by the
 * verification token of the question check (VERIFICATION_TOKEN) or, after "forgot", by the
 * risk check's SECURITY_ID and EVENT_LINK_ID.
 */
class UserSqChangeActivity : BaseActivity(), IResetSqaView {

    private val binding by lazy { UserActivitySqChangeBinding.inflate(layoutInflater) }

    private val presenter by lazy { providePresenter(UserResetSqaPresenter()) }

    private val selectNavigator = UserSelectNavigator()

    private val multiLangProvider = SQChangeMultiLangProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        multiLangProvider.setSQChangeTitle(binding.securityQuextionTv)
        multiLangProvider.setSQChangeDesc(binding.securityQuextionDescTv)
        multiLangProvider.setSQSubmitBtn(binding.sqChangeSubmitBtn)
        binding.sqChangeSl.setLableInfo(multiLangProvider.pleaseSelectTxt)
        binding.sqChangeIl.setHintText(multiLangProvider.yourAnswerTxt)
        binding.sqChangeSl.setOnClickListener {
            // Passes the text now shown in the selector to the picker.
            selectNavigator.navigateToSelectQuestionOne(this, binding.sqChangeSl.tvContent.text.toString())
        }
        binding.sqChangeSubmitBtn.setOnClickListener {
            val mobile = provider<IMobileInfoStorage>().mobileInfo
            val info = SqInfoBean(mobile.queryMobileNumber(), mobile.queryCountryCode()).apply {
                question = binding.sqChangeSl.tvContent.text.toString()
                answer = binding.sqChangeIl.editText.text.toString()
            }
            // The presence of SECURITY_ID alone decides the path: if present, the forgot flow's
            // reset runs; if absent, a change authorised by the verification token runs.
            val securityId = intent.getStringExtra(UserRouter.SECURITY_ID)
            showLoading()
            if (securityId != null) {
                // A missing EVENT_LINK_ID is sent as an empty string.
                presenter.resetSqa(info, securityId, intent.getStringExtra(UserRouter.EVENT_LINK_ID).orEmpty())
            } else {
                // Likewise, a missing token is sent as an empty string.
                presenter.changeSqa(info, intent.getStringExtra(UserRouter.VERIFICATION_TOKEN).orEmpty())
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val handler = selectNavigator.getQuestionSelectHandler(data)
        // The handler checks the request and result codes; only a match from the picker replaces
        // the shown question, and otherwise it is left as it was.
        if (handler.getResult(resultCode, requestCode)) {
            binding.sqChangeSl.tvContent.text = handler.questionCode
        }
    }

    override fun onResetSQSuccess() {
        // Returns RESULT_OK to the page that opened this one for a result.
        setResult(RESULT_OK)
        finish()
    }

    override fun onResetSQError(code: String, errorMsg: String, defaultMsg: String) {
        binding.sqChangeIl.onError()
        // Falls back to the default message when the server's message is empty.
        binding.sqChangeIl.errorTextView.text = errorMsg.ifEmpty { defaultMsg }
    }
}
