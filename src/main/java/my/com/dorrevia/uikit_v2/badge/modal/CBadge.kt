/*
 * Size-specific entry points for badges: the Dot and Text objects each offer Large, Medium and
 * Small composables that hand off to the matching ui-package badge. The parameter type for state
 * keeps Dot sizes on CBadgeState.Dot and Text sizes on CBadgeState.Text. An omitted attr defaults
 * to ComponentAttr(), and an explicit null is replaced the same way, so the ui layer never sees a
 * null attr.
 */
package my.com.dorrevia.uikit_v2.badge.modal

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.badge.ui.LargeDotBadge
import my.com.dorrevia.uikit_v2.badge.ui.MediumDotBadge
import my.com.dorrevia.uikit_v2.badge.ui.SmallDotBadge
import my.com.dorrevia.uikit_v2.badge.ui.LargeTextBadge
import my.com.dorrevia.uikit_v2.badge.ui.MediumTextBadge
import my.com.dorrevia.uikit_v2.badge.ui.SmallTextBadge
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr

/**
 * The sealed base holds no members, and the objects serve only as namespaces, as in
 * CBadge.Dot.Large(state = CBadgeState.Dot.Alert).
 */
sealed class CBadge {
    object Dot : CBadge() {
        @Composable
        fun Large(
            attr: ComponentAttr? = ComponentAttr(),
            state: CBadgeState.Dot,
        ) {
            // The elvis fallback covers callers who pass null explicitly, which the default value
            // alone does not.
            LargeDotBadge(dot = state, attr = attr ?: ComponentAttr())
        }

        @Composable
        fun Medium(
            attr: ComponentAttr? = ComponentAttr(),
            state: CBadgeState.Dot,
        ) {
            MediumDotBadge(dot = state, attr = attr ?: ComponentAttr())
        }

        @Composable
        fun Small(
            attr: ComponentAttr? = ComponentAttr(),
            state: CBadgeState.Dot,
        ) {
            SmallDotBadge(dot = state, attr = attr ?: ComponentAttr())
        }
    }

    object Text : CBadge() {
        @Composable
        fun Large(
            attr: ComponentAttr? = ComponentAttr(),
            state: CBadgeState.Text,
            text: String,
        ) {
            // The text and state are forwarded unchanged, and text badges get both.
            LargeTextBadge(text = text, state = state, attr = attr ?: ComponentAttr())
        }

        @Composable
        fun Medium(
            attr: ComponentAttr? = ComponentAttr(),
            state: CBadgeState.Text,
            text: String,
        ) {
            MediumTextBadge(text = text, state = state, attr = attr ?: ComponentAttr())
        }

        @Composable
        fun Small(
            attr: ComponentAttr? = ComponentAttr(),
            state: CBadgeState.Text,
            text: String,
        ) {
            SmallTextBadge(text = text, state = state, attr = attr ?: ComponentAttr())
        }
    }
}
