package my.com.dorrevia.user.view

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.widget.securetap.LinkDeviceResultEvent
import my.com.dorrevia.common.widget.securetap.LinkDeviceResultFragment
import my.com.dorrevia.user.model.LinkDeviceResultModel
import my.com.dorrevia.user.model.MobileInfo
import my.com.dorrevia.user.model.linkdevice.isMfaIllegalParam
import my.com.dorrevia.user.model.linkdevice.isMfaRiskChallengeCancel
import my.com.dorrevia.user.model.linkdevice.isMfaSystemError
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.RiskInitVerifyState
import my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel

/**
 * A link-device screen in its two forms: no device linked yet, or a device linked that is not
 * this one (update device); UserRouter tells them apart with its hasLinkedDevice extra. The link
 * and forgot PIN its buttons start (UserLinkDeviceViewModel) end here: the result shows in
 * LinkDeviceResultFragment, a linked phone keeps its Secure Tap key, and forgot PIN goes on to
 * the PIN reset.
 */
abstract class BaseLinkDeviceActivity : BaseActivity() {

    protected val hasLinkedDevice: Boolean by lazy {
        intent.getBooleanExtra(UserRouter.EXTRA_HAS_LINKED_DEVICE, false)
    }

    private val linkDeviceViewModel by viewModels<UserLinkDeviceViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        observeLinkDevice()
        supportFragmentManager.setFragmentResultListener(
            LinkDeviceResultFragment.LINK_DEVICE_RESULT_REQUEST_KEY, this
        ) { _, bundle -> onResultEvent(bundle) }
    }

    protected open fun initView() {
        if (hasLinkedDevice) initUpdateDeviceView() else initNoDeviceLinkView()
    }

    protected abstract fun initNoDeviceLinkView()

    protected abstract fun initUpdateDeviceView()

    private fun observeLinkDevice() {
        linkDeviceViewModel.initLinkDeviceVerifyState.observe(this) { state ->
            if (state is RiskInitVerifyState.Loading) showLoading() else hideLoading()
            if (state is RiskInitVerifyState.Failure || state is RiskInitVerifyState.Exception) {
                showResult(LinkDeviceResultModel(isSuccessLinked = false))
            }
        }
        linkDeviceViewModel.linkDeviceState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> state.data.let {
                    SecureTapUtil.saveSecureTapSecretKey(it.secretKey)
                    showResult(LinkDeviceResultModel(true, it.deviceBrand, it.deviceModel, it.activationTime))
                }
                is CommonState.Failure -> when {
                    // The user left the risk challenge: nothing failed.
                    isMfaRiskChallengeCancel(state) -> {}
                    isMfaSystemError(state) || isMfaIllegalParam(state) ->
                        CommonErrorDialog.handleBaseError(null, state, supportFragmentManager)
                    // Risk rejected, risk check failed, challenge error: the failed result with its try again.
                    else -> showResult(LinkDeviceResultModel(isSuccessLinked = false))
                }
                else -> {}
            }
        }
        linkDeviceViewModel.forgotPwdState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> state.data.let {
                    UserRouter.navigateToPinReset(this, MobileInfo(it.phoneCode, it.phoneNumber),
                        UserRouter.INTENT_FORGOT_PIN, it.securityId, it.eventLinkId)
                }
                is CommonState.Failure -> showToast(state.throwable.message)
                else -> {}
            }
        }
    }

    private fun showResult(model: LinkDeviceResultModel) {
        (supportFragmentManager.findFragmentByTag(RESULT_TAG) as? LinkDeviceResultFragment)?.dismissAllowingStateLoss()
        LinkDeviceResultFragment.newInstance(model).show(supportFragmentManager, RESULT_TAG)
    }

    /** OK on a linked phone closes the screen; on a failure the positive button tries again. */
    private fun onResultEvent(bundle: Bundle) {
        val event = if (isAtLeastTiramisu()) {
            bundle.getParcelable(LinkDeviceResultFragment.LINK_DEVICE_RESULT_EVENT, LinkDeviceResultEvent::class.java)
        } else bundle.getParcelable<Parcelable>(LinkDeviceResultFragment.LINK_DEVICE_RESULT_EVENT) as? LinkDeviceResultEvent
        (supportFragmentManager.findFragmentByTag(RESULT_TAG) as? LinkDeviceResultFragment)?.dismissAllowingStateLoss()
        when (event) {
            LinkDeviceResultEvent.PositiveClick ->
                if (linkDeviceViewModel.linkDeviceState.value is CommonState.Success) finish()
                else linkDeviceViewModel.initLinkDevice(this)
            LinkDeviceResultEvent.ForgotPwdEvent -> linkDeviceViewModel.forgotPin()
            else -> {}
        }
    }

    private companion object {
        const val RESULT_TAG = "LinkDeviceResultFragment"
    }
}
