/*
 * Extension helpers for an Activity: its class name, runtime permission requests, a fallback to
 * the top Activity, status and navigation bar styling chosen by API level, and back-press
 * handling. The status bar helpers assign the whole decor flag value, so whichever of
 * lightStatusBar or darkStatusBar runs last decides the icon color.
 */
package my.com.dorrevia.common.internal

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig

fun Activity.activityName(): String = this.javaClass.name

fun Activity.requirePermissions(permissions: Array<String>, code: Int) {
    ActivityCompat.requestPermissions(this, permissions, code)
}

fun Activity?.getValidActivity(): Activity {
    return if (this == null || isFinishing || isDestroyed) {
        // The !! throws NullPointerException when this Activity is null or gone and the provider
        // knows no top Activity either.
        TopActivityProvider.getInstance().getTopActivity()!!
    } else {
        this
    }
}

fun Activity.whiteBackground(isDarkStatusBar: Boolean = true) {
    window.setBackgroundDrawableResource(R.color.tngd_FFFFFF)
    if (isDarkStatusBar) darkStatusBar()
}

/**
 * The rationale check is also false before the permission was ever requested, so true means a
 * permanent denial only after a denied request.
 */
fun Activity.isPermanentDenied(permission: String): Boolean =
    !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

@Suppress("DEPRECATION")
fun Activity.lightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Assigning the whole value drops SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the status bar icons
        // turn light.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

fun Activity.darkStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

@Suppress("DEPRECATION")
fun Activity.lightNavigationBar() {
    when {
        isAtLeastAndroid10() -> {
            window.navigationBarColor = Color.WHITE
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true
        }
        isAtLeastAndroid8() -> {
            // At least Build.VERSION_CODES.O (8.0)
            window.navigationBarColor = Color.WHITE
            window.decorView.apply {
                // ORs into the current flags so flags set earlier, such as darkStatusBar's, stay
                // in place; below Android 8 nothing changes.
                systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or systemUiVisibility
            }
        }
    }
}

/**
 * Invokes [action] when back is pressed.
 */
fun ComponentActivity.setupOnBackPressed(action: () -> Unit) {
    // The callback is bound to this activity's lifecycle and consumes back presses while enabled,
    // so the activity finishes only if action does it.
    onBackPressedDispatcher.addCallback(this) {
        action()
    }
}


fun getWhiteStatusBarEdgeConfig(isTopInset: Boolean = true): EdgeToEdgeConfig = EdgeToEdgeConfig(
        statusBarColor = R.color.tngd_FFFFFF,
        setTopInset = isTopInset,
        setBottomInset = true,
        statusBarDarkIcon = true,
)
