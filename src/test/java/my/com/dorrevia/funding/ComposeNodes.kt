package my.com.dorrevia.funding

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The nodes of a page drawn with Compose, found by their text, and a finger's tap on one. */
object ComposeNodes {

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun findAll(view: View, match: (View) -> Boolean): List<View> = listOfNotNull(view.takeIf(match)) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it), match) } else emptyList()

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The Compose view each node found was drawn in: a page may hold several. */
    private val owners = java.util.WeakHashMap<SemanticsNode, View>()

    /** The node showing [text] on the page, if drawn. */
    fun withText(page: Activity, text: String): SemanticsNode? = withText(page.window, text)

    /** The node showing [text] in the window (a page's, or a dialog's), if drawn. */
    fun withText(window: Window, text: String): SemanticsNode? {
        for (root in findAll(window.decorView) { it is ViewRootForTest }.map { it as ViewRootForTest }) {
            all(root.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?.let { owners[it] = root.view; return it }
        }
        return null
    }

    /** The node tagged [tag] on the page, if drawn. */
    fun withTag(page: Activity, tag: String): SemanticsNode? {
        for (root in findAll(page.window.decorView) { it is ViewRootForTest }.map { it as ViewRootForTest }) {
            all(root.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
                ?.let { owners[it] = root.view; return it }
        }
        return null
    }

    /** A finger's drag on the page's Compose content at [x], from [fromY] to [toY] (root pixels), in ten moves. */
    fun drag(page: Activity, x: Float, fromY: Float, toY: Float) {
        val view = (find(page.window.decorView) { it is ViewRootForTest } as ViewRootForTest).view
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0))
        for (i in 1..10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, toY, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A finger's tap on [node]: the kit's buttons take their clicks from the touches, none within a second of the start. */
    fun tap(page: Activity, node: SemanticsNode) = tap(page.window, node)

    /** A tap on [node] in the window (a page's, or a dialog's). */
    fun tap(window: Window, node: SemanticsNode) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val view = owners[node] ?: (find(window.decorView) { it is ViewRootForTest } as ViewRootForTest).view
        val center = node.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, center.x, center.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
