package my.com.dorrevia.home.ekyc

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.member.EkycRequestAmcsCenter
import my.com.dorrevia.member.EkycRequestPopupEvent
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The full-screen eKYC prompt for the scene type passed as "data" (blank keeps the view model's
 * EKYC_REFRESH). Its buttons run the model's actions against this screen; coming back to it
 * re-checks the eKYC status.
 */
@AndroidEntryPoint
open class HomeEkycVerifyActivity : Hilt_HomeEkycVerifyActivity(), EkycRequestActionView {

    protected val viewModel: HomeEkycVerifyViewModel by viewModels()

    // Opened through the eKYC deeplink, not by the home page's eKYC check.
    private var isDeeplink = false

    // Whether the next return to this screen re-checks the status; reset after each return.
    private var executeResume = true

    private var resumedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDeeplink = intent.getBooleanExtra("isDeeplink", false)
        val model = viewModel.getEkycReuqestModel(intent.getStringExtra("data").orEmpty())
        EventBus.getDefault().register(this)
        model.tracker.onPageStart()
        // Each model the re-check or the family wallet init brings is a newly shown popup.
        viewModel.modelState.observe(this) { it.tracker.onPageStart() }
        setContent {
            CreateLayout(model)
        }
    }

    @Composable
    open fun CreateLayout(model: EkycRequestModel) {
        TngdTheme(TextStyleVersion.VERSION_1) {
            val ekycRequestModelState = viewModel.modelState.observeAsState(initial = model)
            HomeEkycRequestView(
                ekycRequestModelState.value,
                primaryClick = { onPrimaryClick(ekycRequestModelState.value) },
                secondaryClick = { onSecondaryClick(ekycRequestModelState.value) },
                chatbotClick = { chatbotClick(it) }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume shows the model just built; later ones follow a visit to the eKYC or
        // family wallet pages.
        if (resumedOnce && executeResume) {
            viewModel.recheckStatus()
        }
        resumedOnce = true
        executeResume = true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The view model posts "success" once eKYC is no longer requested or is completed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEkycRequestPopupEvent(event: EkycRequestPopupEvent) {
        if (event.status == "success") {
            closeAndAllowDeeplink()
            finish()
        }
    }

    protected fun onPrimaryClick(model: EkycRequestModel) {
        model.tracker.onPrimaryClick()
        model.primaryAction?.invoke(this)
    }

    protected fun onSecondaryClick(model: EkycRequestModel) {
        model.tracker.onSecondaryClick()
        model.secondaryAction?.invoke(this)
    }

    protected fun setBlockRefreshStatus(executeResume: Boolean) {
        this.executeResume = executeResume
    }

    /**
     * Marks the prompt done, so the home page releases the deep links it held back during the
     * eKYC check on its next resume. A prompt opened from a deeplink held nothing back.
     */
    protected fun closeAndAllowDeeplink() {
        if (!isDeeplink) {
            TngdMemoryCache.setValue(EkycRequestAmcsCenter.COMPLETED_KYC, true)
        }
    }

    override fun needHelp() {
        PelnevanUtils.openUrl(this, AppUrls.FAQ_URL)
    }

    override fun close() {
        closeAndAllowDeeplink()
        finish()
    }

    override fun skip() {
        viewModel.addEkycRequestSkipCount()
        close()
    }

    override fun openUrl(url: String) {
        WebViewMicroApp.splicingContainerTitleColorParameters(this, url)
    }

    override fun chatbotClick(screen: ChatbotScreen) {
        ChatbotEntryDelegate(screen).onEntryClick(this, screen)
    }
}
