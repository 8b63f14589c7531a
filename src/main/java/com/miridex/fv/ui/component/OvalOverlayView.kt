/*
 * Draws an overlay that shades everything outside a centred oval and strokes the oval with an
 * inner and an outer border, over which progress arcs fill around the ring. Callers pick the step
 * with setAnimationType, feed progress for arc and flash steps through setAnimationProgress, and
 * request border colors with setOuterBorderColor; requesting the success color on a sweep or
 * eye-blink step starts a timed sweep instead. Manual progress eases toward its target once per
 * frame, and on reaching 0.98 a short hold animator runs and then fires the capture-ready listener
 * if the success color is still requested. cancelSweepAnimation is the shared reset: it stops the
 * sweep and hold animators and the per-frame updater, zeroes progress and restores the default
 * border color. setCloseUpMode switches between two oval sizes, optionally animating the change.
 */
package com.miridex.fv.ui.component

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.ui.AnimationType
import com.miridex.utility.R
import com.miridex.utility.extension.dp

class OvalOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Milliseconds after a step type change during which setAnimationProgress ignores input
         * and a sweep start is postponed.
         */
        const val STEP_START_DELAY = 500L

        /**
         * Oval sizes in dp; getOvalDimensions converts them to pixels with the dp extension.
         */
        const val NORMAL_OVAL_WIDTH = 220f
        const val NORMAL_OVAL_HEIGHT = 300f

        const val CLOSE_UP_OVAL_WIDTH = 295f
        const val CLOSE_UP_OVAL_HEIGHT = 405f

        /**
         * Computed on each access as the oval height plus 10 in the same units, e.g. 310 for
         * normal and 415 for close-up.
         */
        val normalCameraHeight get() = NORMAL_OVAL_HEIGHT + 10f
        val closeUpCameraHeight get() = CLOSE_UP_OVAL_HEIGHT + 10f

        /**
         * Length in milliseconds of the hold animator that runs after manual progress reaches 0.98
         * and before capture-ready fires.
         */
        const val ARC_COMPLETION_DELAY = 500L
        /**
         * The first stage of an eye-blink sweep stops at this fraction of the ring;
         * continueBlinkAnimationToCompletion carries it on to 1.
         */
        const val BLINK_ANIMATION_INITIAL_PROGRESS = 0.75f
    }

    /**
     * Stroke widths in pixels, read from attributes with dp defaults; the outer width is also used
     * by the sweep and track paints.
     */
    private var outerBorderWidth = 0f
    private var innerBorderWidth = 0f

    /**
     * Current oval size in pixels; animateToNewSize interpolates it between the normal and
     * close-up sizes.
     */
    private var ovalWidth = 0f
    private var ovalHeight = 0f

    private var isCloseUpMode = false
    private var isAnimating = false
    private var isSweepAnimating = false
    /**
     * Set when a sweep ends without cancellation; only cancelSweepAnimation clears it again.
     */
    private var isSuccessAnimationFinished = false

    private var animationType: AnimationType = AnimationType.SWEEP

    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Rebuilt by updateBackgroundPath whenever the oval rectangle changes.
     */
    private val backgroundPath = Path()

    private val ovalRect = RectF()
    private val innerOvalRect = RectF()

    /**
     * Last color passed to setOuterBorderColor, which can differ from the drawn outerBorderColor;
     * it detects moves into and out of the success color and is checked before the hold animator
     * fires capture-ready.
     */
    private var lastOuterBorderColor: Int = -1

    private val sweepArcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * sweepAnimator drives timed sweeps, progressAnimator is the completion hold, and
     * currentAnimator drives the oval resize.
     */
    private var sweepAnimator: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null
    private var currentAnimator: ValueAnimator? = null
    private var onAnimationCompleteListener: (() -> Unit)? = null

    private var onCaptureReadyListener: (() -> Unit)? = null
    /**
     * Marks sweepAnimator as the eye-blink continuation, so that its end sets progress to 1
     * instead of the first-stage stop.
     */
    private var isBlinkContinuationAnimation = false

    /**
     * Reset by setAnimationType; setAnimationProgress and startSweepAnimation measure
     * STEP_START_DELAY from it.
     */
    private var stepStartTime: Long = System.currentTimeMillis()

    /**
     * animationProgress, in 0..1, is what onDraw renders; targetProgress is where progressUpdater
     * is heading.
     */
    private var animationProgress: Float = 0f
    private var targetProgress: Float = 0f
    private var isManualAnimating = false
    /**
     * Runs once per frame through postOnAnimation while isManualAnimating is set, closing 15% of
     * the remaining distance each frame; from 0 toward 1 it gives 0.15, then 0.2775, and so on.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            // Stops when a sweep has taken over, so the sweep animator is the only writer of
            // animationProgress.
            if (isSweepAnimating) {
                isManualAnimating = false
                return
            }
            val delta = targetProgress - animationProgress
            // Snaps to the target once within 0.005, since the fractional step alone never lands
            // on it exactly.
            if (kotlin.math.abs(delta) < 0.005f) {
                animationProgress = targetProgress
                isManualAnimating = false
                invalidate()
                checkManualCompletion(animationProgress)
                return
            }
            animationProgress += delta * 0.15f
            invalidate()
            checkManualCompletion(animationProgress)
            postOnAnimation(this)
        }
    }

    /**
     * Keep a finished side drawn at full length while the other side fills.
     */
    private var leftArcCompleted = false
    private var rightArcCompleted = false

    /**
     * Number of flash colors; setAnimationProgress divides flash progress above 1 by it.
     */
    private var totalFlashColors = 0

    /**
     * outerBorderColor is what is drawn; defaultOuterBorderColor comes from the attribute, is
     * restored on every reset, and onDraw compares against it to decide whether to draw the track.
     */
    private var outerBorderColor = Color.WHITE
    private var innerBorderColor = Color.WHITE
    private var defaultOuterBorderColor = Color.WHITE

    /**
     * Read on every onDraw; changing them does not invalidate the view.
     */
    var isBackgroundEnabled = true
    var isBorderEnabled = true
    var isInnerBorderEnabled = true

    /** Current oval height minus the outer and inner border widths. */
    val ovalHeightWithoutBorder get() = ovalHeight - outerBorderWidth - innerBorderWidth

    /** Current oval width minus the outer and inner border widths. */
    val ovalWidthWithoutBorder get() = ovalWidth - outerBorderWidth - innerBorderWidth

    /**
     * Attributes are read before setupPaints because the paints take their widths and colors from
     * them; the finally block recycles the TypedArray even if reading throws.
     */
    init {
        context.obtainStyledAttributes(attrs, com.miridex.fv.R.styleable.OvalOverlayView).apply {
            try {
                initializeAttributes(this)
            } finally {
                recycle()
            }
        }
        setupPaints()
    }

    private fun initializeAttributes(typedArray: TypedArray) {
        // getDimension returns pixels; the defaults come from getDp.
        outerBorderWidth = typedArray.getDimension(
            com.miridex.fv.R.styleable.OvalOverlayView_ool_outerBorderWidth,
            getDp(6).toFloat(),
        )
        innerBorderWidth = typedArray.getDimension(
            com.miridex.fv.R.styleable.OvalOverlayView_ool_innerBorderWidth,
            getDp(5).toFloat()
        )
        defaultOuterBorderColor = typedArray.getColor(
            com.miridex.fv.R.styleable.OvalOverlayView_ool_outerBorderColor,
            Color.WHITE
        )
        // Both start at the default, so the first setOuterBorderColor call is compared against it.
        outerBorderColor = defaultOuterBorderColor
        lastOuterBorderColor = defaultOuterBorderColor
        innerBorderColor = typedArray.getColor(
            com.miridex.fv.R.styleable.OvalOverlayView_ool_innerBorderColor,
            Color.WHITE
        )
        backgroundPaint.color = typedArray.getColor(
            com.miridex.fv.R.styleable.OvalOverlayView_ool_outsideColor,
            Color.WHITE
        )
    }

    /**
     * Truncates to Int; at density 2.75, 6 dp gives 16.5 and becomes 16.
     */
    private fun getDp(dp: Int): Int =
        (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Resolved on every call; border colors are compared against these values, not against
     * resource ids.
     */
    private fun getErrorColor(): Int = ContextCompat.getColor(context, R.color.ihsdk_FF3B30)
    private fun getSuccessColor(): Int = ContextCompat.getColor(context, R.color.ihsdk_0064FF)
    private fun getTrackColor(): Int = ContextCompat.getColor(context, R.color.ihsdk_E4E7EA)

    private fun setupPaints() {
        setupStrokePaint(outerPaint, outerBorderColor, outerBorderWidth)
        setupStrokePaint(innerPaint, innerBorderColor, innerBorderWidth)
        setupSweepArcPaint()
        setupArcTrackPaint()
    }

    private fun setupStrokePaint(paint: Paint, color: Int, width: Float) {
        paint.apply {
            this.color = color
            style = Paint.Style.STROKE
            strokeWidth = width
        }
    }

    /**
     * Sweep and track share the outer stroke width, so arcs lie exactly on the outer border; round
     * caps finish each arc end.
     */
    private fun setupSweepArcPaint() {
        sweepArcPaint.apply {
            color = getSuccessColor()
            style = Paint.Style.STROKE
            strokeWidth = outerBorderWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun setupArcTrackPaint() {
        arcTrackPaint.apply {
            color = getTrackColor()
            style = Paint.Style.STROKE
            strokeWidth = outerBorderWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Three cases: a fresh success request with no sweep running outside COMPLETED, any
     * non-success color, and a repeated success request or one arriving mid-sweep or under
     * COMPLETED. In the first, the border stays the default color so onDraw still draws the track;
     * sweep and eye-blink steps then start the timed sweep, while arc and flash steps leave
     * progress to setAnimationProgress.
     */
    fun setOuterBorderColor(targetColor: Int) {
        val oldTargetColor = lastOuterBorderColor
        lastOuterBorderColor = targetColor
        val type = animationType
        val isSuccessColor = targetColor == getSuccessColor()

        if (isSuccessColor && oldTargetColor != getSuccessColor() && !isSweepAnimating && type != AnimationType.COMPLETED) {
            if (type == AnimationType.SWEEP || type == AnimationType.EYE_BLINK) {
                outerBorderColor = defaultOuterBorderColor
                setupStrokePaint(outerPaint, outerBorderColor, outerBorderWidth)
                startSweepAnimation()
            } else {
                outerBorderColor = defaultOuterBorderColor
                setupStrokePaint(outerPaint, outerBorderColor, outerBorderWidth)
            }
        } else if (targetColor != getSuccessColor()) {
            // Leaving success, interrupting a sweep or showing a non-default color resets all
            // progress; a plain return to the default color skips the reset and keeps manual
            // progress.
            if (isSweepAnimating || oldTargetColor == getSuccessColor() || targetColor != defaultOuterBorderColor) {
                cancelSweepAnimation()
            }
            outerBorderColor = targetColor
            setupStrokePaint(outerPaint, targetColor, outerBorderWidth)
        } else {
            // With no sweep running, arc and flash steps keep the default border while sweep,
            // eye-blink and COMPLETED steps show the success color.
            if (!isSweepAnimating) {
                outerBorderColor =
                    if (targetColor == getSuccessColor() && type != AnimationType.SWEEP &&
                        type != AnimationType.EYE_BLINK && type != AnimationType.COMPLETED
                    )
                        defaultOuterBorderColor
                    else
                        targetColor
                setupStrokePaint(outerPaint, outerBorderColor, outerBorderWidth)
            }
        }

        invalidate()
    }

    /**
     * Ignored during STEP_START_DELAY after a type change, while a sweep runs, and for sweep and
     * eye-blink steps. It only moves targetProgress; progressUpdater animates toward it, and a
     * running updater picks up the new target.
     */
    fun setAnimationProgress(progress: Float) {
        val elapsed = System.currentTimeMillis() - stepStartTime
        val stepReady = elapsed >= STEP_START_DELAY
        if (!stepReady || isSweepAnimating) return
        if (isSuccessAnimationFinished && (animationType == AnimationType.SWEEP || animationType == AnimationType.EYE_BLINK)) return

        val type = animationType
        if (type == AnimationType.SWEEP || type == AnimationType.EYE_BLINK) return

        var clampedProgress = progress
        // For flash, values above 1 count colors; with 4 colors, 3 becomes 0.75.
        if (type == AnimationType.FLASH) {
            if (totalFlashColors > 0 && progress >= 1f && progress > 1f) {
                clampedProgress = progress / totalFlashColors.toFloat()
            }
        }

        clampedProgress = clampedProgress.coerceIn(0f, 1f)

        // Values from 0.98 count as complete, so the ring closes fully and completion checks pass.
        targetProgress = if (clampedProgress >= 0.98f) 1f else clampedProgress

        if (!isManualAnimating) {
            isManualAnimating = true
            postOnAnimation(progressUpdater)
        }
    }

    /**
     * Hysteresis: the side flags are set at 0.98 or above and cleared below 0.90, and are
     * unchanged in between, so jitter near the end does not toggle them. Falling below 0.90 also
     * cancels a pending hold, so capture-ready is not fired.
     */
    private fun checkManualCompletion(currentProgress: Float) {
        if (currentProgress >= 0.98f) {
            when (animationType) {
                AnimationType.LEFT_ARC -> leftArcCompleted = true
                AnimationType.RIGHT_ARC -> rightArcCompleted = true
                else -> {}
            }
        } else if (currentProgress < 0.90f) {
            when (animationType) {
                AnimationType.LEFT_ARC -> leftArcCompleted = false
                AnimationType.RIGHT_ARC -> rightArcCompleted = false
                else -> {}
            }
            progressAnimator?.cancel()
            progressAnimator = null
        }

        if (currentProgress >= 0.98f) {
            val type = animationType
            // The null check keeps the hold from restarting on each frame spent at the end.
            if ((type == AnimationType.LEFT_ARC || type == AnimationType.RIGHT_ARC || type == AnimationType.FLASH) && progressAnimator == null) {
                progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = ARC_COMPLETION_DELAY
                    addListener(object : android.animation.Animator.AnimatorListener {
                        private var cancelled = false
                        override fun onAnimationStart(animation: android.animation.Animator) {}
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            progressAnimator = null
                            // Fires only if the hold was not cancelled, progress is still at the
                            // end and the success color is still the requested one.
                            if (!cancelled && animationProgress >= 0.98f && lastOuterBorderColor == getSuccessColor()) {
                                onCaptureReadyListener?.invoke()
                            }
                        }

                        override fun onAnimationCancel(animation: android.animation.Animator) {
                            cancelled = true
                        }
                        override fun onAnimationRepeat(animation: android.animation.Animator) {}
                    })
                    start()
                }
            }
        }
    }

    /**
     * Acts only on a real change: restarts the step timer, sets the side flags, then resets
     * progress and border color through cancelSweepAnimation. Going from LEFT_ARC to RIGHT_ARC
     * marks the left side done, so onDraw keeps it full while the right side fills.
     */
    fun setAnimationType(type: AnimationType) {
        if (animationType != type) {
            stepStartTime = System.currentTimeMillis()
            val oldType = animationType
            animationType = type

            if (oldType == AnimationType.LEFT_ARC && type == AnimationType.RIGHT_ARC) {
                leftArcCompleted = true
                rightArcCompleted = false
            } else if (oldType == AnimationType.RIGHT_ARC && type == AnimationType.LEFT_ARC) {
                leftArcCompleted = false
                rightArcCompleted = true
            } else if (type == AnimationType.LEFT_ARC) {
                leftArcCompleted = false
                rightArcCompleted = false
            } else if (type == AnimationType.RIGHT_ARC) {
                leftArcCompleted = false
                rightArcCompleted = false
            } else if (type == AnimationType.SWEEP || type == AnimationType.EYE_BLINK || type == AnimationType.FLASH || type == AnimationType.COMPLETED) {
                leftArcCompleted = false
                rightArcCompleted = false
            }

            cancelSweepAnimation()
        }
    }

    fun setTotalFlashColors(total: Int) {
        totalFlashColors = total
    }

    fun setCaptureReadyListener(listener: (() -> Unit)?) {
        onCaptureReadyListener = listener
    }

    /**
     * An unchanged mode calls onComplete at once. The old resize is cancelled before the new
     * callback is stored, since that cancel clears onAnimationCompleteListener and would otherwise
     * drop the new one.
     */
    fun setCloseUpMode(
        isCloseUp: Boolean, animate: Boolean = true, onComplete: (() -> Unit)? = null
    ) {
        if (isCloseUpMode != isCloseUp) {
            isCloseUpMode = isCloseUp
            currentAnimator?.cancel()
            onAnimationCompleteListener = onComplete

            if (animate) {
                animateToNewSize()
            } else {
                updateOvalDimensions()
                invalidate()
                onComplete?.invoke()
            }
        } else {
            onComplete?.invoke()
        }
    }

    /**
     * Starts from the current size, so reversing mid-resize continues from the partial size
     * instead of jumping.
     */
    private fun animateToNewSize() {
        val startWidth = ovalWidth
        val startHeight = ovalHeight

        val (targetWidth, targetHeight) = getOvalDimensions(isCloseUpMode)

        currentAnimator?.cancel()
        isAnimating = true

        currentAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                ovalWidth = startWidth + (targetWidth - startWidth) * progress
                ovalHeight = startHeight + (targetHeight - startHeight) * progress

                // The centre is taken from the view size on each frame, so the oval stays centred.
                updateOvalRects(width / 2f, height / 2f)
                invalidate()
            }
            addListener(createAnimationListener())
            start()
        }
    }

    /**
     * Snaps to the target size; the background path also depends on the view size, so it must be
     * rebuilt here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateOvalDimensions()
    }

    private fun updateOvalDimensions() {
        val centerX = width / 2f
        val centerY = height / 2f

        val (targetOvalWidth, targetOvalHeight) = getOvalDimensions(isCloseUpMode)
        ovalWidth = targetOvalWidth
        ovalHeight = targetOvalHeight
        updateOvalRects(centerX, centerY)
    }

    private fun getOvalDimensions(isCloseUp: Boolean): Pair<Float, Float> {
        return if (isCloseUp) {
            Pair(CLOSE_UP_OVAL_WIDTH.dp, CLOSE_UP_OVAL_HEIGHT.dp)
        } else {
            Pair(NORMAL_OVAL_WIDTH.dp, NORMAL_OVAL_HEIGHT.dp)
        }
    }

    private fun updateOvalRects(centerX: Float, centerY: Float) {
        val halfWidth = ovalWidth / 2f
        val halfHeight = ovalHeight / 2f

        ovalRect.set(
            centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight
        )

        updateInnerOvalRect()
        updateBackgroundPath()
    }

    private fun updateInnerOvalRect() {
        // Half of each stroke minus one pixel, so the inner ring slightly overlaps the outer one;
        // with 18 px and 15 px strokes the inset is 9 + 7.5 - 1 = 15.5.
        val inset = (outerBorderWidth / 2f + innerBorderWidth / 2f) - 1f
        innerOvalRect.set(
            ovalRect.left + inset,
            ovalRect.top + inset,
            ovalRect.right - inset,
            ovalRect.bottom - inset,
        )
    }

    private fun updateBackgroundPath() {
        backgroundPath.reset()
        // The view rectangle plus the oval under even-odd filling leaves the oval unfilled, giving
        // the cutout.
        backgroundPath.fillType = Path.FillType.EVEN_ODD
        backgroundPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        backgroundPath.addOval(ovalRect, Path.Direction.CW)
    }

    /**
     * Draw order matters. In the error state the track and arcs are drawn first and the outer
     * border last, so the error ring covers them; otherwise the border is drawn first and the
     * track, shown only with the default color, and the arcs are drawn over it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isBackgroundEnabled) {
            canvas.drawPath(backgroundPath, backgroundPaint)
        }
        if (isBorderEnabled) {
            if (isInnerBorderEnabled) {
                canvas.drawOval(innerOvalRect, innerPaint)
            }

            val isErrorState = outerBorderColor == getErrorColor()

            if (isErrorState) {
                drawTrack(canvas)

                if (leftArcCompleted && animationType != AnimationType.LEFT_ARC) {
                    drawArcSegment(canvas, AnimationType.LEFT_ARC, 1f, sweepArcPaint)
                }
                if (rightArcCompleted && animationType != AnimationType.RIGHT_ARC) {
                    drawArcSegment(canvas, AnimationType.RIGHT_ARC, 1f, sweepArcPaint)
                }

                if (animationProgress > 0f) {
                    drawArcSegment(canvas, animationType, animationProgress, sweepArcPaint)
                }

                canvas.drawOval(ovalRect, outerPaint)
            } else {
                canvas.drawOval(ovalRect, outerPaint)
                if (outerBorderColor == defaultOuterBorderColor) {
                    drawTrack(canvas)
                }
                if (leftArcCompleted && animationType != AnimationType.LEFT_ARC) {
                    drawArcSegment(canvas, AnimationType.LEFT_ARC, 1f, sweepArcPaint)
                }
                if (rightArcCompleted && animationType != AnimationType.RIGHT_ARC) {
                    drawArcSegment(canvas, AnimationType.RIGHT_ARC, 1f, sweepArcPaint)
                }

                if (animationProgress > 0f) {
                    drawArcSegment(canvas, animationType, animationProgress, sweepArcPaint)
                }
            }
        }
    }

    /**
     * Angles are degrees clockwise from three o'clock, so -90 is the top. maxSweepPerSide is 170,
     * and each half of a side sweeps up to 85 degrees: at full progress the left side covers -95
     * to -180 and 95 to 180, and the right covers -85 to 0 and 85 to 0, leaving a 10 degree gap at
     * the top and bottom.
     */
    private fun drawArcSegment(canvas: Canvas, type: AnimationType, progress: Float, paint: Paint) {
        val verticalAlignmentOffset = 90f
        val gap = 5f
        val maxSweepPerSide = 180f - (2 * gap)

        when (type) {
            AnimationType.SWEEP, AnimationType.EYE_BLINK, AnimationType.FLASH, AnimationType.COMPLETED -> {
                val progressAngle = progress * 360f
                val startAngle = -90f
                canvas.drawArc(ovalRect, startAngle, progressAngle, false, paint)
            }

            AnimationType.LEFT_ARC -> {
                // Two halves starting just left of top and bottom, growing toward the left side
                val sweep = progress * (maxSweepPerSide / 2f)
                canvas.drawArc(ovalRect, -(verticalAlignmentOffset + gap), -sweep, false, paint)
                canvas.drawArc(ovalRect, verticalAlignmentOffset + gap, sweep, false, paint)
            }

            AnimationType.RIGHT_ARC -> {
                // Two halves starting just right of top and bottom, growing toward the right side
                val sweep = progress * (maxSweepPerSide / 2f)
                canvas.drawArc(ovalRect, -(verticalAlignmentOffset - gap), sweep, false, paint)
                canvas.drawArc(ovalRect, verticalAlignmentOffset - gap, -sweep, false, paint)
            }
        }
    }

    /**
     * Ring steps get a full circle; arc steps get both sides at full length, showing the same gaps
     * as the arcs.
     */
    private fun drawTrack(canvas: Canvas) {
        val type = animationType
        if (type == AnimationType.SWEEP || type == AnimationType.EYE_BLINK || type == AnimationType.FLASH || type == AnimationType.COMPLETED) {
            canvas.drawArc(ovalRect, -90f, 360f, false, arcTrackPaint)
        } else {
            drawArcSegment(canvas, AnimationType.LEFT_ARC, 1f, arcTrackPaint)
            drawArcSegment(canvas, AnimationType.RIGHT_ARC, 1f, arcTrackPaint)
        }
    }

    /**
     * Runs from the current progress to the type's stop, scaling the configured duration by the
     * remaining range; the config value is multiplied by 1000, so with a value of 2 and progress
     * 0.25 a sweep lasts 1500. The start is delayed by whatever remains of STEP_START_DELAY, e.g.
     * 300 ms if 200 ms have passed.
     */
    private fun startSweepAnimation() {
        sweepAnimator?.cancel()

        val currentProgress = animationProgress.coerceIn(0f, 1f)
        val typeMax = if (animationType == AnimationType.EYE_BLINK)
            BLINK_ANIMATION_INITIAL_PROGRESS
        else
            1.0f

        val range = typeMax - currentProgress
        val duration = (FvEngine.config.requiresDelayedCapture * 1000 * range).toLong()

        isSweepAnimating = true

        val elapsed = System.currentTimeMillis() - stepStartTime
        val delay = if (elapsed < STEP_START_DELAY) (STEP_START_DELAY - elapsed) else 0L

        sweepAnimator = ValueAnimator.ofFloat(currentProgress, typeMax).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            this.startDelay = delay
            addUpdateListener { animator ->
                animationProgress = animator.animatedValue as Float
                invalidate()
            }
            addListener(createSweepAnimationListener())
            start()
        }
    }

    /**
     * On end the resize callback fires once and is cleared; on cancel it is cleared without
     * firing.
     */
    private fun createAnimationListener() = object : android.animation.Animator.AnimatorListener {
        override fun onAnimationStart(animation: android.animation.Animator) {}

        override fun onAnimationEnd(animation: android.animation.Animator) {
            isAnimating = false
            onAnimationCompleteListener?.invoke()
            onAnimationCompleteListener = null
        }

        override fun onAnimationCancel(animation: android.animation.Animator) {
            isAnimating = false
            onAnimationCompleteListener = null
        }

        override fun onAnimationRepeat(animation: android.animation.Animator) {}
    }

    /**
     * Each animator gets its own listener instance, so the cancelled flag belongs to one animator.
     * A normal end marks success finished, snaps progress and fires capture-ready without the
     * color check the manual hold uses.
     */
    private fun createSweepAnimationListener() =
        object : android.animation.Animator.AnimatorListener {
            private var cancelled = false

            override fun onAnimationStart(animation: android.animation.Animator) {}

            override fun onAnimationEnd(animation: android.animation.Animator) {
                if (cancelled) return
                isSweepAnimating = false
                isSuccessAnimationFinished = true

                // The eye-blink first stage ends at the first-stage stop; the continuation and all
                // other types end at a full ring.
                val finalProgress =
                    if (animationType == AnimationType.EYE_BLINK && !isBlinkContinuationAnimation) BLINK_ANIMATION_INITIAL_PROGRESS else 1.0f
                animationProgress = finalProgress
                isBlinkContinuationAnimation = false
                invalidate()

                onCaptureReadyListener?.invoke()
            }

            // Cancel resets progress without firing a callback. ValueAnimator also calls
            // onAnimationEnd after a cancel, which then skips the end handling above.
            override fun onAnimationCancel(animation: android.animation.Animator) {
                cancelled = true
                isSweepAnimating = false
                animationProgress = 0f
                isBlinkContinuationAnimation = false
            }

            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        }

    /**
     * Shared reset: stops the sweep, the hold and the per-frame updater, clears progress and the
     * finished flag, and returns both the drawn and the requested color to the default.
     */
    private fun cancelSweepAnimation() {
        sweepAnimator?.cancel()
        sweepAnimator = null

        progressAnimator?.cancel()
        progressAnimator = null

        removeCallbacks(progressUpdater)
        isManualAnimating = false

        animationProgress = 0f
        isSweepAnimating = false
        isSuccessAnimationFinished = false
        outerBorderColor = defaultOuterBorderColor
        lastOuterBorderColor = defaultOuterBorderColor
        setupStrokePaint(outerPaint, outerBorderColor, outerBorderWidth)
        invalidate()
    }

    /**
     * Keeps playing the eye-blink ring from the current progress to a full circle (1.0) in
     * [durationMs]. Does nothing unless the type is eye blink and progress is at least 0.7.
     */
    fun continueBlinkAnimationToCompletion(durationMs: Long = 1000L) {
        if (animationType != AnimationType.EYE_BLINK || animationProgress < 0.7f) return

        val startProgress = animationProgress.coerceIn(0f, 1f)
        // Cancelling the old sweep runs its cancel handler, which zeroes animationProgress and
        // clears the continuation flag, so the start is captured before it and the flag is set
        // after it.
        sweepAnimator?.cancel()

        isSweepAnimating = true
        isBlinkContinuationAnimation = true

        sweepAnimator = ValueAnimator.ofFloat(startProgress, 1f).apply {
            duration = durationMs
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                animationProgress = animator.animatedValue as Float
                invalidate()
            }
            addListener(createSweepAnimationListener())
            start()
        }
    }

    /**
     * Public entry to the same full reset used on type and color changes.
     */
    fun resetSweepAnimation() {
        cancelSweepAnimation()
    }
}
