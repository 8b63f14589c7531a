package my.com.dorrevia.common.component

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import my.com.dorrevia.ui.TngdAppWidget
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.widget.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * After an app update the system sends MY_PACKAGE_REPLACED: the manifest's WidgetAppUpdatedReceiver
 * asks every placed TngdAppWidget to update, which draws its title and its Scan/Pay/Transfer taps.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetAppUpdatedTest {

    @Test
    fun anAppUpdateRedrawsThePlacedWidget() {
        // The start's client and copy store, which the widget's texts are read through.
        val gateway = UserTestSetup.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val widgets = shadowOf(AppWidgetManager.getInstance(app))
            // Placed by the launcher before the update, not yet drawn by this install.
            widgets.bindAppWidgetId(7, ComponentName(app, TngdAppWidget::class.java))

            app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
            shadowOf(Looper.getMainLooper()).idle()

            val view = widgets.getViewFor(7)
            assertEquals("eWallet", view.findViewById<TextView>(R.id.title_textview).text.toString())
            view.findViewById<View>(R.id.widgetScan_ll).performClick()
            val tap = shadowOf(app).nextStartedActivity
            assertEquals("dorrevia.ewallet.appWidget", tap.action)
            assertTrue(tap.hasExtra(TngdAppWidget.KEY_WIDGET_DATA))
        } finally {
            UserTestSetup.stop(gateway)
        }
    }
}
