/*
 * Drives the kit's large primary button under Robolectric and counts how often its onClick runs.
 * show sets the button as an activity's Compose content, drains the main looper and returns the
 * ComposeView that holds it. tap sends a raw press and release at one point, 50 ms apart, straight
 * to that view, then drains the looper again. later moves the paused looper's clock on, so each
 * test lets five seconds pass after show before its first touch.
 */
package my.com.dorrevia.uikit_v2.button

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CButtonTest {

    /**
     * JUnit makes a new instance for each test, so each test's count starts at 0.
     */
    private var clicks = 0

    private fun show(state: CButtonState.Primary): ComposeView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CButton.Primary.Large(
                attr = ComponentAttr(widthSize = ComponentSize.MatchParent),
                state = state,
                text = "Pay",
                onClick = { clicks++ },
            )
        }
        later(0)
        // setContent puts its ComposeView as the first child of the content frame, so touches are
        // sent to that view.
        return activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
    }

    private fun tap(view: ComposeView) {
        val t = SystemClock.uptimeMillis()
        // Both events share downTime t. Point (60, 20) is in view pixels, near the top left of a
        // button that fills the width.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60f, 20f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 60f, 20f, 0))
        later(0)
    }

    // Moves the clock on and runs what is due, frames included.
    private fun later(seconds: Long) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds).plusMillis(100))

    @Test
    fun tappingTheActiveButtonRunsItsClick() {
        val view = show(CButtonState.Primary.Active)
        later(5)
        tap(view)
        assertEquals(1, clicks)
    }

    @Test
    fun aSecondTapWithinTheIntervalIsDroppedAndALaterOneRuns() {
        val view = show(CButtonState.Primary.Active)
        later(5)
        tap(view)
        tap(view)
        assertEquals(1, clicks)
        // The touch filter times releases by the wall clock and the throttle by SystemClock, so
        // both are moved past their intervals.
        Thread.sleep(3100)
        // The second half of the pair described above: the looper's clock is moved 5.1 s.
        later(5)
        tap(view)
        assertEquals(2, clicks)
    }

    @Test
    fun aPressLiftedOutsideTheButtonIsNoClick() {
        val view = show(CButtonState.Primary.Active)
        later(5)
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60f, 20f, 0))
        // The release lands 380 px below the press, outside the button, so no click is counted.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 60f, 400f, 0))
        later(0)
        assertEquals(0, clicks)
    }

    @Test
    fun aDisabledButtonIgnoresTaps() {
        // The only case here built with the Disabled state, which takes the same touches as the
        // active one.
        val view = show(CButtonState.Primary.Disabled)
        later(5)
        tap(view)
        assertEquals(0, clicks)
    }
}
