/*
 * Extension helpers on Context for resources, permissions, service lookup, starting activities and
 * finding the hosting Activity. Each navigation helper adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity, and the for-result helpers do nothing in that case.
 */
package my.com.dorrevia.common.internal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.view.RuntimeForResult

/**
 * Finishes all Activities in the stack and kills the app.
 */
fun Context.finishAllActivityAndKillApp(){
    ActivityStackManager.getInstance().finishAllActivity()
    // Finishing the stack runs before the process is killed.
    ActivityStackManager.killApp(this)
}

/**
 * T is erased, so the as? only turns a missing service into null; a wrong type shows up as
 * ClassCastException where the caller uses the result.
 */
fun <T> Context.obtainSystemService(serviceName:String) = getSystemService(serviceName) as? T

fun Context.obtainColorStateList(@ColorRes colorRes: Int): ColorStateList =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The !! throws NullPointerException when the resource lookup returns null.
        getColorStateList(colorRes)!!
    } else {
        AppCompatResources.getColorStateList(this, colorRes)!!
    }

@ColorInt
fun Context.obtainColor(@ColorRes colorRes: Int) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    getColor(colorRes)
} else {
    @Suppress("DEPRECATION")
    resources.getColor(colorRes)
}

fun Context.obtainString(@StringRes stringRes: Int): String = getString(stringRes)

fun Context.obtainText(@StringRes stringRes: Int): CharSequence = getText(stringRes)

fun Context.obtainDrawable(@DrawableRes drawableRes: Int): Drawable = ContextCompat.getDrawable(this, drawableRes)!!

fun Context.isInvalid() = this is Activity && (this.isFinishing || this.isDestroyed)

fun Context.navigateTo(clazz: Class<out Activity>, builder: ((Intent) -> Unit)? = null) {
    // The builder runs after the flag is set, so a builder that calls setFlags would drop
    // NEW_TASK; the delegated overload re-adds it with addFlags.
    val intent = Intent(this, clazz)
    if (this !is Activity)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    builder?.invoke(intent)

    navigateTo(intent)
}

fun Context.navigateTo(intent: Intent) {
    if (this !is Activity)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    startActivity(intent)
}

fun Context.navigateToForResult(intent: Intent, onResult: ((resultCode: Int, data: Intent?) -> Unit)) {
    if (this is Activity) {
        // For a non-Activity context the intent is not started and onResult is never called.
        RuntimeForResult.compatStartForResult(this, intent, onResult)
    }
}

fun Context.navigateToForResult(intent: Intent, requestCode: Int) {
    if (this is Activity) {
        startActivityForResult(intent, requestCode)
    }
}

/**
 * 获取指定包名包信息，App是否安装
 */
@SuppressLint("QueryPermissionsNeeded")
fun String.isPackageInstalled(): PackageInfo? {
    // Scans the full installed list linearly and returns the first matching entry, or null when
    // none matches.
    val installedPackages = ClientHelper.getClient().context.packageManager.getInstalledPackages(0)

    for (packageInfo in installedPackages) {
        if (this == packageInfo.packageName) {
            return packageInfo
        }
    }

    return null
}

fun Context.hasPermission(permission: String): Boolean = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.hasPermission(permissions: Array<String>): Boolean {
    val status = permissions.count { hasPermission(it) }
    // For an empty array count and size are both 0, so the result is true.
    return status == permissions.size
}


/**
 * Walks down the ContextWrapper chain, for example from a themed wrapper to its base Activity;
 * reaching a context that is not a wrapper throws IllegalStateException.
 */
fun Context.findActivity(): Activity {
    var target = this
    while (target is ContextWrapper) {
        if (target is Activity) return target
        target = target.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}

fun ComponentActivity.getRegisterActivityResult(handler: ((resultCode: Int, data: Intent?) -> Unit)): ActivityResultLauncher<Intent> {
    val contract = ActivityResultContracts.StartActivityForResult()
    // registerForActivityResult must be called before the activity reaches STARTED, so this
    // belongs in creation or field initialization.
    return registerForActivityResult(contract) { result ->
        handler.invoke(result.resultCode, result.data)
    }
}
