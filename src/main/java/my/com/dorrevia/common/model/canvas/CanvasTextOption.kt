package my.com.dorrevia.common.model.canvas

import android.graphics.Typeface

/**
 * Class to store canvas text parameter
 *
 * @property textColor color of the text
 * @property textTypeface typeface of the text
 * @property customTextSize custom text size in this class only dp
 */
data class CanvasTextOption(
    val textColor : Int,
    val textTypeface : Typeface,
    val customTextSize : Int = 14
)
