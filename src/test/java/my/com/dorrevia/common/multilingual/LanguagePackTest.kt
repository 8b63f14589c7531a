package my.com.dorrevia.common.multilingual

import java.util.concurrent.atomic.AtomicBoolean
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.listener.QueryLanguageListener
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The copy packs the launcher fetches (LanguagePresenter.queryLanguage with the current language
 * and the version held): the server's pack goes into the multilingual store, whose copy the
 * screens then show in place of their defaults.
 */
@RunWith(RobolectricTestRunner::class)
class LanguagePackTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun theServersPackReplacesTheDefaultCopy() {
        ClientHelper.initializeCommon() // the start opens the copy store
        TNGLanguageStoreManager.setCurrentLanguage(TNGLanguageEnumType.MY)
        backend.gateway.store().putLanguagePack("ms_MY", "7", mapOf("home_title" to "Laman utama"))

        val done = AtomicBoolean()
        LanguagePresenter.queryLanguage(TNGLanguageStoreManager.getCurrentLanguage(),
            TNGLanguageStoreManager.getCurrentLanguageVersion(), object : QueryLanguageListener {
                override fun queryLanguageSuccess() = done.set(true)
                override fun queryLanguageFail(cause: RpcApiException) = throw AssertionError(cause.status)
            })
        backend.await("the language pack") { done.get() }

        assertEquals("Laman utama", TNGLanguageStoreManager.getCopyWritingString("home_title", "Home"))
        assertEquals("7", TNGLanguageStoreManager.getCurrentLanguageVersion())
    }
}
