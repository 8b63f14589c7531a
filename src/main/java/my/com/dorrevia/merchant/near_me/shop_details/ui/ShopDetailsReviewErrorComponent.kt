/*
 * Shows a review error as a full-width box with a 1 dp border and 8 dp rounded corners, with the
 * message centred inside through SectionError. The preview function renders it with a placeholder
 * text so the layout can be checked in the editor.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.common.ui.SectionError
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 *
 * Description: Shop detail- review error component
 *
 */

@Preview(showBackground = true)
@Composable
fun PreviewShopDetailsReviewErrorComponent() {
    ShopDetailsReviewErrorComponent("errorMessage")
}

@Composable
fun ShopDetailsReviewErrorComponent(message: String) {
    // The border is applied before the padding, so the 16 dp gap lies inside the outline and the
    // message never touches it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, cColor().tngdBorderMedium, RoundedCornerShape(8.dp))
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        SectionError(message)
    }
}
