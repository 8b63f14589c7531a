package my.com.dorrevia.webView

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.databinding.TngdActivitySecurityWebviewBinding
import my.com.dorrevia.common.databinding.TngdActivityWebviewBinding
import my.com.dorrevia.webView.core.BaseWebViewClient

/**
 * The app's own web container: one BaseWebView in the container of tngd_activity_webview (or, for
 * a page opened from an unknown source, tngd_activity_security_webview), bound to this activity,
 * its title bar and progress bar, loading the url it was started with. The start bundle is kept as
 * the web view's start params; back goes back in the page history first.
 */
class TngdWebViewContainer : FragmentActivity() {

    private var webView: BaseWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(URL)
        val web = BaseWebView(this)
        web.bindActivity(this)
        // The page's links (app links, .pdf, tel:) go through the container's URL interceptor.
        web.setCustomWebViewClient(BaseWebViewClient())
        web.startParams = intent.getBundleExtra(START_PARAMS)
        val container: RelativeLayout
        if (intent.getBooleanExtra(KEY_SECURITY, false)) {
            val binding = TngdActivitySecurityWebviewBinding.inflate(layoutInflater)
            setContentView(binding.root)
            web.bindTitleView(binding.titleView)
            web.bindProgressBar(binding.progressBar)
            container = binding.webViewContainer
        } else {
            val binding = TngdActivityWebviewBinding.inflate(layoutInflater)
            setContentView(binding.root)
            web.bindTitleView(binding.titleView)
            web.bindProgressBar(binding.progressBar)
            container = binding.webViewContainer
        }
        web.bindWebViewContainer(container)
        container.addView(web, RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView = web
        if (!url.isNullOrEmpty()) {
            web.loadUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val web = webView
        if (web != null && web.canGoBack()) {
            web.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView?.onDestroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        private const val KEY_SECURITY = "security"

        @JvmStatic
        @JvmOverloads
        fun startContainer(context: Context, url: String?, bundle: Bundle?, security: Boolean = false) {
            val intent = Intent(context, TngdWebViewContainer::class.java)
                .putExtra(URL, url)
                .putExtra(START_PARAMS, bundle)
                .putExtra(KEY_SECURITY, security)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
