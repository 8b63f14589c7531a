/*
 * Asks every placed TngdAppWidget instance to refresh by broadcasting the standard widget-update
 * action with their ids, and logs a tracking event naming the caller.
 */
package my.com.dorrevia.common.component

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.ui.TngdAppWidget

class UpdateWidgetExecutor {

    fun update(context: Context?, from: String) {
        if (context == null) {
            return
        }

        val widgetManager = AppWidgetManager.getInstance(context)

        val componentName = ComponentName(context, TngdAppWidget::class.java)

        val appWidgetIds = widgetManager.getAppWidgetIds(componentName)

        // With no widgets on the home screen there is nothing to refresh, so neither the event nor
        // the broadcast is sent.
        if (appWidgetIds.isEmpty()) {
            return
        }

        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, TngdAppWidget::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)

        // Ids are joined with commas, e.g. ids 3 and 7 become "3,7".
        val spmMap = mutableMapOf("appWidgetIds" to appWidgetIds.joinToString(","), "from" to from)
        EventTrack.behaviour(EventReportItem(null, spmId = "TNGAPP.WIDGET.WIDGET_APP_UPDATE_RECEIVER_BROADCAST", appData = spmMap))

        context.sendBroadcast(intent)
    }
}
