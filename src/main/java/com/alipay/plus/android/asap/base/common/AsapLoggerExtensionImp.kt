/*
 * Logger extension that keeps two flags: a debuggable flag read from the host app in setInit and
 * an enable flag set by setEnable.
 */
package com.alipay.plus.android.asap.base.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy

class AsapLoggerExtensionImp : AsapLoggerExtensionProxy {

  private var debuggable = false

  private var enable = false

  fun setEnable(isEnable: Boolean) {
    enable = isEnable
  }

  fun setInit(context: Context) {
    try {
      val info =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
      // Masks one bit of flags, so the result is nonzero only when the app's manifest marks it
      // debuggable.
      debuggable = 0 != info.flags and ApplicationInfo.FLAG_DEBUGGABLE
    } catch (ignored: NameNotFoundException) {
      // Any lookup failure, including the package not being found, leaves debuggable false.
      debuggable = false
    } catch (ignored: Exception) {
      debuggable = false
    }
  }

  override fun d(tag: String, msg: String) {
  }

  override fun e(tag: String, msg: String, throwable: Throwable?) {
  }

  override fun i(tag: String, msg: String) {
  }

  override fun v(tag: String, msg: String) {
  }

  override fun w(tag: String, msg: String, throwable: Throwable?) {
  }
}
