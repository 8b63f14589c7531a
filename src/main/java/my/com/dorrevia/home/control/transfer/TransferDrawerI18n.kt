/*
 * Supplies the drawer title and each entry's title and description by calling translate with a
 * dotted key and an Android string resource as the default. The two per-entry methods are
 * exhaustive whens over TransferDrawerItemType, so adding an enum value fails to compile until
 * both get a branch. TransferDrawerRepository reads both methods for every entry it builds.
 */
package my.com.dorrevia.home.control.transfer

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

class TransferDrawerI18n {

    fun drawerTitle(): String {
        return translate(
            key = "home.transfer.drawer.title",
            default = R.string.home_transfer_drawer_title,
        )
    }

    /**
     * Title keys follow home.transfer.drawer plus a short item name, which is not always the enum
     * name: MONEY_PACKET uses packet and GIFTING uses gift.
     */
    fun getItemTitle(type: TransferDrawerItemType): String {
        return when (type) {
            TransferDrawerItemType.TRANSFER -> translate(
                key = "home.transfer.drawer.transfer",
                default = R.string.home_transfer_drawer_transfer,
            )

            TransferDrawerItemType.RECEIVE -> translate(
                key = "home.transfer.drawer.receive",
                default = R.string.home_transfer_drawer_receive,
            )

            TransferDrawerItemType.MONEY_PACKET -> translate(
                key = "home.transfer.drawer.packet",
                default = R.string.home_transfer_drawer_packet,
            )

            TransferDrawerItemType.GIFTING -> translate(
                key = "home.transfer.drawer.gift",
                default = R.string.home_transfer_drawer_gift,
            )
        }
    }

    /**
     * Each description key is the matching title key with .desc appended, so GIFTING uses
     * home.transfer.drawer.gift.desc.
     */
    fun getItemDesc(type: TransferDrawerItemType): String {
        return when (type) {
            TransferDrawerItemType.TRANSFER -> translate(
                key = "home.transfer.drawer.transfer.desc",
                default = R.string.home_transfer_drawer_transfer_desc,
            )

            TransferDrawerItemType.RECEIVE -> translate(
                key = "home.transfer.drawer.receive.desc",
                default = R.string.home_transfer_drawer_receive_desc,
            )

            TransferDrawerItemType.MONEY_PACKET -> translate(
                key = "home.transfer.drawer.packet.desc",
                default = R.string.home_transfer_drawer_packet_desc,
            )

            TransferDrawerItemType.GIFTING -> translate(
                key = "home.transfer.drawer.gift.desc",
                default = R.string.home_transfer_drawer_gift_desc,
            )
        }
    }
}
