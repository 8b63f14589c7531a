/*
 * Lets H5 open a home service tile by module name and id, through either an @ActionFilter action
 * or exec. Both entry points end in call, which needs a FragmentActivity and otherwise answers
 * with a failure. navigate loads every categorized tile on the injected dispatcher, then on the
 * main thread hands them to a HomePageController that runs the service search. After that it
 * reports success to whichever callbacks were given.
 */
package my.com.dorrevia.home.h5.bridge

import android.app.Activity

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.ILoadingAndToastView
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.common.view.LoadingController
import my.com.dorrevia.common.view.dialog.CommonToastDialog
import my.com.dorrevia.home.control.HomePageController
import my.com.dorrevia.home.moniter.HomeTracker
import my.com.dorrevia.home.services.mpc.repo.CategorizedTilesRepositoryImpl
import my.com.dorrevia.home.services.mpc.repo.ICategorizedTilesRepository
import my.com.dorrevia.home.services.model.Search
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * The repository and dispatcher are constructor parameters with defaults, so they can be swapped,
 * such as for tests.
 */
@JsBridgeCommand(name = EVENT_TILES_NAVIGATION)
class TilesNavigationBridge(
    private val categorizedTilesRepo: ICategorizedTilesRepository =
        CategorizedTilesRepositoryImpl(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseBridge() {

    /**
     * One dialog controller per bridge instance, shared by every LoadingController that navigate
     * builds.
     */
    private val dialogController = DialogController()

    /**
     * Failure reply shape: {"success": false, "errorMessage": msg}.
     */
    private fun createFailResponse(msg: String?) = JSONObject().apply {
        put("success", false)
        put("errorMessage", msg)
    }

    /**
     * Adapts a loading controller into the view interface HomePageController needs; loading calls
     * are delegated, and each toast builds a new CommonToastDialog.
     */
    private fun loadingAndToastViewImpl(
        mLoadingDelegate: ILoadingController,
        activity: FragmentActivity
    ): ILoadingAndToastView = object : ILoadingAndToastView {
        override fun hideLoading() {
            mLoadingDelegate.hideLoading()
        }
        override fun showLoading() {
            mLoadingDelegate.showLoading()
        }
        override fun showToast(msg: String?) {
            CommonToastDialog(activity).showToast(msg, null, null)
        }
    }

    /**
     * hostActivity goes to the tracker and activity to the UI pieces; call passes the same
     * activity for both.
     */
    private fun navigate(
        hostActivity: FragmentActivity,
        activity: FragmentActivity,
        moduleName: String,
        moduleId: String,
        callback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback?
    ) {
        val tracker = HomeTracker(hostActivity)
        val loadingToastView = loadingAndToastViewImpl(
            LoadingController(
                activity,
                dialogController,
                DialogHelperLoadingCreator(false)
            ), activity
        )
        // navigate returns straight away; the replies are sent later from inside this coroutine.
        ClientHelper.getClientScope().launch(dispatcher) {
            val categorizedTilesMap = categorizedTilesRepo.getCategorizedTiles(true, "")
            // Categories are merged into one list, so a map holding 3 and 2 tiles gives a list of
            // 5.
            val categorizedTiles = categorizedTilesMap.values.flatten()
            // The controller gets the activity and the loading view, so its work runs on the main
            // thread.
            withContext(Dispatchers.Main) {
                HomePageController(
                    activity,
                    loadingToastView,
                    tracker,
                    ArrayList(categorizedTiles)
                ).handleServiceSearch(
                    Search(moduleName, moduleId, "")
                )
            }
            // Success is sent after withContext returns, back on the dispatcher, and means the
            // search was handed off rather than any result from it.
            callback?.let {
                success(it)
            }
            tngdCallback?.let {
                success(it)
            }
        }
    }

    /**
     * Two overloads, because BridgeCallback and TngdBridgeCallback are separate types that both
     * take a JSON reply.
     */
    private fun success(target: BridgeCallback) = target
        .sendJSONResponse(
            JSONObject().apply {
                put("success", true)
            })

    private fun success(target: TngdBridgeCallback) = target
        .sendJSONResponse(
            JSONObject().apply {
                put("success", true)
            })

    /**
     * A null param or missing keys become "", so a null param searches with name "" and moduleId
     * "".
     */
    @VisibleForTesting
    fun call(
        param: JSONObject?,
        activity: Activity?,
        callback: BridgeCallback?,
        tngdCallback: TngdBridgeCallback? = null
    ) {
        val moduleName = param?.getString(MODULE_NAME_JSON_KEY) ?: ""
        val moduleId = param?.getString(MODULE_ID_JSON_KEY) ?: ""
        // A null activity or a plain Activity takes the failure branch, and both callbacks that
        // are present get the same failure.
        if (activity is FragmentActivity) {
            navigate(activity, activity, moduleName, moduleId, callback, tngdCallback)
        } else {
            callback?.sendJSONResponse(createFailResponse("No activity found"))
            tngdCallback?.sendJSONResponse(createFailResponse("No activity found"))
        }
    }

    /**
     * exec has no activity of its own, so it uses the top activity and replies only through the
     * TngdBridgeCallback.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (!isJsParamsValid(params, callback)){
            return
        }
        call(params, TopActivityProvider.getInstance().topActivity, null, callback)
    }

    @ActionFilter(EVENT_TILES_NAVIGATION)
    fun tngdTilesNavigation(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // A null callback returns without any reply, since nothing can receive one.
        if (callback == null || !isActivityValid(
                apiContext,
                callback
            ) || !isParamValid(
                param,
                callback
            )
        ) {
            return
        }
        callback.let {
            // The page's own activity is used when present; otherwise the top activity is used.
            val activity = apiContext?.activity ?: TopActivityProvider.getInstance().topActivity
            call(param, activity, callback)
        }
    }
}
