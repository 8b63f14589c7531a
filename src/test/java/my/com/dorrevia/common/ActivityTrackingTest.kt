/*
 * These tests check how TopActivityProvider and ActivityStackManager track screens as Robolectric
 * drives real activity lifecycles. The provider is a shared singleton. It is set up again before
 * each test with the application and HomeActivity, and it follows the activities that setup()
 * later creates, starts and resumes. The stack manager is different: it only knows the activities
 * it is handed through addActivity. clearWidgetActivities then acts on that list and finishes the
 * ones whose launch intent carries the widget extra.
 */
package my.com.dorrevia.common

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import my.com.dorrevia.common.util.ConstantUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The activity tracking the expiry check and the screens rely on: which screen is on top, which
 * may skip the build validation, and which screens the widget's flows close.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityTrackingTest {

    /**
     * These empty subclasses exist only so each screen has its own class. currentPageName reports
     * ScanActivity by its simple name.
     */
    class HomeActivity : Activity()

    class ScanActivity : Activity()

    @Before
    fun setUp() {
        /**
         * This must run before a test builds its activities. The provider can only report screens
         * created after it has the application.
         */
        TopActivityProvider.getInstance().init(
            RuntimeEnvironment.getApplication(),
            HomeActivity::class.java
        )
    }

    @Test
    fun liveScreensAreNotExemptFromTheExpiryCheck() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup()
        val provider = TopActivityProvider.getInstance()

        // Scan was resumed after Home, so Scan is the top and current activity.
        assertSame(scan.get(), provider.topActivity)
        assertSame(scan.get(), provider.currentActivity)
        assertEquals("ScanActivity", provider.currentPageName())
        assertFalse(provider.isValidationExempt(scan.get()))
        assertFalse(provider.isValidationExempt(home.get()))

        // Finishing Scan makes it exempt from the validation, and Home becomes the top activity
        // again.
        scan.get().finish()
        assertTrue(provider.isValidationExempt(scan.get()))
        assertSame(home.get(), provider.topActivity)
    }

    @Test
    fun theMainScreenAndTheLastScreenAreKept() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val provider = TopActivityProvider.getInstance()
        // With only Home built, the screen passed to init is kept.
        assertTrue(provider.shouldKeepActivity(home.get()))

        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup()
        assertFalse(provider.shouldKeepActivity(scan.get()))
        assertTrue(provider.hasLaunchedActivity())
    }

    @Test
    fun widgetScreensAreFinishedAndOthersStay() {
        val stack = ActivityStackManager.getInstance()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The widget extra set to true is what clearWidgetActivities looks for in this activity's
        // intent.
        val fromWidget = Robolectric.buildActivity(
            ScanActivity::class.java,
            Intent().putExtra(ConstantUtils.PARAM_IS_FROM_WIDGET, true)
        ).setup().get()
        stack.addActivity(home)
        stack.addActivity(fromWidget)

        stack.clearWidgetActivities()

        assertTrue(fromWidget.isFinishing)
        assertFalse(home.isFinishing)
        assertTrue(stack.hasActivity(HomeActivity::class.java))
        assertFalse(stack.hasActivity(ScanActivity::class.java))
        // The stack manager is a singleton, so Home is removed here to keep it out of later tests.
        stack.removeActivity(home)
    }
}
