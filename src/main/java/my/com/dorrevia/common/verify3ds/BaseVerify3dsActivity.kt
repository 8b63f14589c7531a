package my.com.dorrevia.common.verify3ds

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import my.com.dorrevia.common.databinding.ActivityBase3dsVerifyBinding
import my.com.dorrevia.common.util.StandardizeDialogHelper.DialogFragmentOnClickListener
import my.com.dorrevia.common.verify3ds.view.Verify3dsQuitDialogI18n
import my.com.dorrevia.common.verify3ds.view.WebContainerDelegate
import my.com.dorrevia.common.verify3ds.view.WebViewSettingsFactory
import my.com.dorrevia.common.view.BaseActivity

/**
 * Base of a 3DS page, as Default3dsVerifyActivity and APlusReload3dsVerifyActivity lay it out: a
 * title whose back button, like the system back, asks before quitting, and a web view set up for
 * 3DS whose client is the page's [Base3dsVerifyViewModel]. The subclass loads the bank's page and
 * says what each verification status and a quit do.
 */
abstract class BaseVerify3dsActivity : BaseActivity(), WebContainerDelegate {

    protected val binding by lazy { ActivityBase3dsVerifyBinding.inflate(layoutInflater) }

    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun getLauncher(): ActivityResultLauncher<Intent> = launcher

    protected val webView: WebView
        get() = binding.webViewContainer.webView

    /** The view model whose web view client watches the bank's page. */
    protected abstract val verifyViewModel: Base3dsVerifyViewModel

    protected abstract fun onVerifyStatus(status: Base3dsVerifyViewModel.Status)

    /** The user confirmed leaving the page before the bank answered. */
    protected abstract fun onUserQuit()

    /** Shows the page under the title; call from onCreate once the page has what it needs. */
    protected fun setUpPage(title: String) {
        setContentView(binding.root)
        binding.titleView.setTitleVisibleDefault(title)
        binding.titleView.setOnLeftClick { showQuitDialog() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = showQuitDialog()
        })
        WebViewSettingsFactory().getSettings(webView.settings, WebViewSettingsFactory.Scene.DEFAULT_3DS)
        webView.webViewClient = verifyViewModel.webViewClient
        verifyViewModel.liveData.observe(this) { onVerifyStatus(it) }
    }

    private fun showQuitDialog() {
        val i18n = Verify3dsQuitDialogI18n()
        showStandardizeDialog(
            i18n.title, i18n.message, i18n.positiveText,
            DialogFragmentOnClickListener { onUserQuit() },
            i18n.negativeText, null
        )
    }
}
