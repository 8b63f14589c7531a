/*
 * Caches translated strings by key, currently only the generic request-failure body. The first
 * lookup translates with a resource fallback and stores the result, and later lookups return the
 * stored text until a SwitchLanguageEvent clears the map. The object registers itself on the
 * default EventBus when first initialized, and the isRegistered check prevents a second
 * registration.
 */
package my.com.dorrevia.common.multilingual.rpc

import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import my.com.dorrevia.common.multilingual.SwitchLanguageEvent
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.uikit_v2.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object RpcMultiLangCacheProvider {

    @VisibleForTesting
    val cacheMap = ArrayMap<String, String>(8)

    private fun translateWithCache(key: String, defId:Int): String {
        return cacheMap.getOrPut(key) { translate(key, defId) }
    }

    fun getRequestNotSuccess(): String {
        return translateWithCache("error_screen.generic.body",R.string.error_screen_generic_body)
    }

    @Subscribe
    fun switchLanguage(event: SwitchLanguageEvent) {
        cacheMap.clear()
    }

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
