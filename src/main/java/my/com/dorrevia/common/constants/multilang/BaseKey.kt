/*
 * Defines compile-time string constants that act as keys into the multilingual text resource. The
 * keys cover shared app-wide texts: deeplink, expiry, server and network errors, rate limits,
 * upgrade prompts, error screens and risk rejection. Callers read them as BaseKey.NAME from the
 * companion object. Because each is a const val, its value is copied into the calling code at
 * compile time, so changing a value needs every caller recompiled. Each value must match a
 * resource key character for character.
 */
package my.com.dorrevia.common.constants.multilang

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class BaseKey {
    companion object{

        /**
         * The title and message share the base.deeplink.unknow prefix and differ only in the last
         * segment, so keep both values in step if the resource keys move.
         */
        const val BASE_DEEPLINK_UNKNOW_TITLE = "base.deeplink.unknow.title"
        const val BASE_DEEPLINK_UNKNOW_MESSAGE = "base.deeplink.unknow.message"

        /**
         * The constant's name and its value differ in wording. The resource entry that must exist
         * is base.action.exception.no_browser.
         */
        const val BASE_ENABLE_BROWSER = "base.action.exception.no_browser"

        //应用提示标题
        const val BASE_APP_EXPIRED_ALERT_TITLE = "base.app.expired.alert.title"
        const val BASE_APP_EXPIRED_ALERT_MESSAGE = "base.app.expired.alert.message"
        const val BASE_RESULT_BUTTON_CLOSE = "base.result.button.close"
        const val BASE_SERVER_ERROR_ALERT_TITLE = "base.server.error.alert.title"


        /**
         * Unlike its neighbours, this value starts with risk_reject rather than base, so it
         * resolves from a separate branch of the resource keys.
         */
        const val RISK_REJECT_BUTTON_CLOSE = "risk_reject.button.close"
        const val BASE_JAIL_BREAK_ROOT_ALERT_TITLE = "base.jail.break.root.alert.title"
        const val BASE_JAIL_BREAK_ROOT_ALERT_MESSAGE = "base.jail.break.root.alert.message"

        /**
         * The weak-network group has a message key and two button keys but no title constant.
         */
        const val BASE_NET_WEAK_ALERT_MESSAGE = "base.network.weak.alert.message"
        const val BASE_NET_WEAK_ALERT_CLOSE = "base.network.weak.alert.close"
        const val BASE_NET_WEAK_ALERT_TRY_AGAIN = "base.network.weak.alert.try_again"


        const val BASE_RATELIMIT_ALERT_TITLE = "base.ratelimit.alert.title"
        const val BASE_RATELIMIT_ALERT_MESSAGE = "base.ratelimit.alert.message"
        const val BASE_RATELIMIT_ALERT_BUTTON_CLOSE = "base.ratelimit.alert.button.close"

        const val BASE_SERVER_ERROR_ALERT_BUTTON_CLOSE = "base.server.error.alert.button.close"
        const val BASE_SERVER_ERROR_ALERT_MESSAGE = "base.server.error.alert.message"

        const val BASE_NETWORK_TIMEOUT = "base.network.timeout"
        /**
         * Paired by name with BASE_NETWORK_TIMEOUT, yet its value sits under visa.opps.dialog, so
         * the two texts come from different key branches.
         */
        const val BASE_NETWORK_TIMEOUT_MSG = "visa.opps.dialog.message"
        const val BASE_NETWORK_LOADING = "base.network.loading"
        const val BASE_NETWORK_REQUESTFAIL_ALERT_MESSAGE =
            "base.network.requestfail.alert.message"

        /**
         * The value lives under the common prefix rather than base.
         */
        const val BASE_NO_CONNECTION_BTN_CLOSE = "common.button.close"

        const val BASE_SSL_UNVERIFIED_MSG = "base.ssl.unverified.msg"

        const val BASE_UPGRADE_PROMPT_TITLE = "base.upgrade.prompt.title"
        const val BASE_UPGRADE_PROMPT_NOW = "base.upgrade.prompt.now"
        const val BASE_UPGRADE_PROMPT_LATER = "base.upgrade.prompt.later"
        const val BASE_UPGRADE_PROMPT_CONTENT = "base.upgrade.prompt.content"

        /**
         * The value keeps the mixed case of SessionId, so copy it exactly when adding the resource
         * entry.
         */
        const val NETWORK_SESSIONID_OVERDUE_MESSAGE = "network.SessionId.overdue.message"
        const val NETWORK_MPAAS_ERRORMSG_DEFAULT = "network.mpaas.errormsg.default"
        /**
         * Each error_screen group below follows one pattern: a title, a body and a call-to-action
         * key under the group prefix, for example error_screen.generic.title, .body and .cta.
         */
        const val I18N_ERR_SCREEN_GENERIC_TITLE = "error_screen.generic.title"
        const val I18N_ERR_SCREEN_GENERIC_BODY = "error_screen.generic.body"
        const val I18N_ERR_SCREEN_GENERIC_CTA = "error_screen.generic.cta"

        const val I18N_ERR_SCREEN_CONTINGENCY_TITLE = "error_screen.contingency.title"
        const val I18N_ERR_SCREEN_CONTINGENCY_BODY = "error_screen.contingency.body"
        const val I18N_ERR_SCREEN_CONTINGENCY_CTA = "error_screen.contingency.cta"

        const val I18N_ERR_SCREEN_RATE_LIMIT_TITLE = "error_screen.rate_limit.title"
        const val I18N_ERR_SCREEN_RATE_LIMIT_BODY = "error_screen.rate_limit.body"
        const val I18N_ERR_SCREEN_RATE_LIMIT_CTA = "error_screen.rate_limit.cta"

        const val I18N_ERR_SCREEN_GRAYSCALE_TITLE = "error_screen.grayscale.title"
        const val I18N_ERR_SCREEN_GRAYSCALE_BODY = "error_screen.grayscale.body"
        const val I18N_ERR_SCREEN_GRAYSCALE_CTA = "error_screen.grayscale.cta"

        /**
         * These values use error_screen.connection without the weak segment found in the names.
         * This is the only error_screen group with two action keys, cta1 and cta2.
         */
        const val I18N_ERR_SCREEN_CONNECTION_WEAK_TITLE = "error_screen.connection.title"
        const val I18N_ERR_SCREEN_CONNECTION_WEAK_BODY = "error_screen.connection.body"
        const val I18N_ERR_SCREEN_CONNECTION_WEAK_CTA1 = "error_screen.connection.cta1"
        const val I18N_ERR_SCREEN_CONNECTION_WEAK_CTA2 = "error_screen.connection.cta2"

        // base noraml alert
        const val BASE_SOMETHING_ERROR_ALERT_TITLE = "base.something.error.alert.title"
        const val BASE_SOMETHING_ERROR_ALERT_MESSAGE = "base.something.error.alert.message"
        const val BASE_SOMETHING_ERROR_ALERT_BUTTON_OK = "base.something.error.alert.button.ok"
        const val CALL_CARE_LINE = "call.care_line"
        // Guide 页面的按钮
        const val GUIDE_GOT_IT_TITLE = "guide.got_it.title"
        const val GUIDE_NEXT_TITLE = "guide.next.title"
        const val GUIDE_DONE_TITLE = "guide.done.title"

        //Language List 语言切换原因
        const val PROFILE_LANGUAGE_LIST_TOAST_LANGUAGE_CHANGED_FAIL = "profile.language_list.toast.language_changed_fail"
        const val PROFILE_LANGUAGE_LIST_TOAST_LANGUAGE_CHANGED_FAIL_BUTTON_GOT_IT = "profile.language_list.toast.language_changed_fail.button.got_it"

        //安全风控拒绝降频后已经无法再降频
        const val SECURITY_RISK_REJECT_SOFTPIN_NOREDUCE = "base.security_risk.reject_softpin_noreduce"

        const val BANK_CARD_TYPE_DEBIT = "bankcard.type.debit"
        const val BANK_CARD_TYPE_CREDIT = "bankcard.type.credit"
        /**
         * The value has underscores only and no dotted prefix, unlike most keys in this object.
         */
        const val SCAN_HINT_BARCODE = "scan_hint_barcode"

        //UPA通用异常提示信息
        const val UPA_COMMOM_ERROR_MSG = "api.error.not_responding"

        const val UTIL_ALERT_BUTTON_OK = "util.alert.button.ok"

        //风险增强接口拦截文案
        const val NETWORK_RISK_REJECT_TNC = "network.risk.reject.tnc"
        const val NETWORK_RISK_HELPER_MESSAGE = "network.risk.helper.message"

        //风控拒绝文案
        const val BASE_RISK_REJECT_TITLE = "base.common.result.riskReject.title"
        const val BASE_RISK_REJECT_MESSAGE = "base.common.result.riskReject.msg"

    }
}
