/*
 * Builds a fixed list of 100 randomised voucher products when an instance is constructed. Each
 * item gets a random seller name, a selling amount from 1 to 20,000,000, and an original price
 * derived from that amount. Its title, valid price and image are randomly left blank, so screens
 * receive both filled and empty fields.
 */
package my.com.dorrevia.merchant.near_me.main.data.fake

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.merchant.near_me.main.data.dto.NearMeVoucherProductResponseDTO
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItemPrice

@ExcludeFromGeneratedJacocoReport
class FakeNearMeVoucherRemoteDataSource {

    /**
     * Computed once per instance, so repeated reads return the same list, while a new instance
     * draws new random values.
     */
    val items = (1..100).map {
        val sellerName = listOf(
            "test item",
            "Nenek Moyang",
            "Arabica Coffee Bean Discount!",
            "TRX Premium Toilet 3 Times Cheap Trial!!!",
            "Test Test Test TRX Premium Toilet 3 Times Cheap Trial!!!",
        ).random()
        val amount = (1..20_000_000).random()
        val display = TngMoneyUtils.formatDisplay(amount.toString())
        // original price is 1.5 times the selling price
        val originalAmount = amount.toLong() * 150 / 100
        val originalDisplay = TngMoneyUtils.formatDisplay(originalAmount.toString())
        NearMeVoucherProductResponseDTO(
            bizCategory = "NEAR_ME_VOUCHER",
            title = listOf("", "Voucher").random(),
            validPrice = listOf(
                VoucherItemPrice(currency = "MYR", prefix = "RM", display = display, amount = amount.toString()),
                VoucherItemPrice()
            ).random(),
            originalPrice = VoucherItemPrice(
                currency = "MYR",
                prefix = "RM",
                display = originalDisplay,
                amount = originalAmount.toString()
            ),
            batchId = (2..10).random(),
            sourceMethod = 1,
            spuId = "EPRD000000${it}",
            spuName = "Description of test item ${it}",
            sellerName = sellerName,
            itemImages = listOf(
                "",
                "https://images.example/review/sample_item.jpeg"
            ).random(),
            targetUrl = "https://shop.example/s/e-shop/index.html",
            productNotice = "describe how to use voucher",
        )
    }
}
