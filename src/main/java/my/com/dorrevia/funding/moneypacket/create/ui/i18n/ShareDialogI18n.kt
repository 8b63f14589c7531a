/*
 * Holds the title, three description lines and the download and share button labels for a dialog
 * about a money packet QR code. Each is fetched once through translate when an instance is
 * created.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class ShareDialogI18n {

    val title: String =
        translate(
            "money_packet.create.random.qr_code.title",
            R.string.fund_money_packet_upper
        )

    /**
     * desc1 to desc3 use three separate keys and resources, and nothing here joins them into one
     * text.
     */
    val desc1: String =
        translate(
            "money_packet.create.random.qr_code.desc_1",
            R.string.fund_money_packet_scan_qr_1
        )

    val desc2: String =
        translate(
            "money_packet.create.random.qr_code.desc_2",
            R.string.fund_money_packet_scan_qr_2
        )

    val desc3: String =
        translate(
            "money_packet.create.random.qr_code.desc_3",
            R.string.fund_money_packet_scan_qr_3
        )

    val downloadButtonText: String =
        translate(
            "money_packet.create.random.qr_code.cta",
            R.string.fund_money_packet_download
        )

    val shareButtonText: String =
        translate(
            "money_packet.create.random.qr_code.cta.share",
            R.string.fund_money_packet_share
        )
}
