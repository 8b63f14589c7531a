package my.com.dorrevia.uikit_v2.toast

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToastHostTest {

    private lateinit var host: ToastHostState

    private fun show(duration: Long) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            host = rememberToastHost()
            CToastHost(hostState = host, duration = duration)
        }
        later(0)
    }

    // The host's timers run on the wall clock and resume on the main looper, so both are moved
    // on in small steps: the thread sleeps, then the looper runs what is due, frames included.
    // [until] lets a wait go on (up to 5 s more) for a timer that a busy machine runs late.
    private fun later(millis: Long, until: () -> Boolean = { true }) {
        var waited = 0L
        while (waited < millis + 200 || (!until() && waited < millis + 5200)) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            waited += 50
        }
    }

    @Test
    fun aToastShowsItsMessageAndGoesAfterItsDuration() {
        show(duration = 2000)
        host.showToast("Copied", CToastState.Success)
        later(0)
        assertEquals("Copied", host.currentToast?.text)
        assertEquals(CToastState.Success, host.currentToast?.toastState)
        later(1000)
        assertEquals("Copied", host.currentToast?.text)
        later(2000) { host.currentToast == null }
        assertNull(host.currentToast)
    }

    @Test
    fun aNewToastReplacesTheOneShowingAndGetsItsOwnTime() {
        show(duration = 2000)
        host.showToast("First", CToastState.Generic)
        later(1500)
        host.showToast("Second", CToastState.Error)
        later(1000)
        // The first toast's time is up by now, but the second one started its own.
        assertEquals("Second", host.currentToast?.text)
        later(2000) { host.currentToast == null }
        assertNull(host.currentToast)
    }
}
