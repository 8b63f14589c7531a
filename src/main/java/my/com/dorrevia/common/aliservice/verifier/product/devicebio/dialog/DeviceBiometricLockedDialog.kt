/*
 * Shows a full-screen dialog saying device biometrics are locked, with two instruction steps and
 * one OK button. The texts come from the nested I18n, whose getters translate a key each time they
 * are read, falling back to a string resource. Tapping OK records the click on the tracker and
 * dismisses the dialog. Any dismissal finishes the hosting activity, so closing the dialog also
 * closes the screen behind it.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker.DeviceBiometricLockedTracker
import my.com.dorrevia.common.databinding.CommonDialogDeviceBioLockedBinding
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.setSystemBarInsets
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding

/**
 * 已锁定模式的提示弹层
 */
@StabilityInferred(parameters = 0)
internal class DeviceBiometricLockedDialog : BaseDialogFragment(R.layout.common_dialog_device_bio_locked) {
    /**
     * Binds the layout passed to the BaseDialogFragment constructor.
     */
    private val binding: CommonDialogDeviceBioLockedBinding by viewBinding(bind = CommonDialogDeviceBioLockedBinding::bind)

    /**
     * Lazy without synchronization; it is first read in onCreate, when it is registered.
     */
    private val tracker: DeviceBiometricLockedTracker by lazy(LazyThreadSafetyMode.NONE) { DeviceBiometricLockedTracker(this) }

    private val i18n = I18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set in onCreate, before the dialog window is created, for the
        // full-screen theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.Common_Dialog_FullScreen)

        // The base class's pageTrackerObserver receives the tracker, so page events reach it.
        pageTrackerObserver.add(tracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setSystemBarInsets()
        // Runs in onViewCreated because it needs both the dialog window and binding.root.
        compatInsets()

        with(binding) {
            imageTipsView.setUp(i18n.title, i18n.subTitle, R.drawable.common_ic_devicebio_unable_setup)

            ftvStep1.text = i18n.step1Text
            ftvStep2.text = i18n.step2Text
            btnPrimary.text = i18n.primaryButtonText

            // The click is tracked first; the dismiss then reaches onDismiss, which finishes the
            // activity.
            btnPrimary.onThrottleClick {
                tracker.onPrimaryBtnClick()

                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The activity is finished before the base dismissal runs.
        closeParentActivity()

        super.onDismiss(dialog)
    }

    /**
     * 关闭父 Activity
     */
    private fun closeParentActivity() {
        try {
            requireActivity().finish()
        } catch (e: IllegalStateException) {
            // requireActivity throws IllegalStateException when the dialog is detached; it is
            // logged instead of crashing.
            LogUtils.e(e, true)
        }
    }

    /**
     * 设置浅色状态栏，并按系统栏 Insets 调整根布局的上下内边距
     */
    private fun compatInsets() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.let { window ->
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // A white bar with the light-status-bar flag gives dark icons on white.
                window.statusBarColor = Color.WHITE
            }
        }

        // Padding follows the system bars. For example, a 24px status bar and a 48px navigation
        // bar give top padding 24 and bottom padding 48, while left and right keep their values.
        // Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.setPadding(v.paddingLeft, barInsets.top, v.paddingRight, barInsets.bottom)

            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * I18n
     *
     * @constructor Create empty Constructor
     */
    @StabilityInferred(parameters = 1)
    class I18n {
        /**
         * Title
         */
        val title: String
            get() = "device_biometric_locked.title".translate(R.string.devicebio_locked_title)

        /**
         * Sub title
         */
        val subTitle: String
            get() = "device_biometric_locked.subtitle".translate(R.string.devicebio_locked_subtitle)

        /**
         * Step 1 text
         */
        val step1Text: String
            get() = "device_biometric_locked.step1".translate(R.string.devicebio_locked_step1)

        /**
         * Step 2 text
         */
        val step2Text: String
            get() = "device_biometric_locked.step2.android".translate(R.string.devicebio_locked_step2)

        /**
         * Primary button text
         */
        val primaryButtonText: String
            get() = "sec_auth.button.ok".translate(R.string.common_btn_ok)
    }
}
