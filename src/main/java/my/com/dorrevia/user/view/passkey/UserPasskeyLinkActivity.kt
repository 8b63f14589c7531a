/*
 * Shows the user's passkey state and adds or removes a passkey. Each resume re-queries the server,
 * and a successful answer redraws the card and sets the flag the button reads. Removal runs in a
 * fixed order: the confirm dialog calls back here, the challenge result arrives on
 * initPasskeyVerifyState, and only a success there starts the opt-out, whose status ends the flow.
 */
package my.com.dorrevia.user.view.passkey

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.databinding.UserActivityPasskeyLinkBinding
import my.com.dorrevia.user.model.passkey.PasskeySceneType
import my.com.dorrevia.user.multilang.PasskeyI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.dialog.PassKeyConfirmListener
import my.com.dorrevia.user.view.dialog.PasskeyRemoveConfirmDialog
import my.com.dorrevia.user.view.dialog.PasskeyRemoveFailedDialog
import my.com.dorrevia.user.viewmodel.PasskeyViewModel
import my.com.dorrevia.user.viewmodel.QuerySecAuthMethodViewModel

/**
 * The passkey set-up page: whether the user has a passkey comes from the server's login methods
 * (QuerySecAuthMethodViewModel, at each resume). Without one its button sets one up (the guide
 * page); with one it removes it once confirmed (PasskeyRemoveConfirmDialog), after the risk
 * verification of PasskeyViewModel.bizChallenge, through optOutPasskey.
 */
@AndroidEntryPoint
class UserPasskeyLinkActivity : Hilt_UserPasskeyLinkActivity(), PassKeyConfirmListener {

    private val i18n = PasskeyI18n()
    private val binding by lazy { UserActivityPasskeyLinkBinding.inflate(layoutInflater) }
    private val viewModel: PasskeyViewModel by viewModels()
    private val queryViewModel: QuerySecAuthMethodViewModel by viewModels()
    /**
     * Starts false, so until the first query succeeds a tap on the button opens the guide page.
     * Only showPasskey changes it.
     */
    private var enrolled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.passkeyLinkTitle.text = i18n.passkeyLinkTitle
        binding.passkeyLinkContent.text = i18n.passkeyLinkContent
        i18n.setRemovePasskeyHint(binding.passkeyRemoveHint, object : SpanStringUtils.Listener() {
            override fun onSpanClick(view: View) = confirmRemove()
        })
        binding.PasskeyButton.setOnClickListener {
            // The flag is read at tap time, not when the listener is set.
            if (enrolled) confirmRemove() else UserRouter.navigateToPasskeyGuidePage(this, PasskeySceneType.PASSKEY_OPT_IN_SCENE)
        }
        // Loading and failure states are ignored, so a failed query leaves the card as it was last
        // drawn.
        queryViewModel.queryUserAuthInfoState.observe(this) { state ->
            if (state is CommonState.Success) showPasskey(PasskeyUtils.isPasskeyEnrolled(state.data.getAuthMethodsInfoForAuthGroup("LOGIN")))
        }
        // On success the opt-out starts at once, with a null verifiedId sent as an empty string.
        // The loader shown on Loading stays up until optOutPasskeyStatus emits.
        viewModel.initPasskeyVerifyState.observe(this) { state ->
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> viewModel.optOutPasskey(state.data.verifiedId.orEmpty())
                is CommonState.Failure -> {
                    hideLoading()
                    PasskeyRemoveFailedDialog().show(supportFragmentManager, null)
                }
            }
        }
        // hideLoading runs before the when, so any emission clears the loader, a Loading one
        // included.
        viewModel.optOutPasskeyStatus.observe(this) { state ->
            hideLoading()
            when (state) {
                is CommonState.Success -> {
                    showToast(i18n.removePasskeySuccessContent())
                    // Redraws the card as not set without a new query; the next resume's query
                    // confirms it from the server.
                    showPasskey(false)
                }
                is CommonState.Failure -> PasskeyRemoveFailedDialog().show(supportFragmentManager, null)
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Running at each resume, not once in onCreate, refreshes the card after returning from
        // the guide page.
        queryViewModel.queryUserSecAuthInfo()
    }

    private fun showPasskey(enrolled: Boolean) {
        this.enrolled = enrolled
        binding.passKeyCardTitle.text = if (enrolled) i18n.passKeySetTitle else i18n.passKeyNotSetTitle
        binding.passKeyCardContent.text = if (enrolled) i18n.passKeySetSubTitle else i18n.passKeyNotSetSubTitle
        binding.PasskeyButton.text = if (enrolled) i18n.removePasskey() else i18n.linkDeviceBtnNew
        // The hint is shown only when enrolled, and its span opens the same confirm dialog as the
        // button.
        binding.passkeyRemoveHint.visibility = if (enrolled) View.VISIBLE else View.GONE
    }

    private fun confirmRemove() {
        PasskeyRemoveConfirmDialog().also { it.listener = this }.show(supportFragmentManager, null)
    }

    override fun removePasskeyCallBack() {
        // The confirm dialog calls this; the challenge result comes back through
        // initPasskeyVerifyState.
        viewModel.bizChallenge(this, PasskeySceneType.PASSKEY_OPT_OUT_SCENE)
    }
}
