/*
 * Resolves help-page URLs for user flows by type key. getUrlByType looks the key up in the remote
 * JSON config entry user_faq_config. When the config or the entry yields null, or the lookup
 * throws, it falls back to a built-in URL. CES_CARELINE, ACCOUNT_RECOVERY and ACCOUNT_BLOCKED have
 * no built-in URL, so their fallback is an empty string, which is also the result for any type not
 * listed. The object holds no state, and every call asks getJSONObjectConfig again.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig

/**
 * @description 用户 FAQ 跳转链接配置，可由远程配置 user_faq_config 按类型覆盖。
 ***/
@StabilityInferred(parameters = 1)
object UserFaqConfig {
    // CES Careline
    const val CES_CARELINE = "CES_CARELINE"

    // 恢复存量用户链接；
    const val ACCOUNT_RECOVERY = "ACCOUNT_RECOVERY"

    // International and tourist customers;
    const val COUNTRY_TYPE_FAQ_TYPE = "COUNTRY_TYPE_FAQ"

    /**
     * Each type constant's value is both the argument callers pass and the key read from the
     * remote config, so changing a value changes which remote entry is used.
     */
    const val ANDROID_SIGN_IN_TYPE = "ANDROID_SIGN_IN"

    // why can't i register;
    const val ANDROID_SIGN_UP_TYPE = "ANDROID_SIGN_UP"

    const val ANDROID_RECOVER_FAQ_TYPE = "ANDROID_RECOVER_FAQ"

    // 账号被封禁
    const val ACCOUNT_BLOCKED = "ACCOUNT_BLOCKED"

    const val CALLING_CODE_FAQ_TYPE = "CALLING_CODE_FAQ"

    // 当WAF拦截时，点击哪里了解更多
    const val WAF_BLOCK_FAQ_TYPE = "WAF_BLOCK_CODE_FAQ"

    const val ANDROID_SIGN_IN_URL =
        "https://support.wallet.example/articles/unable-to-login";

    const val ANDROID_SIGN_UP_URL =
        "https://support.wallet.example/articles/unable-to-register"

    const val RECOVER_FAQ_URL =
        "https://support.wallet.example/articles/inactive-account"

    /**
     * Same URL as COUNTRY_TYPE_FAQ_URL; the two types can still be pointed at different pages
     * through remote config.
     */
    const val CALLING_CODE_FAQ_URL =
        "https://www.wallet.example/consumer/international-tourists/"

    const val COUNTRY_TYPE_FAQ_URL =
        "https://www.wallet.example/consumer/international-tourists/"

    /**
     * Same article as ANDROID_SIGN_UP_URL, with a browser text fragment after #:~:text= that
     * points at a passage on that page.
     */
    const val WAF_BlOCK_FAQ_URL =
        "https://support.wallet.example/articles/unable-to-register#:~:text=Your%20mobile%20number%20or%20ID,number%20during%20their%20registration%20process."

    /**
     * Name of the remote config entry holding a JSON object whose keys are the type values above.
     */
    const val USER_FAQ_CONFIG = "user_faq_config"

    // get url by label type ;
    fun getUrlByType(type: String): String {
        // Each branch returns directly, so only a type matching none of the nine constants reaches
        // the final empty-string return.
        when (type) {
            // CES 问题 跳转链接
            CES_CARELINE -> {
                // No built-in fallback here: a missing config, a missing entry or a thrown
                // exception all give an empty string, which callers have to treat as no link.
                return try {
                    getJSONObjectConfig(USER_FAQ_CONFIG)
                        ?.getString(CES_CARELINE) ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
            // 账号恢复 跳转链接
            ACCOUNT_RECOVERY -> {
                return try {
                    getJSONObjectConfig(USER_FAQ_CONFIG)
                        ?.getString(ACCOUNT_RECOVERY) ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
            // 国家跳转链接
            COUNTRY_TYPE_FAQ_TYPE -> {
                // The catch returns the same built-in URL as the ?: operator, so an absent entry
                // and a failing lookup behave alike. The sign-in, sign-up, recover, calling-code
                // and WAF branches follow the same pattern; for example, with no remote config,
                // ANDROID_SIGN_IN resolves to ANDROID_SIGN_IN_URL.
                return try {
                    getJSONObjectConfig(USER_FAQ_CONFIG)
                        ?.getString(COUNTRY_TYPE_FAQ_TYPE) ?: COUNTRY_TYPE_FAQ_URL
                } catch (e: Exception) {
                    COUNTRY_TYPE_FAQ_URL
                }
            }
            // 登录faq
            ANDROID_SIGN_IN_TYPE -> {
                return try {
                    getJSONObjectConfig(USER_FAQ_CONFIG)
                        ?.getString(ANDROID_SIGN_IN_TYPE) ?: ANDROID_SIGN_IN_URL
                } catch (e: Exception) {
                    ANDROID_SIGN_IN_URL
                }
            }
            // 注册faq
            ANDROID_SIGN_UP_TYPE -> {
                return try {
                    getJSONObjectConfig(USER_FAQ_CONFIG)
                        ?.getString(ANDROID_SIGN_UP_TYPE) ?: ANDROID_SIGN_UP_URL
                } catch (e: Exception) {
                    ANDROID_SIGN_UP_URL
                }
            }
            // 用户重激活 faq
            ANDROID_RECOVER_FAQ_TYPE -> {
                return try {
                    getJSONObjectConfig(USER_FAQ_CONFIG)
                        ?.getString(ANDROID_RECOVER_FAQ_TYPE) ?: RECOVER_FAQ_URL
                } catch (e: Exception) {
                    RECOVER_FAQ_URL
                }
            }
            // 账号被封禁 跳转链接
            ACCOUNT_BLOCKED -> {
                // Like CES_CARELINE and ACCOUNT_RECOVERY, this link exists only when remote config
                // supplies it.
                return try {
                    getJSONObjectConfig(USER_FAQ_CONFIG)
                        ?.getString(ACCOUNT_BLOCKED) ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
            // 不同国家码 点击了解更多 跳转链接
            CALLING_CODE_FAQ_TYPE -> {
                return try {
                    getJSONObjectConfig(USER_FAQ_CONFIG)
                        ?.getString(CALLING_CODE_FAQ_TYPE) ?: CALLING_CODE_FAQ_URL
                } catch (e: Exception) {
                    CALLING_CODE_FAQ_URL
                }
            }

            WAF_BLOCK_FAQ_TYPE -> {
                return try {
                    // The remote key is WAF_BLOCK_CODE_FAQ, the constant's value, not its name.
                    getJSONObjectConfig(USER_FAQ_CONFIG)
                        ?.getString(WAF_BLOCK_FAQ_TYPE) ?: WAF_BlOCK_FAQ_URL
                } catch (e: Exception) {
                    WAF_BlOCK_FAQ_URL
                }
            }
        }
        // Unknown types, including an empty string, land here.
        return ""
    }
}
