/*
 * Keeps the shops screen's composable lambdas as fields of one object, so each lambda is created
 * once and every read returns that same instance.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import my.com.dorrevia.common.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Shared composable lambdas for the shops screen.
 * */
@Suppress("ktlint")
object `ComposableSingletons$ShopsScreenKt` {
    internal val `lambda$-230058301`: @Composable () -> Unit = { RefreshPlaceHolderContent() }

    /**
     * The Int argument is ignored, so every item index draws an identical skeleton placeholder.
     */
    internal val `lambda$-845847092`: @Composable LazyItemScope.(Int) -> Unit = { _ -> SkeletonItem() }

    internal val `lambda$-1874249663`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.icon_sorting),
            contentDescription = "",
        )
    }

    /**
     * The tint is read from cColor() each time this lambda composes.
     */
    internal val `lambda$1535981826`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.cross_icon_wrapper),
            contentDescription = "",
            tint = cColor().tngdIconActive
        )
    }
}
