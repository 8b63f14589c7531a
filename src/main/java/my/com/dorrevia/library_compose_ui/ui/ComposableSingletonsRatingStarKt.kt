/*
 * Provides two rating-slot lambdas that ignore both their BoxScope and index arguments and defer
 * to RatingBarDefaults, so every position looks the same.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsRatingStarKt {
    internal val unratedContent: @Composable (BoxScope, Int) -> Unit =
        { boxScope: BoxScope, index: Int ->
            RatingBarDefaults.UnratedContent()
        }

    internal val ratedContent: @Composable (BoxScope, Int) -> Unit =
        { boxScope: BoxScope, index: Int ->
            RatingBarDefaults.RatedContent()
        }
}
