/*
 * Base for order flows, keyed by service provider code, with shared constants for the card and
 * RFID products: their drawable icons, quotation id keys and provider codes.
 */
package my.com.dorrevia.transportation.common.ui.order

import androidx.annotation.DrawableRes
import my.com.dorrevia.transportation.R

abstract class OrderFlow(val serviceProviderCode: String) {
    companion object {
        @DrawableRes
        val PRODUCT_ICON_RES_ID_CARD = R.drawable.transportation_ev2_card_visual

        @DrawableRes
        val PRODUCT_ICON_RES_ID_RFID = R.drawable.transportation_rfid_tag_img
        const val QUOTATION_ID_KEY_RFID = "quotationId"
        const val QUOTATION_ID_KEY_CARD = "quotation_id_%s"
        const val SERVICE_PROVIDER_CODE_RFID = "BSPR00000034"
        const val SERVICE_PROVIDER_CODE_CARD = "BSPR00000098"
    }
}
