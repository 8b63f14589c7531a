package my.com.dorrevia.uikit_v2.stickybutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Entry point for the sticky footer: the slots and the two flags go to CustomStickyFooter, the
 * flags as its FooterStyle (showDivider draws the top shadow, isCompact puts primary and secondary
 * side by side).
 */
object CStickyBtn {
    @Composable
    fun CStickyFooter(
        modifier: Modifier = Modifier,
        showDivider: Boolean = true,
        isCompact: Boolean = false,
        primaryButton: (@Composable () -> Unit)? = null,
        secondaryButton: (@Composable () -> Unit)? = null,
        tertiaryButton: (@Composable () -> Unit)? = null,
        upperContent: (@Composable () -> Unit)? = null,
        lowerContent: (@Composable () -> Unit)? = null,
        headerContent: (@Composable () -> Unit)? = null,
        bottomContent: (@Composable () -> Unit)? = null,
        isSticky: Boolean? = null,
        content: (@Composable () -> Unit)? = null,
    ) {
        // isSticky and content are other names screens give showDivider and the bottom slot.
        val showDivider = isSticky ?: showDivider
        val bottomContent = content ?: bottomContent
        CustomStickyFooter(
            modifier, primaryButton, secondaryButton, tertiaryButton, upperContent, lowerContent,
            headerContent, bottomContent, FooterStyle(isCompact = isCompact, showDropShadow = showDivider)
        )
    }
}
