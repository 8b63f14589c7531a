package my.com.dorrevia.common.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * The icons of the navigation bar's slots: a 24dp outlined icon in the
 * default background colour, with no content description.
 */
sealed class DINavigationItem(@DrawableRes private val iconRes: Int) {
    object Back : DINavigationItem(R.drawable.tngd_outlined_arrow_leftline)

    @Composable
    fun icon() {
        Icon(
            painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = cColor().tngdBackgroundDefault
        )
    }
}
