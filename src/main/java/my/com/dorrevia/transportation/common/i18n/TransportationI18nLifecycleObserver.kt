/*
 * Ties a TransportationI18n cache to a lifecycle: ON_CREATE calls the overridable no-arg onCreate
 * hook, ON_DESTROY empties the cache, and getString(key, localId) wraps the pair in I18n.
 */
package my.com.dorrevia.transportation.common.i18n

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.LogUtils

/**
 * 基础多语言框架，用于实现使用缓存不影响效率的情况下进行多语言更新功能
 */
abstract class TransportationI18nLifecycleObserver : TransportationI18n(), DefaultLifecycleObserver {

    protected fun getString(key: String, localId: Int): String{
        return getString(I18n(key,localId))
    }

    open fun onCreate(){
        LogUtils.i("onCreate")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        onCreate()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing here drops the cached texts together with their owner.
        clear()
    }
}
