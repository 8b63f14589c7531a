/*
 * Bundles a checkbox's CheckboxAttr with the text styles and colors for its title and error
 * labels.
 */
package my.com.dorrevia.uikit_v2.checkbox.model

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Only modifier has a default, which wraps content height.
 */
data class CheckboxWithTextAttr(
    val modifier: Modifier = Modifier.wrapContentHeight(),
    val checkboxAttr: CheckboxAttr,
    val titleTextStyle: TextStyle,
    val titleTextColor: Color,
    val errorTextStyle: TextStyle,
    val errorTextColor: Color,
)
