/*
 * Converts device contacts, network user records and recent transfer users into
 * TransferContactSelectionBean items for the contact picker. Device contacts go to the "All
 * Contacts" group with an index title taken from the name. The other two go to the "Recent" group
 * and build the mobile number by joining country code and phone.
 */
package my.com.dorrevia.funding.transfers.p2p

import my.com.dorrevia.funding.transfers.p2p.model.RecentTransferUser
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import my.com.dorrevia.funding.transfers.rpc.p2p.TransferUserInfo
import my.com.dorrevia.funding.transfers.utils.ContactUtils
import my.com.dorrevia.funding.transfers.utils.SequenceNameUtils

fun localContactToTransferContactSelection(localContact: ContactUtils.ContactItem, title: String): TransferContactSelectionBean {
    // Numbers starting with "0" get a leading "6" prepended
    val mobileNumber =
        if (localContact.mobileNumber.startsWith("0")) "6${localContact.mobileNumber}" else localContact.mobileNumber

    val contactSelectionBean = TransferContactSelectionBean().apply {
        localNumber = localContact.mobileNumber
        localName = localContact.locationName
        this.mobileNumber = mobileNumber
        name = localContact.locationName
        hideMobileNumber = false
        // This runs after name is assigned above, so the index title comes from the contact name.
        sequenceTitleName = SequenceNameUtils.getIndexTitle(this.name)
        groupId = "All Contacts"
        groupTitle = title
    }
    return contactSelectionBean
}

private fun netContactToTransferContactSelection(
    netContact: TransferUserInfo,
    title: String
): TransferContactSelectionBean {

    val contactSelectionBean = TransferContactSelectionBean().apply {
        tngUserId = netContact.accountNumber
        tngLoginId = netContact.loginId
        tngName = netContact.name
        tngPhone = netContact.mobileNumber
        countryCode = netContact.countryCode
        // This reads countryCode and tngPhone assigned just above, so "60" with "123" gives
        // "60123".
        mobileNumber = "$countryCode$tngPhone"
        name = tngName
    }
    contactSelectionBean.groupId = "Recent"

    return contactSelectionBean
}

/**
 * Fills the same fields as the network conversion, reading them from a recent transfer record.
 */
internal fun recentUserToTransferContactSelection(recentUser: RecentTransferUser, title: String): TransferContactSelectionBean {
    val contactSelectionBean = TransferContactSelectionBean().apply {
        tngUserId = recentUser.accountNumber
        tngLoginId = recentUser.loginId
        tngName = recentUser.name
        tngPhone = recentUser.mobileNumber
        countryCode = recentUser.countryCode
        mobileNumber = "$countryCode$tngPhone"
        name = tngName
    }
    contactSelectionBean.groupId = "Recent"

    return contactSelectionBean
}
