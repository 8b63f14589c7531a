/*
 * Renders one report-reason row at index i of a lazy list by handing the reason's texts and the
 * shared selection state to ReportItem.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.report

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReportReason

class ReportReviewItemContent(
    private val items: List<ReportReason>,
    private val i18n: IReportReviewI18n,
    private val selectedIndex: Int,
    private val updateSelect: (Int) -> Unit,
    private val reportContent: String,
    private val updateReportContent: (String, Int) -> Unit,
    private val reports: List<ReportReason>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Throws if i is outside items.
        val item = items[i]
        // Only the row whose index equals selectedIndex is marked selected; for example,
        // selectedIndex 2 marks only i == 2. The last flag compares against reports, not items,
        // and throws if reports is empty.
        ReportItem(
            i, item.reportTitle, item.reportSubtitle, i18n, selectedIndex == i,
            {
                // Forwards the index that ReportItem passes back, rather than the captured i.
                updateSelect(it)
            }, reportContent, { text, index ->
                updateReportContent(text, index)
            }, item.reportId == reports.last().reportId
        )
    }
}
