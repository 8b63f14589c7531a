/*
 * Reads an integer Android system property by calling the hidden
 * android.os.SystemProperties.getInt through reflection, and returns a fixed constant as the EMUI
 * 5.0 version code.
 */
package my.com.dorrevia.hmspush.provider

import android.annotation.SuppressLint

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * 安卓系统属性提供器
 *
 */
@ExcludeFromGeneratedJacocoReport
class AndroidSystemPropertiesProvider : SystemPropertiesProvider {

    override fun getEmui50VersionCode(): Int {
        return 11
    }

    @SuppressLint("PrivateApi")
    override fun getInt(key: String, defaultValue: Int): Int {
        return try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            // getInt is static, so the Class object passed as receiver is ignored by invoke.
            val value = get.invoke(c, key, defaultValue) as Int
            value
        } catch (e: Exception) {
            // Any failure, from a missing class or method to a failed cast, yields the caller's
            // default.
            defaultValue
        }
    }
}
