package my.com.dorrevia.merchant.near_me.review.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

// Back-arrow navigation icon for the review detail page
internal val backArrowIcon: @Composable () -> Unit = {
    Icon(painterResource(id = R.drawable.tngd_outlined_arrow_leftline), "", Modifier.size(24.dp), tint = cColor().tngdIconActive)
}
