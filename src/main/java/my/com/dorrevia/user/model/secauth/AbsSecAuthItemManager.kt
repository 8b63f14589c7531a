package my.com.dorrevia.user.model.secauth

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.config.SecAuthItemTracker
import my.com.dorrevia.user.model.CdpItemManager

abstract class AbsSecAuthItemManager(private val notifyLiveData: MutableLiveData<Int>) : CdpItemManager<SecAuthItem>() {

    /**
     * Position of this manager's row in the adapter; stays -1 until the holder assigns it, so
     * refresh requests posted before then target no real row.
     */
    var index = -1
    val tag: String
        get() = item.key.name

    lateinit var tracker: SecAuthItemTracker

    open fun init(activity: BaseActivity) {
        LogUtils.i("init")
    }

    abstract fun onClick(activity: BaseActivity)

    override fun requestItemRefresh() {
        // Sets the value on the main thread so refreshes can be requested from any thread; each
        // request is delivered on its own and the observer then updates only this row.
        val position = index
        Handler(Looper.getMainLooper()).post { notifyLiveData.value = position }
    }

    open fun onRefresh() = false
}
