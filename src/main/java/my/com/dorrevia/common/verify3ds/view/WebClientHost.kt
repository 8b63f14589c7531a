/*
 * Exposes the web view, its progress bar, left and right navigation views and activity delegate to
 * web clients.
 */
package my.com.dorrevia.common.verify3ds.view

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar

interface WebClientHost {
    val webView: WebView
    val progressBar: ProgressBar
    val leftView: View
    val rightView: View
    val activityDelegate: WebContainerDelegate
}
