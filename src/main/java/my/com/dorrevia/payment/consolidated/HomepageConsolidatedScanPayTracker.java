package my.com.dorrevia.payment.consolidated;

import javax.inject.Inject;

/**
 * Tracker the consolidated scan-and-pay screens (HomeConsolidatedScanActivity,
 * ConsolidatedPaymentActivity) receive through their injectors; the component builds a new one per
 * injection.
 */
public class HomepageConsolidatedScanPayTracker {
    @Inject
    public HomepageConsolidatedScanPayTracker() {
    }
}
