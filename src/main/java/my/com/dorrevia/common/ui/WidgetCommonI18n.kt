/*
 * Supplies the home-screen widget's labels. Each getter calls translate with a lookup key and a
 * bundled string resource, and it does this again on every access instead of caching the result.
 */
package my.com.dorrevia.common.ui

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.widget.R

object WidgetCommonI18n {
    val widget1Title: String
        get() = translate("widget.home.label", R.string.app_widget1_title)

    val itemPay: String
        get() = translate("widget.home.pay.label",R.string.widget_item_pay)

    val itemScan: String
        get() = translate("widget.home.scan.label",R.string.widget_item_scan)

    val itemTransfer: String
        get() = translate("widget.home.transfer.label",R.string.widget_item_transfer)
}
