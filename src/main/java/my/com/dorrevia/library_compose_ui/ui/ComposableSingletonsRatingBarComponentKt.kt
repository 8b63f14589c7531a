/*
 * Maps a rating position to a face-style drawable and a label string, with one lambda for the
 * inactive look and one for the active look. Both pass the BoxScope they receive, plus the chosen
 * resource and label, straight to Star.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import my.com.dorrevia.ewallet.library.ui.R

object ComposableSingletonsRatingBarComponentKt {
    /**
     * The index is 1-based: 1 is awful, 2 bad, 3 ok, 4 good and 5 great. Any other value, such as
     * 0 or 6, matches no branch and emits nothing, so that slot stays empty.
     */
    internal val inactiveStarContent: @Composable (BoxScope, Int) -> Unit =
        { imageBox: BoxScope, index: Int ->
            if (index == 1) Star(
                imageBox,
                R.drawable.rating_auful_emoj_inactive,
                "awful star"
            ) else if (index == 2) Star(
                imageBox,
                R.drawable.rating_bad_emoj_inactive, "bad star"
            ) else if (index == 3) Star(
                imageBox,
                R.drawable.rating_ok_emoj_inactive,
                "ok star"
            ) else if (index == 4) Star(
                imageBox,
                R.drawable.rating_good_emoj_inactive, "good star"
            ) else if (index == 5) Star(
                imageBox,
                R.drawable.rating_great_emoj_inactive, "great star"
            )
        }

    /**
     * Mirrors inactiveStarContent branch for branch but uses the active drawables, so the same
     * index gives the same label. For example, index 3 draws rating_ok_emoj_active with "ok star".
     */
    internal val activeStarContent: @Composable (BoxScope, Int) -> Unit =
        { imageBox: BoxScope, index: Int ->
            if (index == 1) Star(
                imageBox,
                R.drawable.rating_auful_emoj_active,
                "awful star"
            ) else if (index == 2) Star(
                imageBox,
                R.drawable.rating_bad_emoj_active, "bad star"
            ) else if (index == 3) Star(
                imageBox,
                R.drawable.rating_ok_emoj_active,
                "ok star"
            ) else if (index == 4) Star(
                imageBox,
                R.drawable.rating_good_emoj_active, "good star"
            ) else if (index == 5) Star(
                imageBox,
                R.drawable.rating_great_emoj_active, "great star"
            )
        }
}
