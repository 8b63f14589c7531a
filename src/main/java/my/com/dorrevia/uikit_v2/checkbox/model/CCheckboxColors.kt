/*
 * Holds fifteen colors for a checkbox and picks one of them from two inputs: the checkbox state
 * (Enabled, Disabled or Error) and the toggle state (Off, On or Indeterminate). Three resolver
 * functions cover the border, the box fill and the checkmark. Each one maps that pair of states to
 * a single stored color, so drawing a checkbox takes one call to each for the current pair. The
 * companion factory fills every slot from TngdAppTheme colors. Equality and hashing cover all
 * fifteen fields, so two instances built from the same colors compare equal.
 */
package my.com.dorrevia.uikit_v2.checkbox.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Colors for all states of a checkbox.
 *
 * - CheckMark color for:
 *    1. [checkedCheckmarkColor]
 *    2. [uncheckedCheckmarkColor]
 *    3. [errorCheckmarkColor]
 *
 * - Box color for:
 *    1. [checkedBoxColor]
 *    2. [uncheckedBoxColor]
 *    3. [errorCheckedBoxColor]
 *    4. [errorUncheckedBoxColor]
 *    5. [disabledCheckedBoxColor]
 *    6. [disabledUncheckedBoxColor]
 *    7. [disabledIndeterminateBoxColor]
 *
 */
@Immutable
class CCheckboxColors(
    private val checkedCheckmarkColor: Color,
    private val uncheckedCheckmarkColor: Color,
    private val errorCheckmarkColor: Color,

    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val errorCheckedBoxColor: Color,
    private val errorUncheckedBoxColor: Color,
    private val disabledCheckedBoxColor: Color,
    private val disabledUncheckedBoxColor: Color,
    private val disabledIndeterminateBoxColor: Color,

    private val checkedBorderColor: Color,
    private val uncheckedBorderColor: Color,
    private val disabledBorderColor: Color,
    private val errorBorderColor: Color,
    private val disabledIndeterminateBorderColor: Color
) {

    /**
     * Resolves the border color. Enabled paints Indeterminate like On, Disabled gives
     * Indeterminate its own color, and Error ignores the toggle state. For example, Disabled with
     * On yields disabledBorderColor, while Disabled with Indeterminate yields
     * disabledIndeterminateBorderColor.
     */
    @Composable
    internal fun borderColor(checkBoxState: CCheckboxState, state: ToggleableState): Color {
        return when (checkBoxState) {
            CCheckboxState.Enabled -> {
                when (state) {
                    ToggleableState.Off -> uncheckedBorderColor
                    ToggleableState.On, ToggleableState.Indeterminate -> checkedBorderColor
                }
            }

            CCheckboxState.Disabled -> {
                when (state) {
                    ToggleableState.Off, ToggleableState.On -> disabledBorderColor
                    ToggleableState.Indeterminate -> disabledIndeterminateBorderColor
                }
            }

            CCheckboxState.Error -> {
                when (state) {
                    // Every toggle state is listed, so the when stays exhaustive over
                    // ToggleableState without an else branch.
                    ToggleableState.Off, ToggleableState.On, ToggleableState.Indeterminate -> errorBorderColor
                }
            }
        }
    }

    /**
     * Resolves the fill color. Only the Disabled branch separates all three toggle states. Enabled
     * and Error fill Indeterminate the same as On, so Error with Indeterminate yields
     * errorCheckedBoxColor.
     */
    @Composable
    internal fun boxColor(checkBoxState: CCheckboxState, state: ToggleableState): Color {
        return when (checkBoxState) {
            CCheckboxState.Enabled -> {
                when (state) {
                    ToggleableState.Off -> uncheckedBoxColor
                    ToggleableState.On, ToggleableState.Indeterminate -> checkedBoxColor
                }
            }

            CCheckboxState.Disabled -> {
                when (state) {
                    ToggleableState.Off -> disabledUncheckedBoxColor
                    ToggleableState.On -> disabledCheckedBoxColor
                    ToggleableState.Indeterminate -> disabledIndeterminateBoxColor
                }
            }

            CCheckboxState.Error -> {
                when (state) {
                    ToggleableState.Off -> errorUncheckedBoxColor
                    ToggleableState.On, ToggleableState.Indeterminate -> errorCheckedBoxColor
                }
            }
        }
    }

    /**
     * Resolves the checkmark color. Off yields uncheckedCheckmarkColor in every checkbox state,
     * and the default value for that slot is fully transparent, which hides the mark. Disabled
     * shares the Enabled checkmark colors here, unlike in the box and border resolvers.
     */
    @Composable
    internal fun checkmarkColor(checkBoxState: CCheckboxState, state: ToggleableState): Color {
        return when (checkBoxState) {
            CCheckboxState.Enabled, CCheckboxState.Disabled -> {
                if (state == ToggleableState.Off) uncheckedCheckmarkColor else checkedCheckmarkColor
            }

            CCheckboxState.Error -> {
                // In Error, both On and Indeterminate use errorCheckmarkColor rather than
                // checkedCheckmarkColor.
                if (state == ToggleableState.Off) uncheckedCheckmarkColor else errorCheckmarkColor
            }
        }
    }

    companion object {
        /**
         * Default checkbox colors taken from the TNGD app theme.
         */
        @Composable
        fun default(): CCheckboxColors {
            // Reads the theme colors at call time, so it can only be called from a composable
            // context. Each call builds a new instance, and equals still treats two results with
            // the same theme colors as equal. The unchecked checkmark takes the default background
            // color with alpha set to 0.0f.
            return CCheckboxColors(
                checkedCheckmarkColor = TngdAppTheme.colors.tngdIconLight,
                uncheckedCheckmarkColor = TngdAppTheme.colors.tngdBackgroundDefault.copy(alpha = 0.0f),
                errorCheckmarkColor = TngdAppTheme.colors.tngdIconLight,
                checkedBoxColor = TngdAppTheme.colors.tngdIconActive,
                uncheckedBoxColor = TngdAppTheme.colors.tngdBackgroundDefault,
                errorCheckedBoxColor = TngdAppTheme.colors.tngdBorderAlert,
                errorUncheckedBoxColor = TngdAppTheme.colors.tngdBackgroundDefault,
                disabledCheckedBoxColor = TngdAppTheme.colors.tngdActionPrimaryDisabled,
                disabledUncheckedBoxColor = TngdAppTheme.colors.tngdBackgroundDefault,
                disabledIndeterminateBoxColor = TngdAppTheme.colors.tngdActionPrimaryDisabled,
                checkedBorderColor = TngdAppTheme.colors.tngdIconActive,
                uncheckedBorderColor = TngdAppTheme.colors.tngdBorderStrong,
                errorBorderColor = TngdAppTheme.colors.tngdBorderAlert,
                disabledBorderColor = TngdAppTheme.colors.tngdActionPrimaryDisabled,
                disabledIndeterminateBorderColor = TngdAppTheme.colors.tngdActionPrimaryDisabled,
            )
        }
    }


    /**
     * Every color is compared, including errorCheckmarkColor, errorCheckedBoxColor,
     * errorUncheckedBoxColor and errorBorderColor. Keep hashCode over
     * the same fields as equals.
     */
    override fun equals(other: Any?): Boolean {
        // Identity returns true at once. Any other type, null included, is unequal.
        if (this === other) return true
        if (other !is CCheckboxColors) return false

        if (checkedCheckmarkColor != other.checkedCheckmarkColor) return false
        if (uncheckedCheckmarkColor != other.uncheckedCheckmarkColor) return false
        if (checkedBoxColor != other.checkedBoxColor) return false
        if (uncheckedBoxColor != other.uncheckedBoxColor) return false
        if (disabledCheckedBoxColor != other.disabledCheckedBoxColor) return false
        if (disabledUncheckedBoxColor != other.disabledUncheckedBoxColor) return false
        if (disabledIndeterminateBoxColor != other.disabledIndeterminateBoxColor) return false
        if (checkedBorderColor != other.checkedBorderColor) return false
        if (uncheckedBorderColor != other.uncheckedBorderColor) return false
        if (disabledBorderColor != other.disabledBorderColor) return false
        if (disabledIndeterminateBorderColor != other.disabledIndeterminateBorderColor) return false
        if (errorCheckmarkColor != other.errorCheckmarkColor) return false
        if (errorCheckedBoxColor != other.errorCheckedBoxColor) return false
        if (errorUncheckedBoxColor != other.errorUncheckedBoxColor) return false
        if (errorBorderColor != other.errorBorderColor) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the first field's hash. For each further field, it multiplies the running
        // value by 31 and then adds that field's hash. Int overflow wraps around, which does not
        // harm the hash.
        var result = checkedCheckmarkColor.hashCode()
        result = 31 * result + uncheckedCheckmarkColor.hashCode()
        result = 31 * result + checkedBoxColor.hashCode()
        result = 31 * result + uncheckedBoxColor.hashCode()
        result = 31 * result + disabledCheckedBoxColor.hashCode()
        result = 31 * result + disabledUncheckedBoxColor.hashCode()
        result = 31 * result + disabledIndeterminateBoxColor.hashCode()
        result = 31 * result + checkedBorderColor.hashCode()
        result = 31 * result + uncheckedBorderColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + disabledIndeterminateBorderColor.hashCode()
        result = 31 * result + errorCheckmarkColor.hashCode()
        result = 31 * result + errorCheckedBoxColor.hashCode()
        result = 31 * result + errorUncheckedBoxColor.hashCode()
        result = 31 * result + errorBorderColor.hashCode()
        return result
    }
}
