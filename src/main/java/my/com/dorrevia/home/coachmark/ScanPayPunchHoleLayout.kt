/*
 * Draws an extra 64dp circle on top of the base punch-hole drawing, centred horizontally on the
 * current placeholder and using the inherited paint. When there is no current placeholder, only
 * the base drawing is done.
 */
package my.com.dorrevia.home.coachmark

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import kotlin.jvm.JvmOverloads

class ScanPayPunchHoleLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PunchHoleLayout(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentHole = currentPlaceHolder ?: return
        // For a placeholder at x = 100 with width 200, the circle's centre is at x = 200.
        val centerX = currentHole.x + currentHole.width / 2.0F
        // The hole is a 64dp circle lifted 16dp above the placeholder's top edge
        val centerY = currentHole.y + TngDensityUtil.dp2px(64f) / 2.0f - TngDensityUtil.dp2px(16)
        canvas.drawCircle(centerX, centerY,
                TngDensityUtil.dp2px(64f) / 2.0f, paint)
    }

}
