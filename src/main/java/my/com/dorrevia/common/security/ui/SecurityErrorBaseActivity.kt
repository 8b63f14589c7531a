package my.com.dorrevia.common.security.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import my.com.dorrevia.common.internal.finishAllActivityAndKillApp
import my.com.dorrevia.common.security.SecurityEventType
import my.com.dorrevia.common.security.SecurityState
import my.com.dorrevia.common.security.model.ButtonCtaBehavior
import my.com.dorrevia.common.security.shielding.AppSecurityManager

/**
 * The screen a security detection (root, emulator, debugger, cloning app, insecure wifi, ...)
 * opens over the app. What its buttons do comes from the event: CLOSE_APP ends every activity and
 * the process, CLOSE_PAGE closes this screen; either way the manager is told the flow is done so the
 * next queued detection can show. Back cannot dismiss a CLOSE_APP screen.
 */
abstract class SecurityErrorBaseActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SECURITY_STATE = "securityState"

        fun navigateToErrorScreen(activity: Activity, state: SecurityState) {
            val target = state.eventInfo.target ?: SecurityErrorActivity::class.java
            val intent = Intent(activity, target)
                .putExtra(EXTRA_SECURITY_STATE, state)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }

    @Inject
    internal lateinit var securityManager: AppSecurityManager

    val state: SecurityState by lazy {
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_SECURITY_STATE, SecurityState::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_SECURITY_STATE)
        }
        extra ?: SecurityState(SecurityEventType.UNKNOWN)
    }

    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (state.eventInfo.buttonBehavior != ButtonCtaBehavior.CLOSE_APP) {
                    completeFlow()
                    finish()
                }
            }
        })
    }

    protected fun onPrimaryButtonClick() {
        state.eventInfo.onPrimaryButtonClick()
        applyButtonBehavior()
    }

    protected fun onSecondaryButtonClick() {
        state.eventInfo.onSecondaryButtonClick()
        applyButtonBehavior()
    }

    /**
     * Opens the event's learn-more page outside the app; the screen stays.
     */
    protected fun onLearnMoreClick(url: String = state.eventInfo.learnMoreUrl) {
        if (url.isEmpty()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            my.com.dorrevia.common.util.LogUtils.e(e, true)
        }
    }

    private fun applyButtonBehavior() {
        when (state.eventInfo.buttonBehavior) {
            ButtonCtaBehavior.CLOSE_PAGE -> {
                completeFlow()
                finish()
            }
            else -> {
                completeFlow()
                finishAllActivityAndKillApp()
            }
        }
    }

    private fun completeFlow() {
        if (::securityManager.isInitialized) securityManager.onSecurityFlowCompleted(state)
    }
}
