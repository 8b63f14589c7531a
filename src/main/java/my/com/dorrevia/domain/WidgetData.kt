/*
 * Serializable record of a widget's name, its action and its from value.
 */
package my.com.dorrevia.domain

import java.io.Serializable
import my.com.dorrevia.ui.TngdWidgetAppAction

data class WidgetData(
    val from:String,
    val action: TngdWidgetAppAction,
    val widgetName:String
): Serializable
