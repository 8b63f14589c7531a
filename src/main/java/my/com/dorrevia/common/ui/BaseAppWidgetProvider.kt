/*
 * Base class for home-screen widgets that redraw their localized text when a custom broadcast
 * arrives. onReceive catches the change-language action and builds RemoteViews from layoutId. The
 * subclass fills in the text through updateLanguage, and the result is pushed to every widget
 * instance of the class given to the constructor. All other intents go to the standard
 * AppWidgetProvider handling.
 */
package my.com.dorrevia.common.ui

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import my.com.dorrevia.common.TopActivityProvider

abstract class BaseAppWidgetProvider : AppWidgetProvider {
    abstract val layoutId: Int
    abstract fun updateLanguage(views: RemoteViews, context: Context)

    /**
     * Names the provider component whose widget ids get updated; the subclass passes in its own
     * class.
     */
    private val clazz: Class<*>

    constructor(clazz: Class<*>) {
        this.clazz = clazz
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val action = intent.action
        if (action == "my.com.dorrevia.widget.action.CHANGE_LANGUAGE") {
            // A null context falls back to TopActivityProvider's context, and the !! throws if
            // that is null as well.
            changeLanguage(context ?: TopActivityProvider.getInstance().getContext()!!)
            return
        }
        super.onReceive(context, intent)
    }

    private fun changeLanguage(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetLayout = RemoteViews(context.packageName, layoutId)
        updateLanguage(widgetLayout, context)
        val appWidgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, clazz))
        // A partial update applies only the view changes made in updateLanguage and leaves the
        // widgets' other content untouched.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, widgetLayout)
    }

    companion object {
        const val INTENT_ACTION = "dorrevia.ewallet.appWidget"
    }
}
