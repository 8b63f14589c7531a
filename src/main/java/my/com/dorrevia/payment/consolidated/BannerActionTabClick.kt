package my.com.dorrevia.payment.consolidated

/**
 * A tab of the bottom banner was clicked.
 */
class BannerActionTabClick(val type: HomeConsolidatedType) : HomeCosolidatedComposeAction
