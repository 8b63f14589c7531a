/*
 * Drives the 3-D Secure step from a bare paying screen: open3ds has its Verify3dsExecutor start
 * the 3DS page for a result and returns that intent, from which each test builds the page. One
 * test makes the page's WebViewClient meet an app-link redirect and passes the page's result back;
 * the other recreates the page and checks its web view still has content.
 */
package my.com.dorrevia.common.verify3ds

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import my.com.dorrevia.common.verify3ds.default3ds.Default3dsVerifyActivity
import my.com.dorrevia.common.verify3ds.model.RedirectUrlInfo
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean
import my.com.dorrevia.common.verify3ds.view.Verify3dsExecutor
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The 3-D Secure step of a card payment: the paying screen's Verify3dsExecutor opens the
 * 3DS page with the bank's redirect; when the bank's page sends the user back into the app, the
 * page closes with the cashier order and the paying screen goes on to query the payment.
 */
@RunWith(RobolectricTestRunner::class)
class Verify3dsTest {

    /** A signed-in user with the app's settings, as the start leaves them. */
    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

    /**
     * The executor is a field, so it exists from construction; its first callback stores the
     * verified value and the second ignores both arguments.
     */
    class PayScreen : ComponentActivity() {
        var verified: String? = null
        val executor = Verify3dsExecutor(this, { verified = it }, { _, _ -> })
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A main-frame GET redirect without a gesture, shaped like the bank page sending the user back
     * to the app.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** The paying screen opens the 3DS page with the bank's redirect. */
    private fun open3ds(payScreen: PayScreen): Intent {
        val redirect = RedirectUrlInfo().apply {
            method = "POST"
            url = "https://acs.bank.example/3ds"
            params = "PaReq=abc&TermUrl=tngdwallet%3A%2F%2Fclient%2Fdl%2F3ds"
        }

        payScreen.executor.startPpu3ds(Verify3dsBean(redirect, "CO100"))
        val opened = shadowOf(payScreen).nextStartedActivityForResult
        assertEquals(Default3dsVerifyActivity::class.java.name, opened.intent.component?.className)
        return opened.intent
    }

    @Test
    fun theBanksReturnToTheAppCompletesTheStep() {
        val payScreen = Robolectric.buildActivity(PayScreen::class.java).setup().get()
        val opened = open3ds(payScreen)
        val page = Robolectric.buildActivity(Default3dsVerifyActivity::class.java, opened).setup().get()
        val webView = webViewIn(page.window.decorView)!!
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("tngdwallet://client/dl/3ds?status=done"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // This hands the page's result code and intent to the paying screen, whose callback then
        // sets verified.
        shadowOf(payScreen).receiveResult(opened, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals("CO100", payScreen.verified)
    }

    @Test
    fun theBanksPageStaysWhenThePageIsRecreatedByARotation() {
        val payScreen = Robolectric.buildActivity(PayScreen::class.java).setup().get()
        val page = Robolectric.buildActivity(Default3dsVerifyActivity::class.java, open3ds(payScreen)).setup()
        // recreate() tears down and rebuilds the page as a rotation does, so the web view found
        // next is the new instance's.
        page.recreate()
        val webView = webViewIn(page.get().window.decorView)!!

        // Passes when the new web view either loaded data with a base URL or has a URL; the
        // message shows only if both are null.
        assertNotNull("a blank page", shadowOf(webView).lastLoadDataWithBaseURL?.data ?: webView.url)
    }
}
