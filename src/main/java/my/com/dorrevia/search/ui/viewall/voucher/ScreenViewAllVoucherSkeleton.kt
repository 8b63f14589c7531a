/*
 * Renders the loading placeholder for the view-all voucher screen as a lazy list, tagged so UI
 * tests can find it.
 */
package my.com.dorrevia.search.ui.viewall.voucher

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import my.com.dorrevia.search.ui.result.VouchersSkeleton
import my.com.dorrevia.uikit_v2.common.domain.addTestTag

@Composable
@Preview
fun ScreenViewAllVoucherSkeleton() {
    LazyColumn(
        modifier = Modifier.addTestTag(
            testTag = "ScreenViewAllVoucherSkeleton"
        )
    ) {
        // A single item holds the voucher skeleton, so the placeholder does not scroll through
        // repeated rows.
        item {
            VouchersSkeleton()
        }
    }
}
