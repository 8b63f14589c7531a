/*
 * Holds shared composable lambdas for the outlets bottom sheet. Two take no arguments and draw
 * nothing, and one turns a pagination error state into a plain error message.
 */
package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationNetworkResultErrorState

internal object `ComposableSingletons$ViewOutletsBottomSheetKt` {
    internal val `lambda$-693525799`: @Composable () -> Unit = {
    }

    internal val `lambda$327175620`: @Composable () -> Unit = {
    }

    /**
     * The error state argument is never read, so every error shows the same text. The column fills
     * all available space, scrolls vertically, and places its content at the top start.
     */
    internal val `lambda$1715263937`: @Composable (PaginationNetworkResultErrorState) -> Unit = {
        Column(
                modifier =
                        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            // The colour comes from the alert text colour of cColor and the style from the body
            // style of cTextStyle.
            Text(
                    text = "Error",
                    color = cColor().tngdTextAlert,
                    style = cTextStyle().body,
            )
        }
    }
}
