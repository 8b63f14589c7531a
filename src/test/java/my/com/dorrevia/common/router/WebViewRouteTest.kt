package my.com.dorrevia.common.router

import android.app.Activity
import my.com.dorrevia.app.launcher.initializer.DeeplinkInitializer
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.ewallet.router.AppstoreMicroApp
import my.com.dorrevia.ewallet.router.ImplFilterInterceptor
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Opening an H5 page (job 14): the webview link goes through the router the start sets up to
 * WebViewMicroApp, which opens the page in the container; a page coming from an outside link
 * opens only on a host of the build's whitelist. The chatbot link (job 30) opens the help chat
 * page for the signed-in session with the error the user came with; the profile's terms link
 * (job 31) opens the terms page.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewRouteTest {

    private val backend = FundingBackend()
    private val activity: Activity

    init {
        // The settings as the start reads them, their ${...} references resolved (the pages' URLs).
        ClientHelper.initConfig(ClientHelper.getClient(), EwalletConfigCenter(backend.app).tngBuildConfig)
        TngRouterInitHelper().initPreInstalledApp(backend.app)
        DeeplinkInitializer(AppstoreMicroApp(), ImplFilterInterceptor()).initialize(backend.app)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.close()

    private fun open(url: String, extra: String = ""): Boolean {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/webview?url=${EncodeUtils.urlEncode(url)}$extra")
        return PelnevanManager.getOpenPages().any { it.startsWith(url) }
    }

    @Test
    fun theWebviewLinkOpensThePageInTheContainer() {
        assertTrue(open("https://h5.example/s/faq/index.html#/home"))
    }

    @Test
    fun anOutsideLinkOpensOnlyAWhitelistedHost() {
        assertFalse(open("https://elsewhere.example/s/promo.html", "&source=outlink"))
        assertTrue(open("http://127.0.0.1/s/promo.html", "&source=outlink"))
    }

    @Test
    fun theChatbotLinkOpensTheHelpChatWithTheError() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/chatbot/open?errorCode=RL0042")

        val chat = PelnevanManager.getOpenPages().last()
        assertTrue(chat, chat.contains("#/support-hub?"))
        assertTrue(chat, chat.contains("errorCode=RL0042"))
        assertTrue(chat, chat.contains("token=${backend.sessionId}"))
    }

    @Test
    fun theTermsLinkOpensTheTermsPage() {
        // The link the profile's terms item sends (UserRouter.navigateToTcTerms).
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/info/tnc?PROMOTION_TNC_URL=false&login_ignore=true")

        assertTrue(PelnevanManager.getOpenPages().last().startsWith(AppUrls.TC_URL))
    }
}
