/*
 * Checks how PaymentGnRegionViewModel picks overseas regions: whether a cached list is still
 * fresh, which statuses count, and where the default region is kept. setUp installs the build
 * config and registers proxy fakes for login storage (account id acc-1) and mobile info with
 * Hummingbird. It also clears the shared region list in PaymentGnRegionUtils. tearDown unregisters
 * both fakes and clears the list again, so tests don't leak into each other. Each view model uses
 * a GnRpcRepository on Dispatchers.Unconfined, which starts coroutine work on the calling thread,
 * so results are in place when the call returns.
 */
package my.com.dorrevia.payment.common

import android.app.Application
import java.lang.reflect.Proxy
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.util.ConstantUtils
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.payment.api.bean.GnRegionResult
import my.com.dorrevia.payment.api.common.PaymentGnRegionUtils
import my.com.dorrevia.payment.api.common.RegionListCallback
import my.com.dorrevia.payment.bean.GnRegionCacheData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Overseas (GN) payments pick their region from the region list: a list cached less than a day ago
 * is used as it is, a region counts only by its status and the remote switches, and the default
 * region is the one tagged DEFAULT, kept per account.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentGnRegionViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Builds a dynamic proxy for interface T in which every method returns answer(methodName),
     * ignoring its arguments. A method with a primitive return type must not be answered with
     * null, because the proxy then throws when unboxing.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    /**
     * Builds a region entry with only its code, status and optional tag set; every other field
     * keeps its default.
     */
    private fun region(code: String, status: String, tag: String? = null) =
        GnRegionResult.GnRegionListBean().apply { region = code; this.status = status; this.tag = tag }

    private fun viewModel() = PaymentGnRegionViewModel(
        GnRpcRepository(null, Dispatchers.Unconfined),
        PaymentRegionStorage(),
        fake<IMemberInfoStorage> { null },
        null
    )

    @Before
    fun setUp() {
        val settings = Properties()
        app.assets.open("settings.properties").use { settings.load(it) }
        ClientHelper.initConfig(object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }, TngBuildConfig(settings))
        Hummingbird.registerSingleton(ILoginStorage::class.java, fake<ILoginStorage> { name ->
            if (name == "getAccountId") "acc-1" else null
        })
        // The remote switches are matched against the signed-in mobile number.
        Hummingbird.registerSingleton(IMobileInfoStorage::class.java, fake<IMobileInfoStorage> { name ->
            if (name == "queryMobileNumber") "60123456789" else null
        })
        PaymentGnRegionUtils.clear()
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(ILoginStorage::class.java)
        Hummingbird.unregister(IMobileInfoStorage::class.java)
        PaymentGnRegionUtils.clear()
    }

    @Test
    fun aRegionListCachedWithinADayIsUsedWithoutAQuery() {
        val cache = GnRegionCacheData().apply {
            // cacheTime is epoch millis stored as a string. One minute ago is well inside the
            // one-day window.
            cacheTime = (System.currentTimeMillis() - 60_000L).toString()
            gnRegionList = listOf(region("JP", "ONLINE"), region("TH", "ONLINE"))
        }
        // Stores the cache as JSON under REGION_AC_DETECT_PUSH, the key detectACCountryPush reads.
        KeyValueStore.putString(ConstantUtils.REGION_AC_DETECT_PUSH, GsonHelper.toJson(cache))
        var arrived: List<GnRegionResult.GnRegionListBean>? = null

        // The failure callback throws, so the list has to arrive through gnOnRegionDataArrived.
        viewModel().detectACCountryPush(false, object : RegionListCallback {
            override fun gnOnRegionDataArrived(list: List<GnRegionResult.GnRegionListBean>) {
                arrived = list
            }

            override fun gnRegionDataFailed(errorCode: String?, errorMessage: String?) {
                throw AssertionError("no query expected: $errorCode")
            }
        })

        // The cached list is both handed to the callback and stored in
        // PaymentGnRegionUtils.regions, in its original order.
        assertEquals(listOf("JP", "TH"), arrived?.map { it.region })
        assertEquals(listOf("JP", "TH"), PaymentGnRegionUtils.regions.map { it.region })
    }

    @Test
    fun aCacheOlderThanADayHasExpired() {
        val vm = viewModel()
        // 23 hours ago is fresh and 25 hours ago has expired, which puts the cutoff between them.
        // A string that is not a number counts as expired rather than throwing.
        assertTrue(vm.isNotExpired((System.currentTimeMillis() - 23 * 3_600_000L).toString()))
        assertFalse(vm.isNotExpired((System.currentTimeMillis() - 25 * 3_600_000L).toString()))
        assertFalse(vm.isNotExpired("not a time"))
    }

    @Test
    fun onlineRegionsAlwaysCountAndOthersOnlyByTheirSwitch() {
        val vm = viewModel()
        // The cases: ONLINE counts with both switches off. GREYSCALE counts only with
        // greyScaleOnline and PILOT only with pilotOnline. OFFLINE does not count even with both
        // switches on.
        assertTrue(vm.isUsefulRegion("ONLINE", greyScaleOnline = false, pilotOnline = false))
        assertTrue(vm.isUsefulRegion("GREYSCALE", greyScaleOnline = true, pilotOnline = false))
        assertFalse(vm.isUsefulRegion("GREYSCALE", greyScaleOnline = false, pilotOnline = true))
        assertTrue(vm.isUsefulRegion("PILOT", greyScaleOnline = false, pilotOnline = true))
        assertFalse(vm.isUsefulRegion("OFFLINE", greyScaleOnline = true, pilotOnline = true))
    }

    @Test
    fun theRegionTaggedDefaultBecomesTheAccountsDefaultRegion() {
        val vm = viewModel()
        // CN carries the DEFAULT tag, so it is saved under GN_DEFAULT_REGION plus the account id
        // from the faked login storage, giving a key ending in acc-1.
        vm.regionSuccess(listOf(region("SG", "ONLINE"), region("CN", "ONLINE", "DEFAULT")), null)

        assertEquals("CN", KeyValueStore.getString(ConstantUtils.GN_DEFAULT_REGION + "acc-1"))
        // A region that is not ONLINE (with the switches off) is left out of the list.
        vm.regionSuccess(listOf(region("KR", "OFFLINE")), "KR")
        assertFalse(PaymentGnRegionUtils.regions.any { it.region == "KR" })
    }
}
