/*
 * Runs the form for sending a random money packet. It checks the typed amount and quantity, keeps
 * a done flag for each field in enableMap, turns the total text normal or red, and enables the
 * preview button only when all three fields are done. handlePreviewClick takes whichever of
 * quantity, amount or wish changed and calls checkAmount when the amount needs re-checking.
 * checkAmount writes the amount flag and sets the top-up button. The preview click then builds
 * SendMoneyPacketFragmentArgs and navigates.
 */
package my.com.dorrevia.funding.transfer.fragment.moneypacket

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TButton
import com.torlador.uikitsdk.view.TNGDInput

import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.fund.centToAmount
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentRandomBinding
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketFragmentArgs
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.RandomFragmentI18n
import my.com.dorrevia.funding.moneypacket.create.ui.tracker.RandomFragmentTracker
import my.com.dorrevia.funding.moneypacket.thene.IMoneyPacketThematicPage
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeApplier
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferLimitType

/**
 * Random Money-packet Send Page (Fragment)
 */
class RandomFragment : RandomAndEqualsBaseFragment<RandomFragmentI18n>(R.layout.fund_fragment_random),
    View.OnClickListener, IMoneyPacketThematicPage {

    private val binding by FragmentViewBinding(FundFragmentRandomBinding::class.java, this)

    /**
     * Added to pageTrackerObserver in onViewCreated; toNextPage reports the quantity and raw
     * amount text to it before navigating.
     */
    private val tracker = RandomFragmentTracker()

    /**
     * Checks the amount in a fixed order and stops at the first rule it breaks: the configured
     * maximum, the per-activity minimum, the transferable balance, and finally the per-receiver
     * share. For example, with minClaimAmount 100 cents, RM10 over 20 receivers gives 0.50 per
     * share, which is below 1.00, so the insufficient error shows.
     */
    private fun checkAmount() {
        // The error action text is only touched when the limit type is USERLIMIT, so other limit
        // types keep whatever action text was set before.
        val isMonthlyLimit =
            (parentViewModel.maxTransferableBalanceState.value?.transferableLimitType == TransferLimitType.USERLIMIT)
        val amountStr = autoCompleteTextView.amount

        // Text that is not a number, such as an empty string, returns here and leaves the amount
        // flag and the top-up button as they were.
        if (amountStr.toDoubleOrNull() == null) return
        val amount = TngAmount.dollar(autoCompleteTextView.amount)

        val createConsultResult = parentViewModel.args
        val currentMaxTransferableBalance = parentViewModel.currentMaxTransferableBalance()
        val maxAmountOfConfiguration = parentViewModel.maxAmountOfConfiguration
        // Asks the view model whether a reload is needed for this amount; the below-minimum branch
        // turns it off again.
        var showTopUp = parentViewModel.needReload(amount.toString())
        val enable = when {
            amount > maxAmountOfConfiguration -> {
                binding.inputAmount.setErrorMsg(
                    TNGLangPlaceHolderBuilder(maxAmountOfConfiguration.toString()).build(i18n.maxError)
                )
                if (isMonthlyLimit) {
                    binding.inputAmount.setErrorActionText(null)
                }
                binding.inputAmount.setErrorActionText(null)
                binding.inputAmount.setShowRightImage(!showTopUp)
                binding.inputAmount.showError(true)
                false
            }
            // amount < 最小金额
            amount < createConsultResult.minAmtPerActivity.centToAmount -> {
                binding.inputAmount.setErrorMsg(
                    TNGLangPlaceHolderBuilder(
                        createConsultResult.minAmtPerActivity.centToAmount.toString()
                    ).build(i18n.minError)
                )
                if (isMonthlyLimit) {
                    binding.inputAmount.setErrorActionText(null)
                }
                binding.inputAmount.setShowRightImage(true)
                binding.inputAmount.showError(true)
                showTopUp = false
                false
            }
            // Only this branch and the valid branch offer the adjust-limit action, and only under
            // a user limit.
            amount > currentMaxTransferableBalance -> {
                binding.inputAmount.setErrorMsg(
                    i18n.amountExceedWalletBalance(currentMaxTransferableBalance.toString())
                )
                if (isMonthlyLimit) {
                    binding.inputAmount.setErrorActionText(i18n.adjustLimit)
                }
                binding.inputAmount.setShowRightImage(false)
                binding.inputAmount.showError(true)
                false
            }
            // The per-share rule is checked only when the quantity field holds an integer;
            // otherwise an amount within the other limits counts as valid.
            binding.inputQuantity.inputText.isNotBlank()
                    && binding.inputQuantity.inputText.toIntOrNull() != null
                    && (amount / binding.inputQuantity.inputText.toInt())
                < createConsultResult.minClaimAmount.centToAmount -> {
                binding.inputAmount.setErrorMsg(
                    i18n.insufficientError
                )
                binding.inputAmount.setShowRightImage(!showTopUp)
                binding.inputAmount.showError(true)
                if (isMonthlyLimit) {
                    binding.inputAmount.setErrorActionText(null)
                }
                false
            }
            else -> {
                // A valid amount clears the error and hides the right image.
                binding.inputAmount.setShowRightImage(false)
                binding.inputAmount.showError(false)
                if (isMonthlyLimit) {
                    binding.inputAmount.setErrorActionText(i18n.adjustLimit)
                }
                true
            }
        }
        // handlePreviewClick reads this flag to colour the total and to enable the preview button.
        enableMap["KEY_AMOUNT_ENABLE"] = enable


        // The top-up button is shown whenever showTopUp is still true, whichever branch ran.
        binding.moneyPacketTopUpBt.visibility = if (showTopUp) View.VISIBLE else View.GONE
        onInputAmountErrorStateChanged(!enable, amount.toString(), binding.tntConversionBanner)
    }

    // 初始化视图
    private fun initView() {
        // Both clicks go to onClick, which tells them apart by view id.
        arrayOf(binding.moneyPacketTopUpBt, binding.foot.fontPreview).forEach { it.setOnClickListener(this) }
    }

    /**
     * to next page
     */
    private fun toNextPage() {
        // A quantity that is not an integer is logged and navigation stops, so the preview page
        // never gets an invalid receiver count.
        val quantity = binding.inputQuantity.inputText.toIntOrNull()
        if (quantity == null) {
            LogUtils.e(IllegalArgumentException("receiverCount is not a integer"), true)
            return
        }
        tracker.onPreviewClick(quantity, autoCompleteTextView.amount)
        // The amount text is read again here and turned into a dollar TngAmount; the wish text is
        // passed as typed.
        doNavigateToPreviewPage(
            SendMoneyPacketFragmentArgs(
                from = From.RANDOM,
                quantity = quantity,
                totalAmount = TngAmount.dollar(autoCompleteTextView.amount),
                bestWish = binding.inputBestWish.inputText,
            )
        )
    }

    /**
     *
     * Description: on click listener
     *
     **/
    override fun onClick(v: View?) {
        // Clicks from any other view id are ignored.
        when (v?.id) {
            R.id.font_preview -> { // preview
                toNextPage()
            }

            R.id.money_packet_top_up_bt -> {
                moneyPacketTopUpBtClick()
            }
        }
    }

    /**
     * A null or blank parameter means that field did not change on this call. First, each empty
     * field gets its flag cleared. Then quantity and amount are validated, and the wish flag is
     * taken as given. A flag that was never set counts as not done.
     */
    override fun handlePreviewClick(
        quantity: String?,
        amount: String?,
        wish: Boolean?
    ) {
        // 如果输入数量为空，将数量是否填写完成的flag设置位false
        if (binding.inputQuantity.inputText.isEmpty()) {
            enableMap["KEY_QUANTITY_ENABLE"] = false
        }
        // 如果输入数量金额为空，将数量金额是否填写完成的flag设置位false
        if (binding.inputAmount.editText.text.isNullOrBlank()) {
            enableMap["KEY_AMOUNT_ENABLE"] = false
        }
        // 如果输入祝福语为空，将祝福语是否填写完成的flag设置位false
        if (binding.inputBestWish.inputText.isEmpty()) {
            enableMap["KEY_WISH_ENABLE"] = false
        }

        // quantity、amount 和 wish 都未传入，且编辑框中数量金额不为空
        if ((quantity.isNullOrBlank() && amount == null && wish == null)
            && (!binding.inputAmount.editText.text.isNullOrBlank())
            && (binding.inputAmount.editText.text?.isBlank() == false)
            // enableMap["KEY_AMOUNT_ENABLE"]为 true
            && enableMap["KEY_AMOUNT_ENABLE"] == true
        ) {
            // With no field passed, the total goes back to the normal colour when the typed amount
            // is valid or empty; otherwise the colour stays as it was.
            binding.foot.fontTotal.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    CommonR.color.tngd_282828
                )
            )
        } else if ((quantity.isNullOrBlank() && amount == null && wish == null)
            && (binding.inputAmount.editText.text.isNullOrBlank())
        ) {
            // 数量金额为空时也设置为常规颜色
            binding.foot.fontTotal.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    CommonR.color.tngd_282828
                )
            )
        }

        // A quantity that is not an integer, such as "abc", skips all validation and leaves the
        // quantity flag unchanged.
        if (!quantity.isNullOrBlank() && quantity.toIntOrNull() != null) {
            // Both bounds are inclusive. With minReceiverNo 2 and maxReceiverNo 50, a quantity of
            // 1 or 51 goes to the error branch.
            if (quantity.toInt() <= parentViewModel.args.maxReceiverNo && quantity.toInt() >= parentViewModel.args.minReceiverNo) {
                //如果输入框中输入的数量合法，检查下输入框中有没有已经填写了的金额
                if (binding.inputAmount.editText.text.isNotBlank()) {
                    // The amount is checked again because the per-share rule depends on the new
                    // quantity.
                    checkAmount()
                } else {
                    binding.inputAmount.setShowRightImage(false)
                    binding.inputAmount.showError(false)
                }
                enableMap["KEY_QUANTITY_ENABLE"] = true
            } else {
                val startPlaceHolder = parentViewModel.args.minReceiverNo.toString()
                val endPlaceHolder = parentViewModel.args.maxReceiverNo.toString()
                // The minimum and maximum receiver counts fill the two placeholders of the
                // quantity error text.
                binding.inputQuantity.setMessage(
                    TNGLangPlaceHolderBuilder(startPlaceHolder).addPlaceHolderText(endPlaceHolder)
                        .build(i18n.quantityError)
                )

                // The flags make the bottom message and the right icon visible before the error is
                // shown.
                binding.inputQuantity.addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                binding.inputQuantity.addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
                binding.inputQuantity.showError()
                enableMap["KEY_QUANTITY_ENABLE"] = false
            }
            // 数量合法且金额为空或合法时用常规颜色，否则用红色
            binding.foot.fontTotal.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (enableMap["KEY_QUANTITY_ENABLE"] == true && (binding.inputAmount.editText.text.isNullOrBlank() || ((binding.inputAmount.editText.text?.isBlank() == false) && enableMap["KEY_AMOUNT_ENABLE"] == true)))
                        CommonR.color.tngd_282828
                    else CommonR.color.tngd_FF3B30
                ),
            )
        }
        if (!amount.isNullOrBlank()) {
            // checkAmount reads the amount from the input field, not from this parameter, and
            // updates the amount flag before the colour below is chosen.
            checkAmount()
            binding.foot.fontTotal.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    // 金额合法且数量为空，或金额与数量都合法时用常规颜色，否则用红色
                    if (enableMap["KEY_AMOUNT_ENABLE"] == true && (binding.inputQuantity.inputText.isBlank() || ((binding.inputAmount.editText.text?.isBlank() == false) && enableMap["KEY_QUANTITY_ENABLE"] == true))) {
                        CommonR.color.tngd_282828
                    } else {
                        CommonR.color.tngd_FF3B30
                    }
                )
            )
            // The total shows the amount string exactly as passed, prefixed with RM and not
            // reformatted.
            binding.foot.fontTotal.text = "RM$amount"
        }
        // The wish flag is set only when wish is passed, so a call about the quantity or the
        // amount leaves it unchanged.
        wish?.also {
            enableMap["KEY_WISH_ENABLE"] = it
        }
        //根据数量是否填写和金额是否填写来判断预览按钮
        val enablePreview =
            enableMap["KEY_QUANTITY_ENABLE"] == true
                    && enableMap["KEY_AMOUNT_ENABLE"] == true
                    && enableMap["KEY_WISH_ENABLE"] == true
        // The background, text colour and enabled state all follow the same enablePreview value,
        // so the button never looks enabled while it is disabled.
        binding.foot.fontPreview.background = ContextCompat.getDrawable(
            requireContext(),
            if (enablePreview) R.drawable.bg_0064ff_40_corner else R.drawable.bg_e9e9e9_40_corner
        )
        binding.foot.fontPreview.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (enablePreview) CommonR.color.tngd_FFFFFF else CommonR.color.tngd_B4B4B4
            )
        )
        binding.foot.fontPreview.isEnabled = enablePreview
    }

    /**
     * The tracker is registered before the listeners are attached and before the theme is applied;
     * the Boolean result of applyTheme is not used here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageTrackerObserver.add(tracker)
        initView()
        applyTheme()
    }

    override fun provideViewMap(): Map<String, ImageView> =
        mapOf("create_form_bg" to binding.image)

    override fun applyTheme(): Boolean = MoneyPacketThemeApplier.applyThemeToPage(this)

    /**
     * These overrides hand the bound views to the base class and to the thematic-page interface,
     * so they must point at views that exist in fund_fragment_random.
     */
    override val inputQuantity: TNGDInput get() = binding.inputQuantity

    override val inputBestWish: TNGDInput get() = binding.inputBestWish

    override val inputAmount: CustomEditText get() = binding.inputAmount

    override val fontPreview: FontTextView get() = binding.foot.fontPreview

    override val reload: TButton get() = binding.moneyPacketTopUpBt

    override val textViewTotal: FontTextView get() = binding.foot.textviewTotal

    /**
     * Each call returns a new RandomFragmentI18n instance.
     */
    override fun i18n(): RandomFragmentI18n = RandomFragmentI18n()

}
