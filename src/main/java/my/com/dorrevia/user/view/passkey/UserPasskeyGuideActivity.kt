/*
 * Chains three asynchronous steps through PasskeyViewModel's observed states. The challenge answer
 * feeds createPasskeyAccount, the created credential feeds optInVerify, and the verify answer
 * opens the result page and closes this one. One loading indicator spans the whole chain: it is
 * shown when the challenge starts loading and cleared only at the verify answer, a challenge
 * failure or a creation error.
 */
package my.com.dorrevia.user.view.passkey

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.R
import my.com.dorrevia.user.databinding.UserPasskeyGuideBinding
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.viewmodel.PasskeyViewModel
import my.com.dorrevia.user.viewmodel.state.PasskeyGetState

/**
 * The passkey guide page for a scene ("sceneType"): "Create passkey" asks the server for an opt-in
 * challenge, has the device's credential manager create the passkey for it and sends the passkey
 * back to be verified (PasskeyViewModel); then the saved-result page opens.
 */
@AndroidEntryPoint
class UserPasskeyGuideActivity : Hilt_UserPasskeyGuideActivity() {

    private val binding by lazy { UserPasskeyGuideBinding.inflate(layoutInflater) }
    private val viewModel: PasskeyViewModel by viewModels()
    /**
     * Read once; a missing extra becomes an empty string and is passed to the result page as such.
     */
    private val sceneType by lazy { intent.getStringExtra("sceneType").orEmpty() }
    /**
     * Kept from the challenge answer so the verify call carries the id of the same challenge; it
     * stays null until a challenge succeeds.
     */
    private var eventLinkId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.UserPasskeyGuideTitle.setText(R.string.user_psk_guid_title)
        binding.UserPasskeyGuideContent.setText(R.string.user_psk_guid_content)
        binding.UserPasskeyGuideCreatePasskey.setText(R.string.user_psk_guid_create_cta)
        binding.UserPasskeyGuideClose.setText(R.string.user_common_close)
        binding.UserPasskeyGuideClose.setOnClickListener { finish() }
        binding.UserPasskeyGuideCreatePasskey.setOnClickListener { viewModel.optInPasskeyChallenge() }
        viewModel.optInChallengePasskeyOptInStatus.observe(this) { state ->
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Success -> {
                    eventLinkId = state.data.eventLinkId
                    // A missing challenge or relying-party id is passed as an empty string, and
                    // loading stays on into the creation step.
                    viewModel.createPasskeyAccount(this, state.data.challenge.orEmpty(), state.data.relyingPartyId.orEmpty())
                }
                is CommonState.Failure -> {
                    hideLoading()
                    showToast(state.throwable.message)
                }
            }
        }
        // Only creation success and error are handled, and other states from this source are
        // ignored; an error clears loading without a message.
        viewModel.loginPasskeyStatus.observe(this) { state ->
            when (state) {
                is PasskeyGetState.CreatePasskeySuccess -> state.userData.run {
                    // Any field the credential lacks is sent as an empty string.
                    viewModel.optInVerify(credentialId.orEmpty(), attestationObject.orEmpty(), clientDataJSON.orEmpty(), eventLinkId)
                }
                is PasskeyGetState.CreatePasskeyError -> hideLoading()
                else -> {}
            }
        }
        viewModel.optInPasskeyVerifyStatus.observe(this) { state ->
            when (state) {
                is CommonState.Success -> {
                    hideLoading()
                    UserRouter.navigateToSavePasskeyResultPage(this, sceneType)
                    // This page closes once the result page has been started.
                    finish()
                }
                is CommonState.Failure -> {
                    hideLoading()
                    showToast(state.throwable.message)
                }
                else -> {}
            }
        }
    }
}
