/*
 * Shows a bottom sheet where the user types an email address to receive a receipt, checking the
 * address as it is typed and sending it through an activity-scoped view model. The Parcelable data
 * passed to newInstance is read back in onCreate, where the open is also tracked. initView then
 * wires up the input, the close and confirm buttons, and an observer on the view model's result
 * LiveData. Every result except one error that is handled inline is passed to the parent fragment
 * manager as a fragment result, so the host screen can react to loading, success and failure.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentMmpEmailBinding
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n
import my.com.dorrevia.funding.merchant.moneypacket.detail.tracker.MmpReceiptSpmTracker
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailDialogViewModel
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailResult
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailResult.EmailSendFail
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailResult.EmailSentSuccess
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailResult.ShowLoading

internal class MmpDetailEmailDialog :
    BaseBottomSheetDialogFragment(R.layout.fund_fragment_mmp_email) {
    private val binding: FundFragmentMmpEmailBinding by viewBinding(FundFragmentMmpEmailBinding::bind)
    private val tracker = MmpReceiptSpmTracker(this)
    /**
     * Scoped to the activity, so this instance and its LiveData outlive the dialog, which is why
     * onDestroy calls clear on it.
     */
    private val viewModel: MmpDetailEmailDialogViewModel by activityViewModels()
    /**
     * Set by initBundle during onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentData: MmpEmailDialogFragmentData
    private val i18n = MmpDetailI18n()

    /**
     * Routes a failed send. The one error code below marks the address as invalid in place and
     * keeps the sheet open, while any other code is passed to the parent as a fragment result.
     */
    private fun handleError(error: EmailSendFail) {
        // this error code is shown on the input as an invalid email
        if (error.errorCode == "TE15117001800912") {
            setError()
        } else {
            notifyEvent(error)
        }
    }

    /**
     * The Class-typed getParcelable overload exists only from Android 13, so older versions use
     * the untyped call with a safe cast. In both branches the !! throws NullPointerException when
     * the argument is missing or has another type, so the dialog must be built through
     * newInstance.
     */
    private fun initBundle() {
        val bundle = requireArguments()
        fragmentData = if (isAtLeastTiramisu()) {
            bundle.getParcelable(
                EMAIL_DIALOG_FRAGMENT_DATA,
                MmpEmailDialogFragmentData::class.java
            )!!
        } else {
            (bundle.getParcelable<Parcelable>(EMAIL_DIALOG_FRAGMENT_DATA) as? MmpEmailDialogFragmentData)!!
        }
    }

    private fun initView() {
        binding.ftvEmailTitle.text = i18n.mmpDetailReceiptEnterEmail
        binding.edtEmail.apply {
            // The bottom text flag is set while the address is not yet valid and cleared once it passes the
            // email check.
            addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
            setLabel(i18n.mmpDetailReceiptEmail)
        }
        binding.ivCloseDialog.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Rechecks the whole text on every change. A valid address clears the error and enables
        // confirm; anything else, including empty text, shows the invalid message and disables it.
        // So confirm can only be tapped while the text passes isEmail.
        binding.edtEmail.setTextWatcher { email ->
            when {
                StringUtils.isEmail(email) -> {
                    binding.edtEmail.apply {
                        delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                        hideError()
                    }
                    binding.btConfirmEmail.isEnabled = true
                }

                else -> {
                    binding.edtEmail.apply {
                        showError()
                        setMessage(i18n.mmpDetailReceiptEmailInvalid)
                        addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                    }
                    binding.btConfirmEmail.isEnabled = false
                }
            }
        }
        binding.btConfirmEmail.text = i18n.mmpDetailReceiptConfirmCta
        // ShowLoading goes to the parent before the request so the host can show progress. The
        // text sent is the current input, which had to pass validation for the button to be
        // enabled.
        binding.btConfirmEmail.setOnClickListener {
            notifyEvent(ShowLoading)
            viewModel.sendReceiptEmail(binding.edtEmail.inputText, fragmentData)
            tracker.trackReceiptEmailConfirm()
        }
        // Failures go only to handleError. On success the sheet is dismissed and then the parent
        // is told. Every other result, such as loading, is forwarded unchanged.
        viewModel.emailStateLiveData.observe(this) { result ->
            if (result is EmailSendFail) {
                return@observe handleError(result)
            }
            if (result is EmailSentSuccess) {
                this.dismissAllowingStateLoss()
                notifyEvent(result)
            } else {
                notifyEvent(result)
            }
        }
    }

    /**
     * The result is stored under REQUEST_MMP_RECEIPT_EMAIL_KEY on the parent fragment manager, so
     * only a listener registered there under that key receives it. bundleOf throws for values a
     * Bundle cannot hold.
     */
    private fun notifyEvent(event: MmpDetailEmailResult?) {
        parentFragmentManager.setFragmentResult(
            REQUEST_MMP_RECEIPT_EMAIL_KEY,
            bundleOf(REQUEST_MMP_RECEIPT_EMAIL_EVENT to event)
        )
    }

    /**
     * Puts the input in the same state as the invalid branch of the text watcher, so typing a
     * valid address afterwards clears it again.
     */
    private fun setError() {
        binding.edtEmail.apply {
            showError()
            setMessage(i18n.mmpDetailReceiptEmailInvalid)
            addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
        }
        binding.btConfirmEmail.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the tracker call below, which reads fragmentData.
        this.initBundle()
        setStyle(STYLE_NORMAL, R.style.MDTheme_Light_BottomSheetDialog)
        tracker.trackReceiptEmailExpose(fragmentData.merchantType, fragmentData.userType)
    }

    override fun onDestroy() {
        viewModel.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initView()
        // Resizes the window for the keyboard so the input and the confirm button stay visible
        // above it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On show, sets the Material sheet container to fully expanded so the sheet does not open
        // at a partial height. It returns early if the dialog is already gone.
        dialog?.setOnShowListener {
            val bottomSheetDialog = dialog ?: return@setOnShowListener
            val bottomSheetBehavior = BottomSheetBehavior.from(
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            )
            bottomSheetBehavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    companion object {
        /**
         * Stores data in the arguments Bundle, which the framework keeps across recreation, under
         * the same key that initBundle reads.
         */
        fun newInstance(data: MmpEmailDialogFragmentData): MmpDetailEmailDialog {
            val bundle = Bundle()
            bundle.putParcelable(EMAIL_DIALOG_FRAGMENT_DATA, data)
            return MmpDetailEmailDialog().apply {
                arguments = bundle
            }
        }
    }
}
