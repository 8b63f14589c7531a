/*
 * Carves the semicircular side notches of a ticket outline into a Compose Path, each with
 * quarter-circle shoulders of radius trans where it meets the edge. The left helper expects the
 * pen to be travelling up the left edge and the right one down the right edge. Each leaves the pen
 * back on the edge past the notch so the caller can continue.
 */
@file:JvmName("ShapeKt")

package my.com.dorrevia.near_me.ui.widge.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * 绘制左侧缺口
 *
 * @receiver 票据外形的路径
 */
@ExcludeFromGeneratedJacocoReport
internal fun Path.drawLeftCutout(
    edgeX: Float,
    topY: Float,
    bottomY: Float,
    radius: Float,
    trans: Float,
) {
    // 用三次贝塞尔曲线近似四分之一圆弧时的控制点偏移
    val scaleK = trans * 0.5522848f

    // 开始：左侧 -> 连接到缺口底部圆角
    val startY = bottomY + trans
    lineTo(edgeX, startY)
    val centerX = edgeX + trans
    val controlX = centerX - scaleK
    // Quarter turn from the edge to (edgeX + trans, bottomY), which is also the arc's start point,
    // so arcTo adds no connecting segment.
    cubicTo(edgeX, startY - scaleK, controlX, bottomY, centerX, bottomY)

    // 缺口半圆（从底部 -> 到顶部）
    arcTo(
        rect = Rect(
            left = centerX - radius,
            top = topY,
            right = centerX + radius,
            bottom = bottomY
        ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = -180f,
        forceMoveTo = false
    )

    // 缺口顶部圆角 -> 连接回左侧
    val endY = topY - trans
    cubicTo(controlX, topY, edgeX, endY + scaleK, edgeX, endY)
}

/**
 * 绘制右侧缺口
 *
 * @receiver 票据外形的路径
 */
@ExcludeFromGeneratedJacocoReport
internal fun Path.drawRightCutout(
    edgeX: Float,
    topY: Float,
    bottomY: Float,
    radius: Float,
    trans: Float,
) {
    // 用三次贝塞尔曲线近似四分之一圆弧时的控制点偏移
    val scaleK = trans * 0.5522848f

    // 开始：右侧 -> 连接到缺口顶部圆角
    val startY = topY - trans
    lineTo(edgeX, startY)
    val centerX = edgeX - trans
    // This mirrors the left side: the upper shoulder lands on the arc's top point, and the -180
    // sweep passes through the leftmost point, so the notch bites into the shape.
    cubicTo(
        x1 = edgeX,
        y1 = startY + scaleK,
        x2 = centerX + scaleK,
        y2 = topY,
        x3 = centerX,
        y3 = topY
    )

    // 缺口半圆（从顶部 -> 到底部）
    arcTo(
        rect = Rect(
            left = centerX - radius,
            top = topY,
            right = centerX + radius,
            bottom = bottomY
        ),
        startAngleDegrees = 270f,
        sweepAngleDegrees = -180f,
        forceMoveTo = false
    )

    // 缺口底部圆角 -> 连接回右侧
    val endY = bottomY + trans
    cubicTo(
        x1 = centerX + scaleK,
        y1 = bottomY,
        x2 = edgeX,
        y2 = endY - scaleK,
        x3 = edgeX,
        y3 = endY,
    )
}
