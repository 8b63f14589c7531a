package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Both slots draw the same rounded star icon. Only the tint and the content description differ, so
 * a custom color must still contrast with the other state.
 */
@Suppress("FunctionName", "unused")
object RatingBarDefaults {
    /**
     * Draws the star when it is "rated" by the user
     */
    @Composable
    fun RatedContent(color: Color = Color(0xFFFFC107)) {
        // fillMaxSize makes the star fill whatever slot the bar gives it rather than the icon's
        // own default size.
        Icon(
            imageVector = Icons.Rounded.Star,
            contentDescription = "Rated Star",
            modifier = Modifier.fillMaxSize(),
            tint = color
        )
    }

    /**
     * Draws the star when it is "unrated" by the user
     */
    @Composable
    fun UnratedContent(color: Color = Color.LightGray) {
        Icon(
            imageVector = Icons.Rounded.Star,
            contentDescription = "Unrated Star",
            modifier = Modifier.fillMaxSize(),
            tint = color
        )
    }
}
