/*
 * Builds a rounded-rectangle ticket outline whose right and left sides can each have a
 * semicircular notch centred cutoutY from the top. createOutline converts the Dp settings to
 * pixels and clamps the notch so it fits vertically. It then traces one clockwise path from the
 * top-left corner, handing the notches to drawRightCutout and drawLeftCutout. Each notch helper
 * leaves the pen on the edge, and the implicit line of the following corner arcTo finishes the
 * straight side. layoutDirection is not read, so left and right are physical sides.
 */
package my.com.dorrevia.near_me.ui.widge.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import kotlin.math.min

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class TicketShape(
    private val cornerRadius: Dp,

    // 左右缺口半径，可传入大于0的任意值。
    private val cutoutRadius: Dp,

    // 缺口中心线相对顶部的偏移量，可传入大于0的任意值。
    private val cutoutY: Dp,

    // 缺口两端过渡圆角大小，默认4dp，最大为缺口半径的一半
    private val cutoutCornerRadius: Dp = 4.dp,

    private val showLeftCutout: Boolean = true,
    private val showRightCutout: Boolean = true,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val rc = density.run { cornerRadius.toPx() }
        val hcy = density.run { cutoutY.toPx() }
        val hcr = density.run { cutoutRadius.toPx() }
        // The notch radius is capped by the distance from its centre to the top and bottom edges.
        // For example, height 100, cutoutY 50px and cutoutRadius 10px give 10, so top is 40 and
        // bottom is 60.
        val hsh = min(hcr, min(hcy, size.height - hcy))
        // The shoulder radius is capped at half the notch radius, so with 10 above, an 8px setting
        // becomes 5.
        val hcc = min(density.run { cutoutCornerRadius.toPx() }, hsh / 2f)
        val top = hcy - hsh
        val bottom = hcy + hsh

        val path = Path()

        path.apply {
            moveTo(rc, 0f)

            lineTo(size.width - rc, 0f)
            arcTo(
                Rect(size.width - 2 * rc, 0f, size.width, 0f + 2 * rc),
                270f,
                90f,
                false
            )

            if (showRightCutout) {
                // 右侧缺口
                drawRightCutout(
                    size.width,
                    top,
                    bottom,
                    hsh,
                    hcc
                )
            } else {
                // With no notch, this runs straight down to where the bottom-right corner arc
                // begins.
                lineTo(size.width, size.height - rc)
            }

            // 连接到底下圆角
            arcTo(
                Rect(
                    size.width - 2 * rc,
                    size.height - 2 * rc,
                    size.width,
                    size.height
                ),
                0f,
                90f,
                false
            )

            lineTo(rc, size.height)

            arcTo(
                Rect(
                    0f,
                    size.height - 2 * rc,
                    0f + 2 * rc,
                    size.height
                ),
                90f,
                90f,
                false
            )

            if (showLeftCutout) {
                // 左侧缺口
                drawLeftCutout(
                    0f,
                    top,
                    bottom,
                    hsh,
                    hcc
                )
            } else {
                lineTo(0f, rc)
            }

            arcTo(
                Rect(0f, 0f, 0f + 2 * rc, 0f + 2 * rc),
                180f,
                90f,
                false
            )

            close()
        }

        // Uses a generic outline because the path is neither a plain rectangle nor a rounded
        // rectangle.
        return Outline.Generic(path)
    }
}
