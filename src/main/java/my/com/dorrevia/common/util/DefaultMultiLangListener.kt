/*
 * Opens the inherited url in a web view micro app when a span is clicked, and by default marks the
 * page as not needing login.
 */
package my.com.dorrevia.common.util

import android.app.Activity
import android.view.View
import my.com.dorrevia.common.router.WebViewMicroApp

open class DefaultMultiLangListener(
    private val activity: Activity?,
    private val loginIgnore: Boolean = true,
) : SpanStringUtils.Listener() {
    override fun onSpanClick(view: View) {
        // The login_ignore map is sent only when loginIgnore is true; otherwise the params
        // argument is null.
        WebViewMicroApp.start(
            activity,
            url,
            if (loginIgnore) mapOf("login_ignore" to true) else null
        )
    }
}
