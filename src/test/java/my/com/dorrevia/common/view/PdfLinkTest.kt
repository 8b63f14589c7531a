package my.com.dorrevia.common.view

import android.app.Application
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.viewmodel.CommonPdfViewViewModel
import my.com.dorrevia.webView.extension.provider.DefaultUrlInterceptorExtension
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * T&C and legal PDFs: a web page's link to a .pdf is taken out of the web view and opened in the
 * PDF screen, whose view model downloads the file into the cache before it is shown.
 */
@RunWith(RobolectricTestRunner::class)
class PdfLinkTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private val pdfBytes = "%PDF-1.4 terms".toByteArray()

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
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/legal/terms.pdf") { exchange ->
            exchange.sendResponseHeaders(200, pdfBytes.size.toLong())
            exchange.responseBody.use { it.write(pdfBytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun aPdfLinkInAWebPageOpensThePdfScreen() {
        val handled = DefaultUrlInterceptorExtension().interceptor(url("/legal/terms.pdf"), WebView(app))

        assertTrue(handled)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CommonPdfViewerActivity::class.java.name, started.component!!.className)
        assertEquals(url("/legal/terms.pdf"), started.getStringExtra("pdfUrl"))
    }

    @Test
    fun otherLinksStayInTheWebView() {
        assertFalse(DefaultUrlInterceptorExtension().interceptor(url("/legal/terms.html"), WebView(app)))
    }

    @Test
    fun theDownloadedPdfIsKeptInTheCache() {
        val viewModel = CommonPdfViewViewModel(Dispatchers.IO)
        viewModel.fetchPdfFromUrl(app, url("/legal/terms.pdf"))

        val state = awaitResult(viewModel)
        assertTrue(state is CommonState.Success)
        assertArrayEquals(pdfBytes, (state as CommonState.Success).data.readBytes())
    }

    @Test
    fun aFailedDownloadIsReportedAsAFailure() {
        val viewModel = CommonPdfViewViewModel(Dispatchers.IO)
        viewModel.fetchPdfFromUrl(app, "http://127.0.0.1:1/legal/terms.pdf")

        assertTrue(awaitResult(viewModel) is CommonState.Failure)
    }

    private fun awaitResult(viewModel: CommonPdfViewViewModel): CommonState<*> {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val value = viewModel.pdfFileData.value
            if (value != null && value !is CommonState.Loading) return value
            Thread.sleep(25)
        }
        throw AssertionError("no result")
    }
}
