/*
 * Derives head roll and yaw in degrees from 2-D eye and nose-base points. Roll comes from the
 * right triangle that the eye line forms with a horizontal and a vertical leg. Yaw rotates the
 * points to level the eyes, then compares the nose's sideways offset with the eye span.
 */
package com.miridex.fv.engine.facedetection.processor

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class FaceGeometryProcessor {

    /**
     * Returns the roll and a direction flag, which is -1 when the left eye has the larger y and 1
     * otherwise. Example: eyes at (0,0) and (10,10) give legs of 10 and 10 and a hypotenuse of
     * 14.14, so the cosine is 0.707 and the roll is 45°; eyes with equal y give 0°.
     */
    fun calculateFaceRollAngle(leftEye: Point, rightEye: Point, nose: Point): Pair<Double, Int> {
        val (leftEyeX, leftEyeY) = leftEye.x to leftEye.y
        val (rightEyeX, rightEyeY) = rightEye.x to rightEye.y

        val (bottomPoint, direction) = if (leftEyeY > rightEyeY) {
            Point(rightEyeX, leftEyeY) to -1
        } else {
            Point(leftEyeX, rightEyeY) to 1
        }

        val line1 = findEuclideanDistance(leftEye, bottomPoint)
        val line2 = findEuclideanDistance(rightEye, bottomPoint)
        val line3 = findEuclideanDistance(rightEye, leftEye)

        val roll = if (line2 != 0.0 && line3 != 0.0) {
            val cosBeta = ((line2 * line2) + (line3 * line3) - (line1 * line1)) /
                    (2 * line2 * line3)
            // Rounding can push the cosine just past ±1, and acos returns NaN there.
            val angleRad = acos(cosBeta.coerceIn(-1.0, 1.0))
            val degrees = Math.toDegrees(angleRad)

            if (direction == -1) 90 - degrees else degrees
        } else {
            0.0
        }

        val faceCenterY = (leftEyeY + rightEyeY) / 2
        // A nose with a smaller y than the eye midpoint turns the result by 180°, so 45 becomes
        // 225.
        val corrected = if (nose.y < faceCenterY) (roll + 180) % 360 else roll

        return corrected to direction

    }

    private fun findEuclideanDistance(p1: Point, p2: Point): Double {
        val dx = p1.x - p2.x
        val dy = p1.y - p2.y
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * Approximates yaw (left/right head turn) using 2-D landmark positions.
     */
    fun estimateYawFromDirection(leftEye: Point, rightEye: Point, nose: Point): Double {
        // Face centre: midpoint between the two eyes
        val cx = (leftEye.x + rightEye.x) / 2.0
        val cy = (leftEye.y + rightEye.y) / 2.0

        // Roll angle — how tilted the head is sideways
        val rollRad = atan2(rightEye.y - leftEye.y, rightEye.x - leftEye.x)

        // Rotating about the eye midpoint by minus the roll levels the eye line.
        fun Point.compensated(): Point {
            val dx = x - cx;
            val dy = y - cy;
            val cos = cos(-rollRad);
            val sin = sin(-rollRad)
            return Point(
                dx * cos - dy * sin + cx,
                dx * sin + dy * cos + cy
            )
        }

        val cLeft = leftEye.compensated()
        val cRight = rightEye.compensated()
        val cNose = nose.compensated()

        val eyeWidth = abs(cRight.x - cLeft.x)
        if (eyeWidth == 0.0) return 0.0

        // Nose offset from face centre, normalised by eye-span, mapped to degrees
        val noseOffset = cNose.x - cx
        return Math.toDegrees(atan2(noseOffset, eyeWidth))
    }

    data class Point(val x: Double, val y: Double)
}
