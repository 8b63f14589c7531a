/*
 * Shows a bottom-sheet dialog confirming a submitted review, with its content drawn in Compose
 * from the view model's `submitDoneVisual` state. `onStart` logs the page view and sends
 * `GetSubmitDoneVisual` to the view model; the Compose content collects the resulting state and
 * redraws the drawer when it changes. The Done and Explore actions each log a click through the
 * tracker and then dismiss the dialog; Explore first opens a deep link in a web micro-app. On
 * show, window flags and a light status bar are applied, and the sheet is forced fully expanded
 * and cannot be hidden.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.databinding.NearMePaymentDialogBottomSheetSubmitReviewSuccessBinding
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import app.malwarescan.WindowFlags

@AndroidEntryPoint
class SubmitNearMeReviewSuccessDialog @Inject constructor() :
    Hilt_SubmitNearMeReviewSuccessDialog(R.layout.near_me_payment_dialog_bottom_sheet_submit_review_success),
    INearMeReviewSuccessDialog {

    private val binding by viewBinding(NearMePaymentDialogBottomSheetSubmitReviewSuccessBinding::bind)
    private val vm: SubmitReviewSuccessViewModel by viewModels()
    /**
     * Created lazily on first use; the tracker gets this fragment as its page.
     */
    private val i18n by lazy { SubmitReviewSuccessI18n() }
    private val tracker by lazy { SubmitReviewSuccessDialogTracker(this) }


    /**
     * Assigned in `onViewCreated`, so it must not be read before the view exists.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>


    override fun showReviewSuccessDialog(fm: FragmentManager) {
        this.show(fm, "ReviewSuccessDialog")
    }

    private fun initView() {
        binding.cvSubmitReviewSuccess.setContent {
            // This state is collected only while the lifecycle is at least STARTED, so the drawer
            // picks up the banner that the `onStart` request produces.
            val state = vm.submitDoneVisual.collectAsStateWithLifecycle()
            TngdTheme(TextStyleVersion.VERSION_1) {
                // Both callbacks use `dismissAllowingStateLoss`, so a tap that lands after state
                // is saved still closes the dialog instead of throwing.
                ReviewSuccessDrawer(
                    banner = state.value,
                    i18n = i18n,
                    onDoneClick = {
                        tracker.onDoneBtnClick()
                        dismissAllowingStateLoss()
                    },
                    onExploreClick = {
                        tracker.onExploreNearMeClick()
                        WebViewMicroApp.start(requireActivity(), "tngdwallet://client/dl/nearme/explore")
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // `onViewCreated` later replaces this listener, because a dialog keeps only one show
        // listener.
        dialog.setOnShowListener {
            dialog.window?.let { window ->
                WindowFlags.applyFlags(window, 2)
                WindowCompat.getInsetsController(
                    window,
                    window.decorView
                ).isAppearanceLightStatusBars = true
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        tracker.onPageStart()
        // `onStart` runs each time the dialog becomes visible again, so the visual is requested
        // again on every start.
        vm.sendEvent(SubmitReviewsSuccessEvent.GetSubmitDoneVisual)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        dialog?.let { currentDialog ->
            currentDialog.setOnShowListener {
                currentDialog.window?.let { window ->
                    WindowFlags.applyFlags(window, 2)
                    WindowCompat.getInsetsController(
                        window,
                        window.decorView
                    ).isAppearanceLightStatusBars = true
                }
                val bottomSheet = currentDialog.findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                // Opens the sheet fully instead of at its peek height.
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Uses the sheet container that holds the binding root. `BottomSheetBehavior.from` throws
        // if that view does not carry a BottomSheetBehavior.
        val parentView = binding.root.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parentView)
        // Swiping down cannot hide the sheet.
        bottomSheetBehavior.isHideable = false
    }
}
