/*
 * Builds a GraphicOverlay from an empty attribute set and adds a graphic that records "graphic"
 * when drawn. It then draws the overlay onto a Canvas that records each drawRect as "rect". Only
 * the last two entries are compared, so earlier drawing does not matter, and "rect" then "graphic"
 * shows the graphic is drawn after the scrim.
 */
package my.com.dorrevia.common.mlkit.camera

import android.graphics.Canvas
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The scanner's overlay: a graphic added to it (a detected code's outline) is drawn over the scrim. */
@RunWith(RobolectricTestRunner::class)
class GraphicOverlayTest {

    @Test
    fun anAddedGraphicIsDrawnOverTheScrim() {
        val drawn = mutableListOf<String>()
        val overlay = GraphicOverlay(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        overlay.add(object : GraphicOverlay.Graphic(overlay) {
            override fun draw(canvas: Canvas) {
                drawn += "graphic"
            }
        })

        // A Canvas with no bitmap; only drawRect is overridden, so other draw calls leave no
        // record.
        overlay.draw(object : Canvas() {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                drawn += "rect"
            }
        })

        assertEquals(listOf("rect", "graphic"), drawn.takeLast(2))
    }
}
