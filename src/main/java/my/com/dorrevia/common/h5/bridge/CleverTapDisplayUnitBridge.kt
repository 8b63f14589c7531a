/*
 * Lets web pages register for display-unit updates for a named display area, and record exposure
 * or click events against stored display state. The generic exec entry and the
 * observeCtDisplayUnit action both build a BridgeDisplayUnitObserver and hand it to the shared
 * GlobalCleverTapDisplayUnitListener. They differ only in where the activity and the callback come
 * from. updateDisplayUnitState writes to the same lazily created DAO on a background dispatcher
 * and sends no reply.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener
import my.com.dorrevia.promo.ct.db.NativeDisplayStateDaoHelper
import my.com.dorrevia.promo.ct.db.NativeDisplayStateDataBase
import my.com.dorrevia.promo.ct.observer.BridgeDisplayUnitObserver
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "observeCtDisplayUnit")
class CleverTapDisplayUnitBridge : BaseBridge() {

    /**
     * Dispatcher for the DAO writes launched by updateDisplayUnitState. It is Dispatchers.IO and
     * is exposed for tests.
     */
    @VisibleForTesting
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    @VisibleForTesting
    val dao: NativeDisplayStateDaoHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NativeDisplayStateDaoHelper(NativeDisplayStateDataBase.getInstance().stateDao())
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Without a callback there is nowhere to deliver updates, so nothing is registered.
        callback ?: return
        val displayArea = params.getString("displayArea")
        // A null or empty displayArea is only logged: no observer is added and the page gets no
        // reply.
        if (displayArea.isNullOrEmpty())
            LogUtils.e(IllegalArgumentException("displayArea is mandatory"), true)
        else {
            // The activity is whatever is on top at call time, and updates go through
            // tngdBridgeCallback while the BridgeCallback slot stays null. observeOnce and
            // needQueryState default to true when absent. displayArea is read again and cannot be
            // null here because of the check above.
            GlobalCleverTapDisplayUnitListener
                .addObserver(
                    BridgeDisplayUnitObserver(
                        activity = TopActivityProvider.getInstance().currentActivity,
                        callback = null,
                        tngdBridgeCallback = callback,
                        displayArea = params.getString("displayArea")!!,
                        dao = dao,
                        observeOnce = params.getBoolean("observeOnce") ?: true,
                        needQueryDbState = params.getBoolean("needQueryState") ?: true
                    )
                )
        }
    }

    /**
     * Bound by the observeCtDisplayUnit constant, which has the same text as the method name. The
     * binding defaults make both flags true when the page omits them.
     */
    @ActionFilter(observeCtDisplayUnit)
    fun observeCtDisplayUnit(
        @BindingApiContext
        apiContext: ApiContext?,
        @BindingCallback
        callback: BridgeCallback?,
        @BindingParam(name = "displayArea")
        displayArea: String?,
        @BindingParam(name = "observeOnce", booleanDefault = true)
        observeOnce: Boolean?,
        @BindingParam(name = "needQueryState", booleanDefault = true)
        needQueryState: Boolean?
    ) {
        callback ?: return
        if (displayArea.isNullOrEmpty())
            LogUtils.e(IllegalArgumentException("displayArea is mandatory"), true)
        else {
            // Same registration as exec, but the activity comes from the bridge context and may be
            // null, and replies go through the BridgeCallback instead.
            GlobalCleverTapDisplayUnitListener
                .addObserver(
                    BridgeDisplayUnitObserver(
                        activity = apiContext?.activity,
                        callback = callback,
                        displayArea = displayArea,
                        dao = dao,
                        observeOnce = observeOnce ?: true,
                        needQueryDbState = needQueryState ?: true
                    )
                )
        }
    }

    @ActionFilter(updateDisplayUnitState)
    fun updateDisplayUnitState(
        @BindingApiContext
        apiContext: ApiContext?,
        @BindingCallback
        callback: BridgeCallback?,
        @BindingParam(name = "id")
        id: String?,
        @BindingParam(name = "event")
        event: String?
    ) {
        // A missing or empty id or event makes this a no-op. The callback is not used by this
        // action on either branch.
        if (id.isNullOrEmpty() || event.isNullOrEmpty()) {
        } else {
            // The DAO write runs on clientScope with dispatcher, so the bridge call returns before
            // the database is touched.
            ClientHelper.clientScope.launch(dispatcher) {
                // Only "expose" and "click" are acted on. For example, id "u1" with event "click"
                // calls updateClicked("u1"), while any other event string launches a coroutine
                // that does nothing.
                when (event) {
                    "expose" -> dao.updateExposureCount(id)
                    "click" -> dao.updateClicked(id)
                }
            }
        }
    }
}

/**
 * Action names referenced by the ActionFilter annotations above. The strings must match the names
 * pages call.
 */
const val observeCtDisplayUnit = "observeCtDisplayUnit"
const val updateDisplayUnitState = "updateDisplayUnitState"
