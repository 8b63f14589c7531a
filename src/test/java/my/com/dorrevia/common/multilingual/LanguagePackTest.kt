/*
 * Both tests put a ms_MY pack with one key and a version into FundingBackend's gateway. They then
 * wait until TNGLanguageStoreManager serves that key's text. The first calls queryLanguage
 * directly. The second opens the language list through UserRouter and clicks the Malay row.
 * TNGLanguageStoreManager holds the current language for the whole process, so the second test
 * puts back the language it found.
 */
package my.com.dorrevia.common.multilingual

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.listener.QueryLanguageListener
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.UserSelectLanguageListActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The copy packs the launcher fetches (LanguagePresenter.queryLanguage with the current language
 * and the version held): the server's pack goes into the multilingual store, whose copy the
 * screens then show in place of their defaults; and the profile's language list, where a
 * language picked gets its pack and becomes the app's language.
 */
@RunWith(RobolectricTestRunner::class)
class LanguagePackTest {

    /**
     * A new backend for each test, closed in tearDown.
     */
    private val backend = FundingBackend()

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun theServersPackReplacesTheDefaultCopy() {
        // Must run before any TNGLanguageStoreManager call in the test.
        ClientHelper.initializeCommon() // the start opens the copy store
        TNGLanguageStoreManager.setCurrentLanguage(TNGLanguageEnumType.MY)
        // The pack is keyed "ms_MY" for type MY, with version "7".
        backend.gateway.store().putLanguagePack("ms_MY", "7", mapOf("home_title" to "Laman utama"))

        // Set from the listener and polled by backend.await.
        val done = AtomicBoolean()
        LanguagePresenter.queryLanguage(TNGLanguageStoreManager.getCurrentLanguage(),
            TNGLanguageStoreManager.getCurrentLanguageVersion(), object : QueryLanguageListener {
                override fun queryLanguageSuccess() = done.set(true)
                // A failure reply throws with its status instead of setting the flag.
                override fun queryLanguageFail(cause: RpcApiException) = throw AssertionError(cause.status)
            })
        backend.await("the language pack") { done.get() }

        // The pack's text replaces the default "Home", and the held version becomes "7".
        assertEquals("Laman utama", TNGLanguageStoreManager.getCopyWritingString("home_title", "Home"))
        assertEquals("7", TNGLanguageStoreManager.getCurrentLanguageVersion())
    }

    @Test
    fun aLanguagePickedOnTheListBecomesTheAppsLanguage() {
        ClientHelper.initializeCommon()
        // Saved so finally can restore it whatever the outcome.
        val before = TNGLanguageStoreManager.getCurrentLanguageType()
        // Starts from EN so that a switch to MY can be observed.
        TNGLanguageStoreManager.setCurrentLanguage(TNGLanguageEnumType.EN)
        try {
            backend.gateway.store().putLanguagePack("ms_MY", "8", mapOf("home_title" to "Laman utama"))
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            UserRouter.navigateToSelectLanguage(host)
            // Builds the list screen from the intent navigateToSelectLanguage started on the host.
            val page = Robolectric.buildActivity(UserSelectLanguageListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            val list = page.findViewById<RecyclerView>(my.com.dorrevia.user.R.id.recyclerview_language_list)
            // The unchecked cast lets createViewHolder and bindViewHolder take the generic
            // ViewHolder type.
            @Suppress("UNCHECKED_CAST") val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            assertEquals(3, rows.itemCount)

            // The second row, Bahasa Melayu, as the list binds it.
            val row = rows.createViewHolder(list, rows.getItemViewType(1)).also { rows.bindViewHolder(it, 1) }
            // Clicks the row's item layout, as a user would tap it.
            row.itemView.findViewById<View>(my.com.dorrevia.user.R.id.ll_item_language).performClick()
            // Waits for MY to become current; only then is the pack's copy expected.
            backend.await("the language switch") { TNGLanguageStoreManager.getCurrentLanguageType() == TNGLanguageEnumType.MY }

            assertEquals("Laman utama", TNGLanguageStoreManager.getCopyWritingString("home_title", "Home"))
        } finally {
            TNGLanguageStoreManager.setCurrentLanguage(before)
        }
    }
}
