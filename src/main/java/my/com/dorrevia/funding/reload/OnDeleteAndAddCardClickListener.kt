/*
 * Callback fired when a card's delete-and-add action is tapped.
 */
package my.com.dorrevia.funding.reload

import my.com.dorrevia.funding.model.FundChannels

interface OnDeleteAndAddCardClickListener {
    fun onDeleteAndAddCardClick(fundChannels: FundChannels)
}
