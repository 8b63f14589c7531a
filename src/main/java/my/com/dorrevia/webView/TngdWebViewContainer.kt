package my.com.dorrevia.webView

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import my.com.dorrevia.common.databinding.TngdActivitySecurityWebviewBinding
import my.com.dorrevia.common.databinding.TngdActivityWebviewBinding
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.commonui.title.WebViewTitle
import my.com.dorrevia.tngewallet.webView.view.SecurityMenuMoreDialogFragment
import my.com.dorrevia.webView.core.BaseWebViewClient
import my.com.dorrevia.webView.security.SecurityContainerViewModel
import my.com.dorrevia.webView.security.SecurityWebClient
import my.com.dorrevia.webView.security.SecurityWebview

/**
 * The app's own web container: one BaseWebView in the container of tngd_activity_webview (or, for
 * a page opened from an unknown source, a SecurityWebview with its SecurityWebClient in
 * tngd_activity_security_webview, whose title's menu button opens the "more" sheet: previous and
 * next page, and what the remote config adds: refresh, copy link, share, open in the browser),
 * bound to this activity, its title bar and progress bar, loading the url it was started with. The
 * start bundle is kept as the web view's start params; back goes back in the page history first.
 * The sheet shares the page history's state through the activity's SecurityContainerViewModel.
 */
class TngdWebViewContainer : BaseActivity() {

    private var webView: BaseWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(URL)
        val security = intent.getBooleanExtra(KEY_SECURITY, false)
        val web = if (security) SecurityWebview(this) else BaseWebView(this)
        web.bindActivity(this)
        if (security) {
            web.webViewClient = SecurityWebClient(ViewModelProvider(this)[SecurityContainerViewModel::class.java])
        } else {
            // The page's links (app links, .pdf, tel:) go through the container's URL interceptor.
            web.setCustomWebViewClient(BaseWebViewClient())
        }
        web.startParams = intent.getBundleExtra(START_PARAMS)
        val container: RelativeLayout
        if (security) {
            val binding = TngdActivitySecurityWebviewBinding.inflate(layoutInflater)
            setContentView(binding.root)
            web.bindTitleView(binding.titleView)
            web.bindProgressBar(binding.progressBar)
            binding.titleView.setOptionMenuClick(object : WebViewTitle.OnRightClick {
                override fun onRightClick(view: View?) = showMoreMenu(web)
            })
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

    /** The secure page's "more" sheet, each item acting on [web] and its current address. */
    private fun showMoreMenu(web: BaseWebView) {
        val sheet = SecurityMenuMoreDialogFragment()
        sheet.setMenuClickListener(object : SecurityMenuMoreDialogFragment.IMenuClickListener {
            override fun onBackClick() = web.goBack()

            override fun onForwardClick() = web.goForward()

            override fun onRefreshClick() = web.reload()

            override fun onCopyLinkClick() {
                getSystemService(ClipboardManager::class.java)
                    .setPrimaryClip(ClipData.newPlainText("url", web.safeUrl))
            }

            override fun onShareClick() = ShareUtils.shareText(this@TngdWebViewContainer, web.safeUrl.orEmpty())

            override fun onOpenInBrowserClick() {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(web.safeUrl.orEmpty())))
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this address; the page stays as it is.
                }
            }
        })
        sheet.show(supportFragmentManager, SecurityMenuMoreDialogFragment::class.java.simpleName)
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
