/*
 * Builds a white sticky footer as a column, with an optional drop shadow on its top edge. An
 * optional header sits first, then a 16dp-padded inner column that holds the upper content, the
 * lower content, the buttons and then the footer. FooterStyle controls two choices: showDropShadow
 * adds the shadow modifier, and isCompact picks between the two private button layouts. Each
 * button is a nullable slot, and each layout decides how to place whichever buttons are present.
 */
package my.com.dorrevia.uikit_v2.stickybutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.shadow.blur.cTopLightShadow

@Preview(showBackground = true)
@Composable
fun BottomSheetFooterAllParamsPreview() {
    TngdTheme(version = TextStyleVersion.VERSION_1) {

    }
}


/**
 * 自定义吸底页脚（组合版本）
 *
 * 支持上内容、下内容、Header插槽和Footer插槽的完全自定义组合
 *
 * @param modifier 修饰符
 * @param primaryButton 主要按钮插槽（可选）
 * @param secondaryButton 次要按钮插槽（可选）
 * @param tertiaryButton 第三按钮插槽（可选）
 * @param upperContent 上内容插槽（可选，位于按钮区域上方）
 * @param lowerContent 下内容插槽（可选，位于上内容下方、按钮区域上方）
 * @param headerContent Header插槽（可选）- 在内容区域上方
 * @param footerContent Footer插槽（可选）- 在内容区域下方，按钮区域下方
 * @param style 容器样式配置（可选）
 *
 * @sample
 * ```kotlin
 * CustomStickyFooter(
 *     primaryButton = { TngButtonPrimary(text = "确认") },
 *     upperContent = { Text("标题") },
 *     lowerContent = { Text("底部信息") },
 *     headerContent = { Divider() },
 *     footerContent = { Text("注释") }
 * )
 * ```
 */
@Composable
fun CustomStickyFooter(
    modifier: Modifier = Modifier,
    primaryButton: (@Composable () -> Unit)? = null,
    secondaryButton: (@Composable () -> Unit)? = null,
    tertiaryButton: (@Composable () -> Unit)? = null,
    upperContent: (@Composable () -> Unit)? = null,
    lowerContent: (@Composable () -> Unit)? = null,
    headerContent: (@Composable () -> Unit)? = null,
    footerContent: (@Composable () -> Unit)? = null,
    style: FooterStyle = FooterStyle(),
) {
    // Keying on showDropShadow makes Compose treat the footer as a new group whenever the flag
    // flips, so any remembered state inside the slots is discarded and rebuilt.
    key(style.showDropShadow) {
        Column(
            modifier = modifier
                .then(if (style.showDropShadow) Modifier.cTopLightShadow() else Modifier)
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is placed outside the inner 16dp padding, so it lines up with the outer
            // column's edges rather than with the content.
            headerContent?.invoke()
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each content slot adds a 16dp gap after itself. For example, with both upper and
                // lower content, the order is upper, 16dp, lower, 16dp, then the buttons. With no
                // buttons, the last gap still stays.
                upperContent?.let {
                    it()
                    Spacer(modifier = Modifier.height(16.dp))
                }
                lowerContent?.let {
                    it()
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // Both layouts emit directly into this padded column, so whatever they produce
                // stacks under the content above.
                if (style.isCompact) {
                        CompactButtonLayout(
                            primaryButton = primaryButton,
                            secondaryButton = secondaryButton,
                            tertiaryButton = tertiaryButton
                        )
                } else {
                        StackedButtonLayout(
                            primaryButton = primaryButton,
                            secondaryButton = secondaryButton,
                            tertiaryButton = tertiaryButton
                        )
                }
                // Here the gap comes before the footer rather than after it, so the footer is
                // always 16dp below the button area.
                footerContent?.let {
                    Spacer(modifier = Modifier.height(16.dp))
                    it()
                }
            }
        }
    }
}


/**
 * Lays the buttons out vertically in primary, secondary, tertiary order, with spacedBy placing the
 * gap only between the slots that are present.
 */
@Composable
private fun StackedButtonLayout(
    modifier: Modifier = Modifier,
    primaryButton: (@Composable () -> Unit)? = null,
    secondaryButton: (@Composable () -> Unit)? = null,
    tertiaryButton: (@Composable () -> Unit)? = null,
    spacing: Dp = 16.dp
) {
    // When all three slots are null, nothing is emitted, so the footer gets no empty column.
    if (primaryButton != null ||
        secondaryButton != null || tertiaryButton != null
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalAlignment = Alignment.Start
        ) {
            primaryButton?.invoke()
            secondaryButton?.invoke()
            tertiaryButton?.invoke()
        }
    }
}


/**
 * Puts the primary and secondary buttons in one full-width row and places the tertiary button
 * under that row.
 */
@Composable
private fun CompactButtonLayout(
    primaryButton: (@Composable () -> Unit)? = null,
    secondaryButton: (@Composable () -> Unit)? = null,
    tertiaryButton: (@Composable () -> Unit)? = null,
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        when {
            // When both buttons are present, each gets an equal share of the width. The 8dp end
            // and start paddings add up to a 16dp gap, with secondary on the left and primary on
            // the right.
            primaryButton != null && secondaryButton != null -> {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp)
                ) {
                    secondaryButton()
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                ) {
                    primaryButton()
                }
            }

            // When only one of the two buttons is present, it fills the whole row. When neither is
            // present, the row is left with no children.
            primaryButton != null -> {
                Box(modifier = Modifier.fillMaxWidth()) {
                    primaryButton()
                }
            }

            secondaryButton != null -> {
                Box(modifier = Modifier.fillMaxWidth()) {
                    secondaryButton()
                }
            }
        }

    }

    // 第三按钮位于按钮行下方
    tertiaryButton?.let {
        // This composable has no wrapping layout of its own, so this spacer and the tertiary
        // button are laid out by the caller's column, after the row.
        Spacer(modifier = Modifier.height(16.dp))
        it()
    }
}
