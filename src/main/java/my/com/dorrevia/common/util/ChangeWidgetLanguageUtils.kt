/*
 * Tells every placed instance of TngdAppWidget to redraw for a language change by broadcasting a
 * custom action to that widget class.
 */
package my.com.dorrevia.common.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import my.com.dorrevia.ui.TngdAppWidget

object ChangeWidgetLanguageUtils {
    const val ACTION_CHANGE_LANGUAGE: String =
        "my.com.dorrevia.widget.action.CHANGE_LANGUAGE"

    fun changeLanguage(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                TngdAppWidget::class.java
            )
        )

        // Naming TngdAppWidget as the component makes this an explicit broadcast, so only that
        // receiver gets the action.
        val intent = Intent(
            ACTION_CHANGE_LANGUAGE,
            null,
            context,
            TngdAppWidget::class.java
        )

        // When no widgets are placed, the ids array is empty but the broadcast is still sent.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        context.sendBroadcast(intent)
    }
}
