/*
 * Shows a full-screen dialog that asks the user to agree to remote face verification, and reports
 * the choice to the parent fragment manager as a fragment result. onCreate sets the frameless
 * full-screen style. onViewCreated then applies insets, makes the status bar white with dark
 * icons, and fills the layout with localized text. The register button stays disabled until the
 * terms tick image is toggled on, tracked in tncCbBool. The register button, the close button and
 * the back key all go through notifyEvent, which posts a RemoteFaceResultEvent under the
 * companion's request key and event key.
 */
package my.com.dorrevia.common.widget.secauth

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.setSystemBarInsets
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.user.R
import my.com.dorrevia.user.databinding.UserActivityFaceVerificationBinding
import my.com.dorrevia.user.multilang.UserEnableRemoteFaceActivityI18n

/**
 * 远程人脸确认弹窗
 */
class RemoteFaceConfirmationDialogFragment() :
    BaseDialogFragment(R.layout.user_activity_face_verification) {
    /**
     * The binding is tied to the inflated view, so it is only read from initView, which runs in
     * onViewCreated.
     */
    private val binding by viewBinding(UserActivityFaceVerificationBinding::bind)
    private val i18n = UserEnableRemoteFaceActivityI18n()

    @SuppressLint("ObsoleteSdkInt")
    private fun compatStatusBar() {
        // The window is null until the dialog exists, so the styling is skipped in that case.
        dialog?.window?.let {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, which is why the flags are set only
            // behind this check.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            it.statusBarColor = Color.WHITE
        }
    }

    private fun initView() {
        binding.apply {
            tvFaceVerificationTitle.text = i18n.getTitle()
            tvFaceVerificationSubtitle.text = i18n.getDesc()
            tvFaceVerificationDetailNotEnterPin.text = i18n.getBullet1Desc()
            tvFaceVerificationDetailOnOffAnytime.text = i18n.getBullet2Desc()
            checkFaceVerificationTnc.run {
                setTextColor(
                    ContextCompat.getColor(
                        ClientHelper.getClient().context,
                        my.com.dorrevia.common.R.color.tngd_787878
                    )
                )
                // Clicking the span opens the terms page through onToTnc.
                text = TNGLanguageStoreManager.setLanguageSpanString(
                    requireContext(),
                    i18n.getTnc(),
                    object : SpanStringUtils.Listener() {
                        override fun onSpanClick(view: View) {
                            onToTnc()
                        }
                    }
                )
                // Without LinkMovementMethod the TextView does not pass touches to the clickable
                // span, so the terms link would do nothing.
                movementMethod = LinkMovementMethod.getInstance()
            }
            btnFaceVerificationPositive.run {
                // Starts disabled to match tncCbBool, which is false until the tick image is
                // tapped.
                isEnabled = false
                text = i18n.getRegisterBtn()
                onThrottleClick {
                    notifyEvent(RemoteFaceResultEvent.PositiveClick)
                }
            }
            btnFaceVerificationNegative.run {
                text = i18n.getCloseBtn()
                onThrottleClick {
                    notifyEvent(RemoteFaceResultEvent.NegativeClick)
                }
            }
            // Each tap flips tncCbBool, then sets the button state and the tick image from the new
            // value, so they stay in step.
            checkFaceVerificationTncTickBoxIv.onThrottleClick {
                tncCbBool = !tncCbBool
                val imgRes = if (tncCbBool) {
                    my.com.dorrevia.ewallet.library.ui.R.drawable.choose_press
                } else {
                    my.com.dorrevia.ewallet.library.ui.R.drawable.choose_default
                }

                btnFaceVerificationPositive.isEnabled = tncCbBool
                checkFaceVerificationTncTickBoxIv.setImageResource(imgRes)
            }
        }
    }

    private fun notifyEvent(remoteFaceResultEvent: RemoteFaceResultEvent) {
        // The event goes into the bundle as a Parcelable. A newer result under the same key
        // replaces one the parent has not yet read.
        parentFragmentManager.setFragmentResult(
            REMOTE_FACE_CONFIRMATION_RESULT_REQUEST_KEY, bundleOf(
                REMOTE_FACE_CONFIRMATION_RESULT_EVENT to remoteFaceResultEvent
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why it is applied in
        // onCreate.
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.common.R.style.Common_Dialog_FullScreen)
    }

    override fun onDialogFragmentBackPressed(): Boolean {
        // The back key is reported the same way as the close button.
        notifyEvent(RemoteFaceResultEvent.NegativeClick)
        return true
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSystemBarInsets()
        compatStatusBar()
        initView()
    }

    /**
     * This flag is not saved in instance state, so a recreated view starts unticked with the
     * register button disabled.
     */
    private var tncCbBool = false

    /**
     * 跳转到 tnc 页面
     */
    fun onToTnc() {
        // If the fragment is detached, activity is null and nothing is dispatched.
        activity?.let {
            URIDispatcherImp.dispatchURI(it, "tngdwallet://client/dl/info/tnc")
        }
    }

    companion object {
        /**
         * The parent registers its listener with this key and reads the event from the bundle
         * under REMOTE_FACE_CONFIRMATION_RESULT_EVENT.
         */
        const val REMOTE_FACE_CONFIRMATION_RESULT_REQUEST_KEY =
            "REMOTE_FACE_CONFIRMATION_RESULT_REQUEST_KEY"
        const val REMOTE_FACE_CONFIRMATION_RESULT_EVENT = "REMOTE_FACE_CONFIRMATION_RESULT_EVENT"
    }
}
