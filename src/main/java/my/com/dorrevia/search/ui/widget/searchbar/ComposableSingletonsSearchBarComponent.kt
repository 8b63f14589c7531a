/*
 * Holds one reusable composable lambda that draws the search bar's magnifier icon at 16dp. Its
 * tint is the kit's medium-light icon colour.
 */
package my.com.dorrevia.search.ui.widget.searchbar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

internal object ComposableSingletonsSearchBarComponent {
    /**
     * Built once and reused as-is wherever a search icon slot is needed.
     */
    val searchIcon: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.tngd_outlined_search),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = cColor().tngdIconMediumLight
            )
    }
}
