/*
 * Supplies the three fixed event names for the close, load-error and opened states of the ad on
 * the DuitNow transfer success page to the shared base tracker.
 */
package my.com.dorrevia.funding.transfers.pages.results.trackers

import my.com.dorrevia.common.aliservice.googleads.tracker.AdEventConfig
import my.com.dorrevia.common.aliservice.googleads.tracker.BaseGoogleAdEventTracker

object TransferDuitNowAdGoogleTracker : BaseGoogleAdEventTracker(
    AdEventConfig(
        "TNGAPP.DuitNow.TRANSFER_SUCCESS.GAM_CLOSE",
        "TNGAPP.DuitNow.TRANSFER_SUCCESS.GAM_LOADERROR",
        "TNGAPP.DuitNow.TRANSFER_SUCCESS.GAM_OPENED"
    )
)
