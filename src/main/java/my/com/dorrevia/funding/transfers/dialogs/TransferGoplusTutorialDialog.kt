/*
 * Shows a bottom-sheet tutorial with a title, content, a link and an OK button, all translated
 * when the view is created. The close icon and the OK button both call the listener's onDismiss
 * and then dismiss the sheet. The link only calls onLinkClick and leaves the sheet open. The
 * listener is a plain public field, so callers set it after newInstance, and it is not restored if
 * the fragment is recreated. Once shown, the sheet is forced to the expanded state.
 */
package my.com.dorrevia.funding.transfers.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.alibaba.griver.map.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.funding.databinding.FundDialogGoplusTutorialBinding

class TransferGoplusTutorialDialog : BaseBottomSheetDialogFragment() {
    /**
     * The binding is null until onCreateView inflates it. The !! uses below are all inside that
     * method, after the assignment.
     */
    private var binding: FundDialogGoplusTutorialBinding? = null
    /**
     * A null listener means clicks still close the sheet but report to no one.
     */
    var listener: TransferGoplusTutorialListener? = null

    interface TransferGoplusTutorialListener {
        fun onDismiss(fragment: TransferGoplusTutorialDialog)

        fun onLinkClick(fragment: TransferGoplusTutorialDialog)
    }

    private fun closeDialog() {
        // Allowing state loss lets a click close the sheet even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FundDialogGoplusTutorialBinding.inflate(inflater, container, false)
        binding!!.fundGoplusTutorialTitle.text =
            translate("p2p.goplus_tutorial.title", my.com.dorrevia.funding.R.string.fund_goplus_tutorial_title)
        binding!!.fundGoplusTutorialContent.text =
            translate("p2p.goplus_tutorial.content", my.com.dorrevia.funding.R.string.fund_goplus_tutorial_content)
        binding!!.fundGoplusTutorialLink.text =
            translate("p2p.goplus_tutorial.link", my.com.dorrevia.funding.R.string.fund_goplus_tutorial_link)
        binding!!.fundGoplusTutorialButton.text =
            translate(
                "p2p.goplus_tutorial.buttonok", my.com.dorrevia.ewallet.library.ui.R.string.ok
            )

        binding!!.fundGoplusTutorialClose.setOnClickListener {
            // The listener is told before the dismissal is requested.
            listener?.onDismiss(this)
            closeDialog()
        }

        binding!!.fundGoplusTutorialButton.setOnClickListener {
            listener?.onDismiss(this)
            closeDialog()
        }

        binding!!.fundGoplusTutorialLink.setOnClickListener {
            listener?.onLinkClick(this)
        }

        return binding!!.root.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener runs when the dialog is shown, by which time the sheet's container view
        // exists. The null check covers a dialog that was cleared before it was shown.
        dialog!!.setOnShowListener(DialogInterface.OnShowListener {
            if (dialog == null) return@OnShowListener
            // The behavior is looked up on the design_bottom_sheet frame that wraps the content.
            // Setting it to expanded keeps the tutorial from opening partly collapsed.
            val sheetBehavior = BottomSheetBehavior.from(
                requireDialog().findViewById<FrameLayout>(R.id.design_bottom_sheet)
            )
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        })
    }

    companion object {
        fun newInstance(): TransferGoplusTutorialDialog {
            return TransferGoplusTutorialDialog()
        }
    }
}
