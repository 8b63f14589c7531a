/*
 * Bottom sheet that asks the user to verify their account for the DuitNow CB flow and reports the
 * outcome to the parent fragment manager as fragment results under DNCB_REQUEST_KEY. initView sets
 * the texts and click handlers from onViewCreated, and the sheet is forced open to its expanded
 * state when shown. The call-to-action button posts DNCB_EKYC_CTA without closing the sheet. Every
 * dismissal, including the "maybe later" click, posts DNCB_EKYC_DISMISS, so a listener can receive
 * both results in turn.
 */
package my.com.dorrevia.common.dialogs.ekyc

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetBehavior

import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.FragmentDuitnowCbEkycVerifyDialogBinding
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding

class DuitnowCbEkycVerifyDialog : BaseBottomSheetDialogFragment(R.layout.fragment_duitnow_cb_ekyc_verify_dialog) {
    private val binding by viewBinding(FragmentDuitnowCbEkycVerifyDialogBinding::bind)

    private fun initView() {
        binding.ftvVerifyYourAcc.text = translate("duitnow.cb.verify.account", R.string.duitnow_cb_verify_your_acc)
        binding.ftvVerifyYourAccDesc.text =
            translate("duitnow.cb.verify.account.desc", R.string.duitnow_cb_verify_your_acc_desc)
        binding.btnDialog.setText(translate("duitnow.cb.verify.cta", R.string.duitnow_cb_verify_complete_now))
        binding.ftvDialogMaybeLater.text =
            translate("duitnow.cb.verify.maybe.later", R.string.duitnow_cb_verify_maybe_later)
        // Only posts the result with DNCB_EKYC_CTA set to true; the sheet stays open unless
        // something else dismisses it.
        binding.btnDialog.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                DNCB_REQUEST_KEY,
                bundleOf(DNCB_EKYC_CTA to true)
            )
        }

        binding.ftvDialogMaybeLater.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for back presses, outside taps and the "maybe later" click alike, so the parent
        // always learns that the sheet closed.
        parentFragmentManager.setFragmentResult(
            DNCB_REQUEST_KEY,
            bundleOf(DNCB_EKYC_DISMISS to true)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The listener runs once the dialog is shown and its bottom sheet container exists;
        // setting STATE_EXPANDED there stops the sheet from opening at its collapsed peek height.
        dialog?.setOnShowListener {
            if (dialog == null) return@setOnShowListener
            val bottomSheet =
                dialog!!.findViewById<FrameLayout>(com.alibaba.pelnevan.map.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Each result bundle carries one of the two boolean keys set to true.
     */
    companion object {
        const val DNCB_REQUEST_KEY = "DUITNOW_CB_REQUEST_KEY"
        const val DNCB_EKYC_CTA = "DUITNOW_CB_EKYC_CTA"
        const val DNCB_EKYC_DISMISS = "DUITNOW_CB_EKYC_DISMISS"
    }
}
