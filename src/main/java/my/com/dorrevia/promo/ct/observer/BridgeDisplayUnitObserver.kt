/*
 * Forwards CleverTap display units for one display area to a web bridge. filter accepts only units
 * whose area matches. onDisplayUnitsReceived then takes one of two paths: it sends the units as
 * they are under "statelessUnits", or, on the dispatcher, joins them with rows from
 * NativeDisplayStateDao and sends StatefulDisplayUnit objects under "statefulUnits". Each response
 * goes to whichever of the two callbacks is non-null. When the activity is a LifecycleOwner, its
 * destruction calls onDestroy, which cancels the pending job and unregisters from
 * GlobalCleverTapDisplayUnitListener. The job field is the only mutable state shared between
 * delivery and teardown.
 */
package my.com.dorrevia.promo.ct.observer

import android.app.Activity

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.fastjson.JSONObject
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.observerWhenDestroyed
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener
import my.com.dorrevia.promo.ct.dbUnitId
import my.com.dorrevia.promo.ct.displayArea
import my.com.dorrevia.promo.ct.db.NativeDisplayStateDao
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class BridgeDisplayUnitObserver(
    activity: Activity?,
    private val callback: BridgeCallback?,
    private val tngdBridgeCallback: TngdBridgeCallback? = null,
    private val displayArea: String,
    private val dao: NativeDisplayStateDao,
    override val observeOnce: Boolean = true,
    private val needQueryDbState: Boolean = true,
    private val scope: CoroutineScope = ClientHelper.getClientScope(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : GlobalCleverTapDisplayUnitListener.Observer {
    /**
     * Holds the latest database-lookup coroutine. It stays null when needQueryDbState is false,
     * because the stateless path never launches one.
     */
    private var job: Job? = null

    /**
     * Only a LifecycleOwner activity gets automatic teardown; with a null or plain Activity,
     * nothing in this class calls onDestroy.
     */
    init {
        if (activity is LifecycleOwner) {
            activity.lifecycle.observerWhenDestroyed { onDestroy() }
        }
    }

    /**
     * Returns true only when the unit's displayArea() equals the area given at construction; a
     * unit from another area is rejected.
     */
    override fun filter(unit: CleverTapDisplayUnit): Boolean {
        return unit.displayArea() == displayArea
    }

    @VisibleForTesting
    fun onDestroy() {
        job?.cancel()
        GlobalCleverTapDisplayUnitListener.removeObserver(this)
    }

    override fun onDisplayUnitsReceived(units: List<CleverTapDisplayUnit>) {
        try {
            // Stateless path: sends the units at once on the calling thread with no database
            // lookup, and leaves any running job untouched.
            if (!needQueryDbState) {
                val data = JSONObject()
                data["statelessUnits"] = units
                callback?.sendJSONResponse(data)
                tngdBridgeCallback?.sendJSONResponse(data)
                return
            }
            // The database query runs off the calling thread; the job is kept so onDestroy can
            // cancel it, and a newer delivery cancels and replaces the earlier one.
            job?.cancel()
            job = scope.launch(dispatcher) {
                try {
                    // Fetches all states in one dao call, then matches each unit by dbUnitId with
                    // a linear find. For example, units A and B with only A stored give B a null
                    // state.
                    val unitIds = units.map { it.dbUnitId() }
                    val unitStates = dao.getByUnitId(unitIds)
                    val result = units.map { unit ->
                        val unitId = unit.dbUnitId()
                        StatefulDisplayUnit(
                            unitId = unitId,
                            ctUnit = unit,
                            state = unitStates.find { it.unitId == unitId }
                        )
                    }
                    val data = JSONObject()
                    data["statefulUnits"] = result
                    callback?.sendJSONResponse(data)
                    tngdBridgeCallback?.sendJSONResponse(data)
                } catch (e: CancellationException) {
                    LogUtils.w("Job canceled")
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }
            }
        } catch (e: CancellationException) {
            LogUtils.w("Job canceled")
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }
}
