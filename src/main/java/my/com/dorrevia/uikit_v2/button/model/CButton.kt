/*
 * Gathers nine composable button entry points into three singleton objects under one sealed class,
 * so callers write calls such as CButton.Primary.Large. Each call passes straight through to a
 * ui.button composable. The only logic is in each Large function, which picks one attr and one
 * text from its aliases before forwarding. Nothing is stored between calls, so call order does not
 * matter. Primary and Secondary forward arguments in one order and Tertiary in another, so a
 * change to a ui.button signature must be matched for each group.
 */
package my.com.dorrevia.uikit_v2.button.model

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.button.ui.button.LargePrimaryButton
import my.com.dorrevia.uikit_v2.button.ui.button.MediumPrimaryButton
import my.com.dorrevia.uikit_v2.button.ui.button.SmallPrimaryButton
import my.com.dorrevia.uikit_v2.button.ui.button.LargeSecondaryButton
import my.com.dorrevia.uikit_v2.button.ui.button.MediumSecondaryButton
import my.com.dorrevia.uikit_v2.button.ui.button.SmallSecondaryButton
import my.com.dorrevia.uikit_v2.button.ui.button.LargeTertiaryButton
import my.com.dorrevia.uikit_v2.button.ui.button.MediumTertiaryButton
import my.com.dorrevia.uikit_v2.button.ui.button.SmallTertiaryButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr

/**
 * Entry point for buttons, grouped by emphasis (Primary, Secondary, Tertiary) and then by size.
 * Each function only forwards its arguments to the matching ui.button composable and adds no
 * behaviour of its own. The Large buttons also take attr as componentAttr or modifier and text as
 * label or content, the names many screens call them by.
 */
sealed class CButton {
    /**
     * The default state is Primary.Active. An explicit null state is forwarded as null and is not
     * replaced by the default.
     */
    object Primary : CButton() {
        @Composable
        fun Large (
            attr: ComponentAttr? = ComponentAttr(),
            state: CButtonState.Primary? = CButtonState.Primary.Active,
            text: String = "",
            leadingIconId: Int? = null,
            trailingIconId: Int? = null,
            alpha:Float = 1f,
            componentAttr: ComponentAttr? = null,
            modifier: ComponentAttr? = null,
            label: String? = null,
            content: String? = null,
            onClick: () -> Unit
        ) {
            // The local val shadows the parameter. The Elvis chain puts componentAttr first, then
            // modifier, then attr: passing modifier = X and componentAttr = Y uses Y, while
            // passing only attr = Z uses Z. If all three are null, null is forwarded.
            val attr = componentAttr ?: modifier ?: attr
            // The same chain for text puts label first, then content, then text. Only null falls
            // through, so an empty label still wins. With label = null and content = "Pay", "Pay"
            // is shown.
            val text = label ?: content ?: text
            // The target takes onClick before alpha, so the positional order here differs from the
            // parameter list above.
            LargePrimaryButton(attr, state, text, leadingIconId, trailingIconId, onClick, alpha)
        }

        @Composable
        fun Medium (
            attr: ComponentAttr? = ComponentAttr(),
            state: CButtonState.Primary? = CButtonState.Primary.Active,
            text: String,
            leadingIconId: Int? = null,
            trailingIconId: Int? = null,
            alpha:Float = 1f,
            onClick: () -> Unit
        ) {
            // Medium and Small require text and have no alias parameters, so named arguments such
            // as label or modifier do not compile for them.
            MediumPrimaryButton(attr, state, text, leadingIconId, trailingIconId, onClick, alpha)
        }

        @Composable
        fun Small (
            attr: ComponentAttr? = ComponentAttr(),
            state: CButtonState.Primary? = CButtonState.Primary.Active,
            text: String,
            leadingIconId: Int? = null,
            trailingIconId: Int? = null,
            alpha:Float = 1f,
            onClick: () -> Unit
        ) {
            SmallPrimaryButton(attr, state, text, leadingIconId, trailingIconId, onClick, alpha)
        }
    }
    /**
     * The Secondary functions take CButtonState.Secondary and default to its Active value.
     * Otherwise they forward in the same order as Primary.
     */
    object Secondary : CButton() {
        @Composable
        fun Large (
            attr: ComponentAttr? = ComponentAttr(),
            state: CButtonState.Secondary? = CButtonState.Secondary.Active,
            text: String = "",
            leadingIconId: Int? = null,
            trailingIconId: Int? = null,
            alpha:Float = 1f,
            componentAttr: ComponentAttr? = null,
            modifier: ComponentAttr? = null,
            label: String? = null,
            content: String? = null,
            onClick: () -> Unit
        ) {
            // This uses the same precedence as the Primary Large: componentAttr, then modifier,
            // then attr, and likewise label, then content, then text.
            val attr = componentAttr ?: modifier ?: attr
            val text = label ?: content ?: text
            LargeSecondaryButton(attr, state, text, leadingIconId, trailingIconId, onClick, alpha)
        }

        @Composable
        fun Medium (
            attr: ComponentAttr? = ComponentAttr(),
            state: CButtonState.Secondary? = CButtonState.Secondary.Active,
            text: String,
            leadingIconId: Int? = null,
            trailingIconId: Int? = null,
            alpha:Float = 1f,
            onClick: () -> Unit
        ) {
            MediumSecondaryButton(attr, state, text, leadingIconId, trailingIconId, onClick, alpha)
        }

        @Composable
        fun Small (
            attr: ComponentAttr? = ComponentAttr(),
            state: CButtonState.Secondary? = CButtonState.Secondary.Active,
            text: String,
            leadingIconId: Int? = null,
            trailingIconId: Int? = null,
            alpha:Float = 1f,
            onClick: () -> Unit
        ) {
            SmallSecondaryButton(attr, state, text, leadingIconId, trailingIconId, onClick, alpha)
        }
    }
    /**
     * Unlike the other two groups, the default state here is ActiveBlue.
     */
    object Tertiary : CButton() {
        @Composable
        fun Large (
            attr: ComponentAttr? = ComponentAttr(),
            state: CButtonState.Tertiary? = CButtonState.Tertiary.ActiveBlue,
            text: String = "",
            leadingIconId: Int? = null,
            trailingIconId: Int? = null,
            alpha:Float = 1f,
            componentAttr: ComponentAttr? = null,
            modifier: ComponentAttr? = null,
            label: String? = null,
            content: String? = null,
            onClick: () -> Unit
        ) {
            val attr = componentAttr ?: modifier ?: attr
            val text = label ?: content ?: text
            // Tertiary targets take text and both icon ids before state, then a sixth positional
            // argument that this entry point always sets to null. Keep this order in step with
            // LargeTertiaryButton's signature.
            LargeTertiaryButton(attr, text, leadingIconId, trailingIconId, state, null, onClick, alpha)
        }

        @Composable
        fun Medium (
            attr: ComponentAttr? = ComponentAttr(),
            state: CButtonState.Tertiary? = CButtonState.Tertiary.ActiveBlue,
            text: String,
            leadingIconId: Int? = null,
            trailingIconId: Int? = null,
            alpha:Float = 1f,
            onClick: () -> Unit
        ) {
            // This uses the same argument order as the Large Tertiary call, including the null in
            // sixth place.
            MediumTertiaryButton(attr, text, leadingIconId, trailingIconId, state, null, onClick, alpha)
        }

        @Composable
        fun Small (
            attr: ComponentAttr? = ComponentAttr(),
            state: CButtonState.Tertiary? = CButtonState.Tertiary.ActiveBlue,
            text: String,
            leadingIconId: Int? = null,
            trailingIconId: Int? = null,
            alpha:Float = 1f,
            onClick: () -> Unit
        ) {
            // This uses the same order again. A signature change in any Tertiary target must be
            // mirrored here too.
            SmallTertiaryButton(attr, text, leadingIconId, trailingIconId, state, null, onClick, alpha)
        }
    }


}
