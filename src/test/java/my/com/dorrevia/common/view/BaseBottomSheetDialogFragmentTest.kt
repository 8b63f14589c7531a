package my.com.dorrevia.common.view

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A bottom sheet shown with state loss allowed opens even after its host saved its state. */
@RunWith(RobolectricTestRunner::class)
class BaseBottomSheetDialogFragmentTest {

    class Sheet : BaseBottomSheetDialogFragment()

    @Test
    fun showAllowingStateLossGoesThroughAfterTheHostSavedItsState() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().pause().stop().get()
        assertTrue(host.supportFragmentManager.isStateSaved)
        Sheet().show(host.supportFragmentManager, "sheet", true)
    }
}
