package my.com.dorrevia.home.consolidatedscan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Frame layout that swallows multi-touch gestures so its children only see single-pointer events.
 */
@ExcludeFromGeneratedJacocoReport
@StabilityInferred(parameters = 0)
class TouchInterceptFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Returning true here steals the stream from children once a second pointer lands; children
     * then get ACTION_CANCEL and later events come to onTouchEvent below.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercept multi-touch so children do not receive the gesture
        if (ev != null && ev.pointerCount > 1) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consume multi-touch events
        if (event != null && event.pointerCount > 1) {
            // Consuming keeps multi-pointer events from bubbling to the parent; single-pointer
            // events fall through to default handling.
            return true
        }
        return super.onTouchEvent(event)
    }
}
