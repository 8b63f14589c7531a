/*
 * Base for exposure callbacks attached as an OnAttachStateChangeListener. Each attached view gets
 * its own AsapExposureMonitoring with re-exposure on; it is stopped and dropped when the view
 * detaches, and every exposure is forwarded to onExposure.
 */
package com.alipay.plus.android.asap.base.common.tools

import android.view.View
import android.view.View.OnAttachStateChangeListener

abstract class AsapExposureMonitoringListener : OnAttachStateChangeListener {

    private val monitors: MutableMap<View, AsapExposureMonitoring> = mutableMapOf()

    override fun onViewAttachedToWindow(v: View) {
        // One monitor per view; an attach for a view that is already mapped is ignored.
        if (!monitors.containsKey(v)) {
            monitors[v] = AsapExposureMonitoring(true, {
                onExposure(it)
            }).also {
                it.startMonitoringListener(v)
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        val monitor = monitors.remove(v)
        monitor?.stopMonitoringListener()
    }

    abstract fun onExposure(view: View)
}
