/*
 * Shows a bottom sheet confirming a submitted review, with a done button and an explore-nearby
 * button. Each time the dialog starts, the tracker logs an exposure and the view model is asked
 * for the success visual. The Compose content collects that visual from vm.submitDoneVisual and
 * renders it through ReviewSuccessDrawer. Both buttons log a click and then dismiss the sheet, and
 * the explore button first opens a web view deep link. When the dialog shows, window flags and
 * light navigation bar icons are applied, and the sheet opens expanded and cannot be swiped away.
 */
package my.com.dorrevia.payment.tpa.review

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.malwarescan.WindowFlags
import javax.inject.Inject
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.IReviewSuccessDialog
import my.com.dorrevia.payment.databinding.PaymentDialogBottomSheetSubmitReviewSuccessBinding
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

@AndroidEntryPoint
class SubmitReviewSuccessDialog @Inject constructor() :
    Hilt_SubmitReviewSuccessDialog(
        R.layout.payment_dialog_bottom_sheet_submit_review_success,
    ), IReviewSuccessDialog {

    private val binding by viewBinding(PaymentDialogBottomSheetSubmitReviewSuccessBinding::bind)
    private val i18n by lazy { SubmitReviewSuccessI18n() }
    /**
     * The tracker gets this dialog as its page object and is first built in onStart.
     */
    private val tracker by lazy { SubmitReviewSuccessDialogTracker(this) }

    private val vm: SubmitReviewSuccessViewModel by viewModels()

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreateDialog reads this theme back through the theme property and passes it to the
        // BottomSheetDialog it builds.
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener { di ->
                window?.let {
                    WindowFlags.applyFlags(it, 2)
                    WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightNavigationBars = true
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        tracker.onPageStart()
        // This is sent on every start, so the visual is requested again each time the dialog comes
        // back to the foreground.
        vm.sendEvent(SubmitReviewsSuccessEvent.GetSubmitDoneVisual)
    }

    private fun initView() {
        binding.cvSubmitReviewSuccess.setContent {
            // Collection pauses while the lifecycle is below STARTED, and each new value triggers
            // a recomposition.
            val state = vm.submitDoneVisual.collectAsStateWithLifecycle()
            TngdTheme(version = TextStyleVersion.VERSION_1) {
                ReviewSuccessDrawer(
                    banner = state.value,
                    i18n = i18n,
                    // on done
                    onDoneClick = remember(this@SubmitReviewSuccessDialog) {
                        {
                            tracker.onDoneBtnClick()
                            // This works even after the fragment state was saved, where a plain
                            // dismiss would throw.
                            dismissAllowingStateLoss()
                        }
                    },
                    // on explore
                    onExploreClick = remember(this@SubmitReviewSuccessDialog) {
                        {
                            tracker.onExploreNearMeClick()
                            WebViewMicroApp.start(requireActivity(), "tngdwallet://client/dl/nearme/explore")
                            dismissAllowingStateLoss()
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // A Dialog keeps only one show listener, so this replaces the one set in onCreateDialog.
        // It repeats that window setup and also expands the sheet.
        dialog?.let { dialog ->
            dialog.setOnShowListener { di ->
                dialog.window?.let {
                    WindowFlags.applyFlags(it, 2)
                    WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightNavigationBars = true
                }
                // design_bottom_sheet is the Material container that holds this layout inside a
                // BottomSheetDialog.
                val bToSheet = BottomSheetBehavior.from(dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet))
                bToSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // The root's parent is taken as the sheet container, and the cast throws if the root has
        // no parent.
        val bottomSheet = binding.root.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet).apply {
            // Dragging down can still move the sheet, but it cannot hide it.
            isHideable = false
        }
    }

    override fun showReviewSuccessDialog(fm: FragmentManager) {
        // The fixed tag lets callers find the shown dialog with findFragmentByTag.
        this.show(fm, "ReviewSuccessDialog")
    }
}
