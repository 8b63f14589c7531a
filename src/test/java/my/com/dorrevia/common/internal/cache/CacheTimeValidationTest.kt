package my.com.dorrevia.common.internal.cache

import gateway.AliserviceOps
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The remote clean-up of cached RPC answers a read runs first (TngNetworkCacheManager.readCache):
 * a clean-up config the app can't read clears the cache rather than keep stale data.
 */
@RunWith(RobolectricTestRunner::class)
class CacheTimeValidationTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun aCleanUpConfigThatIsNotJsonClearsTheCache() {
        AliserviceOps.configs(backend.gateway.store()).put("app_clean_network_cache_config", "on")
        backend.awaitConfig("the clean-up config") { getStringConfig("app_clean_network_cache_config") == "on" }
        // the local cache CacheDataProvider serves (a test before may have cleared its registry)
        val cache = TngSecurityStorageCache()
        val config = TngNetworkNetCacheConfig("ap.test.query")
        cache.saveCache(config, "{}")

        CacheTimeValidation.checkCacheIsExpiryFromAmcs(config, cache)

        assertEquals("", cache.readCache(config))
    }
}
