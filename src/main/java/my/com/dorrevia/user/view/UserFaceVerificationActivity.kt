/*
 * Runs face enrolment as a loop between this page and UserFaceVerificationPresenter. enrol chooses
 * the path and calls the presenter, and the IUserFaceVerificationView overrides here carry the
 * steps after that. A capture error, a UAP error and the failed page all lead into
 * onCaptureFaceFail, whose retry calls enrol again, so the path is chosen afresh on every attempt.
 * Only showFaceActivatedPopup sets RESULT_OK; every other exit leaves RESULT_CANCELED, whether set
 * explicitly or left as the activity's default.
 */
package my.com.dorrevia.user.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.DialogHandle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.verifier.UapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.ewallet.commonui.toast.CommonUiToast
import my.com.dorrevia.member.FaceCheckAble
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.FaceVerificationPageTracker
import my.com.dorrevia.user.contract.IUserFaceVerificationView
import my.com.dorrevia.user.databinding.UserActivityFaceVerificationBinding
import my.com.dorrevia.user.multilang.FaceVerificationMultiLangProvider
import my.com.dorrevia.user.presenter.UserFaceVerificationPresenter
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.RiskInitVerifyRequest

/**
 * The face verification page; UserRouter opens it directly or for a result through
 * getStartIntent. With its terms ticked, "use face" enrols face login through
 * UserFaceVerificationPresenter: from the 2D face of a user with e-KYC, else through the risk
 * check and the face capture. An enrolled face is saved and the page's result is RESULT_OK with
 * "face2dStatus" (the openers read it); "later" leaves with RESULT_CANCELED.
 */
@AndroidEntryPoint
class UserFaceVerificationActivity : Hilt_UserFaceVerificationActivity(), IUserFaceVerificationView {

    companion object {
        fun getStartIntent(context: Context): Intent = Intent(context, UserFaceVerificationActivity::class.java)
    }

    @Inject
    lateinit var presenter: UserFaceVerificationPresenter

    @Inject
    lateinit var provider: FaceVerificationMultiLangProvider

    private val binding by lazy { UserActivityFaceVerificationBinding.inflate(layoutInflater) }
    /**
     * Created in onCreate because it is built from the activity; the click handlers that use it
     * are set only after that.
     */
    private lateinit var pageTracker: FaceVerificationPageTracker
    /**
     * Not saved with the instance state, and onCreate ends by clearing it, so a recreated page
     * starts unticked.
     */
    private var tncTicked = false

    /**
     * Read on each enrol, so every auto-enrol or risk call carries face environment data gathered
     * at that moment.
     */
    override val metaInfo: String
        get() = UapWrapper.getInstance().getEnvDataDefault(this, UapWrapper.OPTIONS_FACE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Handed to the base before any click can reach the presenter.
        providePresenter(presenter)
        pageTracker = FaceVerificationPageTracker(this)
        pageTrackerObserver.add(pageTracker)
        pageTracker.onView()
        binding.run {
            provider.setTitle(tvFaceVerificationTitle)
            provider.setSubTitle(tvFaceVerificationSubtitle)
            provider.setDetailOnOffAnytime(tvFaceVerificationDetailOnOffAnytime)
            provider.setDetailNotEnterPin(tvFaceVerificationDetailNotEnterPin)
            provider.setButtonPositive(btnFaceVerificationPositive)
            provider.setButtonNegative(btnFaceVerificationNegative)
            provider.setTnc(checkFaceVerificationTnc, object : SpanStringUtils.Listener() {
                override fun onSpanClick(view: View) {
                    onToTnc()
                }
            })
            checkFaceVerificationTncTickBoxIv.setOnClickListener {
                pageTracker.clickCheckBox()
                setTncTicked(!tncTicked)
            }
            btnFaceVerificationPositive.setOnClickListener {
                pageTracker.onPositiveBtnClick()
                enrol()
            }
            btnFaceVerificationNegative.setOnClickListener {
                pageTracker.onNegativeBtnClick()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        // The positive button starts disabled, and only a tick enables it.
        setTncTicked(false)
    }

    private fun setTncTicked(ticked: Boolean) {
        tncTicked = ticked
        binding.checkFaceVerificationTncTickBoxIv.isSelected = ticked
        // Resource 0 clears the image, leaving the empty box.
        binding.checkFaceVerificationTncTickBoxIv.setImageResource(if (ticked) R.drawable.ic_checkbox_tick else 0)
        binding.btnFaceVerificationPositive.isEnabled = ticked
    }

    private fun enrol() {
        // Decided from the member data cached on the device. Auto-enrol skips the risk check and
        // the capture and asks straight for FACE2D_STATUS_ENABLED.
        if (presenter.canAutoEnroll(Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache())) {
            presenter.rpcDrabelioConnectAutoEnroll(metaInfo, FaceCheckAble.FACE2D_STATUS_ENABLED)
        } else {
            presenter.rpcRiskInitVerify(metaInfo, RiskInitVerifyRequest.SCENE_TYPE_ENROLL)
        }
    }

    override fun captureFace(clientCfg: String, transactionId: String, eventLinkId: String?) {
        // Loading is dropped before the capture screen takes over.
        hideLoading()
        UapWrapper.getInstance().startManage(this, clientCfg, transactionId, object : UapVerifyCallback {
            override fun onSuccess() {
                // Reports the capture's success, with its transaction and event link, to the
                // presenter.
                presenter.rpcDrabelioConnectEnrollResult(transactionId, eventLinkId, true)
            }

            override fun onAccountLock(msg: String) {
                showToast(msg)
            }

            override fun onError(code: String, msg: String) {
                // The error code and message are not shown; every capture error goes to the failed
                // page.
                onCaptureFaceFail()
            }
        })
    }

    /** The failed page's retry captures again; its exit leaves this page too. */
    override fun onCaptureFaceFail() {
        // Retry reruns enrol, which checks the cached member data again; any other answer closes
        // this page without setting a result.
        navigateToForResult(Intent(this, UserFaceVerificationFailActivity::class.java)) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK) enrol() else finish()
        }
    }

    override fun onToTnc() {
        UserRouter.navigateToTcTerms(this)
    }

    override fun onLimit() {
        showLimitDialog()
    }

    override fun showUapError() {
        // Handled the same way as a failed capture.
        onCaptureFaceFail()
    }

    /** Face login is on: saved, handed to the opener as the result, and the page closes after its toast. */
    override fun showFaceActivatedPopup() {
        pageTracker.onEnabledExposure()
        // Stored on the device first, then given to the opener as the result extra; the page stays
        // up until the toast's callback finishes it.
        Hummingbird.provide(IMemberInfoStorage::class.java).saveFaceStatus(FaceCheckAble.FACE2D_STATUS_ENABLED)
        setResult(Activity.RESULT_OK, Intent().putExtra("face2dStatus", FaceCheckAble.FACE2D_STATUS_ENABLED))
        CommonUiToast.show(this, R.drawable.user_ic_tick_successful, provider.getActivatedDialogTitle(),
            provider.getActivatedDialogSubTitle(), CommonUiToast.LENGTH_SHORT) { finish() }
    }

    /** Asks whether the account is the user's own before enrolling its face. */
    override fun showFaceAlertPopup() {
        pageTracker.onAlertExposure()
        showDialog(provider.getAlertDialogTitle(), provider.getAlertDialogSubTitle(),
            provider.getAlertDialogButtonPositive(), provider.getAlertDialogButtonNegative(),
            DialogHandle.ButtonCallback { _, _ ->
                pageTracker.onAlertPositiveBtnClick()
                // Confirming reruns enrol; declining only records the click and leaves the page
                // open.
                enrol()
            },
            DialogHandle.ButtonCallback { _, _ -> pageTracker.onAlertNegativeBtnClick() },
            true)
    }
}
