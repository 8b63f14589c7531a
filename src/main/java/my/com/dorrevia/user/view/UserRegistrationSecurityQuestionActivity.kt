/*
 * Collects a security question and answer as one step of user registration, then passes them on to
 * the identity step together with the phone code, phone, PIN and token read from the launching
 * intent. onCreate registers the trackers, reads the extras, builds the views and then applies
 * localized text, in that order. The question starts as the localized placeholder and is replaced
 * only when onActivityResult accepts a selection from the question picker. The text watcher, the
 * result handler and the Next click all judge validity through checkAnswerValid, so Next is
 * enabled only for a non-placeholder question and a non-blank answer.
 */
package my.com.dorrevia.user.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig
import my.com.dorrevia.common.internal.getWhiteStatusBarEdgeConfig
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout
import my.com.dorrevia.user.config.SecurityQuestionPageTracker
import my.com.dorrevia.user.config.SecurityQuestionRegisterFlowPageTracker
import my.com.dorrevia.user.config.UserCleverTapTracker
import my.com.dorrevia.user.databinding.UserActivityRegistrationSecurityQuestionBinding
import my.com.dorrevia.user.multilang.SecurityQuestionMultiLangProvider
import my.com.dorrevia.user.router.UserRouter

class UserRegistrationSecurityQuestionActivity : BaseActivity() {
    private val multiLangProvider by lazy { SecurityQuestionMultiLangProvider() }
    private val binding: UserActivityRegistrationSecurityQuestionBinding by lazy {
        // Inflation and setContentView happen on first access, which is the touch-listener line in
        // onCreate, right after super.onCreate.
        UserActivityRegistrationSecurityQuestionBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private lateinit var phoneCode: String
    private lateinit var phone: String
    private lateinit var pin: String
    private lateinit var sqSL: CustomTextSelectLayout
    private lateinit var btnNext: CommentBottomButton
    private lateinit var sqEt: EditText
    private lateinit var securityQuestionKey: String
    private lateinit var sqPlaceholder:String
    /**
     * Holds the trimmed answer text. It starts empty, so validation fails until the user types
     * something.
     */
    private var securityAnswer = ""
    private lateinit var securityQuestion:String
    private lateinit var tokenId:String
    /**
     * Despite the name this is not a pattern. It is the literal set of characters the answer field
     * accepts: digits, ASCII letters and space.
     */
    private val KeyRegex = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
    private lateinit var pageTracker: SecurityQuestionPageTracker
    private lateinit var registerPageTracker: SecurityQuestionRegisterFlowPageTracker

    override val defaultEdgeConfig: EdgeToEdgeConfig get() {
        return getWhiteStatusBarEdgeConfig()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tapping the background hides the keyboard. Returning false leaves the touch unconsumed.
        binding.mainLayout.setOnTouchListener { _, _ ->
            closeKeyboard()
            false
        }

        initPageTracker()
        // initLanguage must follow initView because it labels btnNext, which initView assigns.
        initData()
        initView()
        initLanguage()

        UserCleverTapTracker.securityQuestionView()
    }

    private fun initPageTracker(){
        pageTracker = SecurityQuestionPageTracker(this)
        registerPageTracker = SecurityQuestionRegisterFlowPageTracker(this)
        // Both trackers join the shared observer, and the Next click also calls each of them
        // directly.
        pageTrackerObserver.add(pageTracker)
            .add(registerPageTracker)
    }

    private fun initData() {
        phoneCode = intent.getStringExtra("PHONE_CODE").toValidString()
        phone = intent.getStringExtra("PHONE_NUMBER").toValidString()
        pin = intent.getStringExtra("PIN").toValidString()
        tokenId = intent.getStringExtra("TOKEN_ID").toValidString()
    }

    private fun initView() {

        binding.includeTitle.findViewById<View>(my.com.dorrevia.user.R.id.iv_back).setOnClickListener {
            finish()
        }

        btnNext = binding.registrationSqNextBtn
        btnNext.setOnClickListener {
            onNextClick()
        }
        initPDL()
        // initSqSL runs before initInputLayout so securityQuestion and sqPlaceholder are set
        // before the answer watcher can read them.
        initSqSL()
        initInputLayout()
        // Next starts disabled because the question is still the placeholder and the answer is
        // empty.
        setNextBtnEnable(false)

    }

    private fun initLanguage() {
        sqPlaceholder = multiLangProvider.spHolder
        multiLangProvider.setSQATitle(binding.sqTvTitle)
        multiLangProvider.setSQASubTitle(binding.sqTvContent)
        multiLangProvider.setNext(btnNext)
    }

    private fun onNextClick() {
        pageTracker.onNextClick()
        registerPageTracker.onNextClicked()
        proceedRegistration()
    }

    private fun initPDL() {
        val pdl = binding.registrationPdl
        pdl.setSelectedDot(3)
        pdl.visibility = View.VISIBLE
    }

    private fun initInputLayout() {
        val answerPlaceholder = multiLangProvider.answerInputHolder
        val inl = binding.registrationSqIl
        inl.setEditHeight(56)
        inl.setLineColor(R.color.tngd_787878)
        inl.initData(answerPlaceholder, answerPlaceholder, "", "")
        inl.showRightHint(false)
        val et =    inl.editText
        et.hint = answerPlaceholder
        et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        // Keys outside KeyRegex are rejected, so punctuation and non-ASCII letters cannot be
        // typed.
        et.keyListener = DigitsKeyListener.getInstance(KeyRegex)
        et.inputType = InputType.TYPE_CLASS_TEXT
        // Replaces any existing filters with a single cap of 255 characters.
        et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(255))
        et.imeOptions = EditorInfo.IME_ACTION_DONE
        sqEt = et
        et.setOnEditorActionListener { textView, i, keyEvent ->
            //完成
            if (i == EditorInfo.IME_ACTION_DONE) {
                closeKeyboard()
            }
            // Returning false leaves the Done action unconsumed after the keyboard is closed.
            false
        }
        sqEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                LogUtils.i("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                LogUtils.i("onTextChanged")
            }

            override fun afterTextChanged(s: Editable) {
                // Trimming makes a whitespace-only entry such as "   " become "", which fails
                // validation.
                securityAnswer = sqEt.text.toValidString().trim()
                val isValid = checkAnswerValid(securityQuestion, securityAnswer,sqPlaceholder)
                setNextBtnEnable(isValid)
            }
        })

    }

    /**
     * Returns false for question "Q1" with answer "", and also for answer "abc" while the question
     * still equals the placeholder.
     */
    fun checkAnswerValid(question:String,answer:String,placeholder:String) :Boolean{
        return answer.isNotEmpty() && question.isNotEmpty() && question != placeholder
    }

    private fun setNextBtnEnable(status: Boolean) {
        // The enabled state is mirrored in both the background drawable and the text colour, so
        // the button looks disabled whenever it cannot be clicked.
        val bgId = if (status) my.com.dorrevia.ewallet.library.ui.R.drawable.bg_next_enabled else my.com.dorrevia.ewallet.library.ui.R.drawable.bg_next_disabled
        val textColor = if (status) R.color.tngd_FFFFFF else R.color.tngd_969696_E6
        btnNext.isClickable = status
        btnNext.isFocusable = status
        btnNext.isEnabled = status
        btnNext.setBackgroundResource(bgId)
        btnNext.setTextColor(ContextCompat.getColor(btnNext.context, textColor))
    }

    private fun initSqSL() {
        sqSL = binding.registrationSqSl
        sqSL.setOnClickListener {
            openSqDialog()
        }
        sqPlaceholder = multiLangProvider.spHolder
        // Key and question are seeded with the placeholder, so checkAnswerValid rejects them until
        // a real selection arrives.
        securityQuestionKey = sqPlaceholder
        securityQuestion = sqPlaceholder
        setSqSlLabel(securityQuestion)
    }

    private fun openSqDialog() {
        // The chosen question comes back through onActivityResult.
        UserRouter.navigateToSelectQuestionOne(this, securityQuestion)
    }

    private fun setSqSlLabel(result: String) {
        sqSL.setLableInfo(result)
        // Each new label also resets the layout to the INIT state with an empty message.
        sqSL.updateState(CustomTextSelectLayout.LayoutState.INIT, "")
    }

    private fun proceedRegistration() {
        // Validity is checked again at click time. On failure the button is disabled and the user
        // stays on this screen.
        if (checkAnswerValid(securityQuestion,securityAnswer,sqPlaceholder)){
            // Forwards the question key rather than the displayed question text, along with the
            // trimmed answer.
            UserRouter.navigateToRegistrationIdentity(
                this,
                phoneCode,
                phone,
                pin,
                securityQuestionKey,
                securityAnswer,
                tokenId
            )
        }else {
            setNextBtnEnable(false)
            return
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The handler is built from the returned intent, and getResult decides from the codes
        // whether to accept it. When it does not, for example because the user backed out, the
        // question state is left unchanged.
        val handler = UserRouter.getQuestionSelectHandler(data)
        if (handler.getResult(resultCode, requestCode)) {
            securityQuestionKey = handler.questionKey
            // questionCode becomes both the stored question and the visible label.
            setSqSlLabel(handler.questionCode.also { securityQuestion = it })
            // Re-evaluates because an answer may already have been typed before the question was
            // picked.
            setNextBtnEnable(checkAnswerValid(securityQuestion, securityAnswer,sqPlaceholder))
        }
    }



}
