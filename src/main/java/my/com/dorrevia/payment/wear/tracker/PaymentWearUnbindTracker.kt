/*
 * Tracks the unbind page. The injected constructor builds the parameter map from the unbind keys
 * and labels, and each click handler reads its button's entries from that map.
 */
package my.com.dorrevia.payment.wear.tracker

import javax.inject.Inject

class PaymentWearUnbindTracker(map: Map<String, String>) : AbsPaymentWearTracker(
    map,
    "my.com.dorrevia.payment.wear.ui.PaymentWearUnbindActivity"
) {

    @Inject
    constructor() : this(
        createWearErrorTrackParams(
            WEAR_UNBIND_EXPOSURE,
            CT_VIEW_UNBIND,
            WEAR_UNBIND_OK,
            CT_NAME_OK,
            CT_MODULE_UNBIND,
            secondClickId = WEAR_UNBIND_EXIT,
            secondClickName = CT_NAME_EXIT
        )
    )

    fun onOkClick() {
        trackClick(getValue(PRIMARY_CLICK_ID), getValue(PRIMARY_CLICK_NAME))
    }

    fun onExitClick() {
        trackClick(getValue(SECOND_CLICK_ID), getValue(SECOND_CLICK_NAME))
    }

}
