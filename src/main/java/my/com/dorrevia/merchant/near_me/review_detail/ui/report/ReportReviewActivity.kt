/*
 * Shows the report page for one review. A coroutine in lifecycleScope collects
 * ReportReviewViewModel's one-time events and finishes the activity on ClosePage. The page is
 * drawn from the view model's state, and user actions go back to the view model through
 * ReportReviewEvents.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.report

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewEvents
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewOneTimeEvent
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * Report of one review. The review and reviewer ids come as the extras MerchantNavigator puts
 * (nearMeReportReviewId, nearMeReportReviewerId); ReportReviewViewModel reads them from its saved
 * state, which the activity's intent extras fill.
 */
@AndroidEntryPoint
class ReportReviewActivity : Hilt_ReportReviewActivity() {

    private val vm: ReportReviewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected in lifecycleScope, so it keeps running until the activity is destroyed, even
        // while the activity is stopped.
        lifecycleScope.launch {
            vm.reportReviewStates.oneTimeEventFlow.collect { event ->
                if (event is ReportReviewOneTimeEvent.ClosePage) {
                    finish()
                }
            }
        }
        setContent {
            val state by vm.reportReviewStates.collectAsStateWithLifecycle()
            TngdTheme(TextStyleVersion.VERSION_1) {
                // Missing ids reach the page as empty strings.
                ReportReviewPage(
                    event = ReportReviewEvents(vm::sendEvent),
                    state = state,
                    i18n = ReportReviewI18n(),
                    reviewId = vm.getReviewId().orEmpty(),
                    reviewerId = vm.getReviewerId().orEmpty(),
                )
            }
        }
    }
}
