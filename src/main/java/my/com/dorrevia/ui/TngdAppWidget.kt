/*
 * Builds one RemoteViews on each update, sets the widget title and the three shortcut labels from
 * WidgetCommonI18n, and gives each shortcut a PendingIntent that starts the activity answering
 * INTENT_ACTION inside this package. Each PendingIntent carries a WidgetData naming this widget
 * and the shortcut. The same views are applied to every widget id. Placing the first instance and
 * removing the last are each reported to a tracker.
 */
package my.com.dorrevia.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import my.com.dorrevia.common.ui.BaseAppWidgetProvider
import my.com.dorrevia.common.ui.WidgetCommonI18n
import my.com.dorrevia.domain.WidgetData
import my.com.dorrevia.ui.monitor.TngdAppWidgetTracker
import my.com.dorrevia.widget.R

/**
 * The home-screen widget: Scan, Pay and Transfer shortcuts under the widget title, in the app's
 * language. A tap sends the widget action with the shortcut's WidgetData to the app's widget router
 * (RouterActivity), which turns it into the shortcut's deeplink.
 */
class TngdAppWidget : BaseAppWidgetProvider(TngdAppWidget::class.java) {

    /**
     * Read by onUpdate to inflate the RemoteViews.
     */
    override val layoutId: Int
        get() = R.layout.tngd_app_widget

    override fun updateLanguage(views: RemoteViews, context: Context) {
        views.setTextViewText(R.id.title_textview, WidgetCommonI18n.widget1Title)
        views.setTextViewText(R.id.widget_item_scan_textview, WidgetCommonI18n.itemScan)
        views.setTextViewText(R.id.widget_item_pay_textview, WidgetCommonI18n.itemPay)
        views.setTextViewText(R.id.widget_item_transfer_textview, WidgetCommonI18n.itemTransfer)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // A single RemoteViews serves every id in appWidgetIds, so all placed instances look and
        // act alike.
        val views = RemoteViews(context.packageName, layoutId)
        updateLanguage(views, context)
        views.setOnClickPendingIntent(R.id.widgetScan_ll, actionIntent(context, TngdWidgetAppAction.SCAN))
        views.setOnClickPendingIntent(R.id.widgetPay_ll, actionIntent(context, TngdWidgetAppAction.PAY))
        views.setOnClickPendingIntent(R.id.widgetTransfer_ll, actionIntent(context, TngdWidgetAppAction.TRANSFER))
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // onEnabled runs when the first instance is placed and onDisabled when the last is
        // removed, so each is tracked once per such change.
        TngdAppWidgetTracker(null).createTrack()
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        TngdAppWidgetTracker(null).deleteTrack()
    }

    private fun actionIntent(context: Context, action: TngdWidgetAppAction): PendingIntent? {
        // setPackage keeps the implicit action within this app.
        val launch = Intent(INTENT_ACTION).setPackage(context.packageName)
        // NEW_TASK is needed because the start comes from a widget, outside any activity.
        launch.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        launch.putExtra(KEY_WIDGET_DATA, WidgetData(FROM, action, WIDGET_NAME))
        return PendingIntent.getActivity(
            context,
            action.ordinal,
            launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        /**
         * Public so the receiving side can read the WidgetData under the same key.
         */
        const val KEY_WIDGET_DATA = "widgetData"
        private const val FROM = "appWidget"
        private const val WIDGET_NAME = "widget1"
    }
}
