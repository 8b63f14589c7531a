/*
 * Launches the two campaign observers and the loyalty label observer as separate child coroutines,
 * so one suspending does not hold up the others.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observePromoCampaigns(
    paymentSuccess: PaymentSuccessPromoPageDelegate,
) {
    launch { paymentSuccess.observeFirstPromoCampaign() }
    launch { paymentSuccess.observeSecondPromoCampaign() }
    launch { paymentSuccess.observeUiStateLoyaltyLabels() }
}
