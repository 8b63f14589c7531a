@file:JvmName("BridgeContextProviderKt")

package my.com.dorrevia.common.h5.bridge.utils

import android.app.Activity
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import my.com.dorrevia.common.TopActivityProvider

// Falls back to the current top activity when the context has none or it is going away.
fun ApiContext?.getActivity(): Activity = this?.activity?.let { activity ->
    if(activity.isDestroyed || activity.isFinishing) {
        // A destroyed or finishing activity becomes null, so the elvis operator falls through to
        // the top activity.
        null
    } else {
        activity
    }
} ?: TopActivityProvider.getInstance().currentActivity
