/*
 * Angle helpers for ArrowsDrawable's rounded tip. getDegree returns the direction from a source
 * point to a target point in degrees, in the range 0 to 360 on a y-down canvas. The other two
 * functions split a length into its x part (cos) and its y part (sin).
 */
package com.torlador.uikitsdk.view

import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

fun getDegree(sx: Float, sy: Float, tx: Float, ty: Float): Double {
        val xC = tx - sx
        val yC = ty - sy
        val lenA: Double
        var angleA: Double
        if (xC != 0f) {
            lenA = (abs((yC / xC).toDouble())).toFloat().toDouble()
            angleA = atan(lenA)

            if (xC > 0) {
                angleA = if (yC > 0 || yC == 0f)
                    angleA
                else
                    2 * Math.PI - angleA
            } else {
                angleA = if (yC > 0 || yC == 0f)
                    Math.PI - angleA
                else
                    Math.PI + angleA
            }
        } else {
            // For a vertical line, the result is 90 when the target is below and -90 otherwise,
            // including when the two points are the same.
            angleA = if (yC > 0)
                Math.PI / 2
            else
                -1 * Math.PI / 2
        }
        return Math.toDegrees(angleA)
}

fun getLeftSideFromDegree(degree: Double, width: Double): Double {
        return width * sin(Math.toRadians(degree))
}

fun getRightSideFromDegree(degree: Double, width: Double): Double {
        return width * cos(Math.toRadians(degree))
}
