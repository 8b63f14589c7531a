/*
 * A mobile-number login screen: an XML layout through view binding, plus a Compose area that lists
 * login options from PasskeyViewModel. initView fills the texts and calling code, and handleIntent
 * then applies the launch extras. Continue validates the number and asks the presenter for login
 * options, and the presenter answers through the IUserLoginView callbacks (onToPin, startLogin,
 * onLoginOptionFail). The passkey option runs a separate chain: loginChallenge,
 * onPasskeyChallenge, getLoginPasskey, onPasskey, rpcLoginPasskey, and finally onLoggedIn. The
 * fields callingCode, mobileNumber and passkeyUuid carry state between those steps.
 */
package my.com.dorrevia.user.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.IRegistrationMobileNavigator
import my.com.dorrevia.user.contract.IUserLoginPresenter
import my.com.dorrevia.user.contract.IUserLoginView
import my.com.dorrevia.user.contract.UserLoginErrorBean
import my.com.dorrevia.user.databinding.UserActivityLoginBinding
import my.com.dorrevia.user.presenter.UserLoginPresenter
import my.com.dorrevia.user.router.UserRouter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.aliservice.amcs.ChatbotEntryAmcsCenter
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.chatbot.ChatbotErrorInfoStatusCallback
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotHelpCenterBtn
import my.com.dorrevia.common.view.chatbot.ChatbotAnimView
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.user.model.LoginOptionItem
import my.com.dorrevia.user.model.passkey.model.PasskeyData
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeResult
import my.com.dorrevia.user.multilang.LoginMultiLangProvider
import my.com.dorrevia.user.view.dialog.MobileUnRegisteredDialog
import my.com.dorrevia.user.viewmodel.PasskeyViewModel
import my.com.dorrevia.user.viewmodel.state.PasskeyGetState

/**
 * Draws the help area under the option list: an "or" divider row, the create-account and
 * forgot-PIN links, and then either a FAQ button beside a chatbot button or the single need-help
 * button. ChatbotEntryAmcsCenter.isLoginOptionsOpen() decides which, and it is read again on every
 * recomposition.
 */
@Composable
fun BottomHelpLayout(
    modifier: Modifier = Modifier,
    provider: LoginMultiLangProvider,
    onContinue: () -> Unit,
    onForgotPIN: () -> Unit,
    onNeedHelp:() -> Unit,
    chatbotClick: (ChatbotScreen) -> Unit,
) {
    // Whether the chatbot animation shows; remember keeps it across recompositions, and writing
    // .value from the observer triggers a recomposition.
    var showAnim = remember {mutableStateOf(false)}
    // Keyed on Unit, so the observer is registered once when the composable enters composition,
    // and onDispose removes it when it leaves; the callback therefore never outlives the
    // composable.
    DisposableEffect(Unit) {
        val observer = object : ChatbotErrorInfoStatusCallback {
            override fun onErrorInfoStatusChange(
                chatbotScreen: ChatbotScreen,
                state: Boolean
            ) {
                showAnim.value = state
            }
        }
        // Registration and removal both use the LOGIN delegate and the LOGIN_OPTIONS key, so they
        // must stay in step if either changes.
        ChatbotEntryDelegate.getInstance(ChatbotScreen.LOGIN).setErrorInfoStatusChangeObserver(ChatbotScreen.LOGIN_OPTIONS,observer)
        onDispose {
            ChatbotEntryDelegate.getInstance(ChatbotScreen.LOGIN).removeErrorInfoStatusChangeObserver(ChatbotScreen.LOGIN_OPTIONS)
        }
    }
    Column(
        modifier = modifier.padding(top = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically

        ) {
            // This divider and the one after the label both take weight(1f), so they split the
            // leftover width equally and the "or" label stays centred.
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
            )
            Text(
                text = provider.getMobileLabelOr(),
                color = cColor().tngdTextMedium,
                style = cTextStyle().small
            )

            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
            )
        }
        Text(
            text = provider.createAccount,
            color = cColor().tngdTextActive,
            style = cTextStyle().caption,
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable { onContinue() }
        )
        Text(
            text = provider.forgotPIN,
            color = cColor().tngdTextActive,
            style = cTextStyle().caption,
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable { onForgotPIN() }
        )
        // Pushes the help row to the bottom; this works only because ErrorList gives this Column a
        // bounded height with Modifier.weight(1f).
        Spacer(modifier = Modifier.weight(1f))

        if(ChatbotEntryAmcsCenter.isLoginOptionsOpen()){
            Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom){
                Spacer(modifier = Modifier.width(8.dp))
                // This half and the chatbot Box each take weight(1f), so the FAQ and chatbot
                // buttons share the width equally between the 8dp edge spacers.
                Row(modifier = Modifier
                    .weight(1f)
                    .padding(8.dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){
                    Box(modifier = Modifier
                        .height(32.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp))
                        .border(1.dp, Color(0XFF0064FF), RoundedCornerShape(24.dp))
                        .background(Color(0xFFFFFFFF), shape = RoundedCornerShape(24.dp))
                        .clickable{
                            onNeedHelp()
                        },
                        contentAlignment = Alignment.Center) {
                        Text(text = provider.readFaqText, color = Color(0XFF0064FF), style = cTextStyle().caption)
                    }
                }
                Box(modifier = Modifier
                    .weight(1f)
                    .height(48.dp),contentAlignment=Alignment.TopStart){
                    Row(modifier = Modifier
                        .padding(8.dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){
                        ChatbotHelpCenterBtn(modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp), LocalContext.current.getString(R.string.font_type_rb_Medium), text = provider.chatbotText, sourcePage = ChatbotScreen.LOGIN_OPTIONS, chatbotClick = chatbotClick)
                    }
                    // Declared after the Row inside the same Box, so the animation is drawn over
                    // the chatbot button across the whole 48dp box; showAnim.value toggles it.
                    ChatbotAnimView(modifier = Modifier.fillMaxSize(),showAnim.value)
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
        }else{
            NeedHelpLoginBtn(provider,onNeedHelp)
        }
    }
}

/**
 * Compose root of the login-method area. It observes the option list, the error position, the
 * error message and the language from the view model, then draws each option, an error under at
 * most one of them, and the help layout below.
 */
@Composable
fun ErrorList(
    modifier: Modifier = Modifier,
    viewModel: PasskeyViewModel,
    callback: (item: LoginOptionItem) -> Unit,
    onContinue: () -> Unit = {},
    onForgotPIN: () -> Unit,
    onNeedHelp:() -> Unit = {},
    chatbotClick: (ChatbotScreen) -> Unit,
    provider: LoginMultiLangProvider) {

    // Until the view model posts values, the defaults are an empty list, position -1, no message
    // and "EN".
    val currentList by viewModel.loginOptionItems.observeAsState(initial = emptyList<LoginOptionItem>())
    val errorPosition by viewModel.passkeyErrorPosition.observeAsState(-1)
    val errorMessage by viewModel.passkeyErrorMessage.observeAsState(null)
    val languageState = viewModel.languageType.observeAsState("EN")

    // With no options nothing is drawn, not even the help layout, so this whole area stays blank
    // until the list arrives.
    if (currentList.isEmpty()){
        return
    }
    Column {
        LazyColumn(modifier = modifier) {
            // Keys join the language and the index, for example "EN-0". When the language changes,
            // every key changes, so LazyColumn recreates all items instead of reusing them.
            itemsIndexed(currentList, key = {index, _ -> "${languageState.value}-${index}"}) { index, item ->
                Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                    LoginOptionItem(item = item, callback = {callback(item)})
                    // The error appears only under the item whose index equals errorPosition, and
                    // only when the message is non-empty; the default -1 matches no index.
                    if (index == errorPosition && !errorMessage.isNullOrEmpty()) {
                        ErrorText(errorMessage.toValidString())
                    }
                    Spacer(Modifier.height(12.dp))
                }}
        }
        // weight(1f) hands the help layout the height left under the list, which its inner Spacer
        // needs.
        BottomHelpLayout(modifier = Modifier.weight(1f), provider = provider, onContinue = onContinue, onForgotPIN = onForgotPIN, onNeedHelp = onNeedHelp, chatbotClick = chatbotClick,)

    }
}

@Composable
fun ErrorText(message: String) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Image(
                painter = painterResource(id = my.com.dorrevia.common.R.drawable.error_icon_2),
                contentDescription = "error",
                modifier = Modifier.size(16.dp)
        )
        Text(text = message, modifier = Modifier.padding(start = 4.dp), color = cColor().tngdTextAlert)
    }
}

/**
 * One tappable option row: its icon, its title, and a right arrow; a tap reports the row's own
 * item.
 */
@Composable
fun LoginOptionItem(
    item: LoginOptionItem,
    callback: (item: LoginOptionItem) -> Unit) {



    // The border is applied before padding, so the outline wraps the 16dp inner padding and spans
    // the full width.
    Row(
            modifier = Modifier
                    .border(width = 1.dp, color = cColor().tngdBorderLightBlue, shape = RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .padding(16.dp)
                    .clickable {
                        callback(item)
                    },
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
                painter = painterResource(id = item.drawable),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
        )

        // weight(1f) lets the title fill the space between the icon and the arrow, pushing the
        // arrow to the far end.
        Text(modifier = Modifier.weight(1f),
                text = item.title,
                color = cColor().tngdTextStrong,
                style = cTextStyle().subTitle
        )

        Image(
                painter = painterResource(id = my.com.dorrevia.common.R.drawable.common_ic_arrow_right_blue_small),
                contentDescription = ""
        )
    }
}

@Composable
fun NeedHelpLoginBtn(provider: LoginMultiLangProvider,onNeedHelp:() -> Unit) {

    // Fallback help entry used when the FAQ/chatbot pair is switched off.
    CButton.Secondary.Small(
        text = provider.needHelpLoginText,
        onClick = {
            onNeedHelp()
        }
    )

}

/**
 * Login by mobile number: the number is checked, the login options are asked for it, and the PIN
 * screen (or the remote face check) takes over; the passkey option signs the server's challenge with
 * the device's passkey instead. A number with no account is offered sign-up
 * (MobileUnRegisteredDialog). The intent extras are the ones ILoginNavigator writes.
 */
@AndroidEntryPoint
class UserLoginActivity : Hilt_UserLoginActivity(), IUserLoginView {

    /**
     * Lazy, so inflation happens on first access in onCreate, when layoutInflater is usable.
     */
    private val binding by lazy { UserActivityLoginBinding.inflate(layoutInflater) }
    private val provider = LoginMultiLangProvider()
    /**
     * Scoped to the activity, so the Compose list and the observers set in onCreate share one
     * instance.
     */
    private val passkeyViewModel: PasskeyViewModel by viewModels()
    val presenter: IUserLoginPresenter = providePresenter(UserLoginPresenter())

    /** The calling code chosen; the first of the default list until the user picks another. */
    private var callingCode: BottomMenuBean? = null
    /**
     * Set only after onContinue passes validation; while it is empty, onLoginOption sends the user
     * back through onContinue.
     */
    private var mobileNumber = ""
    /** The passkey login challenge's id, which the login sends back with the signed challenge. */
    private var passkeyUuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content and initView come before handleIntent, because handleIntent writes into
        // these views and overrides the default calling code that initView picks.
        setContentView(binding.root)
        initView()
        handleIntent(intent)
        passkeyViewModel.loginChallengeStatus.observe(this, ::onPasskeyChallenge)
        passkeyViewModel.loginPasskeyStatus.observe(this, ::onPasskey)
    }

    /** The server's passkey challenge goes to the device's credential manager, to be signed with the passkey. */
    @VisibleForTesting
    fun onPasskeyChallenge(state: CommonState<PasskeyLoginChallengeResult>) {
        // Success stores the challenge id first (empty if null), because onPasskey reads
        // passkeyUuid later. Failure passes "" to onLoginOptionFail, so it hides loading and shows
        // the generic error.
        when (state) {
            is CommonState.Loading -> showLoading()
            is CommonState.Success -> {
                passkeyUuid = state.data.uuid.orEmpty()
                passkeyViewModel.getLoginPasskey(this, state.data.challenge.orEmpty(), state.data.relyingPartyId.orEmpty())
            }
            is CommonState.Failure -> onLoginOptionFail("")
        }
    }

    /** The signed challenge logs in (the presenter's passkey login); a failure is worded by the option list. */
    @VisibleForTesting
    fun onPasskey(state: PasskeyGetState) {
        // A successful credential is repacked into PasskeyData with the challenge id from
        // passkeyUuid. CreatePasskeyError only hides loading, and other states change nothing
        // here.
        when (state) {
            is PasskeyGetState.GetPasskeySuccess -> state.response.run {
                presenter.rpcLoginPasskey(PasskeyData(id, null, response.clientDataJSON, response.authenticatorData,
                    response.signature, response.userHandle), uuid = passkeyUuid)
            }
            is PasskeyGetState.CreatePasskeyError -> hideLoading()
            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new extras; handleIntent then re-applies them
        // to this reused instance.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun initView() {
        binding.ftvTitle.text = provider.title
        binding.ftvContent.text = provider.content
        binding.userContinueBtn.text = provider.continueText
        binding.userNeedHelpBtn.text = provider.needHelpLoginText
        // The back arrow is hidden on this screen.
        binding.ivBack.visibility = View.GONE
        provider.setPhoneLabel(binding.layoutCountrySelect.tngdInputPhone)
        // Shows the first default code at once, so the field is not blank while the server list
        // loads.
        showCallingCode(presenter.getDefaultCodeList().firstOrNull())
        presenter.getCallingCodeListForLogin { list ->
            // Keeps the code the user has, when the server list still offers it.
            val current = callingCode?.countryCode
            // Example: if "60" is current and the server list contains 60, it stays. If the list
            // lacks it, the list's first entry wins. If the list is empty, the current bean
            // (possibly null) is kept.
            showCallingCode(list.firstOrNull { it.countryCode == current } ?: list.firstOrNull() ?: callingCode)
        }
        binding.userContinueBtn.setOnClickListener { onContinue() }
        binding.LoginHelpLayout.userForgotPINBtn.text = provider.forgotPIN
        binding.LoginHelpLayout.userLoginInBtn.text = provider.createAccount
        binding.LoginHelpLayout.userForgotPINBtn.setOnClickListener { openForgotPin() }
        binding.LoginHelpLayout.userLoginInBtn.setOnClickListener {
            Hummingbird.provide(IRegistrationMobileNavigator::class.java).navigateToRegisterFromLogin(this)
        }
        binding.LoginHelpLayout.userHelpOrText.text = provider.getMobileLabelOr()
        binding.ftvNeedHelpLogin.text = provider.needHelpLoginText
        binding.ftvNeedHelpLogin.setOnClickListener { openLoginHelp() }
        // Ties disposal of the composition to the activity's lifecycle being destroyed rather than
        // to detaching from the window.
        binding.userLoginMethod.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.userLoginMethod.setContent {
            ErrorList(
                viewModel = passkeyViewModel,
                callback = { item -> onLoginOption(item.key) },
                onContinue = { Hummingbird.provide(IRegistrationMobileNavigator::class.java).navigateToRegisterFromLogin(this) },
                onForgotPIN = { openForgotPin() },
                onNeedHelp = { openLoginHelp() },
                chatbotClick = { ChatbotEntryDelegate.getInstance(ChatbotScreen.LOGIN).onEntryClick(this, it) },
                provider = provider
            )
        }
    }

    /**
     * Forgot-PIN navigation shared by the XML link and the Compose link.
     */
    private fun openForgotPin() = Hummingbird.provide(IRegistrationMobileNavigator::class.java).navigateToForgetPin(this)

    /** The login's common issues (LoginCommonIssueActivity), as its "need help" entries name them. */
    private fun openLoginHelp() = UserRouter.navigateToLoginCommonIssue(this, UserRouter.LOGIN)

    /**
     * The only writer of callingCode; a null bean leaves the label empty.
     */
    private fun showCallingCode(bean: BottomMenuBean?) {
        callingCode = bean
        binding.layoutCountrySelect.ivCountryFailedFlag.text = bean?.let { "+" + it.countryCode } ?: ""
    }

    private fun handleIntent(intent: Intent) {
        val code = intent.getStringExtra(ILoginNavigator.INTENT_LOGIN_COUNTRY_CODE)
        val mobile = intent.getStringExtra(ILoginNavigator.INTENT_LOGIN_MOBILE_NO)
        if (!code.isNullOrEmpty()) {
            // A code from the extras reuses the matching default bean, which brings its phone
            // pattern; otherwise a bean is built from the code alone.
            showCallingCode(presenter.getDefaultCodeList().firstOrNull { it.countryCode == code }
                ?: BottomMenuBean(text = "+$code", countryCode = code))
        }
        if (!mobile.isNullOrEmpty()) {
            binding.layoutCountrySelect.tngdInputPhone.setInputText(mobile)
        }
        if (intent.getBooleanExtra(ILoginNavigator.INTENT_LOGIN_CLEAR_STATE, false)) {
            hideError()
        }
        val suspendMsg = intent.getStringExtra(ILoginNavigator.INTENT_LOGIN_SHOW_SUSPEND_MSG)
        // The suspend toast needs both a non-empty message and the flag set to true.
        if (!suspendMsg.isNullOrEmpty() && intent.getBooleanExtra(ILoginNavigator.INTENT_LOGIN_SHOW_SUSPEND_BOOL, false)) {
            showToast(suspendMsg)
        }
        // The login-method list shows once the number is known, and the options come from the server.
        val toMethod = intent.getBooleanExtra(ILoginNavigator.INTENT_LOGIN_TO_LOGIN_METHOD, false)
        // Without the flag, the Compose list is hidden and no login config is requested.
        binding.userLoginMethod.visibility = if (toMethod) View.VISIBLE else View.GONE
        if (toMethod) {
            passkeyViewModel.getLoginConfig()
        }
    }

    /**
     * checkParams returns a status; each known failure maps to its own message, and any other
     * value counts as valid. The number is then stored and options are requested with no chosen
     * option.
     */
    private fun onContinue() {
        val code = callingCode?.countryCode
        val phone = presenter.getMobileNumber(binding.layoutCountrySelect.tngdInputPhone.inputText)
        when (presenter.checkParams(code, phone, callingCode?.phonePattern)) {
            IUserLoginPresenter.EMPTY_CODE -> showError(provider.emptyCodeError)
            IUserLoginPresenter.EMPTY_PHONE -> showError(provider.emptyPhoneError)
            IUserLoginPresenter.PHONE_INVALID -> showError(provider.phoneInvalidError)
            else -> {
                hideError()
                mobileNumber = phone
                requestLoginOptions(null)
            }
        }
    }

    /** A chosen option ("pin", "remoteFace") goes to the server with the number; a passkey needs no number. */
    private fun onLoginOption(option: String) {
        // Passkey skips the number entirely; the flow continues in onPasskeyChallenge once the
        // challenge arrives.
        if (option == "passkey") {
            passkeyViewModel.loginChallenge()
            return
        }
        // If the number was never confirmed, onContinue validates it and requests options with a
        // null option, so the tapped option itself is not sent on this path.
        if (callingCode == null || mobileNumber.isEmpty()) {
            onContinue()
            return
        }
        requestLoginOptions(option)
    }

    private fun requestLoginOptions(option: String?) {
        // The keyboard closes before the request, so it does not cover the loading state or the
        // error.
        closeKeyboard()
        presenter.rpcLoginOptions(
            "APP_LOGIN",
            callingCode?.countryCode,
            mobileNumber,
            option,
            UapWrapper.getInstance().getEnvData(this)
        )
    }

    /**
     * Sets both the error text and the input field's error state; hideError clears both.
     */
    private fun showError(msg: String) {
        binding.ftvErrorText.text = msg
        binding.ftvErrorText.visibility = View.VISIBLE
        binding.layoutCountrySelect.tngdInputPhone.showError()
    }

    private fun hideError() {
        binding.ftvErrorText.visibility = View.GONE
        binding.layoutCountrySelect.tngdInputPhone.hideError()
    }

    override fun onToPin() {
        hideLoading()
        // The code, number and presenter.face2dStatus go to UserPinActivity; this activity is not
        // finished, so it stays on the back stack.
        startActivity(
            Intent(this, UserPinActivity::class.java)
                .putExtra(UserPinActivity.EXTRA_PHONE_CODE, callingCode?.countryCode)
                .putExtra(UserPinActivity.EXTRA_PHONE_NUMBER, mobileNumber)
                .putExtra(UserPinActivity.EXTRA_FACE_2D_STATUS, presenter.face2dStatus)
        )
    }

    override fun startLogin(verifyId: String, bizId: String, securityId: String?) {
        hideLoading()
        // A missing calling code is sent as an empty string.
        presenter.rpcLoginV4(callingCode?.countryCode.orEmpty(), mobileNumber, verifyId, bizId, securityId)
    }

    /**
     * Both successful logins, passkey and V4, end in onLoggedIn, and both error callbacks end in
     * onLoginError.
     */
    override fun onRpcLoginPassKeySuccess() = onLoggedIn()

    override fun onRpcLoginPasskeyError(errorBean: UserLoginErrorBean) = onLoginError(errorBean)

    override fun onRpcLoginV4Success() = onLoggedIn()

    override fun onRpcLoginV4Error(errorBean: UserLoginErrorBean) = onLoginError(errorBean)

    override fun onLoginOptionFail(errorCode: String) {
        hideLoading()
        when (errorCode) {
            // An unregistered number opens the sign-up dialog. Invalid number or calling-code
            // errors reuse the invalid-phone message, and any other code, including "", gets the
            // generic error.
            IUserLoginPresenter.NONE_REGISTER_PHONE -> MobileUnRegisteredDialog().show(supportFragmentManager, null)
            IUserLoginPresenter.INVALID_MOBILE_NO, IUserLoginPresenter.INVALID_CALLING_CODE -> showError(provider.phoneInvalidError)
            else -> showError(provider.genericError)
        }
    }

    private fun onLoggedIn() {
        hideLoading()
        DeepLinkHelper.navigateToHome(this)
        // finish() after going home, so Back does not return to the login screen.
        finish()
    }

    private fun onLoginError(errorBean: UserLoginErrorBean) {
        hideLoading()
        // handleLoginCommonError gets the first chance. Only when it returns false is a message
        // shown: defaultMsg, or msg when defaultMsg is empty.
        if (!handleLoginCommonError(errorBean)) {
            showError(errorBean.defaultMsg.ifEmpty { errorBean.msg })
        }
    }
}
