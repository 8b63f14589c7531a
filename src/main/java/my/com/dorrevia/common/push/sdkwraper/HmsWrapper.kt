/*
 * Gives the installed com.huawei.hwid version code, or null, and whether the manufacturer is
 * Huawei, ignoring case.
 */
package my.com.dorrevia.common.push.sdkwraper

import android.os.Build

import my.com.dorrevia.common.internal.isPackageInstalled

class HmsWrapper {

    fun getHmsVersion(): Int? {
        return "com.huawei.hwid".isPackageInstalled()?.versionCode
    }

    fun isHuaWei() = "huawei".equals(Build.MANUFACTURER.toString(), true)

}
