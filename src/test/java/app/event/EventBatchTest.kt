package app.event

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBatchTest {

    /** A slide added to the batch's last slide event is recorded at its own x and y. */
    @Test
    fun aSlideOnTheLastEventKeepsItsXAndItsY() {
        val batch = EventBatch()
        batch.items.add(SlideEvent("home", "banner", "slide", 1))
        batch.updateLastEvent(1, null, false, 12.0, 34.0)

        val point = (batch.toJson() as JSONArray).getJSONObject(0).getJSONArray("ad").getJSONObject(0)
        assertEquals("12.0", point.getString("x"))
        assertEquals("34.0", point.getString("y"))
    }
}
