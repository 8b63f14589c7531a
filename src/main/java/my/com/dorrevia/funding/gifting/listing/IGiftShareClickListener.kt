/*
 * Callbacks a GiftShareBottomSheet host activity implements to receive option taps.
 */
package my.com.dorrevia.funding.gifting.listing

interface IGiftShareClickListener {
    fun onDrawerSendGiftClick()
    fun onDrawerShareClick()
}
