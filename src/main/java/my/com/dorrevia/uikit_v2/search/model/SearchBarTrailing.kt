/*
 * Trailing search bar content, either a drawable resource icon or text.
 */
package my.com.dorrevia.uikit_v2.search.model

import androidx.annotation.DrawableRes

sealed interface SearchBarTrailing {
    class Icon(@DrawableRes val iconRes: Int) : SearchBarTrailing
    class Text(val text: String) : SearchBarTrailing
}
