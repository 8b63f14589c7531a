/*
 * Bundles the activity, the two optional callbacks and the parameters of one bridge call, and
 * builds a loading controller once at construction. When the activity is a LifecycleOwner, the
 * dialog controller is registered as an observer of its lifecycle.
 */
package my.com.dorrevia.common.h5.bridge.utils

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.common.view.LoadingController
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 *@ClassName: BridgeContextProvider
 *@Description: Holds the activity, callbacks and params of a bridge call, plus a loading controller
 */

open class BridgeContextProvider(
    var activity: Activity,
    var callback: BridgeCallback? = null,
    var tngdCallback: TngdBridgeCallback? = null,
    var params: MutableMap<String, Any> = mutableMapOf(),
    val cancelable: Boolean = true) {

    var loadingDelegate : ILoadingController?

    init {
        // Runs after the constructor properties are assigned, so cancelable already holds its
        // value when the loading creator reads it.
        loadingDelegate = createLoadingDelegate(activity)
    }

    private fun createLoadingDelegate(activity: Context): ILoadingController {
        val dialogLoadingController = DialogController()

        (activity as? LifecycleOwner)?.lifecycle?.addObserver(dialogLoadingController)
        val loadCreator = DialogHelperLoadingCreator(cancelable)
        return LoadingController(activity, dialogLoadingController, loadCreator)
    }
}
