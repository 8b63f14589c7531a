package my.com.dorrevia.near_me.ui

import my.com.dorrevia.common.multilingual.translate

/**
 * Looks each text up in the language pack on every call, with the English text as fallback.
 */
class CommonI18n : ICommonI18n {
    override fun voucherLabel(): String = translate("near.me.common.voucher.label", "Voucher")
}
