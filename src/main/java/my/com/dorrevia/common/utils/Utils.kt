package my.com.dorrevia.common.utils

import android.app.Activity
import androidx.navigation.NavHostController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal const val FORMAT_TIME_WITH_MINUTES = "d MMM yyyy HH:mm"
internal const val FORMAT_TIME_WITH_DAYS = "d MMM"
internal const val FORMAT_TIME_WITH_DAYS_AND_YEAR = "d MMM yyyy"

internal fun String.filterEmojiAndTrim(): String {
    // Trimming happens after filtering, so spaces left next to removed emoji are dropped.
    return this.fold(StringBuilder()) { acc, char ->
        // Check if the character is an emoji
        val isEmoji = (char.isHighSurrogate() || char.isLowSurrogate()) ||
            (char.code in 0x1F600..0x1F64F) || // Emoticons
            (char.code in 0x1F300..0x1F5FF) || // Misc Symbols and Pictographs
            (char.code in 0x1F680..0x1F6FF) || // Transport and Map Symbols
            (char in '\u2600'..'\u26FF') || // Misc symbols
            (char in '\u2700'..'\u27BF') // Dingbats

        if (!isEmoji) acc.append(char)
        acc
    }.toString().trim()
}

/**
 * Formats a Unix timestamp (in milliseconds) into a human-readable string.
 *
 * This function converts a nullable `timestamp` in milliseconds into a formatted date-time string.
 * If the timestamp is `null`, an empty string is returned.
 *
 * @param timestamp The timestamp in milliseconds since January 1, 1970, 00:00:00 GMT. If `null`, the function returns an empty string.
 * @param formate The desired format of the output string, represented as a `SimpleDateFormat` pattern. The default format is `"d MMM yyyy HH:mm"`, e.g., "10 Dec 2024 15:30".
 * @return The formatted date-time string based on the provided `timestamp` and `formate`.
 *         Returns an empty string if the `timestamp` is `null` or if there is an error during formatting.
 */
internal fun formatTimestamp(timestamp: Long?, formate: String = FORMAT_TIME_WITH_MINUTES): String {
    // Null yields an empty string rather than the epoch date.
    if (timestamp == null) return ""

    // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is turned
    // into an empty string.
    return try {
        // Create a SimpleDateFormat instance
        val sdf = SimpleDateFormat(formate, Locale.US)

        // Convert the timestamp to a Date and format it
        sdf.format(Date(timestamp))
    } catch (e: Exception) {
        // Handle potential formatting errors
        ""
    }
}

/**
 * Safely pops the current destination off the navigation back stack.
 *
 * If there is a previous entry in the back stack, this function will pop the current destination.
 * If the back stack is empty, it will attempt to finish the current activity.
 *
 * Use this method instead of calling [NavController.popBackStack()] directly to avoid issues
 * with empty back stacks and better handle back button behavior in your Compose navigation.
 */
fun NavHostController.safePopBackStack() {
    // With no previous entry, popping would leave the host empty, so the activity is finished
    // instead.
    if (previousBackStackEntry != null) {
        this.popBackStack()
    } else {
        (context as? Activity)?.finish()
    }
}
