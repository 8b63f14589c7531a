/*
 * Draws a dimmed overlay over a camera preview, with a see-through hole made of an oval joined to
 * a rounded rectangle that overlaps its bottom edge. It also outlines that hole, draws a dashed
 * line across the seam and draws centred texts. onSizeChanged must run first: it builds the oval
 * and rectangle bounds, their union path, the two seam points and the dash lengths. onDraw only
 * reads those fields. It paints inside an offscreen layer, so that clearing the hole does not
 * punch through the window. setData replaces the three texts and asks for a redraw. Every size is
 * a dp value multiplied by scale, so the whole layout shrinks or grows together.
 */
package my.com.dorrevia.common.view.chatbot.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.uikit_v2.R
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 特殊约定： 椭圆形文字超过椭圆直径0.8，则对文字进行缩小以适应椭圆直径
 */
class CameraPreviewFaceAndIdOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //屏幕适配比例，以375x812为基准
    val scale: Float = calculateScale()
    /**
     * scale is declared above this line, so it is already set when these initializers run. All
     * dimension fields share the same factor, so their ratios do not depend on the screen.
     */
    private val strokeShapeWidth = TngDensityUtil.dp2px(DEFAULT_STROKE_SHAPE_WIDTH) * scale // 描边宽度
    private val topMargin = TngDensityUtil.dp2px(DEFAULT_TOP_MARGIN) * scale
    private val titleTopMargin = TngDensityUtil.dp2px(DEFAULT_TITLE_TOP_MARGIN) * scale

    // Paint對象

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dashLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tipsTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val titleTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)  // 用于清除区域的Paint

    // 自定义属性值
    private val borderColor = ContextCompat.getColor(context, R.color.tngd_default_border_active)
    private val dashLineColor =
        ContextCompat.getColor(context, R.color.tngd_default_border_active)

    //未扫描区域背景色
    private val backgroundColor = DEFAULT_BACKGROUND_COLOR.toInt()

    private val ovalFrameWidth = TngDensityUtil.dp2px(DEFAULT_OVAL_FRAME_WIDTH) * scale
    private val ovalFrameHeight = TngDensityUtil.dp2px(DEFAULT_OVAL_FRAME_HEIGHT) * scale

    // 椭圆相关属性
    private val ellipseRect = RectF()
    private val ellipsePath = Path()

    /**
     * These stay zero until the first onSizeChanged. They are the oval's centre and its half-width
     * and half-height, used by the ellipse equation.
     */
    private var ellipseCenterX: Float = 0f
    private var ellipseCenterY: Float = 0f
    private var ellipseXLength: Float = 0f
    private var ellipseYLength: Float = 0f

    // 圆角矩形相关属性
    private val rectWidth = TngDensityUtil.dp2px(DEFAULT_RECT_WIDTH) * scale
    private val rectHeight = TngDensityUtil.dp2px(DEFAULT_RECT_HEIGTH) * scale
    private val dp12 = TngDensityUtil.dp2px(DEFAULT_RECT_BORDER_RADIUS) * scale
    private val roundedRect = RectF()
    private val rectPath = Path()

    /**
     * Holds zero to two points where the rectangle's top edge crosses the oval. onDraw draws the
     * dashed seam only when it holds exactly two.
     */
    private var intersectionPoints = mutableListOf<PointF>()

    /**
     * The rectangle's top sits this far above the oval's bottom. The two shapes therefore overlap,
     * and their union forms one closed outline.
     */
    private val overlapAmount = TngDensityUtil.dp2px(DEFAULT_OVERLAP_AMOUNT) * scale
    private val combinedPath = Path() // 合并路径

    /**
     * These are starting values only. onSizeChanged overwrites them once two seam points are
     * found.
     */
    private var dashWidth = TngDensityUtil.dp2px(DEFAULT_DASH_WIDTH) * scale
    private var dashSeprateWidth = TngDensityUtil.dp2px(DEFAULT_DASH_SEPRATE_WIDTH) * scale
    /**
     * Starts at zero and is not scaled. It is later set to the same length as one dash.
     */
    private var dashStartPaddingWidth = TngDensityUtil.dp2px(0f)
    private val dashStokeWidth = TngDensityUtil.dp2px(DEFAULT_DASH_STROKE_WIDTH) * scale
    private val dashItemCounts = DEFAULT_DASH_ITEM_COUNT

    // 文字相关属性
    var ellipseText = ""
    var rectText = ""
    var titleText = ""
    private val titleTextSize = TngDensityUtil.sp2px(DEFAULT_TITLE_SIZE) * scale
    private val tipsTextSize = TngDensityUtil.sp2px(DEFAULT_TIPS_SIZE) * scale

    private val tipsTextColor = ContextCompat.getColor(context, R.color.tngd_default_text_very_light)
    private val titleTextColor = ContextCompat.getColor(context, R.color.tngd_default_text_very_light)


    /**
     * Kotlin runs property initializers and init blocks in the order they are declared. Because
     * this block sits after all paint, colour and size fields, setupPaints sees them all set.
     */
    init {
        setupPaints()
    }

    /**
     * Solves x = cx ± a·sqrt(1 − (y − cy)²/b²) at the rectangle's top edge. With the defaults in
     * dp units: yDiff = 155.5 − 14 = 141.5 and ratio ≈ 0.172. That gives xMax ≈ 114.5 × 0.415 ≈
     * 47.5, so the points sit at cx ± 47.5. Both fall inside the 209-wide rectangle, so both are
     * kept.
     */
    private fun calculateIntersectionPoints() {
        intersectionPoints.clear()

        val rect = roundedRect
        val top = rect.top

        // 检查Y坐标是否在椭圆范围内
        if (top < ellipseRect.top || top > ellipseRect.bottom) return

        // 计算椭圆上的X坐标（根据标准椭圆方程）
        val yDiff = top - ellipseCenterY
        val ratio = 1 - (yDiff * yDiff) / (ellipseYLength * ellipseYLength)
        // A negative ratio means the edge misses the oval, and sqrt would return NaN.
        if (ratio < 0f) return
        val ellipseXMax = ellipseXLength * sqrt(ratio)
        val leftX = ellipseCenterX - ellipseXMax
        val rightX = ellipseCenterX + ellipseXMax

        // 检查X坐标是否在矩形范围内
        if (leftX in rect.left..rect.right) {
            intersectionPoints.add(PointF(leftX, top))
        }
        if (rightX in rect.left..rect.right) {
            intersectionPoints.add(PointF(rightX, top))
        }

        // 确保左点在前
        if (intersectionPoints.size == 2 && intersectionPoints[0].x > intersectionPoints[1].x) {
            intersectionPoints.reverse()
        }
    }

    /**
     * Takes the smaller of the two ratios, screen height over 812 dp and screen width over 375 dp,
     * so the design fits both axes. For example, a 360×780 dp screen gives 0.96 and ≈0.9606, so
     * the scale is 0.96.
     */
    private fun calculateScale(): Float {
        val dm = context.resources.displayMetrics
        val heightScale: Float = TngDensityUtil.pxToDp(dm.heightPixels) / 812
        val widScale: Float = TngDensityUtil.pxToDp(dm.widthPixels) / 375
        val miniScale = minOf(heightScale, widScale)
        LogUtils.d("heightScale:$heightScale widScale:$widScale minScale:$miniScale")
        return miniScale
    }

    // 文本居中绘制
    private fun drawCenteredText(canvas: Canvas, text: String, centerX: Float, centerY: Float, rect: RectF) {
        // 精确计算文本垂直居中
        val bounds = Rect()
        // The bounds are measured from the baseline. Subtracting exactCenterY from centerY moves
        // the baseline so the box of the glyphs is centred vertically on centerY.
        tipsTextPaint.getTextBounds(text, 0, text.length, bounds)
        val textY = centerY - bounds.exactCenterY()
        val maxThreshold = rect.width() * 0.8f
        val textSize = tipsTextPaint.textSize
        // Measured width grows in step with text size. Scaling the size by threshold/width
        // therefore brings the text to 80% of the shape's width. For example, 200 px of text at
        // size 14 in a 209-wide rectangle becomes 14 × 167.2/200 ≈ 11.7.
        val width = tipsTextPaint.measureText(text)
        //文字超过框的80%，则对文字进行缩小以适应框
        if (width > maxThreshold) {
            //对文字进行缩小以适应框
            tipsTextPaint.setTextSize(maxThreshold * textSize / width)
        }
        canvas.drawText(text, centerX, textY, tipsTextPaint)
        //恢复字体大小
        if (width > maxThreshold) {
            // tipsTextPaint is shared by the oval and rectangle texts. Without this reset, a
            // shrunk size would carry over to the next text.
            tipsTextPaint.setTextSize(textSize)
        }

    }

    /**
     * 绘制虚线连接
     */
    private fun drawDashLineConnection(canvas: Canvas) {
        if (intersectionPoints.size != 2) return
        val left = intersectionPoints[0]
        val right = intersectionPoints[1]
        // Moves the thinner dash line down by half the difference in stroke width. With 4 and 2
        // dp, it moves 1 dp, times scale.
        val adjustStokeOffset = (strokeShapeWidth - dashStokeWidth) / 2
        // 从左到右绘制虚线
        canvas.drawLine(
            left.x + dashStartPaddingWidth,
            left.y + adjustStokeOffset,
            right.x,
            right.y + adjustStokeOffset,
            dashLinePaint
        )
    }

    // 调试绘制方法
    private fun drawDashLineEndpoints(canvas: Canvas, left: PointF, right: PointF) {
        // The stroke settings are overwritten by the apply below, so the paint ends up as a white
        // fill. It marks both ends, plus a point 10 dp right of the left end.
        val debugPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = dashLineColor
        }

        debugPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        canvas.drawCircle(left.x, left.y, 1f, debugPaint)
        canvas.drawCircle(right.x, right.y, 1f, debugPaint)
        canvas.drawCircle(left.x + TngDensityUtil.dp2px(10), left.y, 1f, debugPaint)
    }

    /**
     * 绘制形状边框
     */
    private fun drawShapesBorder(canvas: Canvas) {
        // 绘制合并后的路径边框
        canvas.drawPath(combinedPath, borderPaint)
    }

    /**
     * 绘制文字
     */
    private fun drawTextsWithShadow(canvas: Canvas) {
        // 椭圆形文字
        drawCenteredText(
            canvas = canvas,
            text = ellipseText,
            centerX = ellipseRect.centerX(),
            centerY = ellipseRect.centerY(),
            rect = ellipseRect
        )

        // 圆角矩形文字
        drawCenteredText(
            canvas = canvas,
            text = rectText,
            centerX = roundedRect.centerX(),
            centerY = roundedRect.centerY(),
            rect = roundedRect
        )

        // 标题文字
        draweTitleText(canvas)
    }

    /**
     * 绘制标题文字
     */
    private fun draweTitleText(canvas: Canvas) {
        // 绘制标题文字
        val x = (ellipseRect.left + ellipseRect.right) / 2
        // 计算基准线位置
        val y = ellipseRect.top - titleTopMargin
        // Centre alignment makes x the middle of the text. y is the baseline, titleTopMargin above
        // the oval's top.
        canvas.drawText(titleText, x, y, titleTextPaint)
    }

    // 使用合并路径擦除形状区域
    private fun makeShapesTransparent(canvas: Canvas) {
        // The CLEAR mode sets the layer's pixels inside the union to fully transparent. The
        // preview beneath then shows through once the layer is merged.
        canvas.drawPath(combinedPath, clearPaint)
    }

    fun setData(
        titleText: String?,
        ellipseText: String?,
        rectText: String?
    ) {
        // A null argument becomes an empty string, so the drawing code never gets null text.
        this.titleText = titleText ?: ""
        this.ellipseText = ellipseText ?: ""
        this.rectText = rectText ?: ""
        invalidate() // 触发视图重绘
    }

    private fun setupPaints() {
        // 边框画笔
        borderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = strokeShapeWidth
            color = borderColor
        }

        dashLinePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = dashStokeWidth
            color = dashLineColor
            // 创建虚线效果（线段长度，间隔长度，偏移）
            val dashEffect = DashPathEffect(floatArrayOf(dashWidth, dashSeprateWidth), 0f)
            pathEffect = dashEffect
        }

        // 提示文字画笔
        tipsTextPaint.apply {
            // 主文字样式
            textSize = tipsTextSize
            textAlign = Paint.Align.CENTER
            color = tipsTextColor
        }

        // 标题文字画笔
        titleTextPaint.apply {
            // 主文字样式
            textSize = titleTextSize
            color = titleTextColor
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }

        // 清除画笔
        clearPaint.apply {
            style = Paint.Style.FILL
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * 在onDraw方法中应用离屏缓冲
     */
    override fun onDraw(canvas: Canvas) {
        // The order matters. Clearing after the border would erase the half of the stroke that
        // lies inside the hole. Drawing text before clearing would erase any text inside the
        // shapes. restoreToCount sits in a finally block, so the layer is merged even if a step
        // throws.
        super.onDraw(canvas)
        // 第1步：创建独立绘图层
        val layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        try {
            // 第2步：绘制背景
            canvas.drawColor(backgroundColor)
            //第3步：绘制遮蔽区域
            makeShapesTransparent(canvas) // 应用合并区域的清除
            //第4步：绘制边框
            drawShapesBorder(canvas)
            //第5步：绘制虚线
            drawDashLineConnection(canvas)
            //第6步：绘制字体
            drawTextsWithShadow(canvas)
        } finally {
            // 最后：合并到主画布并释放资源
            canvas.restoreToCount(layerId)
        }
    }

    // 尺寸变化时重新计算形状
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Geometry is rebuilt only when the size really changes. Nothing else recomputes it.
        if (w != oldw || h != oldh) {
            // 椭圆区域（人头框）
            ellipseRect.apply {
                val centerX = w / 2f
                // 左右各减半得到正确宽度
                left = centerX - ovalFrameWidth / 2
                top = topMargin
                right = centerX + ovalFrameWidth / 2
                bottom = top + ovalFrameHeight
            }
            ellipseCenterX = ellipseRect.centerX()
            ellipseCenterY = ellipseRect.centerY()
            ellipseXLength = ovalFrameWidth / 2
            ellipseYLength = ovalFrameHeight / 2

            // 计算圆角矩形
            val yCenter = w / 2f
            roundedRect.apply {
                top = ellipseRect.bottom - overlapAmount
                bottom = top + rectHeight
                left = yCenter - rectWidth / 2
                right = yCenter + rectWidth / 2
            }

            //椭圆形区域遮蔽区域
            ellipsePath.reset()
            ellipsePath.addOval(ellipseRect, Path.Direction.CW)

            //圆角矩形区域遮蔽区域
            rectPath.reset()
            rectPath.addRoundRect(roundedRect, dp12, dp12, Path.Direction.CW)

            // 创建合并路径
            combinedPath.reset()
            // A union gives one outline with no internal edge. The border stroke and the clearing
            // then both cover the joined shape in one pass.
            combinedPath.op(ellipsePath, rectPath, Path.Op.UNION)
            // 在尺寸变化时计算交点
            calculateIntersectionPoints()
            if (intersectionPoints.size == 2) {
                val left = intersectionPoints[0]
                val length = abs(intersectionPoints[1].x - left.x)
                // The dash, the gap and the start offset each get one eleventh of the seam length.
                // For the defaults, that is 94.96 / 11 ≈ 8.6 dp times scale.
                dashWidth = length / dashItemCounts
                dashSeprateWidth = length / dashItemCounts
                dashStartPaddingWidth = length / dashItemCounts

                dashLinePaint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, dashSeprateWidth), 0f)
            }
        }
    }

    private companion object {
        /**
         * This hex literal is larger than Int.MAX_VALUE, so Kotlin types it as Long. The toInt
         * call keeps the low 32 bits as the ARGB colour int.
         */
        private const val DEFAULT_BACKGROUND_COLOR = 0x99000000

        //椭圆宽度
        private const val DEFAULT_OVAL_FRAME_WIDTH = 229f
        // 椭圆高度
        private const val DEFAULT_OVAL_FRAME_HEIGHT = 311f

        //描边宽度
        private const val DEFAULT_STROKE_SHAPE_WIDTH = 4f
        /**
         * This is the distance from the view's top to the oval's top, before scaling.
         */
        private const val DEFAULT_TOP_MARGIN = 180f

        //标题字体大小
        private const val DEFAULT_TITLE_SIZE = 16f
        //标题距离 top
        private const val DEFAULT_TITLE_TOP_MARGIN = 28f
        //圆角矩形框宽度
        private const val DEFAULT_RECT_WIDTH = 209f
        //圆角矩形框高度
        private const val DEFAULT_RECT_HEIGTH = 128f
        //圆角矩形框左上右下圆角
        private const val DEFAULT_RECT_BORDER_RADIUS = 12f
        //圆角矩形与椭圆重叠高度
        private const val DEFAULT_OVERLAP_AMOUNT = 14f
        //tips字体大小
        private const val DEFAULT_TIPS_SIZE = 14f
        /**
         * The seam is split into this many equal segments. These set the dash length, the gap and
         * the start offset.
         */
        private const val DEFAULT_DASH_ITEM_COUNT = 11
        private const val DEFAULT_DASH_WIDTH = 8f
        private const val DEFAULT_DASH_SEPRATE_WIDTH = 8f
        private const val DEFAULT_DASH_STROKE_WIDTH = 2f
    }
}
