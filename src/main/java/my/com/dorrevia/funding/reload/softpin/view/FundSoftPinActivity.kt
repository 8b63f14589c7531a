/*
 * Collects a reload PIN and hands it to ReloadPinViewModel: each edit goes to afterTextChanged,
 * the keyboard Done action goes to onImeActionDone, and a tap on the enabled reload button starts
 * reloadPinConsult. Three LiveData streams drive the screen. pinViewState sets the button's
 * enabled state and the inline error, remainQuota fills the quota line, and reloadPinEvent drives
 * loading, the admin fee sheet, the success screen and the failure dialogs. refreshRemainQuota is
 * called once, at the end of onCreate, after all observers are registered.
 */
package my.com.dorrevia.funding.reload.softpin.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.databinding.FundActivitySoftPinBinding
import my.com.dorrevia.funding.reload.softpin.bean.ReloadPinBundleData
import my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModel.ReloadPinEvent

/**
 * Opened with ACTION_VIEW when the help text under the PIN field is tapped, so it leaves the app
 * for whatever handles web links.
 */
private const val RELOAD_PIN_MERCHANT_URL = "https://www.reload-pin.example/component/sppagebuilder/?view=page&id=779"

/**
 * Reload-PIN page ReloadNavigator.navigateToSoftPin opens: the PIN entry hands the typed PIN to
 * ReloadPinViewModel, which checks it (consult), shows the admin fee choice and reloads.
 */
@AndroidEntryPoint
class FundSoftPinActivity : Hilt_FundSoftPinActivity() {

    /**
     * Assigned first thing in onCreate; every listener and observer below reads it, so reading it
     * before inflation would throw.
     */
    private lateinit var binding: FundActivitySoftPinBinding

    private val viewModel by viewModels<ReloadPinViewModel>()

    /**
     * Built lazily, on first use inside onCreate, so the helper gets a constructed activity as its
     * context.
     */
    private val i18n by lazy { ReloadPinActivityI18n(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivitySoftPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            titleLayout.setTitleVisible(i18n.title())
            titleLayout.setOnLeftClick { finish() }
            labelTitleTv.text = i18n.subTitle()
            textInputLayoutTngPin.setLabel(i18n.inputHint())
            textInputLayoutTngPin.setImeOptions(EditorInfo.IME_ACTION_DONE)
            textInputLayoutTngPin.setTextWatcher { viewModel.afterTextChanged(it) }
            // Returning false for every action leaves the Done key's default keyboard handling in
            // place after the view model is told.
            textInputLayoutTngPin.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewModel.onImeActionDone(textInputLayoutTngPin.inputText)
                }
                false
            }
            tngPinHelp.text = i18n.howToGetPin()
            tngPinHelp.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(RELOAD_PIN_MERCHANT_URL)))
            }
            // learnMore is declared further down, but property initializers run during
            // construction, before onCreate, so it is already set here.
            tvNtTip.text = i18n.ntTip(learnMore)
            tngpinSubmit.text = i18n.reloadBtn()
            tngpinSubmit.setOnClickListener {
                // Taps are ignored while the button is disabled; when enabled, the consult uses
                // the field's text at the moment of the tap.
                if (tngpinSubmit.clickAble()) viewModel.reloadPinConsult(textInputLayoutTngPin.inputText)
            }
        }
        viewModel.pinViewState.observe(this) { state ->
            binding.tngpinSubmit.setCanClick(state.submitBtnEnable)
            if (state.inputError) {
                binding.textInputLayoutTngPin.setMessage(i18n.inputError())
                binding.textInputLayoutTngPin.showError()
            } else {
                binding.textInputLayoutTngPin.hideError()
            }
        }
        viewModel.remainQuota.observe(this) {
            binding.tvRemainQuota.text = i18n.remainReloadPinQuota(it.toString(), learnMore)
        }
        viewModel.reloadPinEvent.observe(this, ::onReloadPinEvent)
        viewModel.refreshRemainQuota()
    }

    /**
     * One listener is shared by the tip text and the quota line, so tapping "learn more" in either
     * opens the same limit drawer.
     */
    private val learnMore = object : SpanStringUtils.Listener() {
        override fun onSpanClick(view: View) {
            ReloadPinLimitDrawer().show(supportFragmentManager, ReloadPinLimitDrawer::class.java.simpleName)
        }
    }

    /**
     * Loading shows the spinner and returns early; every other event hides it first, so an
     * unhandled event still clears a spinner left from a Loading event.
     */
    private fun onReloadPinEvent(event: ReloadPinEvent) {
        if (event is ReloadPinEvent.Loading) {
            showLoading()
            return
        }
        hideLoading()
        when (event) {
            is ReloadPinEvent.DisplayAdminFee -> if (event.newFlow) {
                // Both admin fee variants use the same tag, and newFlow alone picks which one is
                // shown.
                SoftPinAdminFeeFragment.newInstance(event).show(supportFragmentManager, ADMIN_FEE_TAG)
            } else {
                SoftPinAdminFeeOldFragment.newInstance(event).show(supportFragmentManager, ADMIN_FEE_TAG)
            }
            is ReloadPinEvent.ReloadPinSuccess -> {
                ReloadPinSuccessActivity.launch(this, event)
                // Finishing here means back from the success screen does not return to PIN entry.
                finish()
            }
            is ReloadPinEvent.Failed -> onFailed(event)
            else -> {}
        }
    }

    private fun onFailed(event: ReloadPinEvent.Failed) {
        // Four error states map to dialog data; any other state yields null and falls back to a
        // toast of errorMsg. MAX_ATTEMPT shows the event's own errorMsg with a close button and no
        // tip list, while the others show localized text, a tip list and a try-again button.
        val data = when (event.errorState) {
            ReloadPinEvent.ErrorState.PIN_INVALID -> ReloadPinBundleData(title = i18n.invalidPinTitle,
                content = i18n.invalidPinMsg, customTitle = i18n.reloadPinCommonSubTitle,
                customContentList = listOf(i18n.invalidCheckAndEnterPin, i18n.invalidEnterLatestPin),
                failType = ReloadPinBundleData.FAIL_TYPE_PIN_INVALID, okText = i18n.tryAgain)
            ReloadPinEvent.ErrorState.MAX_ATTEMPT -> ReloadPinBundleData(title = i18n.maxAttemptTitle,
                content = event.errorMsg, failType = ReloadPinBundleData.FAIL_TYPE_MAX_ATTEMPT, okText = i18n.reloadPinCommonClose)
            ReloadPinEvent.ErrorState.PIN_HAVE_USED -> ReloadPinBundleData(title = i18n.usedTitle,
                content = i18n.usedMsg, customTitle = i18n.reloadPinCommonSubTitle,
                customContentList = listOf(i18n.usedEnterConfirmPinSource, i18n.usedCheckAndEnterPin, i18n.usedEnterNewValidPin),
                failType = ReloadPinBundleData.FAIL_TYPE_PIN_HAVE_USED, okText = i18n.tryAgain)
            ReloadPinEvent.ErrorState.PIN_EXPIRED -> ReloadPinBundleData(title = i18n.expiredTitle,
                content = i18n.expiredMsg, customTitle = i18n.reloadPinCommonSubTitle,
                customContentList = listOf(i18n.expireCheckDate, i18n.expireEnterConfirmPinSource, i18n.expireEnterNewPin),
                failType = ReloadPinBundleData.FAIL_TYPE_PIN_EXPIRED, okText = i18n.tryAgain)
            else -> null
        }
        if (data != null) {
            ReloadPinCustomDialog.newInstance(data).show(supportFragmentManager, ReloadPinCustomDialog::class.java.simpleName)
        } else {
            showToast(event.errorMsg)
        }
    }

    private companion object {
        const val ADMIN_FEE_TAG = "reload_pin_admin_fee"
    }
}
