/*
 * Exposes composable chip variants under Chips.Tab. Each variant packs its text, a fixed corner
 * radius and icon-slot flags into ChipsAttrs, tags a ChipsType and hands everything to ChipsBase
 * for rendering. A null style always falls back to ChipsStyle.Basic, and alpha is forwarded as
 * ChipsBase's disable-icon alpha. The selection and click callbacks pass through untouched, so
 * state handling lives in ChipsBase.
 */
package my.com.dorrevia.uikit_v2.chips.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.chips.ui.ChipsBase
import my.com.dorrevia.uikit_v2.common.modal.ImageData

sealed class Chips {

    object Tab : Chips() {

        @Composable
        fun Dropdown(
            text: String,
            style: ChipsStyle? = ChipsStyle.Basic,
            leftIcon: ImageData? = null,
            rightIcon: ImageData? = null,
            alpha: Float = 0.5f,
            selected: Boolean = false,
            enabled: Boolean = true,
            onSelectedChange: (ChipsState) -> Unit,
            onClick: () -> Unit
        ) {
            // Both icon slots are enabled here, and Dropdown is the only variant that forwards a
            // rightIcon.
            val attrs = ChipsAttrs(text, 24.dp, true, true)
            val type = ChipsType.DROPDOWN
            // The arguments are positional, so their order must track ChipsBase's parameter list
            // exactly.
            ChipsBase(attrs, style ?: ChipsStyle.Basic, leftIcon, rightIcon, alpha, type, selected, enabled, onSelectedChange, onClick)
        }

        @Composable
        fun Filter(
            text: String,
            style: ChipsStyle? = ChipsStyle.Basic,
            leftIcon: ImageData? = null,
            alpha: Float = 0.5f,
            selected: Boolean = false,
            enabled: Boolean = true,
            colors: (@Composable (ChipsState) -> ChipsColors)? = null,
            onSelectedChange: (ChipsState) -> Unit,
            onClick: () -> Unit
        ) {
            // Only the left slot is enabled, and because the type is FILTER, ChipsAttrs shows that
            // icon only while the state is Active.
            val attrs = ChipsAttrs(text, 24.dp, true, false)
            val type = ChipsType.FILTER
            // Filter is the only variant that forwards a caller-supplied colors lambda, which maps
            // each ChipsState to ChipsColors.
            ChipsBase(
                attrs, style ?: ChipsStyle.Basic, leftIcon,
                disableIconAlpha = alpha,
                type = type,
                selected = selected,
                enabled = enabled,
                onSelectedChange = onSelectedChange,
                onClick = onClick,
                chipsColors = colors,
            )
        }

        @Composable
        fun LogoFormat(
            text: String,
            style: ChipsStyle? = ChipsStyle.Basic,
            leftIcon: ImageData? = null,
            alpha: Float = 0.5f,
            selected: Boolean = false,
            enabled: Boolean = true,
            onSelectedChange: (ChipsState) -> Unit,
            onClick: () -> Unit
        ) {
            // The 8.dp corner radius makes this chip squarer than the 24.dp used by the other
            // variants.
            val attrs = ChipsAttrs(text, 8.dp, true, false)
            val type = ChipsType.FORMAT
            ChipsBase(
                attrs, style ?: ChipsStyle.Basic, leftIcon,
                disableIconAlpha = alpha,
                type = type,
                selected = selected,
                enabled = enabled,
                onSelectedChange = onSelectedChange,
                onClick = onClick
            )
        }

        @Composable
        fun TextChips(
            text: String,
            style: ChipsStyle? = ChipsStyle.Basic,
            alpha: Float = 0.5f,
            selected: Boolean,
            enabled: Boolean = true,
            onSelectedChange: (ChipsState) -> Unit,
            onClick: () -> Unit
        ) {
            // Neither icon slot is enabled and no icon is passed, so the chip shows text only;
            // selected has no default here.
            val attrs = ChipsAttrs(text, 24.dp, false, false)
            val type = ChipsType.BASE
            ChipsBase(
                attrs, style ?: ChipsStyle.Basic,
                disableIconAlpha = alpha,
                type = type,
                selected = selected,
                enabled = enabled,
                onSelectedChange = onSelectedChange,
                onClick = onClick,
            )
        }

    }

}
