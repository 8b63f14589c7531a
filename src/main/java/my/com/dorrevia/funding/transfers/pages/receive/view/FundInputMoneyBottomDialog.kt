/*
 * A bottom sheet lets the user type an amount and reports the outcome to the parent fragment
 * manager as a fragment result under REQUEST_KEY. onViewCreated calls initView, which attaches an
 * AmountInputHelper to the amount field and checks the input again on each text change to enable
 * or disable the confirm button. Confirm posts a RETRY event with the typed amount, while the
 * cancel button and a dialog cancel post CLOSE_POPUP. Listeners on REQUEST_KEY read the event from
 * "EVENT" and the amount from "amount".
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.common.widget.AmountInputHelper
import my.com.dorrevia.ewallet.library.utils.KeyBordUtil
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundLayoutButtomDialogBinding

class FundInputMoneyBottomDialog :
    BaseBottomSheetDialogFragment(R.layout.fund_layout_buttom_dialog) {
    companion object {
        const val REQUEST_KEY = "REQUEST_KEY"
        const val AMOUNT = "amount"
        private const val CONFIRM = "fund.dynamic.input.confirm"
        private const val INPUTHINT = "fund_dynamic.input.hint"

        fun newInstance(): FundInputMoneyBottomDialog {
            return FundInputMoneyBottomDialog()
        }
    }

    private val binding: FundLayoutButtomDialogBinding by viewBinding(FundLayoutButtomDialogBinding::bind)
    /**
     * Assigned in initView before the text watcher is installed, so handleTextChange never sees it
     * uninitialised.
     */
    private lateinit var completeInputView: AmountInputHelper
    private fun handleTextChange() {
        // Counts characters of the helper's amount string, so any separator or decimal point
        // counts toward the limit.
        val len: Int = completeInputView.amount.length
        // Input of 11 characters or more is treated as invalid
        if (len >= 11) {
            binding.fundDuitnowReceiveAmount.showError()
            binding.fundDuitnowReceiveCta.setCanClick(false)
            return
        }
        // Converts to cents, then to a double that falls back to 0.0 when parsing fails. For
        // example, "0.00" gives 0.0 and keeps confirm disabled, while "12.50" gives 1250.0 and
        // enables it.
        val count: Double = TngMoneyUtils.toDouble(
            TngMoneyUtils.convertDollarToCent(
                completeInputView.amount
            ), 0.0
        )
        binding.fundDuitnowReceiveCta.setCanClick(count > 0.0)
        binding.fundDuitnowReceiveAmount.showActive()
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun initView() {
        binding.root.setOnClickListener {
            KeyBordUtil.closeKeyBordAndDialog(dialog)
        }
        binding.fundDuitnowReceiveAmount.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.fundDuitnowReceiveAmount.tvTopSmall.text =
            INPUTHINT.translate(R.string.fund_duitnow_dynamic_input_hint)
        binding.fundDuitnowReceiveAmount.addFlag(0x000040)
        // The field starts at "0.00", so confirm starts from a zero amount.
        binding.fundDuitnowReceiveAmount.setInputText("0.00")
        ViewUtils.onThrottleClick(binding.fundCancelInput) {
            hideKeyboard(binding.fundDuitnowReceiveAmount)
            dismissAllowingStateLoss()
            notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
        }
        binding.fundDuitnowReceiveCta.text = CONFIRM.translate(R.string.fund_duitnow_dynamic_confirm)
        // The helper wraps the inner edit text and is attached before the watcher below, so every
        // later change goes through it first.
        completeInputView = AmountInputHelper(binding.fundDuitnowReceiveAmount.centerEditText)
        completeInputView.attach()
        binding.fundDuitnowReceiveAmount.handleLabel(true)
        binding.fundDuitnowReceiveAmount.showDefault()
        binding.fundDuitnowReceiveAmount.setTextWatcher {
            handleTextChange()
        }
        ViewUtils.onThrottleClick(binding.fundDuitnowReceiveCta) {
            CleverTapTracker.TransferPage.duitnowDynmaicAmountConfirm()
            // The amount is sent as the helper's string, not as cents, and the event is posted
            // before the sheet is dismissed.
            notifyEvent(GeneralNetworkPopupEvent.RETRY, completeInputView.amount)
            hideKeyboard(binding.fundDuitnowReceiveAmount)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Close events pass no param, so "amount" holds null. A later call with the same key replaces
     * a result that has not yet been consumed.
     */
    private fun notifyEvent(event: GeneralNetworkPopupEvent, param: String? = null) {
        this.parentFragmentManager.setFragmentResult(
            REQUEST_KEY, bundleOf(
                "EVENT" to event,
                "amount" to param
            )
        )
    }

    /**
     * Outside touches are disabled in the show listener, so this mainly fires on back press and
     * reports a close.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.BottomSheetAdjustKeyBord)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // This runs each time the dialog is shown. If the sheet view is not found, the sheet keeps
        // its default state and outside touches stay enabled.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(
                com.alibaba.pelnevan.map.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            // Expanding fully keeps the amount field and buttons visible above the keyboard.
            bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheet.parent.parent.requestLayout()
        }
    }

    fun show(manager: FragmentManager) {
        // The tag is the class's simple name, so each shown instance uses the same tag.
        val tag: String = FundInputMoneyBottomDialog::class.java.getSimpleName()
        super.show(manager, tag, true)
    }
}
