/*
 * Reads the Verify3dsBean from the launching intent, lays out a titled web view and lets the
 * client from Default3dsVerifyViewModel decide the outcome. Each exit this code triggers, from a
 * status or a confirmed quit, goes through finishWithResult, so the result always carries the same
 * three Verify3dsExecutor extras. The web view's history is saved in onSaveInstanceState and
 * restored in onCreate, so a recreated page does not post the bank's form again.
 */
package my.com.dorrevia.common.verify3ds.default3ds

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import my.com.dorrevia.common.databinding.ActivityBase3dsVerifyBinding
import my.com.dorrevia.common.util.StandardizeDialogHelper.DialogFragmentOnClickListener
import my.com.dorrevia.common.verify3ds.Base3dsVerifyViewModel
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean
import my.com.dorrevia.common.verify3ds.view.Verify3dsExecutor
import my.com.dorrevia.common.verify3ds.view.Verify3dsQuitDialogI18n
import my.com.dorrevia.common.verify3ds.view.WebContainerDelegate
import my.com.dorrevia.common.verify3ds.view.WebViewSettingsFactory
import my.com.dorrevia.common.view.BaseActivity

/**
 * The 3DS page of a card payment: posts the bank's redirect form (Verify3dsBean.redirectUrlInfo)
 * in a web view and returns the cashier order id when the bank sends the user back to the app
 * (RESULT_OK), or a failure with whether the user quit (Verify3dsExecutor's extras).
 */
class Default3dsVerifyActivity : BaseActivity(), WebContainerDelegate {

    private val binding by lazy { ActivityBase3dsVerifyBinding.inflate(layoutInflater) }

    private val viewModel: Default3dsVerifyViewModel by viewModels()

    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private var cashierOrderId: String = ""

    override fun getLauncher(): ActivityResultLauncher<Intent> = launcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed extra closes the page as canceled but not as a user quit,
        // before cashierOrderId is set, so the result carries the field's initial value.
        val verify3dsBean = intent.getSerializableExtra("verify3dsBean") as? Verify3dsBean
        if (verify3dsBean == null) {
            finishWithResult(Activity.RESULT_CANCELED, false)
            return
        }
        // Kept in a field because finishWithResult also runs later, from the quit dialog and the
        // status observer.
        cashierOrderId = verify3dsBean.cashierOrderId
        setContentView(binding.root)
        binding.titleView.setTitleVisibleDefault(intent.getStringExtra("title") ?: verify3dsBean.title.orEmpty())
        binding.titleView.setOnLeftClick { showQuitDialog() }
        // Tied to this activity's lifecycle; the system back then opens the quit dialog instead of
        // closing the page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = showQuitDialog()
        })

        val webView = binding.webViewContainer.webView
        WebViewSettingsFactory().getSettings(webView.settings, WebViewSettingsFactory.Scene.DEFAULT_3DS)
        // Set before load runs, so the view model sees the page's events from the first request.
        webView.webViewClient = viewModel.webViewClient
        // All three statuses close the page; only VerificationSuccess returns RESULT_OK, and none
        // of them counts as a user quit.
        viewModel.liveData.observe(this) { status ->
            when (status) {
                is Base3dsVerifyViewModel.Status.VerificationSuccess -> finishWithResult(Activity.RESULT_OK, false)
                is Base3dsVerifyViewModel.Status.NetworkError -> finishWithResult(Activity.RESULT_CANCELED, false)
                is Base3dsVerifyViewModel.Status.CertificationError -> {
                    // The handler carried by the certificate error is cancelled before the page
                    // closes.
                    status.handler.cancel()
                    finishWithResult(Activity.RESULT_CANCELED, false)
                }
            }
        }
        // First launch has no saved state, so the form is posted; after recreation a restored
        // history skips it, and a null from restoreState posts the form again.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            viewModel.load(webView, verify3dsBean)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the history into the same bundle that onCreate later passes to restoreState.
        binding.webViewContainer.webView.saveState(outState)
    }

    private fun showQuitDialog() {
        val i18n = Verify3dsQuitDialogI18n()
        showStandardizeDialog(
            i18n.title, i18n.message, i18n.positiveText,
            DialogFragmentOnClickListener { finishWithResult(Activity.RESULT_CANCELED, true) },
            i18n.negativeText, null
        )
    }

    /**
     * isUserCancel is true only from the quit dialog's positive button; the order id is sent in
     * every case.
     */
    private fun finishWithResult(resultCode: Int, isUserCancel: Boolean) {
        setResult(
            resultCode,
            Intent()
                .putExtra(Verify3dsExecutor.EXTRA_IS_3DS_VERIFY, true)
                .putExtra(Verify3dsExecutor.EXTRA_CASHIER_ORDER_ID, cashierOrderId)
                .putExtra(Verify3dsExecutor.EXTRA_IS_3DS_USER_CANCEL, isUserCancel)
        )
        finish()
    }
}
