/*
 * Runs the 3DS step in a web view whose client and status LiveData come from
 * APlusReload3dsVerifyViewModel. Each exit in this class goes through finishWithEvent: a missing
 * bean, verification success, network error, certificate error or a confirmed quit. That method
 * posts a sticky event, so a subscriber registering later still receives it, and then closes the
 * page. Only the quit dialog's positive button reports isCancel as true. The web view state is
 * saved with the instance state and restored on recreation.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import my.com.dorrevia.common.databinding.ActivityBase3dsVerifyBinding
import my.com.dorrevia.common.util.StandardizeDialogHelper.DialogFragmentOnClickListener
import my.com.dorrevia.common.verify3ds.Base3dsVerifyViewModel
import my.com.dorrevia.common.verify3ds.view.Verify3dsQuitDialogI18n
import my.com.dorrevia.common.verify3ds.view.WebContainerDelegate
import my.com.dorrevia.common.verify3ds.view.WebViewSettingsFactory
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.reload.homeentry.verification.eventbus.Verify3dsEvent
import my.com.dorrevia.funding.reload.homeentry.verification.model.Reload3dsVerifyBean
import my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.APlusReload3dsVerifyViewModel
import org.greenrobot.eventbus.EventBus

/**
 * The 3DS page that the H5 bridges (tngdTopup3ds, addCardOtp) open: posts the bank's redirect form
 * in a web view and, when it closes, posts a sticky Verify3dsEvent telling the waiting bridge
 * whether the user quit.
 */
class APlusReload3dsVerifyActivity : BaseActivity(), WebContainerDelegate {

    companion object {
        private const val EXTRA_VERIFY_BEAN = "reload3dsVerifyBean"

        /**
         * The bean travels as a Serializable extra and is read back in onCreate under the same
         * key.
         */
        fun getStartIntent(context: Context, verifyBean: Reload3dsVerifyBean): Intent =
            Intent(context, APlusReload3dsVerifyActivity::class.java)
                .putExtra(EXTRA_VERIFY_BEAN, verifyBean)
    }

    private val binding by lazy { ActivityBase3dsVerifyBinding.inflate(layoutInflater) }

    private val viewModel: APlusReload3dsVerifyViewModel by viewModels()

    /**
     * Registered at construction, as registerForActivityResult must be called before the activity
     * is created. Its callback is empty, so anything launched through getLauncher reports nothing
     * back here.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun getLauncher(): ActivityResultLauncher<Intent> = launcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrong-typed extra ends the flow as not cancelled, before any layout is set.
        val verifyBean = intent.getSerializableExtra(EXTRA_VERIFY_BEAN) as? Reload3dsVerifyBean
        if (verifyBean == null) {
            finishWithEvent(false)
            return
        }
        setContentView(binding.root)
        binding.titleView.setTitleVisibleDefault(verifyBean.title.orEmpty())
        binding.titleView.setOnLeftClick { showQuitDialog() }
        // Back is intercepted, so neither system back nor the title's left button can leave the
        // page without the quit dialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = showQuitDialog()
        })

        val webView = binding.webViewContainer.webView
        WebViewSettingsFactory().getSettings(webView.settings, WebViewSettingsFactory.Scene.DEFAULT_3DS)
        webView.webViewClient = viewModel.webViewClient
        viewModel.liveData.observe(this) { status ->
            when (status) {
                is Base3dsVerifyViewModel.Status.VerificationSuccess -> finishWithEvent(false)
                is Base3dsVerifyViewModel.Status.NetworkError -> finishWithEvent(false)
                is Base3dsVerifyViewModel.Status.CertificationError -> {
                    // Cancels the certificate error's handler so the failing load does not go on
                    // before the page closes.
                    status.handler.cancel()
                    finishWithEvent(false)
                }
            }
        }
        // Loads fresh on first creation, or when restoreState returns null because nothing usable
        // was saved. Otherwise the restored web history is kept.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            viewModel.loadUrl(webView, verifyBean)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webViewContainer.webView.saveState(outState)
    }

    private fun showQuitDialog() {
        val i18n = Verify3dsQuitDialogI18n()
        // The negative choice has no listener, so it does nothing beyond the dialog itself and
        // verification keeps running.
        showStandardizeDialog(
            i18n.title, i18n.message, i18n.positiveText,
            DialogFragmentOnClickListener { finishWithEvent(true) },
            i18n.negativeText, null
        )
    }

    private fun finishWithEvent(isCancel: Boolean) {
        EventBus.getDefault().postSticky(Verify3dsEvent(isCancel))
        finish()
    }
}
