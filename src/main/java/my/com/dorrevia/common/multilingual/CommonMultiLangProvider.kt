/*
 * Exposes the common module's messages as getter-only properties, each calling translate with a
 * key and either a string resource or a literal English default. The getters run on every read, so
 * nothing is stored here. Two properties differ: accountBlockErrorMsg returns fixed English text,
 * and jailBrokenMsg keeps its English default in a backing field. The two setCommonRJ methods
 * write the risk-reject texts straight into views: the message with span handling and tappable
 * links, the title through setStrInMultilingual.
 */
package my.com.dorrevia.common.multilingual

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import java.io.Serializable

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.SpanStringUtils

/**
 * Common module multi–language provider.
 */
class CommonMultiLangProvider : Serializable {
    /**
     * Passes a literal English string as the second argument, where most neighbours pass a
     * resource id.
     */
    val uapCommonErrorMsg: String
        get() =
            translate("api.error.not_responding", "System not responding. Please try again later.")

    /**
     * Uses a resource from the uikit_v2 module's R, named in full so it isn't confused with this
     * module's R.
     */
    val connectionWeakMsg: String
        get() = translate(
            "error_screen.connection.body",
            my.com.dorrevia.uikit_v2.R.string.error_screen_connection_body
        )
    val requestNotSuccess: String
        get() = translate("error_screen.generic.body", my.com.dorrevia.uikit_v2.R.string.error_screen_generic_body)
    val sslExpiredMsg: String
        get() = translate("base.ssl.unverified.msg", R.string.common_ssl_unverified)
    val commonOk: String
        get() = translate("util.alert.button.ok", R.string.common_btn_ok)
    val commonClose: String
        get() = translate("base.ratelimit.alert.button.close", R.string.common_btn_close)
    val heaveTraffic: String
        get() = translate("error_screen.rate_limit.title", my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_title)
    val rateLimitMsgContent: String
        get() = translate(
            "error_screen.rate_limit.body",
            my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_body
        )
    /**
     * There is no translate call, so the same English text comes back in every language.
     */
    val accountBlockErrorMsg: String
        get() = "Your account is locked as you have " + "exceeded the " +
            "max number of PIN entry attempts. Your account will be unlocked in 24 " +
            "hours or contact us at +603-0000 0000 or support.example/careline-webform"
    val loginOtherErrorMsg: String
        get() = translate(
            "network.SessionId.overdue.message",
            R.string.external_login_other
        )
    val appExpiredTitle: String
        get() = translate("base.app.expired.alert.title", R.string.build_expired_title)
    val appExpiredMessage: String
        get() = translate("base.app.expired.alert.message", R.string.build_expired_content)


    val jailBrokenTitle: String
        get() = translate(
            "base.jail.break.root.alert.title", "Jailbroken/Rooted Device Detected"
        )
    /**
     * The initializer fills the backing field once, and the getter hands that field to translate
     * on each read.
     */
    val jailBrokenMsg: String =
        "We have enhanced our security features to protect your Acme Pay. Please change your device settings or log in with a non-Jailbroken/Rooted device."
        get() = translate("base.jail.break.root.alert.message", field)
    val timeOutTitle: String
        get() = translate("base.network.timeout", my.com.dorrevia.ewallet.library.ui.R.string.connection_time_out)
    val netLostString: String
        get() = translate("visa.opps.dialog.message", my.com.dorrevia.ewallet.library.ui.R.string.mpaas_error_content)
    val browserNotFound: String
        get() = translate(
            "base.action.exception.no_browser",
            R.string.common_enable_browser
        )
    /**
     * Builds the span text with the listener, then sets LinkMovementMethod. Without it, clickable
     * spans render but ignore taps.
     */
    fun setCommonRJMsg(view: TextView, listener: SpanStringUtils.Listener) {
        val rjMsg = translate(
            "base.common.result.riskReject.msg",
            R.string.common_risk_reject_content
        )
        view.text = TNGLanguageStoreManager.setLanguageSpanString(
            view.context,
            rjMsg, listener = listener
        )
        view.movementMethod = LinkMovementMethod()
    }

    /**
     * Takes any View and leaves both lookup and display to setStrInMultilingual.
     */
    fun setCommonRJTitle(view: View) {
        setStrInMultilingual(
            view, "base.common.result.riskReject.title",
            R.string.common_risk_reject_title
        )
    }
}
