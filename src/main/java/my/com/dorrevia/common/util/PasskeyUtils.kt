/*
 * Stores passkey prompt state and login-method data. A named preferences file keeps the
 * homepage-prompt flag and the passkey source, and setPasskeySource and disableShowHomePagePasskey
 * change both values together. Login methods from the server go into an in-memory cache. The
 * object also offers OS and GMS support checks, an enrollment check over auth methods, and
 * URL-safe Base64 helpers.
 */
package my.com.dorrevia.common.util

import android.os.Build
import android.util.Base64
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.push.PushComponentProvider
import my.com.dorrevia.member.UserSecAuthInfoQueryResult

object PasskeyUtils {

    const val SHOW_HOMEPAGE_PASSKEY = "show_homepage_passkey"

    const val PASSKEY_SOURCE_REGISTER = "Register"

    const val PASSKEY_SOURCE_LOGIN = "Login"

    private const val PASSKEY_SP_NAME = "passkey_sp"

    private const val PASSKEY_SOURCE = "passkey_source"

    private const val PASSKEY_METHOD_CACHE = "passkey_method_cache"

    /**
     * The getter fetches the preferences delegate again on every access, using the client's
     * application context.
     */
    private val sp: ISharedPreferencesInterface
        get() = SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.getClient().context, PASSKEY_SP_NAME)

    const val PASSKEY_FAQ_URL: String = "https://support.wallet.example/hc/en-my/sections/23649617368473"

    /**
     *  Android 9.0或更高版本
     */
    fun isSupportPasskey(): Boolean {
        // Passkeys need API 28 or higher and a valid GMS wrapper.
        val checkOsVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        if (checkOsVersion) {
            val gmsValid = PushComponentProvider.providerGmsWrapper().isValid()
            return gmsValid
        }
        return false
    }

    fun disableShowHomePagePasskey() {
        // Clears the flag and the stored source in one edit.
        sp.edit().apply {
            putOriginBoolean(SHOW_HOMEPAGE_PASSKEY, false)
            putOriginString(PASSKEY_SOURCE, "")
            apply()
        }
    }

    fun setPasskeySource(source: String?) {
        // A non-empty source is stored and turns the homepage prompt on. A null or empty source
        // only turns the prompt off and leaves any earlier source stored.
        if (!source.isNullOrEmpty()) {
            sp.edit().apply {
                putOriginString(PASSKEY_SOURCE, source)
                putOriginBoolean(SHOW_HOMEPAGE_PASSKEY, true)
                apply()
            }
            return
        }

        sp.edit().putOriginBoolean(SHOW_HOMEPAGE_PASSKEY, false).apply()
    }

    fun getPasskeySource(): String? {
        return sp.getOriginString(PASSKEY_SOURCE, null)
    }

    fun saveLoginMethodFromRemote(data: List<String>) {
        TngdMemoryCache.setValue(PASSKEY_METHOD_CACHE, data)
    }

    fun getLoginMethodFromCache(): List<String> {
        // Returns an empty list when nothing is cached. The cached value is cast to List<String>
        // without its element type being checked.
        return TngdMemoryCache.getValue(PASSKEY_METHOD_CACHE) as List<String>? ?: emptyList()
    }

    fun isPasskeyEnrolled(authMethods: List<UserSecAuthInfoQueryResult.AuthGroupInfo.AuthMethodInfo>?): Boolean {
        // True if any entry has authMethod "passkey" with enrollStatus "ENROLLED"; a null or empty
        // list gives false.
        authMethods?.forEach {
            if (it.authMethod == "passkey" && it.enrollStatus == "ENROLLED") {
                return true
            }
        }
        return false
    }

    /**
     * 是否需要展示首页弹框
     */
    fun isShowHomePagePasskey(): Boolean {
        val originBoolean = sp.getOriginBoolean(SHOW_HOMEPAGE_PASSKEY, false)
        return originBoolean
    }

    fun String.b64Decode(): ByteArray {
        // Decodes URL-safe Base64 without padding or line breaks, the same format b64Encode
        // writes.
        return Base64.decode(this, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }

    fun String.b64Encode(): String {
        // Encodes the string's UTF-8 bytes, which is Kotlin's default for toByteArray.
        return Base64.encodeToString(this.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }

}
