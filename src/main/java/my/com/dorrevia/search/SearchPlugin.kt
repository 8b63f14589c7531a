/*
 * Connects search to the app's plugin lifecycle. On init it registers a SearchI18nProvider under
 * the ISearchI18nProvider interface. On logout it releases the stored recent searches for the
 * departing user in every search scene. The other callbacks defer to the IPlugin defaults.
 */
package my.com.dorrevia.search

import androidx.annotation.MainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.ILoginResult
import my.com.dorrevia.plugin_search.api.ISearchI18nProvider
import my.com.dorrevia.search.common.multilingual.SearchI18nProvider
import my.com.dorrevia.search.data.recent.cache.RecentCacheMgr

class SearchPlugin : IPlugin {

    override val autoRemoveWhenLogout: Boolean
        get() = super.autoRemoveWhenLogout

    override fun init(client: IClient) {
        Hummingbird.registerSingleton(ISearchI18nProvider::class.java, SearchI18nProvider())
    }

    @MainThread
    override fun onLogin(userId: String?) {
        super.onLogin(userId)
    }

    override fun onLogout(userId: String?) {
        // This runs in a new IO scope that nothing keeps or awaits, so onLogout returns before the
        // caches are released; userId is passed through even when null.
        CoroutineScope(Dispatchers.IO).launch {
            SearchType.entries.forEach {
                RecentCacheMgr.releaseAll(userId, it.sceneId)
            }
        }
    }

    override fun onSaveMemberInfo(result: ILoginResult) {
        super.onSaveMemberInfo(result)
    }

    override fun registerJSBridge() {
    }

}
