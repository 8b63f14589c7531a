/*
 * Shows a bottom sheet that offers a report action for one review. onCreate reads the review id,
 * the reviewer id and the source page from the fragment arguments, and dismisses the sheet when
 * the arguments or the review id are missing. onViewCreated then hosts the Compose content and
 * expands the sheet once it is shown. Tapping the action logs a click event chosen by the source
 * page, opens the report screen with both ids and dismisses the sheet.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.common

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.merchant.R
import my.com.dorrevia.merchant.api.navigation.di.MerchantNavigatorEntryPoint
import my.com.dorrevia.merchant.api.near_me.data.ReviewPage
import my.com.dorrevia.merchant.databinding.MerchantNearMeReportBottomSheetBinding
import my.com.dorrevia.merchant.near_me.discover.NearMeExploreTracker
import my.com.dorrevia.merchant.near_me.myreviews.tracker.NearMeMyReviewsTracker
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18n
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * 操作按钮底部弹窗
 */
const val REPORT_REVIEW_BOTTOM_SHEET_TAG = "reportReviewBottomSheetTag"

/**
 * These are the argument keys read in onCreate. A missing reviewer id becomes empty, and a missing
 * or unreadable source page leaves from null.
 */
const val REPORT_REVIEW_BOTTOM_SHEET_REVIEW_ID_KEY = "reportReviewIdKey"
const val REPORT_REVIEW_BOTTOM_SHEET_REVIEWER_ID_KEY = "reportReviewerIdKey"
const val REPORT_REVIEW_BOTTOM_SHEET_FROM_KEY = "reportFromKey"

class ReportReviewBottomSheetDialog :
    BaseBottomSheetDialogFragment(R.layout.merchant_near_me_report_bottom_sheet) {
    private val i18n by lazy(LazyThreadSafetyMode.NONE) { ReviewI18n() }

    private val tracker by lazy(LazyThreadSafetyMode.NONE) { NearMeExploreTracker() }
    private val myReviewTracker by lazy(LazyThreadSafetyMode.NONE) { NearMeMyReviewsTracker() }
    private val binding by viewBinding(MerchantNearMeReportBottomSheetBinding::bind)
    private var reviewId = ""
    private var reviewerId = ""
    /**
     * Stays null unless a ReviewPage was passed in, and a null value logs no click event.
     */
    private var from: ReviewPage? = null

    private fun initView() {
        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // content follows the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TngdTheme(TextStyleVersion.VERSION_1) {
                    ReportReviewBottomSheet(i18n = i18n, onClick = {
                        when (from) {
                            ReviewPage.EXPLORE_REVIEW -> tracker.onExploreListClickReport()
                            ReviewPage.PROFILE_REVIEW -> myReviewTracker.onUserReviewPageClickReport()
                            else -> {}
                        }
                        val navigator = EntryPointAccessors.fromApplication(
                            requireContext(), MerchantNavigatorEntryPoint::class.java
                        ).merchantNavigator()
                        navigator.navigateToReportReview(requireContext(), reviewId, reviewerId)
                        dismissAllowingStateLoss()
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )

        arguments?.let {
            reviewId = it.getString(REPORT_REVIEW_BOTTOM_SHEET_REVIEW_ID_KEY) ?: ""
            reviewerId = it.getString(REPORT_REVIEW_BOTTOM_SHEET_REVIEWER_ID_KEY) ?: ""

            // From API 33 the typed getParcelable is used. Older versions use the untyped call
            // with a safe cast, so a value that is not a ReviewPage yields null.
            from = if (isAtLeastTiramisu()) {
                it.getParcelable(
                    REPORT_REVIEW_BOTTOM_SHEET_FROM_KEY,
                    ReviewPage::class.java
                )
            } else {
                @Suppress("DEPRECATION") it.getParcelable<Parcelable>(REPORT_REVIEW_BOTTOM_SHEET_FROM_KEY) as? ReviewPage
            }
        } ?: run {
            dismissAllowingStateLoss()
        }
        // An empty or absent review id closes the sheet, including the case where no arguments
        // were given.
        if (reviewId.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        dialog?.let {
            it.setOnShowListener { _ ->
                val bottomSheet =
                    it.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                // Forces the sheet to fully expanded each time the dialog shows, instead of the
                // behavior's default state.
                BottomSheetBehavior.from(bottomSheet!!).setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
