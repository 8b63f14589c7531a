/*
 * Reports whether the widget new-route switch is on by checking its key with isGrayScaleOpen on
 * every call.
 */
package my.com.dorrevia.common

import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen

object WidgetAmcsCenter {

    fun isWidgetNewRouteEnable(): Boolean {
        return WIDGET_NEW_ROUTE_SWITCH.isGrayScaleOpen()
    }


}

private const val WIDGET_NEW_ROUTE_SWITCH = "widget_scan_pay_redirection_enhancement"
