package my.com.dorrevia.uikit_v2.common.domain.modal

import androidx.compose.ui.Modifier

/**
 * Defaults give an unmodified Modifier and WrapContent width.
 */
data class ComponentAttr (
    val modifier: Modifier = Modifier,
    val widthSize: ComponentSize = ComponentSize.WrapContent,
) {
    companion object {
        /**
         * Most screens name the width size or componentSize; this takes either and builds the
         * same attr (size wins when both are given).
         */
        operator fun invoke(
            modifier: Modifier = Modifier,
            size: ComponentSize? = null,
            componentSize: ComponentSize? = null,
        ) = ComponentAttr(modifier, size ?: componentSize ?: ComponentSize.WrapContent)
    }
}
