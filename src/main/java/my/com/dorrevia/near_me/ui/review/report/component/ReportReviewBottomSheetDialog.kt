/*
 * Shows a bottom sheet that lets the user report a review. onCreate reads the review id, reviewer
 * id and origin page from the arguments, and dismisses when there are no arguments or the review
 * id is empty. onViewCreated then finds the ComposeView, renders ReportReviewBottomSheet inside
 * the theme, and expands the sheet fully when the dialog shows. The confirm action resolves the
 * merchant navigator from the application, opens the report-review screen for the stored ids, and
 * dismisses the sheet.
 */
package my.com.dorrevia.near_me.ui.review.report.component

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.merchant.api.navigation.di.MerchantNavigatorEntryPoint
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.review.ui.ReviewI18n
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

@ExcludeFromGeneratedJacocoReport
class ReportReviewBottomSheetDialog : BaseBottomSheetDialogFragment(R.layout.near_me_report_bottom_sheet) {
    /**
     * Assigned in onViewCreated and cleared in onDestroyView, so the fragment does not keep a
     * destroyed view.
     */
    private var composeView: ComposeView? = null

    /**
     * Stays empty when the argument is missing, which makes onCreate dismiss the sheet.
     */
    private var reviewId: String = ""

    private var reviewerId: String = ""

    private val i18n by lazy(LazyThreadSafetyMode.NONE) {
        ReviewI18n()
    }

    /**
     * Null when the argument is absent or, before API 33, not a ReviewPage.
     */
    private var from: ReviewPage? = null

    private fun initView() {
        composeView?.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which matches
            // the fragment view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TngdTheme(TextStyleVersion.VERSION_1) {
                    ReportReviewBottomSheet(i18n) {
                        // The navigator is looked up on each click. The ids are read at click
                        // time, so they hold the values set in onCreate.
                        EntryPointAccessors.fromApplication(
                            requireContext(),
                            MerchantNavigatorEntryPoint::class.java
                        ).merchantNavigator().navigateToReportReview(
                            requireContext(), reviewId, reviewerId
                        )
                        // Allowing state loss lets the dismiss go through even if the fragment's
                        // state has already been saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)

        arguments?.apply {
            reviewId = getString(REPORT_REVIEW_BOTTOM_SHEET_REVIEW_ID_KEY) ?: ""
            reviewerId = getString(REPORT_REVIEW_BOTTOM_SHEET_REVIEWER_ID_KEY) ?: ""
            // API 33 and later use the typed getParcelable. Older versions use the untyped call
            // with a safe cast, so a value of the wrong type becomes null instead of throwing.
            from = if (isAtLeastTiramisu()) {
                getParcelable(REPORT_REVIEW_BOTTOM_SHEET_FROM_KEY, ReviewPage::class.java)
            } else {
                getParcelable(REPORT_REVIEW_BOTTOM_SHEET_FROM_KEY) as? ReviewPage
            }
        } ?: run {
            dismissAllowingStateLoss()
        }

        // A missing review id key also lands here, because getString's null becomes "". Execution
        // continues after the dismiss call.
        if (reviewId.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        composeView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView = view.findViewById(R.id.compose_view)
        initView()

        dialog?.apply {
            // Forces STATE_EXPANDED so the sheet opens fully instead of at its peek height. The !!
            // throws if the dialog has no design_bottom_sheet view.
            setOnShowListener { di ->
                val bottomSheet: FrameLayout = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}

/**
 * 跳转举报Review的BottomSheet
 */
const val REPORT_REVIEW_BOTTOM_SHEET_TAG = "reportReviewBottomSheetTag"
/**
 * onCreate reads these argument keys. Callers must supply a non-empty review id under this key, or
 * the sheet dismisses itself.
 */
const val REPORT_REVIEW_BOTTOM_SHEET_REVIEW_ID_KEY = "reportReviewIdKey"
const val REPORT_REVIEW_BOTTOM_SHEET_REVIEWER_ID_KEY = "reportReviewerIdKey"
const val REPORT_REVIEW_BOTTOM_SHEET_FROM_KEY = "reportFromKey"
