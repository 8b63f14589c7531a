package my.com.dorrevia.common.model.canvas

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextUtils

/**
 * Class to store Multi line text option
 *
 * @property start start string position to draw the line
 * @property end end string position to draw the line
 * @property alignment text alignment
 * @property textDir text direction
 * @property lineHeightMultiply text line height with multiplier
 * @property lineHeight text line height with fixed value in pixel
 * @property includePad setting to include padding
 * @property ellipsize define where the missing text at the end of line will be located (xs. start, middle, end, marquee)
 * @property maxLines maximum line to draw text into
 * @property breakStrategy text breaking
 * @property hyphenationFrequency text hyphenation frequency
 * @property centerX setting to draw in center of the x
 * @property width width of the texts will used to calculate the line
 * @property ellipsizedWidth width used to ellipsize the texts, defaults to [width]
 */
data class CanvasMultiLineOption(
        val start: Int = 0,
        var end: Int = 0,
        val alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
        val textDir: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR,
        val lineHeightMultiply: Float = 1.0f,
        val lineHeight: Float = 0.0f,
        val includePad: Boolean = true,
        val ellipsize: TextUtils.TruncateAt? = null,
        val maxLines: Int = Int.MAX_VALUE,
        val breakStrategy: Int = 0,
        val hyphenationFrequency: Int = 0,
        val centerX: Boolean = false,
        val width: Int = 0,
        val ellipsizedWidth: Int = width
)
