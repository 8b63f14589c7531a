/*
 * Turns on edge-to-edge drawing for an activity, then applies inset and icon colour settings. The
 * settings come from a remote config looked up by the activity's name, or from the caller's
 * default when none is found. A contingency switch skips all of this.
 */
@file:JvmName("EdgeToEdgeHelperKt")

package my.com.dorrevia.common.util

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.activityName

/**
 * Builds a fallback config for the given name, to pass to setupEdgeToEdge.
 */
fun getHelperDefaultConfig(name: String): EdgeToEdgeConfig =
    EdgeToEdgeConfig(
        name,
        false,
        true,
        null,
        null,
        false,
    )

@VisibleForTesting
fun setupEdgeConfig(activity: ComponentActivity, defaultConfig: EdgeToEdgeConfig) {
    LogUtils.i("Edge to edge class name =  ${activity.activityName()}")
    val config = EdgeToEdgeAmcsCenter.getEdgeConfig(activity.activityName()) ?: defaultConfig
    ViewUtils.setInsetsAndIconColor(config, activity.window)
}

fun setupEdgeToEdge(activity: ComponentActivity, defaultConfig: EdgeToEdgeConfig) {
    // When the contingency switch is on, neither edge-to-edge nor any config is applied, so the
    // window keeps its normal layout.
    if (EdgeToEdgeAmcsCenter.isEdgeToEdgeContingencyOn) {
        return
    }
    activity.enableEdgeToEdge()
    setupEdgeConfig(activity, defaultConfig)
}
