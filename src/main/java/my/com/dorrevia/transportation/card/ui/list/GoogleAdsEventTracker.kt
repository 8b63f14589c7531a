/*
 * Google Ads event tracker for the card list, adding nothing to BaseGoogleAdEventTracker beyond
 * its AdEventConfig.
 */
package my.com.dorrevia.transportation.card.ui.list

import my.com.dorrevia.common.aliservice.googleads.tracker.AdEventConfig
import my.com.dorrevia.common.aliservice.googleads.tracker.BaseGoogleAdEventTracker

class GoogleAdsEventTracker(config: AdEventConfig) : BaseGoogleAdEventTracker(config)
