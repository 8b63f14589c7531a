/*
 * Specializes the home eKYC verification screen for a family-wallet flow. CreateLayout shows a
 * dedicated account pop-up layout when the view model asks for it, and otherwise falls back to the
 * parent layout. The overrides send links to a URL opener, invitations to a text share, and
 * init-UI requests to the view model. A main-thread EventBus handler turns link-result actions
 * into the block-refresh status.
 */
package my.com.dorrevia.home.ekyc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.text.AnnotatedString
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.common.util.setupEdgeToEdge
import my.com.dorrevia.member.FamilyWalletLinkEvent
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FWEkycVerifyActivity : HomeEkycVerifyActivity() {

    @Composable
    override fun CreateLayout(model: EkycRequestModel) {
        TngdTheme(TextStyleVersion.VERSION_1) {
            //监听数据变化
            val ekycRequestModelState = viewModel.modelState.observeAsState(initial = model)
            // The check uses the initial model, while the screen itself renders the observed state
            // so later updates show up.
            if (viewModel.isFamilyWalletVerifyAccountPop(model)) {
                EkycNewScreenView(
                    ekycRequestModelState.value,
                    primaryClick = {
                        onPrimaryClick(ekycRequestModelState.value)
                    },
                    secondaryClick = {
                        onSecondaryClick(ekycRequestModelState.value)
                    },
                    annotationClick = { annotatedString: AnnotatedString, position: Int ->
                        if (annotatedString.getStringAnnotations(position, position).firstOrNull() != null) {
                            // Help and chat tracking fire only when the tapped position carries a
                            // string annotation; the lambda returns false either way.
                            needHelp()
                            // 埋点
                            viewModel.chatTracking()
                        }
                        false
                    }
                )
                // This runs during composition, so each recomposition of this branch reapplies the
                // bottom-only inset and light status-bar icons.
                setupEdgeToEdge(
                    this@FWEkycVerifyActivity,
                    EdgeToEdgeConfig(
                        setTopInset = false,
                        setBottomInset = true,
                        statusBarColor = R.color.tngd_005ABE,
                        statusBarDarkIcon = false
                    )
                )
            } else {
                super.CreateLayout(model)
            }
        }
    }


    override fun justFinish() {
        // closeAndAllowDeeplink runs before finish so its work happens while the activity is still
        // open.
        closeAndAllowDeeplink()
        finish()
    }

    override fun linkFamilyWallet(url: String) {
        PelnevanUtils.openUrl(this, url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLinkFamilyWalletResultEvent(event: FamilyWalletLinkEvent) {
        // Only "submit" or "gotoEkyc" give true; any other action, including null, gives false.
        val executeResume = setOf(
            "submit",
            "gotoEkyc"
        ).contains(event.action)

        setBlockRefreshStatus(executeResume)
    }

    override fun shareInvitation(content: String) {
        ShareUtils.shareText(this, content)
    }

    override fun showFamilyWalletInitUI() {
        viewModel.refreshAsInitUI()
    }

}
