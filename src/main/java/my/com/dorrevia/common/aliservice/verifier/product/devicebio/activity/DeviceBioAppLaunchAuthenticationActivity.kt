/*
 * Hosts a non-crypto biometric prompt shown at app launch and reacts to its outcome. Prompt
 * results arrive on a bus created per activity instance and are handled on the main thread.
 * Success marks the launch as verified, clears the app-launch prompt flag, navigates home when
 * opened from the splash, and finishes; failure or cancellation shows a non-cancelable dialog. A
 * fragment result with the retry flag set restarts the prompt, and a scheme URL parked in the
 * companion is dispatched and cleared whenever an instance is destroyed. On API 27 and lower,
 * unless a contingency switch is on, a custom fragment factory is installed before fragments are
 * restored.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricPrompt
import androidx.biometric.FingerprintDialogFragment
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isDeviceBioCrashFixContingency
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.DeviceBioRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog.UnableToAuthenticateDialog
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.event.BiometricPromptEvent
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.event.BiometricPromptResult
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.startBiometricPromptActivityNonCrypto
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.databinding.CommonActivityDeviceBioAppLaunchAuthenticationBinding
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * App 启动时的生物识别验证页（Biometric prompt 弹窗载体）
 *
 * 验证成功时 [appLaunchBiometricVerified] 置为 true，页面销毁时通过 [dealDeeplink] 分发暂存的 scheme
 * */
class DeviceBioAppLaunchAuthenticationActivity : BaseActivity() {

    companion object {
        /**
         * Shared by all instances; volatile so a write on one thread is seen by readers on others.
         */
        @Volatile
        private var mSchemeUrl = ""

        @Volatile
        var appLaunchBiometricVerified = false

        fun getSchemeUrl(): String = mSchemeUrl

        fun setSchemeUrl(scheme: String?) {
            // Null is stored as an empty string, which dealDeeplink treats as nothing to dispatch.
            mSchemeUrl = scheme ?: ""
        }
    }

    /**
     * A private bus rather than the default one, so only prompts started by this instance reach
     * its subscriber; assigned in onCreate before the first prompt.
     */
    private lateinit var activityScopedEventBus: EventBus
    private var currentBiometricPrompt: BiometricPrompt? = null
    private var dialog: UnableToAuthenticateDialog? = null
    private var isFromSplash = false

    private val binding by lazy {
        CommonActivityDeviceBioAppLaunchAuthenticationBinding.inflate(layoutInflater)
        .also { setContentView(it.root) }
    }

    private val deviceBioRmsTracker: DeviceBioRmsTracker? =
        BaseRmsTrackerManager.provide(TrackerType.DEVICE_BIOMETRIC) as DeviceBioRmsTracker?

    private fun dealDeeplink() {
        getSchemeUrl().run {
            // Cleared before dispatching, so a stored URL is dispatched at most once even if
            // another instance is destroyed later.
            setSchemeUrl("")

            if (!isNullOrEmpty()) {
                URIDispatcherImp.dispatchURI(
                    if (DeviceBioAmcsCenter.isDeviceBioDeeplinkActivityContingencyEnabled) {
                        this@DeviceBioAppLaunchAuthenticationActivity
                    } else {
                        TopActivityProvider.getInstance().getTopActivity()
                    },
                    this
                )
            }
        }
    }

    /**
     * O_MR1 is API 27, so this is true for API 27 and below.
     */
    private fun isAndroid8AndBelow() =
        TngPackageUtils.getSDKVersionNumber() <= Build.VERSION_CODES.O_MR1

    @RequiresApi(Build.VERSION_CODES.M)
    private fun registerFragmentResult() {
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_RETRY_CLICKED",
            this
        ) { _, bundle ->
            val result = bundle.getBoolean("EXTRA_USER_CLICK_RETRY_ACTION", false)
            // Only an explicit true retry flag restarts the prompt; a missing flag defaults to
            // false.
            if (result) {
                showBiometricPrompt()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun showBiometricPrompt() {
        if (!(isFinishing || isDestroyed)) {
            currentBiometricPrompt?.cancelAuthentication()
            currentBiometricPrompt = null
            currentBiometricPrompt = startBiometricPromptActivityNonCrypto(
                this@DeviceBioAppLaunchAuthenticationActivity,
                activityScopedEventBus
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, which restores saved fragments through the factory set
        // here.
        if (!isDeviceBioCrashFixContingency && isAndroid8AndBelow()) {
            supportFragmentManager.fragmentFactory = CustomFragmentFactory()
        }

        super.onCreate(savedInstanceState)

        // Reset on each creation so the flag reflects only this instance's outcome.
        appLaunchBiometricVerified = false
        setContentView(binding.root)
        registerFragmentResult()

        isFromSplash = intent.getBooleanExtra("EXTRA_IS_FROM_SPLASH", false)

        activityScopedEventBus = EventBus()

        if (!activityScopedEventBus.isRegistered(this)) {
            activityScopedEventBus.register(this)
        }

        // Android 8 及以下在页面重建时，先移除恢复出来的 FingerprintDialogFragment，再重新弹出验证
        (!isDeviceBioCrashFixContingency && isAndroid8AndBelow() && savedInstanceState != null)
        .takeIf { it }?.run {
            // commitNow removes the restored fragment synchronously, before showBiometricPrompt
            // below starts a new prompt.
            val fragment = supportFragmentManager
            .findFragmentByTag("androidx.biometric.FingerprintDialogFragment") as? FingerprintDialogFragment

            fragment?.run {
                supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            }
        }

        showBiometricPrompt()
    }

    override fun onDestroy() {
        activityScopedEventBus.unregister(this)
        // Runs on every destroy, so a pending scheme URL is consumed however the activity ends.
        dealDeeplink()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: BiometricPromptEvent) {
        when (event.result) {
            BiometricPromptResult.AuthenticationSuccess -> {
                appLaunchBiometricVerified = true

                if (isFromSplash) {
                    DeepLinkHelper.navigateToHomeFromDeviceBioAppLaunch()
                }
                DeviceBioManager.shouldPromptBiometricForAppLaunch = false

                deviceBioRmsTracker?.trackSuccessForAppLaunch()

                finish()
            }

            BiometricPromptResult.AuthenticationFailed,
            BiometricPromptResult.AuthenticationCancelled -> {
                // Any exception from showing the dialog or tracking is logged rather than
                // propagated.
                try {
                    dialog =
                        UnableToAuthenticateDialog().also {
                            // Not cancelable, so a back press or an outside touch cannot dismiss
                            // it.
                            it.isCancelable = false
                            it.show(supportFragmentManager, null)
                        }

                    deviceBioRmsTracker?.trackBiometricPromptFailedForAppLaunch(event.errorCode)
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume: if no biometric is enrolled, the activity leaves the same way
        // as on success but without setting the verified flag.
        if (!DeviceBioManager.isBiometricEnrolled(this)) {
            if (isFromSplash) {
                DeepLinkHelper.navigateToHomeFromDeviceBioAppLaunch()
            }
            DeviceBioManager.shouldPromptBiometricForAppLaunch = false
            finish()
        }
    }

}
