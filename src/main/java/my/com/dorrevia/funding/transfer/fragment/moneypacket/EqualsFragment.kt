/*
 * Drives the equal-split money packet form, where every recipient gets the same amount. The base
 * fragment's text watchers call handlePreviewClick with whichever of quantity, amount or wish
 * changed. That method recomputes the total as each-amount cents times quantity, checks the
 * changed field, stores each field's validity in the shared enableMap, and enables the preview
 * button only when all three entries are true. checkAmount turns the result of
 * checkEqualEachAmount into error text, reload button visibility, conversion banner visibility and
 * the total's text color. Tapping preview builds the packet arguments and passes them to the base
 * class, which converts if needed and then navigates.
 */
package my.com.dorrevia.funding.transfer.fragment.moneypacket

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TButton
import com.torlador.uikitsdk.view.TNGDInput

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.fund.centToAmount
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentEqualsBinding
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketFragmentArgs
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.EqualsFragmentI18n
import my.com.dorrevia.funding.moneypacket.create.ui.tracker.EqualFragmentTracker
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.EqualAmountState
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.checkEqualEachAmount
import my.com.dorrevia.funding.moneypacket.thene.IMoneyPacketThematicPage
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeApplier
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferLimitType

/**
 * Supplies the concrete views and i18n to RandomAndEqualsBaseFragment, whose onViewCreated
 * attaches the input watchers before this class adds its click listeners.
 */
class EqualsFragment : RandomAndEqualsBaseFragment<EqualsFragmentI18n>(R.layout.fund_fragment_equals), View.OnClickListener, IMoneyPacketThematicPage {
    private val binding by FragmentViewBinding(FundFragmentEqualsBinding::class.java, this)

    private val tracker = EqualFragmentTracker()

    override fun applyTheme(): Boolean {
        return MoneyPacketThemeApplier.applyThemeToPage(this)
    }

    /**
     * Exposes the form background image under the key create_form_bg for the thematic page
     * interface.
     */
    override fun provideViewMap(): Map<String, ImageView> {
        return mapOf(
            "create_form_bg" to binding.image,
        )
    }


    /**
     * These overrides hand the base class the views from this layout that it labels and attaches
     * watchers to.
     */
    override val fontPreview: FontTextView get() {
        return binding.foot.fontPreview
    }

    override val inputBestWish: TNGDInput get() {
        return binding.inputBestWish
    }

    override val inputQuantity: TNGDInput get() {
        return binding.inputQuantity
    }

    override val inputAmount: CustomEditText get() {
        return binding.inputEachAmount
    }

    override val reload: TButton get() {
        return binding.moneyPacketTopUpBt
    }

    override val textViewTotal: FontTextView get() {
        return binding.foot.textviewTotal
    }

    override fun i18n(): EqualsFragmentI18n {
        return EqualsFragmentI18n()
    }

    override fun handlePreviewClick(quantity: String?, amount: String?, wish: Boolean?) {

        // Empty fields force their flag to false, and no branch below sets an empty field's flag
        // back to true, so clearing a field keeps preview disabled until it is filled again.
        if (binding.inputQuantity.inputText.isEmpty()) {
            enableMap[KEY_QUANTITY_ENABLE] = false
        }
        if (binding.inputEachAmount.getEditText().text.isNullOrBlank()) {
            enableMap[KEY_AMOUNT_ENABLE] = false
        }

        if (binding.inputBestWish.inputText.isEmpty()) {
            enableMap[KEY_WISH_ENABLE] = false
        }

        // An empty or non-numeric quantity counts as 0, which makes the total 0. For example, an
        // each-amount of 1.50 gives 150 cents, and times quantity 3 gives 450 cents, which
        // convertCentToDollar turns back into a dollar string.
        val quantityValue = binding.inputQuantity.inputText.toLongOrNull() ?: 0L
        val totalDollar = TngAmount.dollar(autoCompleteTextView.amount)
        val totalNumber =
            totalDollar.centValue * quantityValue

        val totalAmount = TngMoneyUtils.convertCentToDollar(totalNumber)

        // Only a numeric quantity is range-checked. A value outside minReceiverNo..maxReceiverNo
        // shows the range message with both bounds filled in and clears the quantity flag.
        if (quantity?.isNotBlank() == true) {
            if (quantity.toDoubleOrNull() != null) {
                val quantityDouble = quantity.toDouble()
                this.enableMap[KEY_QUANTITY_ENABLE] =
                    if (quantityDouble > parentViewModel.args.maxReceiverNo || quantityDouble < parentViewModel.args.minReceiverNo) {
                        binding.inputQuantity.setMessage(
                            TNGLangPlaceHolderBuilder(parentViewModel.args.minReceiverNo.toString())
                                .addPlaceHolderText(parentViewModel.args.maxReceiverNo.toString())
                                .build(i18n.quantityError))
                        binding.inputQuantity.addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                        binding.inputQuantity.addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
                        binding.inputQuantity.showError()
                        false
                    } else
                        true

                // A new quantity changes the total, so an amount that is already filled is
                // re-checked against the limits using the new total.
                if (binding.inputEachAmount.getEditText().text.isNotBlank()) {
                    checkAmount(totalAmount)
                }
            }
        }



        if (amount?.isNotBlank() == true) {
            checkAmount(totalAmount)
        }


        // A null wish means the wish field did not trigger this call, so the stored flag is kept.
        if (wish != null) {
            this.enableMap[KEY_WISH_ENABLE] = wish
        }

        // A missing key reads as null and therefore counts as not enabled.
        val isEnable = enableMap[KEY_QUANTITY_ENABLE] == true
                && enableMap[KEY_AMOUNT_ENABLE] == true
                && enableMap[KEY_WISH_ENABLE] == true

        // The footer total is refreshed on every call, even when a field is invalid.
        binding.foot.fontTotal.text = getString(my.com.dorrevia.common.R.string.rm_no_space_param, totalAmount)
        binding.foot.fontPreview.background = ContextCompat.getDrawable(
            requireContext(),
            if (isEnable)
                R.drawable.bg_0064ff_40_corner
            else R.drawable.bg_e9e9e9_40_corner
        )
        binding.foot.fontPreview.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isEnable)
                    my.com.dorrevia.common.R.color.tngd_FFFFFF
                else my.com.dorrevia.common.R.color.tngd_B4B4B4
            )
        )
        binding.foot.fontPreview.isEnabled = isEnable

    }

    /**
     * Maps the equal-amount check to the amount field's UI. Under a user-defined transfer limit,
     * the adjust-limit action text is cleared for the minimum and configured-maximum errors, and
     * shown for the over-transferable-balance and normal states.
     */
    private fun checkAmount(totalAmount: String) {
        val args = parentViewModel.args
        val currentMaxTransferableBalance = parentViewModel.currentMaxTransferableBalance()
        // The quantity is passed as null when it does not parse as an Int.
        val checkEqualEachAmount = checkEqualEachAmount(
            autoCompleteTextView.amount,
            binding.inputQuantity.inputText.toIntOrNull(),
            parentViewModel.args,
            currentMaxTransferableBalance
        )

        val errorText: String? = when (checkEqualEachAmount) {
            EqualAmountState.EACH_LESS_THAN_MIN -> {
                if (parentViewModel.maxTransferableBalanceState.value?.transferableLimitType == TransferLimitType.USERLIMIT) {
                    binding.inputEachAmount.setErrorActionText(null)
                }
                i18n.amountLessThanMinClaim(
                    args.minClaimAmount.centToAmount.toString()
                )
            }

            EqualAmountState.TOTAL_LARGE_THAN_MAX -> {
                if (parentViewModel.maxTransferableBalanceState.value?.transferableLimitType == TransferLimitType.USERLIMIT) {
                    binding.inputEachAmount.setErrorActionText(null)
                }
                TNGLangPlaceHolderBuilder(parentViewModel.maxAmountOfConfiguration.toString())
                    .build(i18n.maxError)
            }

            EqualAmountState.TOTAL_LARGE_THAN_TRANSFERABLE_BALANCE -> {
                if (parentViewModel.maxTransferableBalanceState.value?.transferableLimitType == TransferLimitType.USERLIMIT) {
                    binding.inputEachAmount.setErrorActionText(i18n.adjustLimit)
                }
                i18n.amountExceedWalletBalance(
                    currentMaxTransferableBalance.toString()
                )
            }

            EqualAmountState.NORMAL -> {
                if (parentViewModel.maxTransferableBalanceState.value?.transferableLimitType == TransferLimitType.USERLIMIT) {
                    binding.inputEachAmount.setErrorActionText(i18n.adjustLimit)
                }
                null
            }
        }.also {
            // Any state other than NORMAL counts as an error and clears the amount flag.
            val isError = checkEqualEachAmount != EqualAmountState.NORMAL
            //  可用余额刷新开关
            val needShowReload = parentViewModel.needReload(totalAmount)
            reload.isVisible = needShowReload

            enableMap[KEY_AMOUNT_ENABLE] = !isError

            // Error text is replaced only when it is non-null. In the NORMAL state the last
            // message stays set, but showError(false) hides it.
            if (it != null) {
                binding.inputEachAmount.setErrorMsg(it)
            }
            // The right-side error icon stays hidden while the reload button is showing.
            binding.inputEachAmount.setShowRightImage(isError && !needShowReload)
            binding.inputEachAmount.showError(isError)

            // The conversion banner appears only when there is no error and the view model says
            // this total needs a conversion.
            onInputAmountErrorStateChanged(
                isError,
                totalAmount,
                binding.tntConversionBanner,
            )
            // Recolors the footer total from the amount flag just written above.
            updateBottomAmountTextState()
        }
    }

    /**
     * Both the preview text and the top-up button are routed to onClick, which dispatches on their
     * view ids.
     */
    private fun initView() {
        arrayOf<TextView>(
            binding.foot.fontPreview,
            binding.moneyPacketTopUpBt,
        ).forEach {
            it.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.font_preview -> {
                toNextPage()
            }

            R.id.money_packet_top_up_bt -> {
                moneyPacketTopUpBtClick()
            }
        }
    }

    private fun toNextPage() {
        // The base class caps quantity at 9 digits, so any number entered fits in an Int.
        // Non-numeric input logs an exception and returns without navigating.
        val q = binding.inputQuantity.inputText.toIntOrNull() ?: run {
            LogUtils.e(IllegalStateException("quantity must be Int"), true)
            return
        }
        // The total is each-amount times quantity, the same product the footer shows.
        val a = TngAmount.dollar(autoCompleteTextView.amount)
        val total = a.times(q)

        // The tracker receives the quantity and total before the preview page is requested.
        tracker.onPreviewClick(q, total.toString())
        // The base class may first run a balance conversion for the total, and it attaches any
        // converted cents to these args before navigating.
        doNavigateToPreviewPage(
            args = SendMoneyPacketFragmentArgs(
                from = From.EQUAL,
                quantity = q,
                totalAmount = total,
                bestWish = binding.inputBestWish.inputText,
                eachAmount = a
            )
        )
    }

    /**
     * The text is red unless the amount flag is true; a missing flag also gives red.
     */
    private fun updateBottomAmountTextState() {
        binding.foot.fontTotal.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                when (enableMap[KEY_AMOUNT_ENABLE]) {
                    true -> my.com.dorrevia.common.R.color.tngd_282828
                    else -> my.com.dorrevia.common.R.color.tngd_FF3B30
                }
            )
        )
    }

    /**
     * super runs first because it registers for events, creates i18n and attaches the input
     * watchers. The click listeners, the tracker and the theme are added afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        pageTrackerObserver.add(this.tracker)
        applyTheme()
    }
}
