/*
 * Supplies captcha title and description text, each fetched through translate by key together with
 * a bundled string resource.
 */
package my.com.dorrevia.common.internal.networksdk.captcha

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class CaptchaI18n : ICaptchaI18n {
    override val description: String
        get() = translate("captcha.description", R.string.captcha_description)

    override val title: String
        get() = translate("captcha.title", R.string.captcha_title)
}
