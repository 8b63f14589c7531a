/*
 * Callbacks for the GoPlus banner's close and learn-more actions.
 */
package my.com.dorrevia.funding.transfers.p2p

interface GoplusBannerListener {
    fun onBannerCloseClick()
    fun onBannerLearnMoreClick()
}
