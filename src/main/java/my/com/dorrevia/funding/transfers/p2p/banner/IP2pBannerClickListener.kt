/*
 * Callbacks a banner view holder invokes for its close and action taps.
 */
package my.com.dorrevia.funding.transfers.p2p.banner

interface IP2pBannerClickListener {

    fun onBannerClose()

    fun toReceive()
}
