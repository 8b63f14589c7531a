/*
 * Opens the TNG Plus consent web page in the card list activity when its span is tapped.
 */
package my.com.dorrevia.transportation.card.ui.list

import android.view.View
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils

class TngPlusConsentSpanListener(
    private val activity: Ev2CardListActivity,
    url: String
) : SpanStringUtils.Listener(url) {

    override fun onSpanClick(view: View) {
        // The page opens only when TngDeviceUtils.isFastClick() returns true; the url passed to
        // the constructor goes to the base listener and is not read here.
        if (TngDeviceUtils.isFastClick()) {
            activity.openWebView(Ev2CardListActivity.URL_TNG_PLUS_CONSENT)
        }
    }
}
