/*
 * Runs the identity step of registration. It gathers nationality, ID type, ID number, name, email,
 * an optional birth date and terms consent, validates them, and hands a filled RegistrationBean to
 * IdentityPresenter, which answers through the IIdentityView callbacks. onCreate must build data,
 * trackers and localized labels before the inputs, because later setup reads them. Per-field
 * validators run on focus loss and each sets Next from its own result, while checkAllField
 * recomputes Next from every field plus tncCbBool. Error callbacks map status codes to field
 * errors, dialogs or navigation; success parses the result and moves on.
 */
package my.com.dorrevia.user.view

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.dialog.DialogHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.RefugeeAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isEkycYouthConsentContingency
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig
import my.com.dorrevia.common.aliservice.eventtrack.FireBaseLogEventProvider
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.getWhiteStatusBarEdgeConfig
import my.com.dorrevia.common.internal.getValidString
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.InAppWebUrlAmcsCenter
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.ewallet.utils.JsonUtils
import my.com.dorrevia.common.view.DateWheelDialog
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.ewallet.commonui.edittext.textWatcher
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.user.R
import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.ewallet.library.ui.R as UiR
import my.com.dorrevia.user.config.IdentityRegisterFlowPageTracker
import my.com.dorrevia.user.config.RegistrationIdentityPageTracker
import my.com.dorrevia.user.config.UserCleverTapTracker
import my.com.dorrevia.user.config.UserDeclarationConfig
import my.com.dorrevia.user.config.UserDeclarationConsolidateTracker
import my.com.dorrevia.user.contract.IIdentityView
import my.com.dorrevia.user.databinding.UserActivityRegistrationIdentityBinding
import my.com.dorrevia.user.model.RegisterSuccessWithLinkDeviceModel
import my.com.dorrevia.user.model.RegistrationBean
import my.com.dorrevia.user.multilang.IdentityMultiLangProvider
import my.com.dorrevia.user.presenter.IdentityPresenter
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.LoginResult
import my.com.dorrevia.user.rpc.RecoverVerifyRequest
import my.com.dorrevia.user.rpc.RegistrationRequest
import my.com.dorrevia.user.view.dialog.RefugeeRegisterInvalidDialog
import my.com.dorrevia.user.view.dialog.SessionTimeOutDialog
import my.com.dorrevia.user.viewmodel.UserDeclaration
import my.com.dorrevia.user.viewmodel.UserDeclarationsViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Request date format: four-digit year, two-digit month and two-digit day joined by hyphens;
 * executeRegistration passes the same literal to getBirthDate.
 */
private const val BE_DATE_PATTERN = "yyyy-MM-dd"
/**
 * Display format: unpadded day, short month name and four-digit year; it equals the default
 * argument of getBirthDate.
 */
private const val FE_DATE_PATTERN = "d MMM yyyy"

/**
 * Presenter results come back through the IIdentityView overrides below; mPresenter is obtained
 * through providePresenter when the activity is constructed.
 */
class UserRegistrationIdentityActivity : BaseRecoverEntryActivity(), IIdentityView {

    /**
     * The first access inflates the layout and makes it the content view; in onCreate that first
     * access happens inside initLanguage.
     */
    private val binding: UserActivityRegistrationIdentityBinding by lazy {
        UserActivityRegistrationIdentityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Built on first read without synchronization; that read sets the recover text and a throttled
     * click that logs through pageTracker and calls onStartRecover.
     */
    private val tvRecover: TextView by lazy(LazyThreadSafetyMode.NONE) { lazyInitRecoverText() }
    /**
     * onNextClick checks this model's udStateFlow value when pdsRegistrationSwitch is on.
     */
    private val consentViewModel: UserDeclarationsViewModel by viewModels()
    /**
     * Product disclosure page opened by the span that generatePdsSpan builds.
     */
    private val urlPds: String = "https://www.ewallet.example/policies/ewallet-pds"
    /**
     * The trackers are assigned in initTracker, which onCreate runs before any listener is
     * attached.
     */
    private lateinit var pageTracker: RegistrationIdentityPageTracker
    private lateinit var registrationFlowTracker: IdentityRegisterFlowPageTracker
    /**
     * The EditText references are assigned inside the init*InputLayout methods; setIdTypeSL reads
     * identityIdNumberET, so initTypeLayout has to run after initIdNumberInputLayout.
     */
    private lateinit var identityNameET: EditText
    private lateinit var identityEmailET: EditText
    private lateinit var identityIdNumberET: EditText
    private lateinit var userDcTracker: UserDeclarationConsolidateTracker

    /**
     * Localized ID type labels, empty until initLanguage fills them; they are what the ID type
     * dialog lists and what idTypeString is compared against.
     */
    private var idTypeArmy: String = ""
    private var idTypeNationId: String = ""
    private var idTypePassPort: String =  ""
    private var idTypeMyKad: String = ""
    private var idTypeUnhcrId: String = ""
    /**
     * Characters the key listener accepts for fields set up with this string: digits, ASCII
     * letters and space.
     */
    private val fullText = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
    /**
     * Digit-only set used for the ID number while the selected type is idTypeMyKad.
     */
    private val fullNumber = "1234567890"
    private var myCode = "MYS"
    private var sgCode = "SGP"
    /**
     * getNationalityISO returns this value and the request sends it as bean.nationality. It starts
     * as myCode, becomes sgCode when the phone code is "65", and then follows any country picked
     * later.
     */
    private var countryCode = myCode
    /**
     * True only during validateFields. While it is set, validateNameField and validateIdNumber do
     * not write trimmed text back, and setIlError skips refreshing a passing field.
     */
    private var isClickSubmit = false
    private val malaysia = "Malaysia"
    private val singapore = "Singapore"
    private val unhcr = "UNHCR"
    /**
     * Display name of the chosen nationality; setIdTypeSL and openIdTypeDialog compare it with
     * malaysia.
     */
    private var currentCountry = malaysia
    /**
     * Next can be enabled only while this is true; the tick box toggles it and
     * initPdsRegisterEnhancement forces it on.
     */
    private var tncCbBool = false
    /**
     * Read once at construction. When false, the birth field is hidden, never counted as an error,
     * and never copied into bean.dateOfBirth.
     */
    private var birthOpen = !isEkycYouthConsentContingency
    /**
     * Starts as today so the picker opens there; an ID-derived date or a picked date replaces it.
     */
    private var birthDate = LocalDate.now()
    /**
     * These bounds are fixed at construction: birth dates from 99 years before that day up to that
     * day count as valid, both for autofill and for the picker limits.
     */
    private val minBirthDate = LocalDate.now().minusYears(99)
    private val maxBirthDate = LocalDate.now()
    private val birthValidRange = minBirthDate..maxBirthDate
    /**
     * Read once at construction; it decides whether non-malaysia ID types can be picked and
     * whether a new pick triggers revalidation.
     */
    private val refugeeEnable = RefugeeAmcsCenter.registrationEnable()
    /**
     * setIdTypeSL replaces this initial value during onCreate with one of the localized labels.
     */
    private var idTypeString = "MyKad"
    /**
     * Maps each raw idtype array entry to its 1-based position as a string, so the third entry
     * maps to "3".
     */
    private val idTypeHashMap = hashMapOf<String, String>()
    private lateinit var nationalityPlaceholder: String
    /**
     * Supplies the validation rules, the input size per ID type, birth dates derived from ID
     * numbers, and the registration request itself.
     */
    private val mPresenter = providePresenter(IdentityPresenter())
    /**
     * initData builds it from intent extras and executeRegistration completes it; the weak-PIN
     * path passes it to the PIN screen.
     */
    private lateinit var bean: RegistrationBean
    private lateinit var idTypePlaceholder: String
    val multiLangProvider: IdentityMultiLangProvider = IdentityMultiLangProvider()
    /**
     * Maps each localized ID type label to its raw idtype entry; getIdType chains this map with
     * idTypeHashMap.
     */
    private val multiLangMap = hashMapOf<String, String>()

    /**
     * Get a pointer text to the recover wallet
     *
     * @return the pointer TextView object
     */
    private fun lazyInitRecoverText(): TextView {
        return binding.tvRecover.apply {
            setText(multiLangProvider.getRecoverBtn())
            ViewUtils.onThrottleClick(this) {
                pageTracker.onRecoverClick()
                onStartRecover()
            }
        }
    }

    override val defaultEdgeConfig: EdgeToEdgeConfig get() {
        return getWhiteStatusBarEdgeConfig()
    }

    /**
     * Setup order matters. initData fills bean and the default country. initLanguage sets the
     * labels and placeholders that the type pickers need. initTypeLayout follows the input layouts
     * because it reads the ID number field.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initTracker()
        initLanguage()
        // Tapping the background closes the keyboard; returning false leaves the touch unconsumed.
        binding.mainLayout.setOnTouchListener { _, _ ->
            closeKeyboard()
            false
        }
        // Next starts disabled; only setNextEnableBySingleCheck and checkAllField enable it later.
        setNextBtnEnable(false)
        // default current identity page is 4
        initPDL()
        initClickListener()
        initNameInputLayout()
        initIdNumberInputLayout()
        initBirthSelect()
        initEmailInputLayout()
        initTypeLayout()
        // Runs last, so checks made during setup still see tncCbBool as false even when the switch
        // is on.
        initPdsRegisterEnhancement()
    }

    private fun initTracker() {
        pageTracker = RegistrationIdentityPageTracker(this)
        userDcTracker = UserDeclarationConsolidateTracker(this)
        registrationFlowTracker = IdentityRegisterFlowPageTracker(this)
        // Both page trackers join pageTrackerObserver, and the two exposure events fire on every
        // onCreate.
        pageTrackerObserver.add(pageTracker).add(registrationFlowTracker)
        UserCleverTapTracker.firstThingsFirstView()
        userDcTracker.trackFtfExposure()
    }

    private fun initTypeLayout() {
        // Nationality is always clickable; setIdTypeSL decides whether the ID type field is
        // clickable.
        initTextSelect(binding.registrationIdentityNationalitySl, nationalityPlaceholder, currentCountry, true)
        setIdTypeSL()
        setIdNumberKeyboard()
    }

    private fun initPDL() {
        with(binding.registrationPdl) {
            setSelectedDot(4)
            visibility = View.VISIBLE
        }
    }

    private fun initBirthSelect() {
        // When birthOpen is false, the field is hidden and left unconfigured.
        binding.registrationIdentityBirthSl.visibility = if (!birthOpen) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (!birthOpen) {
            return
        }
        binding.registrationIdentityBirthSl.setLableInfo(multiLangProvider.getBirthInputHolder())
        binding.registrationIdentityBirthSl.isClickable = true
    }

    private fun initIdNumberInputLayout() {
        val hintText = multiLangProvider.getIdNumberInputHolder()
        val errorText = multiLangProvider.getInvalidIcError()
        // Sets a 12-character limit and digits only; setIdNumberKeyboard later replaces both
        // according to the ID type.
        initInput(binding.registrationIdentityIcNoIl, 12, fullNumber)
        binding.registrationIdentityIcNoIl.initData(hintText, hintText, errorText, "")
        binding.registrationIdentityIcNoIl.editText.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            val type = VerifyType.ID
            onFocusChangeListener = InputFocusListener(type)
            // Every edit hides the recover link, calls the layout's onFocus, and retries birth
            // autofill from the new number.
            textWatcher(afterChanged = {
                hideRecoverView()
                binding.registrationIdentityIcNoIl.onFocus();
                autoFillBirth(it.toString())
            })
            imeOptions = EditorInfo.IME_ACTION_NEXT
            setOnEditorActionListener(InputActionListener(type))
            identityIdNumberET = this
        }
    }

    private fun initEmailInputLayout() {
        val hintText = multiLangProvider.getEmailInputHolder()
        val errorText = multiLangProvider.getInvalidEmailError()
        initInput(binding.registrationIdentityEmailIl, 150, fullText)
        binding.registrationIdentityEmailIl.initData(hintText, hintText, errorText, "")
        binding.registrationIdentityEmailIl.editText.apply {
            inputType = InputType.TYPE_CLASS_TEXT
            val type = VerifyType.EMAIL
            onFocusChangeListener = InputFocusListener(type)
            textWatcher(afterChanged = {
                binding.registrationIdentityEmailIl.onFocus();
            })
            imeOptions = EditorInfo.IME_ACTION_NEXT
            setOnEditorActionListener(InputActionListener(type))
            identityEmailET = this
        }
    }

    private fun initNameInputLayout() {
        val name = multiLangProvider.getFullNameInputHolder()
        val errorText = multiLangProvider.getNameError()
        val subTitleHint = getString(R.string.registration_identity_hint_full_name)
        // Title and subtitle hints share one string resource; the localized name text arrives
        // separately through setHintText.
        val titleHint = getString(R.string.registration_identity_hint_full_name)
        initInput( binding.registrationIdentityNameIl, mPresenter.fullNameMaxSize, fullText)
        binding.registrationIdentityNameIl.apply {
            initData(subTitleHint, titleHint, errorText, "")
            setHintText(name)
            editText.apply {
                inputType = InputType.TYPE_CLASS_TEXT
                val type = VerifyType.NAME
                onFocusChangeListener = InputFocusListener(type)
                textWatcher(afterChanged = {
                    binding.registrationIdentityNameIl.onFocus();
                })
                imeOptions = EditorInfo.IME_ACTION_NEXT
                setOnEditorActionListener(InputActionListener(type))
                identityNameET = this
            }
        }
    }

    /**
     * Acts only when needVerifyBirth holds. A derived date inside birthValidRange replaces
     * birthDate and marks the field selected. A missing or out-of-range date turns a non-empty
     * field into an error and leaves an empty field alone; a number decoding to a date 100 years
     * back, for example, is rejected.
     */
    private fun autoFillBirth(idNumber: String?) {
        if (!needVerifyBirth()) {
            return
        }
        val idAutoFillBirth = mPresenter.getIdNumberBirthDate(idNumber.orEmpty())
        if (idAutoFillBirth != null && birthValidRange.contains(idAutoFillBirth)) {
            birthDate = idAutoFillBirth
            updateBirthState(false)
        } else if (isBirthNotEmpty()) {
            updateBirthState(true)
        }
    }

    private fun needVerifyBirth(): Boolean {
        // Only idTypeArmy and idTypeMyKad numbers carry a birth date to check, and only while the
        // birth field is shown; the number must also pass isIdNumberError.
        if (!birthOpen || (idTypeString != idTypeArmy && idTypeString != idTypeMyKad)) {
            return false
        }
        return !mPresenter.isIdNumberError(
                identityIdNumberET.text.toString().trim(),
                getIdType()
        )
    }

    /**
     * An error disables Next through setNextEnableBySingleCheck; a success shows the date in
     * display format and lets checkAllField decide Next.
     */
    private fun updateBirthState(isError: Boolean) {
        if (isError) {
            setNextEnableBySingleCheck(true)
            binding.registrationIdentityBirthSl.updateErrorState(multiLangProvider.getInvalidBirthError())
        } else {
            binding.registrationIdentityBirthSl.updateState(CustomTextSelectLayout.LayoutState.SELECTED, getBirthDate())
            checkAllField()
        }
    }

    /**
     * The picker opens on birthDate within the valid range. On confirm, the chosen date is first
     * shown as selected; validateBirthMatchIdNumber then turns the field into an error if the date
     * differs from the one derived from the ID.
     */
    private fun showDateOfBirthPopup() {
        val tracker = UserCleverTapTracker
        tracker.clickBirthSelector()
        DateWheelDialog(this, UiR.style.AlertDialogStyle, birthDate.dayOfMonth, birthDate.monthValue, birthDate.year).apply {
            setOkText(multiLangProvider.getBirthPickerConfirm())
            setMinDate(minBirthDate.year, minBirthDate.monthValue, minBirthDate.dayOfMonth)
                    .setMaxDate(maxBirthDate.year, maxBirthDate.monthValue, maxBirthDate.dayOfMonth).show()
            setTitleText(multiLangProvider.getBirthPickerTitle())
            setCancelListener {
                dismiss()
                UserCleverTapTracker.clickBirthSelectorCancel()
            }
            setOkListener { year, month, day ->
                // keep the previous date when the picked one is not a valid calendar date
                val date = try {
                    LocalDate.of(year, month, day)
                } catch (e: Exception) {
                    LogUtils.w(e.message ?: "")
                    birthDate
                }
                birthDate = date
                updateBirthState(false)
                validateBirthMatchIdNumber()
                dismiss()
            }
        }
        tracker.birthSelectorView()
    }

    /**
     * When the ID number can be checked, any difference from its derived date is marked as an
     * error, including when no date can be derived. Otherwise a shown date is marked selected,
     * which clears an earlier error, and an empty but enabled birth field disables Next.
     */
    private fun validateBirthMatchIdNumber() {
        if (needVerifyBirth()) {
            val idNumber = identityIdNumberET.text.toString().trim()
            if (mPresenter.getIdNumberBirthDate(idNumber) != birthDate) {
                updateBirthState(true)
            }
        } else if (isBirthNotEmpty()) {
            updateBirthState(false)
        } else if (birthOpen) {
            setNextEnableBySingleCheck(true)
        }
    }

    /**
     * isAdult holds when the nationality is not malaysia and refugeeEnable is on. Those users
     * choose between idTypeNationId and idTypePassPort, plus idTypeUnhcrId when bean.phoneCode is
     * "60"; everyone else chooses between idTypeMyKad and idTypeArmy. A tap while tngDialog is
     * showing returns without opening another dialog.
     */
    private fun openIdTypeDialog() {
        val isAdult = !(malaysia == currentCountry) && refugeeEnable
        val title = multiLangProvider.getSelectIdType()
        val confirm = multiLangProvider.getPopupOk()
        val cancel = multiLangProvider.getPopupCancel()
        val mutableList: MutableList<String> = mutableListOf()
        if (!isAdult) {
            mutableList.add(idTypeMyKad)
            mutableList.add(idTypeArmy)
        } else {
            mutableList.add(idTypeNationId)
            mutableList.add(idTypePassPort)
            if ("60" == bean.phoneCode) {
                mutableList.add(idTypeUnhcrId)
            }
        }
        if (tngDialog?.isShowing == true) {
            return
        } else {
            // The current idTypeString is preselected; indexOf gives -1 when it is not among the
            // options.
            tngDialog = DialogHelper.show(this, title, confirm, cancel, mutableList, mutableList.indexOf(idTypeString),
                    { _, _, _, charSequence ->
                        if (charSequence != null) {
                            // After a pick, the label, idTypeString and keyboard are updated; the
                            // number is revalidated only when refugeeEnable is on and the field is
                            // not empty.
                            binding.registrationIdentityIdTypeSl.setLableInfo(idTypePlaceholder)
                            binding.registrationIdentityIdTypeSl.updateState(CustomTextSelectLayout.LayoutState.SELECTED, charSequence.toString())
                            setIdTypeString(charSequence.toString())
                            setIdNumberKeyboard()
                            if (refugeeEnable) {
                                if (identityIdNumberET.text.toString().trim().isNotEmpty()) {
                                    validateIdNumber()
                                }
                            }
                        }
                        false
                    }, true)
        }
    }

    /**
     * Resets the ID type from the nationality. malaysia gives idTypeMyKad with the picker always
     * clickable. An entry of asean_countries gives idTypeNationId and anything else gives
     * idTypePassPort, both clickable only when refugeeEnable is on. The number and the birth match
     * are then rechecked against the new type.
     */
    private fun setIdTypeSL() {
        val asEANCountries = resources.getStringArray(R.array.asean_countries)
        var refugeeFeatureOn = false
        if (malaysia == currentCountry) {
            refugeeFeatureOn = true
            setIdTypeString(idTypeMyKad)
        } else if (asEANCountries.contains(currentCountry)) {
            refugeeFeatureOn = refugeeEnable
            setIdTypeString(idTypeNationId)
        } else {
            refugeeFeatureOn = refugeeEnable
            setIdTypeString(idTypePassPort)
        }
        initTextSelect(binding.registrationIdentityIdTypeSl, idTypePlaceholder, idTypeString, refugeeFeatureOn)
        if (identityIdNumberET.text.toString().trim().isNotEmpty()) {
            validateIdNumber()
        }
        validateBirthMatchIdNumber()
    }

    private fun setIdTypeString(string: String) {
        // Only a real change clears the recover link, so picking the same type again keeps it.
        if (string != idTypeString) {
            idTypeString = string
            hideRecoverView()
        }
    }

    private fun initClickListener() {
        binding.includeTitle.findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        binding.registrationIdentityNationalitySl.setOnClickListener {
            UserRouter.navigateToSelectCountry(this, currentCountry)
        }
        binding.registrationIdentityIdTypeSl.setOnClickListener { openIdTypeDialog() }
        ViewUtils.onThrottleClick(binding.registrationIdentityBirthSl) {
            showDateOfBirthPopup()
        }
        binding.registrationIdentityTncTv.setOnClickListener {
            UserRouter.navigateToTcTerms(this)
        }
        binding.registrationIdentityTncTickBoxIv.setOnClickListener {
            setTncCheckBox()
        }
        binding.registrationIdentityNextBtn.setOnClickListener {
            onNextClick()
        }
    }

    private fun initTextSelect(sl: CustomTextSelectLayout, label: String, str: String, clickable: Boolean = true) {
        sl.setLableInfo(label)
        sl.updateState(CustomTextSelectLayout.LayoutState.SELECTED, str)
        sl.isClickable = clickable
    }

    /**
     * Reads phone, security question and PIN data from intent extras, then derives the default
     * country from the phone code and builds idTypeHashMap.
     */
    private fun initData() {
        val intent = this@UserRegistrationIdentityActivity.intent
        bean = RegistrationBean(
                intent.getValidString("PHONE_NUMBER"),
                intent.getValidString("PHONE_CODE")
        )
        bean.setSqa(
                intent.getValidString("SECURITY_QUESTION"),
                intent.getValidString("SECURITY_ANSWER"))
        bean.setSecurityData(
                intent.getValidString("PIN"),
                intent.getValidString("TOKEN_ID")
        )
        initDefaultCountry()
        generateIdTypeHashMap()
    }

    private fun initDefaultCountry() {
        // Only "65" switches to Singapore; any other code keeps the Malaysia defaults.
        if (("65" == bean.phoneCode)) {
            currentCountry = singapore
            countryCode = sgCode
        }
    }

    private fun generateIdTypeHashMap() {
        val stringArray = resources.getStringArray(R.array.idtype)
        for ((index, item) in stringArray.withIndex()) {
            idTypeHashMap[item] = (index + 1).toString()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The handler decides whether this result is a country selection. When it is, the name and
        // code are stored, the field shows the new name, and the ID type and keyboard are reset
        // for that country.
        val countrySelectResultHandler = UserRouter.getCountrySelectHandler(data)
        if (countrySelectResultHandler.getSelectCountry(resultCode, requestCode)) {
            currentCountry = countrySelectResultHandler.countryName
            countryCode = countrySelectResultHandler.countryCode
            binding.registrationIdentityNationalitySl.updateState(CustomTextSelectLayout.LayoutState.SELECTED, currentCountry)
            setIdTypeSL()
            setIdNumberKeyboard()
        }
    }

    /**
     * Toggles consent, swaps the tick image, and recomputes Next from every field.
     */
    private fun setTncCheckBox() {
        tncCbBool = !tncCbBool
        binding.registrationIdentityTncTickBoxIv.setImageResource(if (tncCbBool) UiR.drawable.choose_press else UiR.drawable.choose_default)
        UserCleverTapTracker.clickCheckBox()
        checkAllField()
    }

    private fun onNextClick() {
        // With the switch on, registration needs all four consents. Otherwise the fields are
        // validated to show their errors and the consent sheet opens; its completion result calls
        // this method again.
        if (pdsRegistrationSwitch) {
            val userDeclaration = consentViewModel.udStateFlow.value
            if (checkIsUserProvidedConsent(userDeclaration)) {
                validateAndFireApi(userDeclaration)
            } else {
                validateFields()
                showPopUpToGetConsent()
            }
        } else {
            validateAndFireApi(null)
        }
    }

    private fun showPopUpToGetConsent() {
        // The listener is registered under the same key on each call, and FragmentManager keeps
        // one listener per key, so only the latest runs. onNextClick is retried only when the
        // bundle reports done.
        val fragmentManager = supportFragmentManager.apply {
            setFragmentResultListener("consent_request_key", this@UserRegistrationIdentityActivity) { _, bundle ->
                if (bundle.getBoolean("DONE_CONSENT_KEY", false)) {
                    onNextClick()
                }
            }
        }
        PdsBottomSheetDialog().showWithLifecycle(this, fragmentManager, "consent_dialog")
    }

    /**
     * Validate if all the consent are received
     */
    private fun checkIsUserProvidedConsent(userDeclaration: UserDeclaration?): Boolean {
        if (userDeclaration == null) {
            return false
        }
        // All four consents are required; missing any one of them reopens the sheet on Next.
        return userDeclaration.tncConsent && userDeclaration.singleAccConsent
                && userDeclaration.pdpaConsent && userDeclaration.pdsConsent
    }

    private fun validateAndFireApi(userDeclaration: UserDeclaration?) {
        validateFields()
        // Tracking runs before the enabled check, so a blocked click is still logged.
        pageTracker.onIdentityNextClick()
        registrationFlowTracker.onNextClicked()
        // The request is sent only when validateFields left Next enabled, meaning no field failed.
        if (!binding.registrationIdentityNextBtn.isEnabled) {
            return
        }
        executeRegistration(userDeclaration)
    }

    private fun validateFields() {
        isClickSubmit = true
        // Each validator returns true on error, so the chain stops at the first failing field in
        // the order name, ID number, email, birth; later fields stay unchecked and the else branch
        // disables Next. When every field passes, Next ends enabled exactly when tncCbBool is
        // true. For example, an invalid ID number shows its error, email and birth are skipped,
        // and Next stays disabled.
        if (!validateNameField() && !validateIdNumber() && !validateEmailInput() && !validateBirth()) {
            isClickSubmit = false
        } else {
            setNextEnableBySingleCheck(true)
            isClickSubmit = false
        }
    }

    private fun validateEmailInput(): Boolean {
        //delete space at both ends.
        val email = identityEmailET.text.toString().trim { it <= ' ' }
        // True means the address is invalid; the same flag drives both the field error and Next.
        val isMailError = mPresenter.isMailError(email)
        onEmailIlError(isMailError, multiLangProvider.getInvalidEmailError())
        setNextEnableBySingleCheck(isMailError)
        return isMailError
    }

    private fun validateBirth(): Boolean {
        // Returns true and shows the birth error when the field is enabled but not in the SELECTED
        // state or has no text.
        return isBirthErrorState().also { if (it) updateBirthState(true) }
    }

    private fun setNextEnableBySingleCheck(isError: Boolean) {
        // Weighs only the given result and tncCbBool; checkAllField is the method that looks at
        // every field.
        setNextBtnEnable(tncCbBool && !isError)
    }

    private fun executeRegistration(userDeclaration: UserDeclaration?) {
        // Trimmed field values are copied into bean; dateOfBirth is set in request format only
        // when birthOpen is true.
        bean.name = identityNameET.text.trim().toString()
        bean.idNumber = identityIdNumberET.text.trim().toString()
        bean.email = identityEmailET.text.trim().toString()
        bean.nationality = getNationalityISO()
        bean.idType = getIdType()
        if (birthOpen) {
            bean.dateOfBirth = getBirthDate("yyyy-MM-dd")
        }
        registrationFlowTracker.registrationClickParam(birthOpen, bean.dateOfBirth, bean.idNumber, bean.nationality, UserRegistrationIdentityActivity::class.java.simpleName, bean.idType)
        // Declarations are attached, and their tracker event fired, only when consent came from
        // the sheet.
        if (pdsRegistrationSwitch) {
            bean.setUserDeclarationConsent(userDeclaration)
            userDcTracker.trackFtfNextButton(bean.nationality, bean.idType, bean.dateOfBirth)
        }
        mPresenter.requestRegistration(bean)
    }

    private fun onRegisterErrorFallback(msg: String) {
        showToast(msg)
    }

    /**
     * Both trackers log every error before the status code picks the reaction. E3 and B1 mark the
     * email field with different messages, A2 opens the session timeout dialog, W01 goes back to
     * PIN creation, and 1002 opens the limit dialog. 45, 79 and 99 toast the server message, RG01
     * and RG02 open the refugee dialog, and any other code toasts defaultMsg.
     */
    override fun onRegisterError(statusCode: String, msg: String, defaultMsg: String) {
        pageTracker.onRegisterError(msg)
        registrationFlowTracker.onRegisterError(statusCode, msg)
        when (statusCode) {
            "E3" -> {
                onEmailIlError(true, multiLangProvider.getEmailAlreadyBoundError())
            }
            "A2" -> {// session timeout
                SessionTimeOutDialog().showWithLifecycle(this)
            }
            "W01" -> {
                onWeakPinError()
            }
            "B1" -> {
                onEmailIlError(true, multiLangProvider.getInvalidEmailError())
            }
            "1002" -> {
                showLimitDialog()
            }
            "45",
            "79",
            "99",
            -> {
                onRegisterErrorFallback(msg)
            }
            "RG01",
            "RG02"
            -> {
                // An empty server message falls back to defaultMsg.
                val errorMsg = msg.ifEmpty {
                    defaultMsg
                }
                RefugeeRegisterInvalidDialog.newInstance(statusCode, errorMsg).showWithLifecycle(this)
            }
            "MFA01" -> {
                onRegisterErrorFallback(defaultMsg)
            }
            else -> {
                onRegisterErrorFallback(defaultMsg)
            }
        }
    }

    /**
     * Besides changing the look, this sets isEnabled, which validateAndFireApi checks before
     * sending the request.
     */
    private fun setNextBtnEnable(isEnable: Boolean) {
        val bg: Int
        val textColor: Int
        if (isEnable) {
            bg = UiR.drawable.bg_next_enabled
            textColor = CommonR.color.tngd_FFFFFF
        } else {
            bg = UiR.drawable.bg_next_disabled
            textColor = CommonR.color.tngd_969696_E6
        }
        binding.registrationIdentityNextBtn.run {
            isClickable = isEnable
            isFocusable = isEnable
            this.isEnabled = isEnable
            setBackgroundResource(bg)
            setTextColor(ContextCompat.getColor(this@UserRegistrationIdentityActivity, textColor))
        }
    }

    /**
     * Recomputes Next from every rule: name, a non-empty nationality code and ID type, ID number
     * length for that nationality and type, ID format, email, birth state, and the recover link. A
     * visible recover link keeps Next disabled until hideRecoverView runs. The result is combined
     * with tncCbBool.
     */
    private fun checkAllField() {
        val name = identityNameET.text.toString().trim()
        val idNumber = identityIdNumberET.text.toString().trim()
        val email = identityEmailET.text.toString().trim()
        val isNameFallObj = mPresenter.isNameError(name)
        val isCountryFallObj = getNationalityISO().isEmpty()
        val idType = getIdType()
        val isIdTypeFallObj = idType.isEmpty()
        val isIdNumberFallObj2 = mPresenter.isIdNumberLengthError(getNationalityISO(), idNumber, idType)
        val isEmailFallObj = mPresenter.isMailError(email)
        val isHiddenRecover = tvRecover.visibility == View.VISIBLE
        val isBirthError = isBirthErrorState()
        val isIDNumberError = mPresenter.isIdNumberError(idNumber, idType)
        var isError = isNameFallObj || isCountryFallObj || isIdTypeFallObj || isIdNumberFallObj2 || isEmailFallObj || isHiddenRecover || isBirthError || isIDNumberError
        setNextBtnEnable(!isError && tncCbBool)
    }

    private fun isBirthErrorState(): Boolean {
        if (!birthOpen) {
            return false
        }
        // Counts as an error unless the field is in the SELECTED state and shows text.
        val state = binding.registrationIdentityBirthSl.lastState != CustomTextSelectLayout.LayoutState.SELECTED || !isBirthNotEmpty()
        return state
    }

    private fun hideRecoverView() {
        // Does nothing when the link is already hidden; otherwise it also clears the ID error look
        // and recomputes Next.
        if (tvRecover.visibility == View.VISIBLE) {
            tvRecover.visibility = View.GONE
            setIlError(false, binding.registrationIdentityIcNoIl)
            checkAllField()
        }
    }

    private fun onNameIlError(isError: Boolean) {
        setIlError(isError, binding.registrationIdentityNameIl)
    }

    private fun onEmailIlError(isError: Boolean, errorHint: String) {
        binding.registrationIdentityEmailIl.setErrorMsg(errorHint)
        setIlError(isError, binding.registrationIdentityEmailIl)
    }

    private fun onIdNumberIlError(isError: Boolean, errorHint: String) {
        binding.registrationIdentityIcNoIl.setErrorMsg(errorHint)
        setIlError(isError, binding.registrationIdentityIcNoIl)
    }

    private fun setIlError(isError: Boolean, et: CustomEditText) {
        // An error shows the error look and disables Next. A pass outside a submit run cycles
        // onFocus and onMissFocus; during validateFields a passing field keeps its current look.
        if (isError) {
            et.onError()
            et.setErrorImg(false)
            setNextBtnEnable(false)
        } else {
            if (!isClickSubmit) {
                et.onFocus()
                et.onMissFocus()
            }
        }
    }

    /**
     * switch to pin creation page
     */
    private fun onWeakPinError() {
        // bean carries the data entered so far to the PIN screen.
        UserRouter.navigateToRegisterSecurePinActivity(
                this,
                bean,
                false)
    }

    /**
     * Returns true on error. The trimmed number is cut to the presenter's size for the ID type, so
     * with a size of 12 a 14-character entry keeps its first 12; it is written back to the field
     * only outside a submit run. A length error, a format error or a visible recover link each
     * count as an error, and the message becomes the recoverable one while the link shows.
     */
    private fun validateIdNumber(): Boolean {
        var idNumber = identityIdNumberET.text.toString().trim { it <= ' ' }
        val filterSize = mPresenter.getFilterSize(getIdType())
        if (idNumber.length > filterSize) {
            idNumber = idNumber.substring(0, filterSize)
        }
        if (!isClickSubmit) {
            identityIdNumberET.setText(idNumber)
        }
        val isFallObj2 = mPresenter.isIdNumberLengthError(getNationalityISO(), idNumber, getIdType())
        val isIDNumberError = mPresenter.isIdNumberError(idNumber, getIdType())
        val hintText: String
        val isHiddenRecover = tvRecover.visibility == View.VISIBLE
        val onError = isFallObj2 || isIDNumberError || isHiddenRecover
        if (isHiddenRecover) {
            hintText = multiLangProvider.getIdRecoverableMsg()
        } else {
            hintText = multiLangProvider.getInvalidIcError()
        }
        onIdNumberIlError(onError, hintText)
        setNextEnableBySingleCheck(onError)
        return onError
    }

    private fun validateNameField(): Boolean {
        val nameStr: String = identityNameET.text.toString().trim { it <= ' ' }
        // Outside a submit run, the trimmed name replaces the field text.
        if (!isClickSubmit) {
            identityNameET.setText(nameStr)
        }
        val isFallObj = mPresenter.isNameError(nameStr)
        onNameIlError(isFallObj)
        setNextEnableBySingleCheck(isFallObj)
        return isFallObj
    }

    /**
     * Gives the three inputs a shared look. The length filter replaces any filters already on the
     * field, and the key listener admits only characters in str.
     */
    private fun initInput(et: CustomEditText, length: Int, str: String) {
        with(et) {
            setEditHeight(56)
            setLineColor(CommonR.color.tngd_787878)
            showRightHint(false)
            with(editText) {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
                keyListener = DigitsKeyListener.getInstance(str)
            }
        }
    }

    private fun setIdNumberKeyboard() {
        // idTypeMyKad gets digits and a number keyboard; every other type allows digits, letters
        // and space. The length filter from getFilterSize replaces the earlier one, including the
        // initial limit of 12.
        val isMyCard = idTypeMyKad.equals(idTypeString)
        val str = if (isMyCard) {
            fullNumber
        } else {
            fullText
        }
        val inputType = if (isMyCard) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_TEXT
        }
        val filterSize = mPresenter.getFilterSize(getIdType())
        identityIdNumberET.run {
            keyListener = DigitsKeyListener.getInstance(str)
            setInputType(inputType)
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(filterSize))
        }
    }

    private fun getNationalityISO() = countryCode

    /**
     * Two lookups turn the selected label into the request code: multiLangMap gives the raw idtype
     * entry, then idTypeHashMap gives its 1-based position. With idTypeString equal to idTypeArmy,
     * the entry at index 3 maps to "4". checkAllField treats an empty result as an error.
     */
    private fun getIdType() = idTypeHashMap[multiLangMap[idTypeString]].toValidString()

    /**
     * Locale.US keeps month abbreviations in English whatever the device language is.
     */
    private fun getBirthDate(format: String = "d MMM yyyy") =
            birthDate.format(DateTimeFormatter.ofPattern(format, Locale.US))

    private fun isBirthNotEmpty(): Boolean {
        // Reads the shown text, because birthDate always holds a value even before one is chosen.
        return !binding.registrationIdentityBirthSl.tvContent.text.isNullOrEmpty()
    }

    override fun onRegisterSuccess(registerSuccessModel: String) {
        // Events and the stored flag are written before the result is parsed, so they are recorded
        // even when mgmEntrance stops on a missing accountId.
        logSuccessfulRegistrationEvent()
        logSuccessfulInbox()
        mgmEntrance(registerSuccessModel)
    }

    private fun logSuccessfulRegistrationEvent() {
        pageTracker.onRegisterSuccess()
        registrationFlowTracker.onRegisterSuccess()
        UserCleverTapTracker.userRegistration()
        FireBaseLogEventProvider.event("Successful Registration")
    }

    private fun logSuccessfulInbox() {
        KeyValueStore.putBoolean(this, "isbootfrist", true)
    }

    private fun afterRegistrationSuccess(registerSuccessModel: RegisterSuccessWithLinkDeviceModel) {
        PasskeyUtils.setPasskeySource("Register")
        UserRouter.navigateToRegistrationSuccess(this, registerSuccessModel)
    }

    private fun mgmEntrance(registerSuccessModel: String) {
        val registerModel = JsonUtils.fromJson(registerSuccessModel, RegisterSuccessWithLinkDeviceModel::class.java)
        // A null or empty accountId ends here with a toast and no navigation.
        if (registerModel.accountId.isNullOrEmpty()) {
            showToast(CommonMultiLangProvider().requestNotSuccess)
            return
        }
        // Face verification runs only when Drabelio registration is open and the secure-auth menu is
        // disabled. Either way, success navigation follows.
        if (DrabelioAmcsCenter.isRegistrationOpen() && !DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
            // Drabelio registration face.
            UserRouter.navigateToFaceVerificationForResult(this) { _, _ ->
                afterRegistrationSuccess(registerModel)
            }
        } else {
            // Register skips the DrabeLio face recognition.
            afterRegistrationSuccess(registerModel)
        }
    }

    /**
     * The stored RecoverVerifyRequest combines the login result with the original request for the
     * recovery that the link starts. While the link is visible, checkAllField keeps Next disabled,
     * and any edit of the ID number hides the link again.
     */
    override fun onRegisterErrorAccountRecoverable(statusCode: String, loginResult: LoginResult, request: RegistrationRequest) {
        // show recover button, disabled next, set ic error.
        tvRecover.visibility = View.VISIBLE
        onIdNumberIlError(true, multiLangProvider.getIdRecoverableMsg())
        setNextBtnEnable(false)
        pageTracker.onRecoverExposure()
        storeVerifyRequest(
                RecoverVerifyRequest(
                        statusCode = statusCode,
                        accountId = loginResult.accountId.toValidString(),
                        uid = loginResult.loginId,
                        phoneNo = request.mobileNumber.toValidString(),
                        phoneCountryCode = request.mobileCountryCode.toValidString(),
                        idNo = request.idNumber.toValidString(),
                        idType = request.idType.toValidString(),
                        oldMobileNumber = loginResult.oldMobileNo.toValidString(),
                        emailEnquiryStatus = loginResult.emailVerificationStatus.toValidString(),
                        maskedEmail = loginResult.emailMasked,
                        fullEmail = loginResult.fullEmail
                )
        )
    }

    private fun initPdsRegisterEnhancement() {
        // With the switch on, the terms row and the disclosure wrapper are hidden and terms count
        // as accepted, because the consent sheet collects consent instead.
        if (pdsRegistrationSwitch) {
            binding.tncLayoutLl.visibility = View.GONE
            binding.registrationPdsWrapper.visibility = View.GONE
            tncCbBool = true
        }
    }

    private fun initLanguage() {
        val multiLangProvider = this.multiLangProvider
        val idTypes = resources.getStringArray(R.array.idtype)
        // Cleared so that a rerun rebuilds the map. idtype entries at indices 0, 1, 3, 4 and 5 get
        // localized labels and index 2 gets none, so the array needs at least six entries.
        multiLangMap.clear()
        //检索的key
        idTypeMyKad = multiLangProvider.getMyKAD(idTypes[0])
        multiLangMap[idTypeMyKad] = idTypes[0]
        idTypePassPort = multiLangProvider.getPassport(idTypes[1])
        multiLangMap[idTypePassPort] = idTypes[1]
        idTypeArmy = multiLangProvider.getARMY(idTypes[3])
        multiLangMap[idTypeArmy] = idTypes[3]
        idTypeNationId = multiLangProvider.getNationalId(idTypes[4])
        multiLangMap[idTypeNationId] = idTypes[4]
        idTypeUnhcrId = multiLangProvider.getUnhcrId(idTypes[5])
        multiLangMap[idTypeUnhcrId] = idTypes[5]
        multiLangProvider.setIdentityTitle(binding.identityTvTitle)
        multiLangProvider.setIdentitySubTitle(binding.identityTvContent)
        multiLangProvider.setIdentityPrivacyPolicy(binding.registrationIdentityPrivacyTv)
        // The button label comes from setIdentityNext when the consent sheet follows and from
        // setIdentitySubmit otherwise.
        if (pdsRegistrationSwitch) {
            multiLangProvider.setIdentityNext(binding.registrationIdentityNextBtn)
        } else {
            multiLangProvider.setIdentitySubmit(binding.registrationIdentityNextBtn)
        }
        idTypePlaceholder = multiLangProvider.getIdTypeInputHolder()
        nationalityPlaceholder = multiLangProvider.getNationalInputHolder()
        binding.registrationIdentityTncTv.text = generateTncSpan()
        binding.registrationProductDisclosureSheet.apply {
            text = generatePdsSpan()
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun generateTncSpan() = TNGLanguageStoreManager.setLanguageSpanString(
            this,
            multiLangProvider.getLabel(),
            object : SpanStringUtils.Listener() {
                override fun onSpanClick(view: View) {
                    UserRouter.navigateToTcTerms(this@UserRegistrationIdentityActivity)
                }
            }
    )

    private fun generatePdsSpan():SpannableString {
        return TNGLanguageStoreManager.setLanguageSpanString(
                this,
                multiLangProvider.getLabelProductDisclosureSheet(),
                object : SpanStringUtils.Listener(urlPds) {
                    override fun onSpanClick(view: View) {
                        // When the external-browser flag is on, the redirector opens the page and
                        // the intent is skipped. Otherwise ActivityNotFoundException or
                        // SecurityException shows the redirect error toast, and any other
                        // exception is logged.
                        if (InAppWebUrlAmcsCenter.isInAppExternalBrowserOn()) {
                            InAppWebUrlRedirectorImpl.openWebUrl(binding.root.context, urlPds, InAppWebUrlForceType.EXTERNAL)
                            return
                        }
                        try {
                            startActivity(TngPackageUtils.getActionViewIntent(Uri.parse(urlPds)).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                        } catch (ex: Exception) {
                            if (ex is ActivityNotFoundException || ex is SecurityException) {
                                showToast(multiLangProvider.getPdsBrowserRedirectError())
                            } else {
                                LogUtils.e(ex, true)
                            }
                        }
                    }
                }
        )
    }

    /**
     * Declared after the other fields but read only from methods that run after construction, so
     * its place in the initializer order does not matter.
     */
    private val pdsRegistrationSwitch: Boolean = !UserDeclarationConfig.pdsRegisterContingency

    inner class InputActionListener(val type: VerifyType) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only IME_ACTION_NEXT is handled and reported as consumed; other actions return false
            // and get default handling.
            val isHandling = (EditorInfo.IME_ACTION_NEXT == actionId)
            if (isHandling) {
                // Focus moves from name to ID number to email; from email it goes to the main
                // layout and the keyboard closes.
                when (type) {
                    VerifyType.NAME -> identityIdNumberET.requestFocus()
                    VerifyType.ID -> identityEmailET.requestFocus()
                    VerifyType.EMAIL -> {
                        binding.mainLayout.requestFocus()
                        closeKeyboard()
                    }
                }
            }
            return isHandling
        }
    }

    inner class InputFocusListener(val type: VerifyType) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // On focus loss the field is validated. checkAllField runs only when terms are
            // accepted and the field passed, so a failing field's disabled Next stays in place.
            if (!hasFocus) {
                val invalid: Boolean = when (type) {
                    VerifyType.NAME -> validateNameField()
                    VerifyType.ID -> validateIdNumber()
                    VerifyType.EMAIL -> validateEmailInput()
                }
                if (tncCbBool && !invalid) {
                    checkAllField()
                }
            }
        }
    }

    /**
     * Selects which field the editor-action and focus listeners act on.
     */
    enum class VerifyType {
        NAME,
        ID,
        EMAIL,
    }

}
