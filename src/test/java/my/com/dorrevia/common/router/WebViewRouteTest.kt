package my.com.dorrevia.common.router

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.lifecycle.ViewModelProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import my.com.dorrevia.app.launcher.initializer.DeeplinkInitializer
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.view.CommonPdfViewerActivity
import my.com.dorrevia.common.viewmodel.CommonPdfViewViewModel
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.ewallet.router.AppstoreMicroApp
import my.com.dorrevia.ewallet.router.ImplFilterInterceptor
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.webView.BaseWebView
import my.com.dorrevia.tngewallet.webView.view.SecurityMenuMoreDialogFragment
import my.com.dorrevia.webView.TngdWebViewContainer
import my.com.dorrevia.webView.WebViewContainerUtils
import my.com.dorrevia.webView.security.SecurityWebview
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Opening an H5 page: the webview link goes through the router the start sets up to
 * WebViewMicroApp, which opens the page in the container; a page coming from an outside link
 * opens only on a host of the build's whitelist. The chatbot link opens the help chat
 * page for the signed-in session with the error the user came with; the profile's terms link
 * opens the terms page, and a page's .pdf link opens the PDF viewer on the downloaded file.
 * A page in the secure container opens its "more" sheet from the title's menu button.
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

    private var fileServer: HttpServer? = null

    @After
    fun tearDown() {
        fileServer?.stop(0)
        backend.close()
    }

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

    private fun webViewIn(view: View): BaseWebView? = when (view) {
        is BaseWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aPagesPdfLinkOpensTheViewerOnTheDownloadedFile() {
        val pdf = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { fileServer = it }
        server.createContext("/tnc/fees.pdf") { exchange ->
            exchange.sendResponseHeaders(200, pdf.size.toLong())
            exchange.responseBody.use { it.write(pdf) }
        }
        server.start()
        TngdWebViewContainer.startContainer(activity, "https://h5.example/s/tnc/index.html", null)
        val page = Robolectric.buildActivity(TngdWebViewContainer::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        val web = webViewIn(page.window.decorView)!!
        val link = "http://127.0.0.1:${server.address.port}/tnc/fees.pdf"

        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }))
        val opened = shadowOf(backend.app).nextStartedActivity
        assertEquals(CommonPdfViewerActivity::class.java.name, opened.component?.className)
        val viewer = Robolectric.buildActivity(CommonPdfViewerActivity::class.java, opened).setup().get()
        val state = ViewModelProvider(viewer)[CommonPdfViewViewModel::class.java].pdfFileData
        backend.await("the downloaded PDF") { state.value is CommonState.Success }

        val file = (state.value as CommonState.Success<File>).data
        assertArrayEquals(pdf, file.readBytes())
        assertFalse(viewer.isFinishing)
    }

    /**
     * A page opened in the secure container (as a scanned code of an unknown source opens it):
     * the title's menu button opens the "more" sheet, its previous and next items off while the
     * page has no history.
     */
    @Test
    fun aSecurePagesMenuOpensItsMoreSheet() {
        WebViewContainerUtils.openSecurityUrl(activity, "https://shop.example/menu", null)
        val page = Robolectric.buildActivity(TngdWebViewContainer::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(webViewIn(page.window.decorView) is SecurityWebview)

        page.findViewById<View>(my.com.dorrevia.common.R.id.titleHandle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<SecurityMenuMoreDialogFragment>().single()
        backend.await("the sheet's items") { (sheet.mBinding.rcvMore.adapter?.itemCount ?: 0) >= 2 }
        val items = sheet.mBinding.rcvMore
        items.measure(0, 0)
        items.layout(0, 0, 1080, 1920)
        val previous = items.getChildAt(0).findViewById<TextView>(my.com.dorrevia.common.R.id.tv_desc)
        assertEquals(page.getString(my.com.dorrevia.common.R.string.menu_previous_page), previous.text.toString())
        assertFalse(previous.isEnabled)
    }
}
