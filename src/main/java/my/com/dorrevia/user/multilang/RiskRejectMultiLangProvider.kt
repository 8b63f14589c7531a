/*
 * Supplies the risk-reject texts for reload and login. It also fills a TextView with the login
 * risk-reject content, whose span opens a web page when tapped. There is no @Inject constructor,
 * so callers create it directly.
 */
package my.com.dorrevia.user.multilang

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R

class RiskRejectMultiLangProvider {

  val riskRJTitle get() = translate("reload.label.ar_unable_to_procees_title", R.string.user_risk_rj_title)
  val riskRJContent get() = translate("reload_result.label.risk_content", R.string.user_risk_rj_content)
  val loginRJTitle get() = translate("common.login.riskReject.title", R.string.user_login_risk_rj_title)
  val loginRJButton get() = translate("common.login.riskReject.button", R.string.user_login_risk_rj_button)

  fun setLoginRJContent(view: TextView) {
    val originString = translate("common.login.riskReject.content", R.string.user_long_risk_rj_content)
    val linkClickSpanString = TNGLanguageStoreManager.setLanguageSpanString(
      view.context,
      originString,
      object : SpanStringUtils.Listener() {
        // Inside this method, view is the clicked view, not the TextView passed to
        // setLoginRJContent.
        override fun onSpanClick(view: View) {
          // The literal 0xFF005ABE is a Long because it exceeds Int.MAX_VALUE. toInt keeps the low
          // 32 bits, giving -16753986, the signed form of an opaque ARGB color.
          val sampleUrlMap: Map<String, Any> = mapOf(
            "login_ignore" to true,
            "titleBarColor" to 0xFF005ABE.toInt()
          )
          WebViewMicroApp.start(null, url, sampleUrlMap)
        }
      }
    )
    view.text = linkClickSpanString
    // Without LinkMovementMethod the TextView does not pass taps to clickable spans, so
    // onSpanClick would never run.
    view.movementMethod = LinkMovementMethod()
  }
}
