/*
 * Holds the fixed composable lambdas of the My Reviews page as singletons, so each is built once
 * and the same instance is handed over on every recomposition. Each one is made by
 * composableLambdaInstance with its own integer key and tracked set to false. It is then cast to
 * its exact function type, which is why UNCHECKED_CAST is suppressed.
 */
package my.com.dorrevia.merchant.near_me.myreviews.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import my.com.dorrevia.common.R
import my.com.dorrevia.common.pagination.PaginationNetworkResultErrorState
import my.com.dorrevia.merchant.near_me.discover.ui.component.LargeDefaultAvatar
import my.com.dorrevia.merchant.near_me.myreviews.ui.skeleton.MyReviewSkeleton

/**
 * Shared composable lambdas used by the my reviews page.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$MyReviewsPageKt` {
    /**
     * Renders the error content for a failed pagination refresh, passing the error state through
     * unchanged.
     */
    internal val `lambda$1953346623`: @Composable (PaginationNetworkResultErrorState) -> Unit =
        composableLambdaInstance(1953346623, false, @Composable { errorState: PaginationNetworkResultErrorState ->
            RefreshErrorContent(errorState)
        }) as @Composable (PaginationNetworkResultErrorState) -> Unit

    internal val `lambda$881618140`: @Composable () -> Unit =
        composableLambdaInstance(881618140, false, @Composable {
            MyReviewSkeleton()
        }) as @Composable () -> Unit

    /**
     * Passes the plain Modifier companion, so no layout changes are added.
     */
    internal val `lambda$-241100488`: @Composable () -> Unit =
        composableLambdaInstance(-241100488, false, @Composable {
            LargeDefaultAvatar(Modifier)
        }) as @Composable () -> Unit

    internal val `lambda$-1989113480`: @Composable () -> Unit =
        composableLambdaInstance(-1989113480, false, @Composable {
            Image(
                painterResource(id = R.drawable.merchant_avatar_placeholder),
                contentDescription = ""
            )
        }) as @Composable () -> Unit
}
