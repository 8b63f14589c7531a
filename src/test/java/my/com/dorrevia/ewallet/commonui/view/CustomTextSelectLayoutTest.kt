/*
 * One Robolectric test saves a CustomTextSelectLayout's view hierarchy state after it has moved to
 * SELECTED and then to an error. It restores that state into a freshly built layout and expects
 * ERROR as the last state, with the saved message in its error text.
 */
package my.com.dorrevia.ewallet.commonui.view

import android.app.Activity
import android.os.Parcelable
import android.util.SparseArray
import android.widget.TextView
import my.com.dorrevia.ewallet.library.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A select field whose state is saved: an error shown over a selection comes back with its message. */
@RunWith(RobolectricTestRunner::class)
class CustomTextSelectLayoutTest {

    @Test
    fun anErrorOverASelectionIsRestoredWithItsOwnMessage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Both layouts get id 1 because hierarchy state in the SparseArray is keyed by view id;
        // with differing ids the restore would find nothing to apply.
        fun layout() = CustomTextSelectLayout(activity).apply {
            id = 1
            saveStateEnabled = true
            setLableInfo("Date of birth")
        }
        val before = layout()
        before.updateState(CustomTextSelectLayout.LayoutState.SELECTED, "01/01/1990")
        before.updateErrorState("Invalid date of birth")
        val saved = SparseArray<Parcelable>()
        before.saveHierarchyState(saved)

        val after = layout()
        after.restoreHierarchyState(saved)
        assertEquals(CustomTextSelectLayout.LayoutState.ERROR, after.lastState)
        assertEquals("Invalid date of birth", after.findViewById<TextView>(R.id.tv_error).text.toString())
    }
}
