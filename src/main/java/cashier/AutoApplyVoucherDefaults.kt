/*
 * Forwards an auto-apply voucher flag and the optional result and fallback callbacks, unchanged,
 * to the cashier view model's own update method.
 */
package cashier

import my.com.dorrevia.payment.api.viewmodel.ITpaCashierViewModel

object AutoApplyVoucherDefaults {
    fun updateAutoApplyVoucherStatus(
        model: ITpaCashierViewModel,
        autoApply: Boolean,
        callback: ((Any?) -> Unit)? = null,
        fallback: (() -> Unit)? = null,
    ) {
        model.updateAutoApplyVoucherStatus(autoApply, callback, fallback)
    }
}
