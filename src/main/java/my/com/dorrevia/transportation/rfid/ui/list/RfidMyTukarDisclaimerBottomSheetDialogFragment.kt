/*
 * Shows a bottom-sheet disclaimer whose text is filled in by a function the caller supplies, not
 * by the fragment itself. The companion show creates the fragment, stores that function and waits
 * for the activity to be resumed before showing it. onCreate applies the bottom-sheet theme.
 * onViewCreated sets up a show listener that expands the sheet, then runs the stored function
 * against the bound views. The function field is the only state shared between show and the
 * lifecycle methods, so it has to be set before the view is created or no text is applied.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.databinding.TransportationDialogRfidMytukarDisclaimerBinding

class RfidMyTukarDisclaimerBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.transportation_dialog_rfid_mytukar_disclaimer) {
    /**
     * Holds the caller's text-filling function; it stays null unless set through show, in which
     * case initView does nothing.
     */
    private var setTextCallBack: ((TransportationDialogRfidMytukarDisclaimerBinding) -> Unit)? =
        null

    private val binding by viewBinding { binding: View ->
        TransportationDialogRfidMytukarDisclaimerBinding.bind(
            binding
        )
    }

    private fun initView() {
        // Runs once the view binding is available and hands the whole binding to the caller, which
        // decides what text goes into each view.
        setTextCallBack?.invoke(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make peak state expands the bottomSheet to the full screen
        val dialog = dialog
        if (dialog != null) {
            // The sheet container is looked up inside the show listener, after the dialog is
            // showing, rather than directly in onViewCreated.
            dialog.setOnShowListener { dialogInterface: DialogInterface ->
                val bottomSheet =
                    dialog.findViewById<FrameLayout>(com.alibaba.pelnevan.map.R.id.design_bottom_sheet)
                // STATE_EXPANDED opens the sheet fully instead of at its default peek height.
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        initView()
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            setTextCallback: (TransportationDialogRfidMytukarDisclaimerBinding) -> Unit
        ) {
            val dialog = RfidMyTukarDisclaimerBottomSheetDialogFragment()
            dialog.setTextCallBack = setTextCallback
            if (!dialog.isActive()) {
                // launchWhenResumed suspends until the activity is resumed, so the fragment
                // transaction runs only while the activity is in the resumed state.
                activity.lifecycleScope.launchWhenResumed {
                    dialog.show(activity.supportFragmentManager, "RfidMyTukarDisclaimer")
                }
            }
        }
    }
}
