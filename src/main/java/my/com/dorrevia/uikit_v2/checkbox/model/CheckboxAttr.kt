package my.com.dorrevia.uikit_v2.checkbox.model

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Checkbox attributes with default values
 * @param checkBoxSize Size of the checkbox
 * @param checkboxPaddingHorizontal Horizontal padding of the checkbox
 * @param checkboxPaddingVertical Vertical padding of the checkbox
 * @param outerBorderRadius Border radius of the checkbox outer square
 * @param innerBorderRadius Border radius of the checkbox inner square
 * @param borderWidth Border width of the checkbox
 * @param checkboxColors Color of the Checkbox. [CCheckboxColors]
 */
data class CheckboxAttr(
    val modifier: Modifier = Modifier,
    val checkBoxSize: Dp = 24.dp,
    val outerBorderRadius: RoundedCornerShape = RoundedCornerShape(2.dp),
    val innerBorderRadius: RoundedCornerShape = RoundedCornerShape(1.dp),
    val borderWidth: Dp = 2.dp,
    val checkboxPaddingHorizontal: Dp = 3.dp,
    val checkboxPaddingVertical: Dp = 4.dp,
    val checkboxColors: CCheckboxColors
)
