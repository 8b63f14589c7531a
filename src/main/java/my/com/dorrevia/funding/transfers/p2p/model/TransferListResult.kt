/*
 * Holds a list of contact rows plus a local-contacts flag; getCount returns the list's size.
 */
package my.com.dorrevia.funding.transfers.p2p.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TransferListResult(
    var contacts: List<TransferContactSelectionBean> = emptyList()
) {
    var hasLocalContacts = false

    fun getCount(): Int {
        return contacts.size
    }
}
