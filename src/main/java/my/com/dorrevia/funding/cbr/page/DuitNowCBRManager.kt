package my.com.dorrevia.funding.cbr.page

import android.content.res.Configuration
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TButton
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.widget.AmountInputHelper
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator
import my.com.dorrevia.funding.cbr.common.data.CBRErrorHandleUtils
import my.com.dorrevia.funding.cbr.common.data.CBRProxySolutionBean
import my.com.dorrevia.funding.cbr.common.data.ErrorState
import my.com.dorrevia.funding.cbr.common.data.NetworkPopupEvent
import my.com.dorrevia.funding.cbr.common.rpc.bean.RecipentBean
import my.com.dorrevia.funding.cbr.common.showRecipentCountrySelectionFragment
import my.com.dorrevia.funding.cbr.common.ui.CBRPaynowInfoSheetDialog
import my.com.dorrevia.funding.cbr.common.ui.CBRVpaInfoSheetDialog
import my.com.dorrevia.funding.cbr.common.ui.DuitNowCBREntryPage
import my.com.dorrevia.funding.cbr.common.viewmodel.CBREntryViewModel
import my.com.dorrevia.funding.cbr.i18n.CBREntryI18n
import my.com.dorrevia.funding.cbr.tracker.CBREntryTracker
import my.com.dorrevia.funding.databinding.FundViewDuitnowCrossborderBinding
import my.com.dorrevia.funding.transfers.dialogs.DuitnowContingencyDialog
import my.com.dorrevia.member.ILoginStorage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

class DuitNowCBRManager(
    private val viewModel: CBREntryViewModel,
    private val duitNowFragment: DuitNowCBREntryPage,
    val binding: FundViewDuitnowCrossborderBinding,
    private val btnNext: TButton,
    private val i18n: CBREntryI18n,
    private val cbrNavigator: DuitNowCBRNavigator,
    private val cbrEntryTracker: CBREntryTracker
) {
    // 手机号
    private lateinit var mobileEdit: TNGDInput

    // 金额
    private lateinit var amountEdit: CustomEditText

    // 金额格式化帮助类
    private var autoCompleteTextView: AmountInputHelper? = null

    // 货币
    private lateinit var currencyCode: FontTextView


    private lateinit var numberHint: FontTextView

    private var mobileNum = ""

    val listener = object : SpanStringUtils.Listener() {
        override fun onSpanClick(view: View) {
            CBRPaynowInfoSheetDialog().show(duitNowFragment.provideActivity().supportFragmentManager, null)
        }
    }

    private val vapListener = object : SpanStringUtils.Listener() {
        override fun onSpanClick(view: View) {
            CBRVpaInfoSheetDialog().show(duitNowFragment.provideActivity().supportFragmentManager, null)
        }
    }

    fun init() {
        viewModel.cbrBankVerifyBean.senderUserId =
            Hummingbird.provide(ILoginStorage::class.java).getAccountId()

        initView()

        initObserve()

        EventBus.getDefault().register(this)

        duitNowFragment.provideLifecycleOwner().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                EventBus.getDefault().unregister(this@DuitNowCBRManager)
            }
        })

    }

    private fun initObserve() {
        viewModel.observeProxy(duitNowFragment.provideLifecycleOwner()) {
            binding.inputDuitnowCbrProxyType.setText(it?.showAbleName().toValidString())
        }

        viewModel.observeProxyEvent(duitNowFragment.provideLifecycleOwner()) {
            when (it) {
                is CommonState.Success -> {
                    duitNowFragment.hideLoading()
                    onProxyResolutionSuccess(it.data.getContentIfNotHandled())
                }

                is CommonState.Loading -> duitNowFragment.showLoading()

                is CommonState.Failure -> {
                    duitNowFragment.hideLoading()
                    onProxyResolution(it)
                }
            }
        }

        viewModel.observerPopEvent(duitNowFragment.provideLifecycleOwner()) {
            LogUtils.d("---cbr CBRNetworkPopupEvent observe")
            when (it.popupEvent) {
                NetworkPopupEvent.RETRY -> {
                    // 重试无需处理
                }
                NetworkPopupEvent.JUMP_TO_GOREMIT -> cbrNavigator.openGoremitMiniProgram(duitNowFragment.provideActivity())
                NetworkPopupEvent.CLOSE_POPUP -> cbrNavigator.toHome(duitNowFragment.provideActivity())
            }
        }
    }

    @VisibleForTesting
    fun initView() {
        i18n.setPaynowSpan(binding.inputDuitnowCbrHint, listener)
        this.numberHint = binding.inputDuitnowCbrHint
        i18n.setVpaSapn(binding.inputDuitnowCbrProxyTypeHint, vapListener)

        binding.ivDuitnowCbr.setOnClickListener {
            duitNowFragment.selectLocalContact()
        }
        binding.inputDuitnowCbrCurrencyTitle.text = i18n.countryCurrencyInputTitle
        binding.fontBanner.text = i18n.countryBannerTitle

        with(btnNext) {
            text = i18n.next
            setOnClickListener {
                // 代理询价
                proxyResultion()
            }
        }


        initNumberInput()
        initProxyTypeInput()
        initAmountInput()
    }

    private fun initNumberInput() {

        with(binding.inputDuitnowCbr) {

            setLabel(i18n.phoneNumberInputTitle)
            setRightIcon(
                ContextCompat.getDrawable(
                    duitNowFragment.provideActivity(),
                    R.drawable.fund_ic_transfer_contact
                )
            )
            setMessage(i18n.phoneNumberInputError)

            addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            setInputType(android.text.InputType.TYPE_CLASS_NUMBER)


            setTextWatcher(::onNumberChanged)

            //联系人
            setRightIconListener { duitNowFragment.selectLocalContact() }

            //手机号下一步
            setImeOptions(EditorInfo.IME_ACTION_NEXT)
            centerEditText.setOnEditorActionListener { v, actionId, event ->
                onEditAction(actionId)
            }

            //输入框焦点变化
            setOnFocusChangeListener(::numberInputPrefixVisible)

            this@DuitNowCBRManager.mobileEdit = this
        }
    }

    @VisibleForTesting
    fun numberInputPrefixVisible(hasFocus: Boolean? = null) {
        if (hasFocus ?: mobileEdit.hasFocus()) {
            mobileEdit.addFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)
        } else {
            if (mobileEdit.inputText.isEmpty()) {
                mobileEdit.delFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)
            } else {
                mobileEdit.addFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)
            }
        }
    }

    /**
     * 手机号下一步点击事件
     */
    @VisibleForTesting
    fun onEditAction(actionId: Int): Boolean {
        val ret = EditorInfo.IME_ACTION_NEXT == actionId
        if (ret) {
            // 跳转到下一个焦点
            amountEdit.getEditText().requestFocus()
        }
        return ret
    }

    /**
     * 手机号改变监听
     */
    @VisibleForTesting
    fun onNumberChanged(text: String) {
        mobileNum = text
        if (!viewModel.numberInputValid(text) && mobileNum.isNotBlank()) {
            mobileEdit.addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
            mobileEdit.showError()
            btnNext.isEnabled = false
        } else {
            mobileEdit.delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
            mobileEdit.hideError()
            canClick()
        }
    }


    private fun initProxyTypeInput() {
        with(binding.inputDuitnowCbrProxyType) {
            setHintText(i18n.vPASelectTitle)

            setOnClickListener {
                showRecipentCountrySelectionFragment(
                    duitNowFragment.provideActivity().supportFragmentManager, "type_proxy"
                )
            }
        }
    }


    private fun initAmountInput() {
        with(binding.inputCbrAmount) {
            this@DuitNowCBRManager.currencyCode = binding.duitnowCbrCurrencyCode

            val amountTitle = i18n.amountInputTitle
            initData(amountTitle, amountTitle, i18n.amountInputError, "")
            this.showError(false)
            val editText = this.editText
            editText.inputType = android.text.InputType.TYPE_CLASS_NUMBER

            editText.keyListener = DigitsKeyListener.getInstance("0123456789.,")
            editText.setRawInputType(Configuration.KEYBOARD_12KEY)

            setOnFocusListener { _, hasFocus ->
                if (hasFocus) {
                    if (autoCompleteTextView == null) {
                        setAmountAutoInput()
                    }
                }
            }


            this@DuitNowCBRManager.amountEdit = this
        }
    }

    private fun setAmountAutoInput() {
        autoCompleteTextView =
            amountEdit.editText?.let { AmountInputHelper(it) }
        autoCompleteTextView?.apply {
            setListener(::onAmountInput)
            attach()
        }
    }

    private fun canClick() {
        val bl = viewModel.reciverInfoValid()
        btnNext.isEnabled = bl
    }

    @VisibleForTesting
    fun onAmountInput(amount: String) {
        val valid = viewModel.isAmoutValid(amount)

        if (valid) {
            amountEdit.showError(false)
            binding.ivAmountInputError.visibility = View.GONE
            canClick()
        } else {
            cbrEntryTracker.onAmoutError()
            amountEdit.showError(true)
            binding.ivAmountInputError.visibility = View.VISIBLE
            btnNext.isEnabled = false
        }
    }

    private fun proxyResultion() {
        LogUtils.d("---cbr proxyResolution")
        cbrEntryTracker.onStartProxyResolutionClick()
        viewModel.apply {
            val proxyRequest = proxyRequest
            LogUtils.d("---cbr receivingAmount ${proxyRequest.receivingAmount}")
            queryProxyResolution(proxyRequest)
        }
    }

    fun setContactNum(number: String) {
        val value = viewModel.handleContactNum(number)
        mobileEdit.setInputText(value, true)
        numberInputPrefixVisible()
        onNumberChanged(value)
    }

    fun setCurrentRecipent(recipent: RecipentBean): Boolean {
        val bl = recipent.country == "MY"
        if (!bl) {
            if (!viewModel.isMyUser()) {
                viewModel.resetDefaultRecipent()
                showNotMalasiyaEligiblePage()
                return true
            } else {
                //非sg时,隐藏代理信息选择
                val visible = viewModel.isSg(recipent).toVisibility()

                binding.inputDuitnowCbrHint.visibility = visible
                binding.inputDuitnowCbrProxyType.visibility = visible
                binding.inputDuitnowCbrProxyTypeHint.visibility = visible

                //设置默认地区
                setDefaultRegionCode(recipent)
                //货币
                currencyCode.text = recipent.currencyCode
                val amoutError = i18n.amountInputError.replace(
                    "$$$0$$$$$$1$$$",
                    recipent.showAbleMinAmout()
                )
                amountEdit.setErrorMsg(amoutError)

                autoCompleteTextView?.setAmount("0.00")

                //当前接收地区最大支持长度
                mobileEdit.setFilters(arrayOf<InputFilter>(
                    InputFilter.LengthFilter(recipent.queryMaxLength()),
                ))
                canClick()

            }
        }

        return bl

    }

    private fun setDefaultRegionCode(recipent: RecipentBean) {
        mobileEdit.apply {
            //region code
            centerLeftTextView.text = recipent.showAbleCountryCode()
            delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
            delFlag(TNGDInput.FLAG_LEFT_TEXT_VISIBILITY)
            setInputText("", false)
            handleLabel(hasFocus())
        }

    }

    private fun showNotMalasiyaEligiblePage() {
        CBRErrorHandleUtils.showErrorFragment(
            duitNowFragment.provideActivity(),
            viewModel,
            ErrorState.NOT_MALAYSIAN
        )
    }

    private fun showUserNotRegisterPopup() {
        cbrEntryTracker.onUserNotRegister()
        DuitnowContingencyDialog.showContingencyDialog(
            duitNowFragment.provideActivity(),
            i18n.userNotRegisterTitle,
            buttonText = i18n.userNotRegisterButton
        )

    }

    private fun onProxyResolutionSuccess(data: CBRProxySolutionBean?) {
        data?.let {
            val activity = duitNowFragment.provideActivity()

            if (it.first) {
                //新用户
                cbrNavigator.navigateToBankVerify(activity, viewModel.cbrBankVerifyBean)
            } else {
                //已绑卡用户
                cbrNavigator.navigateToAnimation(activity, it)
            }
        }
    }


    @VisibleForTesting
    fun onProxyResolution(result: CommonState.Failure) {
        val throwable = result.throwable
        if (throwable is RpcApiException) {
            val code = throwable.status.toValidString()
            if (code == "AE15112158976995") {
                showUserNotRegisterPopup()
            } else {
                handleError(code, throwable.message)
            }
        } else {
            handleError("4001", throwable.message)
        }
    }

    @Subscribe
    fun onUserNotRegisterError(errorState: ErrorState) {
        if (errorState == ErrorState.USER_NOT_REGISTER) {
            showUserNotRegisterPopup()
        }
    }

    private fun handleError(errorCode: String, message: String?) {
        CBRErrorHandleUtils.handleErrorCode(
            duitNowFragment.provideActivity(),
            viewModel,
            errorCode,
            message,
        ) { code ->
            when (code) {
                "ME001101" -> ErrorState.COUNTRY_OFFLINE
                "ME001016" -> ErrorState.RATE_FETCH_FAIL
                else -> null
            }
        }
    }


}
