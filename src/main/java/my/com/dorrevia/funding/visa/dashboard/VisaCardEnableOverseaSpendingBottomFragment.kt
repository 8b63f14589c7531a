/*
 * Shows a full-width, bottom-anchored dialog that asks the user to enable overseas spending, with
 * all four texts supplied by the i18n provider. Tapping enable logs a tracker click and posts a
 * fragment result to the parent fragment manager, while cancel only dismisses. Page-view tracking
 * is tied to the dialog's resume and pause.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import my.com.dorrevia.common.R
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.funding.databinding.FundDialogVisaEnableOverseaSpendingBinding
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardEnableOverseaSpendingI18nProvider
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaEnableOverseaSpendingBottomDialogTracker

/**
 * The request key for the enable result; a listener must register under this same key to receive
 * it.
 */
const val REQUEST_KEY_ENABLE_NOW = "REQUEST_KEY_ENABLE_NOW"
/**
 * The result bundle's boolean key; it is only ever set to true, because cancelling posts no result
 * at all.
 */
const val EXTRA_USER_CLICK_ENABLE_NOW = "EXTRA_USER_CLICK_ENABLE_NOW"

class VisaCardEnableOverseaSpendingBottomFragment : DialogFragment() {

    private val binding by FragmentViewBinding(FundDialogVisaEnableOverseaSpendingBinding::class.java, this)
    private val i18nProvider = VisaCardEnableOverseaSpendingI18nProvider()

    private lateinit var tracker: VisaEnableOverseaSpendingBottomDialogTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Common_Dialog_Bottom)
        // Back press and outside taps do not close the dialog, so only the buttons act on it.
        setCancelable(false)
        // The tracker is created in onCreate so the lateinit field is set before onResume and
        // onPause use it.
        tracker = VisaEnableOverseaSpendingBottomDialogTracker(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.apply {
            txtTitle.text = i18nProvider.getTitle()
            txtDescription.text = i18nProvider.getDescription()
            btnEnable.text = i18nProvider.getButton1Text()
            btnCancel.text = i18nProvider.getButton2Text()
            btnEnable.setOnClickListener { onEnableClick() }
            // Dismissing while allowing state loss avoids an exception if the tap lands after the
            // state has been saved.
            btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, once the dialog exists, to match the parent's width and
        // stick to the screen's bottom edge.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onPause() {
        super.onPause()
        // The page end is logged on pause to pair with the page start logged on resume.
        tracker.onPageEnd()
    }

    override fun onResume() {
        super.onResume()
        tracker.onPageStart()
    }

    private fun onEnableClick() {
        // The enable tap does not dismiss the dialog here.
        tracker.enableClick()
        val result = Bundle()
        result.putBoolean(EXTRA_USER_CLICK_ENABLE_NOW, true)
        // The result goes to parentFragmentManager, so the listener must be registered on the
        // manager that showed this dialog.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_ENABLE_NOW, result)
    }
}
