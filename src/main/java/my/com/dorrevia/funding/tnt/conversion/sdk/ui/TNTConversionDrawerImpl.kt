/*
 * A bottom sheet lets the user choose between converting the minimum amount or converting all of
 * it. It shows the conversion amount and admin fee from a consult result, and passes the chosen
 * amount to a listener. show() stores the model, consult result, listener and repository before
 * the sheet is added, and the view lifecycle reads those fields later. Changing the radio
 * selection asks the view model for a fresh consult; its state toggles the loading UI and then
 * either refreshes the fee breakdown or closes the drawer and reports an error code. Confirm
 * closes the drawer and hands the checked amount to the listener.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlador.uikitsdk.view.FontSupport

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.databinding.FundDrawerTntConversionBinding
import my.com.dorrevia.funding.tnt.conversion.sdk.TNTConversionListener
import my.com.dorrevia.funding.tnt.conversion.sdk.TNTConversionModel
import my.com.dorrevia.funding.tnt.conversion.sdk.data.ConvertConsultResult
import my.com.dorrevia.funding.tnt.conversion.sdk.data.ITNTConversionRepository

internal class TNTConversionDrawerImpl : BottomSheetDialogFragment(), ITNTConversionDrawer {

    private val binding by FragmentViewBinding(
        FundDrawerTntConversionBinding::class.java,
        this
    )

    lateinit var repository: ITNTConversionRepository

    /**
     * The factory reads repository lazily, on the first access to viewModel in observeViewModel().
     * show() must have assigned repository by then, or the lateinit read throws.
     */
    private val viewModel by viewModels<TNTConversionDrawerViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return TNTConversionDrawerViewModel(repository) as T
            }
        }
    }

    /**
     * Assigned at the end of onViewCreated. The radio and confirm handlers that use it only run on
     * later user action, and onResume comes after onViewCreated.
     */
    private lateinit var tracker: ITNTConversionDrawerTracker
    private lateinit var model: TNTConversionModel
    private lateinit var consultResult: ConvertConsultResult
    private lateinit var listener: TNTConversionListener

    private val i18n = TNTConversionDrawerI18n()

    override fun show(
        activity: FragmentActivity,
        model: TNTConversionModel,
        consultResult: ConvertConsultResult,
        listener: TNTConversionListener,
        repository: ITNTConversionRepository,
    ) {
        this.model = model
        this.consultResult = consultResult
        this.listener = listener
        this.repository = repository
        // The listener callback and the fragment transaction wait until the activity's lifecycle
        // is at least RESUMED. The listener hears about the drawer before the sheet is added.
        activity.lifecycleScope.launchWhenResumed {
            listener.onConversionDrawerShow()
            show(activity.supportFragmentManager, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(this) {
            /**
             * 重建后的实例没有 show() 传入的数据，直接销毁自身
             */
            if (savedInstanceState != null) {
                dismiss()
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With attachToRoot set to true, inflate returns the container itself when one is given;
        // otherwise it returns the inflated layout root.
        val contentView = inflater.inflate(my.com.dorrevia.funding.R.layout.fund_drawer_tnt_conversion, container, true)
        return contentView
    }

    override fun onResume() {
        super.onResume()
        tracker.onPageStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initDisplay reads the lateinit model and consultResult. If either was never set, the
        // error is logged and the drawer dismissed, but event binding and observation below still
        // run.
        try {
            initDisplay()
        } catch (e: UninitializedPropertyAccessException) {
            LogUtils.e(e, true)
            dismiss()
        }
        bindEvent()
        observeViewModel()
        // The parent fragment is preferred as the tracking host, and the activity is used only
        // when there is no parent.
        tracker = TNTConversionDrawerTracker(parentFragment ?: requireActivity())

    }

    private fun initDisplay() {
        binding.apply {
            drawerTitle.text = model.drawerTitle
            amountTitle.text = model.amountTitle
            // Only the minimum amount, prefixed with "RM", is set bold inside the banner message.
            bannerMsg.text = SpanStringUtils.setTextBold(model.bannerMsg, "RM${model.minConvertAmount.toString()}")
            btnConfirm.text = model.ctaText
            val boldFt = FontSupport.getTypeFace(requireContext(), getString(R.string.font_type_rb_Bold))
            rbMin.typeface = boldFt
            rbAll.typeface = boldFt
            rbMin.text = getString(my.com.dorrevia.common.R.string.rm_no_space_param, model.minConvertAmount.toString())
            rbAll.text = i18n.convertAll()
            // The total shown is the minimum conversion amount plus the transferable balance, not
            // the maximum amount used when "all" is checked.
            val totalNum = model.minConvertAmount.plus(model.transferableBalance)
            tvTotalAmount.text = getString(my.com.dorrevia.common.R.string.rm_space_param, totalNum.toString())
            tvTransferableBalance.text = i18n.transferableBalance(model.transferableBalance)
            tvConversionAmountLabel.text = i18n.conversionAmount()
        }
        refreshAdminFeeBreakdown()
    }

    private fun bindEvent() {
        binding.apply {
            // Every change of selection is tracked and triggers a new consult for the amount now
            // checked. The result replaces consultResult through onConsultSuccess.
            rgSelect.setOnCheckedChangeListener { _, _ ->
                val isAll = isConvertAllChecked()
                if (isAll) {
                    tracker.clickConvertAll()
                } else {
                    tracker.clickExactAmount()
                }
                viewModel.convertConsult(getCheckedAmount())
            }
            ViewUtils.onThrottleClick(btnConfirm) {
                tracker.clickConfirm(isConvertAllChecked())
                // The drawer closes before the listener is told, and the amount is read from the
                // radio group at that moment.
                dismiss()
                listener.onConversionConfirmed(getCheckedAmount())
            }
        }
    }

    private fun observeViewModel() {
        // The first when only drives the loading UI: Loading hides confirm and disables both
        // choices, and any other state restores them. The second when handles the outcome.
        viewModel.consultState.observe(this) { state ->
            when (state) {
                is CommonState.Loading -> changeLoadingState(true)
                else -> changeLoadingState(false)
            }
            when (state) {
                is CommonState.Success -> {
                    onConsultSuccess(state)
                }
                is CommonState.Failure -> {
                    onConsultFailed(state)
                }
                else -> {
                }
            }
        }
    }

    private fun onConsultSuccess(success: CommonState.Success<ConvertConsultResult>) {
        consultResult = success.data
        refreshAdminFeeBreakdown()
    }

    /**
     * 刷新转入金额、管理费金额及管理费率；结果无费率时使用展示费率
     */
    private fun refreshAdminFeeBreakdown() {
        binding.apply {
            tvConversionAmount.text = getString(
                my.com.dorrevia.common.R.string.rm_no_space_param,
                TngAmount.cent(consultResult.convertAmount.toInt()).toString()
            )
            tvAdminFee.text = getString(
                my.com.dorrevia.common.R.string.rm_no_space_param,
                TngAmount.cent(consultResult.adminFee.toInt()).toString()
            )
            // The display rate from FundingAmcsCenter is used only when the consult result carries
            // no rate of its own.
            val rateForLabel = consultResult.adminFeeRate ?: FundingAmcsCenter.adminFeeRateForDisplay
            tvAdminFeeLabel.text = i18n.adminFee(rateForLabel)
        }
    }

    private fun onConsultFailed(fail: CommonState.Failure) {
        val throwable = fail.throwable
        // An OpMpException reports its status as the code; any other throwable reports its message
        // passed through toValidString.
        val errorCode = if (throwable is OpMpException) {
            throwable.status
        } else {
            throwable.message.toValidString()
        }
        dismiss()
        listener.onConvertConsultFailed(errorCode)
    }

    /**
     * "All" maps to maxConvertAmount; any other selection, including none checked, maps to
     * minConvertAmount.
     */
    private fun getCheckedAmount() =
        if (isConvertAllChecked()) model.maxConvertAmount else model.minConvertAmount

    private fun isConvertAllChecked() = binding.rgSelect.checkedRadioButtonId == binding.rbAll.id

    private fun changeLoadingState(isLoading: Boolean) {
        binding.btnConfirm.isVisible = !isLoading
        binding.progressBar.isVisible = isLoading
        binding.rbAll.isEnabled = !isLoading
        binding.rbMin.isEnabled = !isLoading
    }
}
