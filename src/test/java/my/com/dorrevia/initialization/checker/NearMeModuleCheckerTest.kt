/*
 * Checks NearMeModuleChecker against a config written straight into the module config store. Each
 * test stores a minimum module version code and a minimum Android level, then calls
 * checkNearMeModuleEnabled. It then reads the activity that call started from the application's
 * shadow. tearDown clears the store so no test's config is seen by the next.
 */
package my.com.dorrevia.initialization.checker

import android.app.Application
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.initialization.OsUpdateActivity
import my.com.dorrevia.initialization.UpdateAppActivity
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.dto.ModuleConfig
import my.com.dorrevia.initialization.data.repository.ModuleConfigManager
import my.com.dorrevia.initialization.data.source.local.ModuleConfigAssetReader
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore
import my.com.dorrevia.initialization.data.source.remote.ModuleConfigRemoteRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The NearMe module check (force update / OS decommission): the stored module config says which
 * app version and Android level the module needs; a device below either is sent to the update or
 * the OS-update prompt and the module stays off.
 */
@RunWith(RobolectricTestRunner::class)
class NearMeModuleCheckerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val store = ModuleConfigDataStore(app)
    /**
     * The checker gets a real ModuleConfigManager over store, so whatever stored() writes is the
     * config it checks.
     */
    private val checker = NearMeModuleChecker(
        ModuleConfigManager(app, ModuleConfigAssetReader(app), store, ModuleConfigRemoteRepository()),
        app
    )

    /**
     * Only the two minimums vary; the list, location info and "15" stay fixed. Note the order: the
     * constructor takes the Android level before the module version code, the reverse of this
     * function's parameters.
     */
    private fun stored(minModuleVersionCode: String, minAndroidOSVersion: String) = runBlocking {
        store.saveModuleConfig(
            ModuleConfig(emptyList(), LocationInfo(), "15", minAndroidOSVersion, minModuleVersionCode)
        )
    }

    @After
    fun tearDown() = runBlocking { store.clearModuleConfig() }

    @Test
    fun aModuleThisAppVersionServesIsOn() {
        // 101 is accepted while 102 in the next test is not, so this build meets a minimum module
        // version of 101 and no higher.
        stored("101", "21")

        assertTrue(checker.checkNearMeModuleEnabled())
        // An enabled module starts no prompt at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aModuleNeedingANewerAppOpensTheUpdatePrompt() {
        stored("102", "21")

        assertFalse(checker.checkNearMeModuleEnabled())
        assertEquals(UpdateAppActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aModuleNeedingANewerAndroidOpensTheOsPromptWithTheLevel() {
        // 100 is below the accepted 101, so only the Android level can fail here: 99 is above any
        // level Robolectric runs.
        stored("100", "99")

        assertFalse(checker.checkNearMeModuleEnabled())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OsUpdateActivity::class.java.name, intent.component?.className)
        // The default 0 makes a missing extra fail the check rather than pass it.
        assertEquals(99, intent.getIntExtra("minSupportOSVersion", 0))
    }
}
