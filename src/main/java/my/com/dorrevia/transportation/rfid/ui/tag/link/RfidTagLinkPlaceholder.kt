package my.com.dorrevia.transportation.rfid.ui.tag.link

/**
 * Empty placeholder class.
 */
class RfidTagLinkPlaceholder
