/*
 * Returns to the home screen. When the request list has at least two entries, it starts the home
 * activity with "INTENT_PPU_H5_BACK", using the passed activity or else the client context.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.Context

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.home.ui.startHomeActivity

class CallNativeBridgeMicroApp : BaseMicroAppImp() {
    override fun launch(activity: Activity?, list: MutableList<String>, params: MutableMap<String, String>) {
        if (list.size < 2) {
            return
        }
        navigateToHome(activity ?: ClientHelper.client.context)
    }

    @VisibleForTesting
    fun navigateToHome(context: Context) {
        startHomeActivity(
            context,
            "INTENT_PPU_H5_BACK"
        )
    }
}
