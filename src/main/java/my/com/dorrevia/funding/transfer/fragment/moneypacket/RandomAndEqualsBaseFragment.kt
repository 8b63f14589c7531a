package my.com.dorrevia.funding.transfer.fragment.moneypacket

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.annotation.LayoutRes
import androidx.collection.arrayMapOf
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TButton
import com.torlador.uikitsdk.view.TNGDInput

import dagger.hilt.android.EntryPointAccessors

import my.com.dorrevia.common.aliservice.amcs.goPlusRedirectContingency
import my.com.dorrevia.common.aliservice.amcs.mmfContingencyTimeSwitch
import my.com.dorrevia.common.aliservice.amcs.transactionLimitUrl
import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.GoplusContingencyDialog
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.router.GoPlusNavigator
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.widget.AmountInputHelper
import my.com.dorrevia.common.widget.IconImageSpan
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.ewallet.event.SelectBalancePopupEvent
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.tntDetailsUrl
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketFragmentArgs
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.RandomAndEqualsBaseFragmentI18n
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModel
import my.com.dorrevia.funding.reload.IReloadBalanceDrawer
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.funding.reload.ReloadBalanceDrawerEntryPoint
import my.com.dorrevia.funding.reload.SelectBalanceAccountBean
import my.com.dorrevia.funding.reload.SelectBalanceListener
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferLimitType
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferableLimit
import my.com.dorrevia.funding.tnt.conversion.biz.ui.ITNTConversionView
import my.com.dorrevia.funding.tnt.conversion.biz.ui.getLifecycleOwner
import my.com.dorrevia.funding.tnt.conversion.biz.ui.MoneyPacketTNTConversionI18n
import my.com.dorrevia.funding.tnt.conversion.biz.ui.TNTConversionBannerView
import my.com.dorrevia.funding.tnt.conversion.biz.ui.TNTConversionViewDelegate

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.urls.CdpActionType
import my.com.dorrevia.common.aliservice.storage.KeyValueStore

/**
 * Keys into enableMap; preview is enabled only when all three map to true.
 */
const val KEY_AMOUNT_ENABLE = "KEY_AMOUNT_ENABLE"

const val KEY_QUANTITY_ENABLE = "KEY_QUANTITY_ENABLE"

const val KEY_WISH_ENABLE = "KEY_WISH_ENABLE"

/**
 * Character limit for the quantity input.
 */
private const val QUANTITY_INPUT_COUNT = 9

/**
 * Character limit for the best-wish input.
 */
private const val WISH_INPUT_COUNT = 50

abstract class RandomAndEqualsBaseFragment<T : RandomAndEqualsBaseFragmentI18n>(@LayoutRes layoutId: Int)
    : BaseFragment(layoutId), ITNTConversionView {

    constructor() : this(0)

    abstract val textViewTotal: FontTextView
    abstract val fontPreview: FontTextView
    abstract val reload: TButton
    abstract val inputQuantity: TNGDInput
    abstract val inputAmount: CustomEditText
    abstract val inputBestWish: TNGDInput

    abstract fun i18n(): T

    protected lateinit var i18n: T

    protected lateinit var navi: NavController

    internal val parentViewModel: SendMoneyPacketActivityViewModel by activityViewModels()
    protected lateinit var autoCompleteTextView: AmountInputHelper

    abstract fun handlePreviewClick(quantity: String?, amount: String?, wish: Boolean?)

    protected val enableMap = arrayMapOf(
        "KEY_QUANTITY_ENABLE" to false,
        "KEY_AMOUNT_ENABLE" to false,
        "KEY_WISH_ENABLE" to false
    )

    protected fun moneyPacketTopUpBtClick() {
        if (parentViewModel.userGopPlusActivatedStatus() == 6) {
            reloadBalanceDrawer = EntryPointAccessors.fromActivity(
                requireActivity(),
                ReloadBalanceDrawerEntryPoint::class.java
            ).balanceDrawer().also {
                it.setListener(GoPlusListener())
                it.show(createSelectBalanceAccountBean(), childFragmentManager)
            }
        } else {
            toReload()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onCloseBalanceDialog(event: SelectBalancePopupEvent) {
        if (event.isClose) {
            reloadBalanceDrawer?.dismissDrawer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    protected fun onInputAmountErrorStateChanged(
        isError: Boolean, totalAmount: String,
        conversionBannerView: TNTConversionBannerView
    ) {
        conversionBannerView.setVisibility(
            if (!isError && parentViewModel.needTNTConversion(totalAmount)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    private var reloadBalanceDrawer: IReloadBalanceDrawer? = null

    protected lateinit var tntConversionViewDelegate: TNTConversionViewDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        navi = findNavController()

        i18n = i18n()

        setQuantity(inputQuantity)

        setAmountInput(inputAmount)

        setBestWish(inputBestWish)

        textViewTotal.text = i18n.totalAmount
        fontPreview.text = i18n.preview

        reload.text = i18n.reloadNow

        tntConversionViewDelegate = TNTConversionViewDelegate(this, parentViewModel, false)
    }

    private fun setQuantity(inputQty: TNGDInput) {
        inputQty.setInputType(InputType.TYPE_CLASS_NUMBER)
        inputQty.setInputCount(9)
        inputQty.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(9)))
        inputQty.setLabel(i18n.inputQuantity)
        inputQty.setTextWatcher {
            inputQty.delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
            inputQty.delFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            handlePreviewClick(it, null, null)
        }
    }

    private fun setAmountInput(inputAmount: CustomEditText) {
        inputAmount.initData(i18n.amount, i18n.amount, null, null)
            .setRMTextColor(my.com.dorrevia.common.R.color.tngd_282828)
            .showLeftHint(true)
            .setEditTextSize(16)
            .setDefaultHintTextColor(my.com.dorrevia.common.R.color.tngd_787878)

        inputAmount.getErrorTextView().setMovementMethod(LinkMovementMethod.getInstance());
        inputAmount.setErrorTextAllVisible(true)

        val input = inputAmount.getEditText()
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.keyListener = DigitsKeyListener.getInstance("0123456789.")
        input.setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_282828))

        this.autoCompleteTextView = AmountInputHelper(inputAmount)
        autoCompleteTextView.setMaxLength(9)
        autoCompleteTextView.attach()

        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                handlePreviewClick(null, s.toString(), null)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun setBestWish(inputBestWish: TNGDInput) {
        inputBestWish.addFlag(TNGDInput.FLAG_BOTTOM_COUNT_VISIBILITY)
        inputBestWish.setInputCount(50)
        inputBestWish.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
        inputBestWish.setMessage(i18n.emoSupported())
        inputBestWish.setLabel(i18n.bestWishes)
        inputBestWish.setTextWatcher {
            if (it.isBlank()) {
                inputBestWish.delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                inputBestWish.delFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
                inputBestWish.hideError()
                handlePreviewClick(null, null, false)
            } else {
                val invalid = StringUtils.containsUnsupportedCharacters(it)
                if (invalid) {
                    inputBestWish.addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                    inputBestWish.addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
                    inputBestWish.showError()
                } else {
                    inputBestWish.delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                    inputBestWish.delFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
                    inputBestWish.hideError()
                }
                handlePreviewClick(null, null, !invalid)
            }
        }
    }

    protected fun doNavigateToPreviewPage(args: SendMoneyPacketFragmentArgs) {
        tntConversionViewDelegate.startConversionIfNeeded(
            args.totalAmount.toString(),
            requireActivity()
        ) { cent ->
            args.convertAmount = cent?.let { TngAmount.cent(it.toInt()) }
            navi.navigate(
                R.id.p2p_money_packet_send_money_packet_fragment,
                bundleOf("KEY_SEND_SEND_MONEY_PACKET" to args)
            )
        }
    }

    override fun updateMaxTransferableBalance(transferableLimit: TransferableLimit) {
        val msg = if (TransferLimitType.BALANCE == transferableLimit.transferableLimitType) {
            inputAmount.setErrorActionText(null)
            createInputAmountMessage(transferableLimit.limitAmount.toString())
        } else {
            inputAmount.setErrorActionText(i18n.adjustLimit)
            createUserLimitInputAmountMessage(transferableLimit.limitAmount.toString())
        }
        inputAmount.setNotErrorMsg(msg)
        if (inputAmount.getEditText().isFocused) {
            inputAmount.onFocus()
        } else {
            inputAmount.onMissFocus()
        }
        inputAmount.setErrorActionEvent(View.OnClickListener {
            WebViewMicroApp.splicingContainerTitleColorParameters(
                requireActivity(),
                transactionLimitUrl
            )
        })
        handlePreviewClick(null, inputAmount.getEditText().text.toString(), null)
    }

    /**
     * To Reload
     */
    private fun toReload() {
        provider(IReloadNavigator::class.java)
            .navigateToReloadHome(
                requireActivity(), 4
            )
    }

    private fun createInputAmountMessage(amount: String): CharSequence {
        // "$$$i$$$" marks where the info icon is drawn
        val msg = "${TNGLangPlaceHolderBuilder(amount).build(i18n.transferUp)} \$\$\$i\$\$\$"
        val spannable = SpannableStringBuilder(msg)
        try {
            val group = msg.indexOf("\$\$\$i\$\$\$")
            val endIndex = group + 7
            val drawable = IconImageSpan(
                requireContext(),
                R.drawable.fund_transfer_input_info
            )
            spannable.setSpan(drawable, group, endIndex, 0)
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (TngDeviceUtils.isFastClick()) {
                        WebViewMicroApp.splicingContainerTitleColorParameters(
                            requireActivity(), tntDetailsUrl
                        )
                    }
                }
            }
            spannable.setSpan(clickSpan, group, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return spannable
    }

    private fun createUserLimitInputAmountMessage(amount: String): CharSequence {
        return TNGLangPlaceHolderBuilder(amount).build(i18n.userLimitTransferUp).toString()
    }

    override fun balanceRefreshLifecycleOwner(): LifecycleOwner = getLifecycleOwner()

    // The inputs are set up in onViewCreated, before the delegate is built, so nothing is left
    // to do here.
    override fun onTNTViewDelegateCreated() {
    }

    override fun getConversionDrawerI18n(minConvertAmountDollar: String): MoneyPacketTNTConversionI18n {
        return MoneyPacketTNTConversionI18n(minConvertAmountDollar)
    }

    override fun getReloadButtonView(): View =
        throw UnsupportedOperationException("Money packet side will handle input change logic by it self")

    override fun getTntConversionBanner(): TNTConversionBannerView =
        throw UnsupportedOperationException("Money packet side will handle input change logic it self")

    private inner class GoPlusListener : SelectBalanceListener {
        override fun onDismiss() {
        }

        override fun onSelectBalanceWalletBalanceClick(drawer: IReloadBalanceDrawer) {
            drawer.dismissDrawer()
            toReload()
        }

        override fun onSelectBalanceGoplusBalanceClick(drawer: IReloadBalanceDrawer) {
            drawer.dismissDrawer()
            if (parentViewModel.userGopPlusActivatedStatus() != 6) {
                return
            }
            if (goPlusRedirectContingency) {
                if (mmfContingencyTimeSwitch) {
                    showGoplusContingencyDialog()
                } else {
                    navigateToMmfCashIn()
                }
            } else {
                GoPlusNavigator.navigateToCashIn(requireActivity(), cashInFrom = "transfer")
            }
        }

        override fun onSelectBalanceCloseClick(drawer: IReloadBalanceDrawer) {
            drawer.dismissDrawer()
        }

        override fun onSelectBalanceGoCreditBalanceClick(drawer: IReloadBalanceDrawer) {
            drawer.dismissDrawer();
            if (isGoCreditEnable) {
                Hummingbird.provide(IGoCreditNavigator::class.java)
                    .navigateToGoCreditFromHome(requireActivity());
            }
        }
    }

    private fun navigateToMmfCashIn() {
        val activity = activity ?: return
        WebViewMicroApp.start(
            activity, CdpActionType.mmfCashInUrl, hashMapOf(
                //动态参数
                "titleBarColor" to "00000000"
            )
        )
    }

    private fun showGoplusContingencyDialog() {
        val activity: Activity? = activity
        if (activity != null && !activity.isFinishing) {
            GoplusContingencyDialog.show(activity)
        }
    }

    private fun createSelectBalanceAccountBean(): SelectBalanceAccountBean {
        val (walletBalance, goplusBalance, goplusYield, interestRate, goKreditBalance) = listOf(
            KeyValueStore.getString(requireContext(), "balance"),
            KeyValueStore.getString(requireContext(), "goplus_balance"),
            KeyValueStore.getString(requireContext(), "goplus_yield"),
            KeyValueStore.getString(requireContext(), "currentCampaignInterestRate"),
            KeyValueStore.getString("go_kredit_balance", ""),
        )
        val goKreditStatus = KeyValueStore.getString("goKreditStatus", "UNKNOWN")
        return SelectBalanceAccountBean(
            walletBalance, parentViewModel.userGopPlusActivatedStatus(),
            goplusBalance, goplusYield, false, interestRate,
            goKreditBalance, goKreditStatus, true, Source.OTHER, null
        )
    }

}
