/*
 * Makes a tapped span in the card list open an email composer, passing the url held by the
 * SpanStringUtils.Listener base to navigateToSendEmail.
 */
package my.com.dorrevia.transportation.card.ui.list

import android.view.View
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.navigateToSendEmail

class EmailSpanListener(
    private val activity: Ev2CardListActivity
) : SpanStringUtils.Listener() {

    override fun onSpanClick(view: View) {
        navigateToSendEmail(activity, url);
    }
}
