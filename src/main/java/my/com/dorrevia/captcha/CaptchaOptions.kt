/*
 * Mutable settings, copied into the library's captcha option before display.
 */
package my.com.dorrevia.captcha

class CaptchaOptions {
    // 验证码语言
    var language = "cn"
    // 验证码是否可取消
    var cancelable = true
}
