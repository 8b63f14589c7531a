package my.com.dorrevia.uikit_v2.common.domain.modal

import androidx.compose.ui.Modifier

/**
 * Defaults give an unmodified Modifier and WrapContent width.
 */
data class ComponentAttr (
    val modifier: Modifier = Modifier,
    val widthSize: ComponentSize = ComponentSize.WrapContent,
)
