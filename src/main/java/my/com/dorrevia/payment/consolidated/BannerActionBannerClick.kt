package my.com.dorrevia.payment.consolidated

/**
 * The banner of the selected tab was clicked; action tells which part.
 */
class BannerActionBannerClick(val action: String, val type: HomeConsolidatedType) :
    HomeCosolidatedComposeAction
