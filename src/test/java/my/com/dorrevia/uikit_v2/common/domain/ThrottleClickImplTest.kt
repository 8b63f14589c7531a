/*
 * Checks ThrottleClickImpl against Robolectric's shadowed SystemClock. The interval is passed in
 * seconds, and a click runs only if it comes more than one interval after the last accepted click.
 * A zero interval or the process-wide disable switch lets every click through.
 */
package my.com.dorrevia.uikit_v2.common.domain

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThrottleClickImplTest {

    private var runs = 0

    /**
     * updateDisableFastClick is called on the class, not on an instance, so it is reset after each
     * test to keep it from reaching the next one.
     */
    @After
    fun tearDown() = ThrottleClickImpl.updateDisableFastClick(false)

    @Test
    fun clicksInsideTheIntervalAreDroppedAndTheNextOneAfterItRuns() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        val throttle = ThrottleClickImpl(1f)
        throttle.processThrottle { runs++ }
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        throttle.processThrottle { runs++ }
        // Trace: accepted at 5000 ms, dropped at 5500, and now at 6000, which is exactly 1000 ms
        // later.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        // Exactly one interval after the accepted click is still inside it.
        throttle.processThrottle { runs++ }
        assertEquals(1, runs)
        // 6001 − 5000 = 1001 ms, just over the interval, so this click runs.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        throttle.processThrottle { runs++ }
        assertEquals(2, runs)
    }

    @Test
    fun aZeroIntervalOrTheGlobalSwitchLetsEveryClickThrough() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        val unthrottled = ThrottleClickImpl(0f)
        repeat(3) { unthrottled.processThrottle { runs++ } }
        assertEquals(3, runs)
        // With the switch on, a 1-second throttle passes all three calls at the same instant.
        ThrottleClickImpl.updateDisableFastClick(true)
        val throttled = ThrottleClickImpl(1f)
        repeat(3) { throttled.processThrottle { runs++ } }
        assertEquals(6, runs)
    }
}
