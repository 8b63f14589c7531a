package my.com.dorrevia.funding.transfers.favourite

/**
 * Fixed strings; renaming the matching classes does not change them.
 */
const val PAGE_TRANSFER_DUIT_NOW_FRAGMENT = "TransferDuitNowFragment"
const val PAGE_TRANSFER_DUIT_NOW_LIST_ACTIVITY = "DuitNowListActivity"
const val FAVOURITE_FULL = "ME003001"
const val FAVOURITE = "Favourite"
const val ALL_CONTACTS = "All Contacts"
const val RECENT = "Recent"
const val P2P = "P2P"
const val DN_TRANSFER = "DN_TRANSFER"
