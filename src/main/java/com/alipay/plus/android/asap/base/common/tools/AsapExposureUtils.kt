/*
 * Registers an AsapExposureMonitoringListener on a View, so a view attached afterwards gets
 * monitored when its attach callback fires.
 */
package com.alipay.plus.android.asap.base.common.tools

import android.view.View
import kotlin.jvm.JvmStatic

object AsapExposureUtils {

    @JvmStatic
    fun View.addASAPExposureListener(monitoring: AsapExposureMonitoringListener) {
        this.addOnAttachStateChangeListener(monitoring)
    }

}
