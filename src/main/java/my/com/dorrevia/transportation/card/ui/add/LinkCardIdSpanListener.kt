package my.com.dorrevia.transportation.card.ui.add

import android.view.View

import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils

/**
 * Span click listener that passes the activity and the span's url to
 * WebViewMicroApp.splicingContainerTitleColorParameters when the span is tapped.
 */
internal class LinkCardIdSpanListener(private val activity: CardAddActivity) :
    SpanStringUtils.Listener() {

  override fun onSpanClick(view: View) {
    WebViewMicroApp.splicingContainerTitleColorParameters(activity, this.url)
  }
}
