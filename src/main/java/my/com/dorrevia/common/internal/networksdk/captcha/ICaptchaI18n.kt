/*
 * Text contract for captcha prompts, implemented by CaptchaI18n.
 */
package my.com.dorrevia.common.internal.networksdk.captcha

interface ICaptchaI18n {
    val title: String
    val description: String
}
