/*
 * Holds a ready-made composable that draws DrawerInfo with the default Modifier, fixed sample
 * title and subtitle texts, and two no-op callbacks.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsReviewDrawer {

    //region composable params
    internal val drawerInfoSample: @Composable () -> Unit = {
        DrawerInfo(
            Modifier,
            "How was your experience at <>?",
            "Your rating helps improve the experience for everyone!",
            {},
            {})
    }
    //endregion
}
