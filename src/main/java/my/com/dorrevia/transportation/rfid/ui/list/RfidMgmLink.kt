package my.com.dorrevia.transportation.rfid.ui.list

/**
 * The lists' MGM (referral) link: the order list's footer passes the listener and every flag, the
 * tag list calls it on its listener with the flags it knows by name; both end in
 * RfidListListener.onClickMgmLink.
 */
fun onClickMgmLinkWithDefaults(
    listener: RfidListListener,
    isOrderEntry: Boolean,
    isRfidUser: Boolean,
    isDuringCampaign: Boolean = false
) {
    listener.onClickMgmLink(isOrderEntry, isRfidUser, isDuringCampaign)
}

/** fromRfid: opened from a user who has RFID tags; shouldTrack: the MGM campaign is running. */
@JvmName("onClickMgmLinkWithDefaultsOf")
fun RfidListListener.onClickMgmLinkWithDefaults(
    isOrderEntry: Boolean = false,
    fromRfid: Boolean = false,
    shouldTrack: Boolean = false
) {
    onClickMgmLink(isOrderEntry, fromRfid, shouldTrack)
}
