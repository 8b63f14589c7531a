/*
 * Holds five shared composable lambdas, each usable as a LazyItemScope item in a lazy list. Each
 * one draws a single CircleSkeleton with a plain Modifier, a second size of 40.dp, and a first
 * size of either 89.dp or 154.dp. Every lambda ignores its LazyItemScope receiver. Each is built
 * once through composableLambdaInstance with its own integer key and false.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.ui.widge.CircleSkeleton

// Shared skeleton placeholder items used by the all-reviews loading list.
@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$ShopAllReviewsSkeletonKt` {
    /**
     * Draws the 89.dp by 40.dp placeholder. lambda$_442094728 passes the same arguments but is a
     * separate instance with a different key.
     */
    internal val `lambda$1452032576`: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        1452032576,
        false
    ) @Composable { _: LazyItemScope ->
        CircleSkeleton(Modifier, 89.dp, 40.dp)
    } as @Composable LazyItemScope.() -> Unit
    /**
     * Draws the 154.dp variant, which three of the five lambdas use.
     */
    internal val `lambda$_1914373321`: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        -1914373321,
        false
    ) @Composable { _: LazyItemScope ->
        CircleSkeleton(Modifier, 154.dp, 40.dp)
    } as @Composable LazyItemScope.() -> Unit
    /**
     * Draws the second 89.dp placeholder.
     */
    internal val `lambda$_442094728`: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        -442094728,
        false
    ) @Composable { _: LazyItemScope ->
        CircleSkeleton(Modifier, 89.dp, 40.dp)
    } as @Composable LazyItemScope.() -> Unit
    /**
     * Draws the 154.dp placeholder again, with its own key.
     */
    internal val `lambda$1030183865`: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        1030183865,
        false
    ) @Composable { _: LazyItemScope ->
        CircleSkeleton(Modifier, 154.dp, 40.dp)
    } as @Composable LazyItemScope.() -> Unit
    /**
     * Draws the last 154.dp placeholder, with the same arguments as the two before it.
     */
    internal val `lambda$_1792504838`: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        -1792504838,
        false
    ) @Composable { _: LazyItemScope ->
        CircleSkeleton(Modifier, 154.dp, 40.dp)
    } as @Composable LazyItemScope.() -> Unit
}
